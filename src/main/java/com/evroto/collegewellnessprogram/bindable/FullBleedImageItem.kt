/*
 * Binds a single drawable resource into the full-bleed image view of its layout.
 */
package com.evroto.collegewellnessprogram.bindable

import androidx.annotation.DrawableRes
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.FullBleedImageItemBinding
import com.xwray.groupie.databinding.BindableItem

class FullBleedImageItem(@DrawableRes private val imageRes: Int) : BindableItem<FullBleedImageItemBinding>() {

    override fun bind(viewBinding: FullBleedImageItemBinding, position: Int) {
        viewBinding.fullBleedImage.setImageResource(imageRes)
    }

    /**
     * Gives the layout that Groupie inflates for this item.
     */
    override fun getLayout(): Int {
        return R.layout.full_bleed_image_item
    }

}
