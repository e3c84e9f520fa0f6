/*
 * Binds a dashboard button with an icon, a label, a click listener and an optional lock badge.
 * Caller-supplied colors, when given, replace the layout's own.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.DashboardButtonItemBinding
import com.xwray.groupie.databinding.BindableItem

class DashboardButtonItem(
    private val bgColor: Int?,
    private val textColor: Int?,
    private val buttonText: String,
    private val drawableRes: Int,
    private val clickListener: View.OnClickListener,
    private val locked: Boolean = false
) : BindableItem<DashboardButtonItemBinding>() {

    override fun getLayout(): Int = R.layout.dashboard_button_item

    override fun bind(viewBinding: DashboardButtonItemBinding, position: Int) {
        viewBinding.buttonTitle = buttonText
        // locked only shows or hides the lock image. The click listener is attached either way, so
        // the caller decides what a tap on a locked button does.
        if (locked) {
            viewBinding.imgLock.visibility = View.VISIBLE
        } else {
            viewBinding.imgLock.visibility = View.GONE
        }
        // Icon and listener are reset on every bind, so a recycled view never keeps another
        // button's action.
        viewBinding.buttonDashboard.run {
            setIconResource(drawableRes)
            setOnClickListener(clickListener)
        }
        // A null textColor or bgColor keeps the layout's styling. When given, textColor tints both
        // the label and the icon.
        textColor?.let {
            viewBinding.buttonDashboard.setTextColor(it)
            viewBinding.buttonDashboard.setIconTint(ColorStateList.valueOf(it))
        }

        bgColor?.let {
            Log.d("DashButton", "Setting Color")
            viewBinding.buttonDashboard.backgroundTintList = ColorStateList.valueOf(it)
        }
    }
}
