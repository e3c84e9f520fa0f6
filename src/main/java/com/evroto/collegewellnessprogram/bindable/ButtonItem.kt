/*
 * Binds a single full-width button whose label doubles as its accessibility description. The
 * school theme, when present, overrides the layout's colors.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.res.ColorStateList
import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.ButtonItemBinding
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.xwray.groupie.databinding.BindableItem

class ButtonItem(
    private val mText: String,
    private val listener: View.OnClickListener
) : BindableItem<ButtonItemBinding>() {

    override fun getLayout(): Int = R.layout.button_item

    override fun bind(viewBinding: ButtonItemBinding, position: Int) {
        viewBinding.text = mText
        viewBinding.button.setOnClickListener(listener)
        viewBinding.button.contentDescription = mText
        // Either color may be missing on its own. A null theme or null field leaves that attribute
        // as laid out.
        getSchoolTheme()?.let { theme ->
            theme.primary?.let { color ->
                viewBinding.button.backgroundTintList = ColorStateList.valueOf(color)
            }
            theme.textColor?.let { textColor ->
                viewBinding.button.setTextColor(textColor)
            }
        }
    }
}
