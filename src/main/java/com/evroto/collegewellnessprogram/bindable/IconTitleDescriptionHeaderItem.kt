/*
 * Renders a Groupie row with a drawable icon, a title and a description, all fixed at
 * construction. bind pushes the three values into the generated binding and also sets the icon on
 * imageHeader directly.
 */
package com.evroto.collegewellnessprogram.bindable

import android.util.Log
import androidx.annotation.DrawableRes
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.IconTitleDescriptionHeaderItemBinding
import com.xwray.groupie.databinding.BindableItem

class IconTitleDescriptionHeaderItem(
    @DrawableRes private val mIcon: Int,
    private val mTitle: String,
    private val mDescription: String) : BindableItem<IconTitleDescriptionHeaderItemBinding>() {

    override fun bind(viewBinding: IconTitleDescriptionHeaderItemBinding, position: Int) {
        Log.d("WTF", "Description: $mDescription")
        viewBinding.iconRes = mIcon
        viewBinding.title = mTitle
        viewBinding.description = mDescription
        // This reads back the iconRes just assigned from the non-null mIcon, so the !! holds here.
        viewBinding.imageHeader.setImageResource(viewBinding.iconRes!!)
    }

    override fun getLayout() = R.layout.icon_title_description_header_item
}
