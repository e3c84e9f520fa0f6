/*
 * Binds a header made of a drawable icon and a title, and colors the title with the school theme's
 * primary color when one is set.
 */
package com.evroto.collegewellnessprogram.bindable

import androidx.annotation.DrawableRes
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.DrawableTextHeaderItemBinding
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.xwray.groupie.databinding.BindableItem

class DrawableTextHeaderItem(@DrawableRes private val mIconRes: Int, private val mTitle: String) : BindableItem<DrawableTextHeaderItemBinding>() {


    override fun bind(viewBinding: DrawableTextHeaderItemBinding, position: Int) {
        viewBinding.title = mTitle
        viewBinding.iconRes = mIconRes
        // When there is no theme or no primary color, the layout's text color stays.
        schoolTheme?.primary?.let { viewBinding.textHeaderTitle.setTextColor(it) }
        // iconRes was just assigned above, so this sets mIconRes directly without waiting for the
        // pending data-binding pass.
        viewBinding.imageHeader.setImageResource(viewBinding.iconRes)
    }

    override fun getLayout(): Int {
        return R.layout.drawable_text_header_item
    }

}
