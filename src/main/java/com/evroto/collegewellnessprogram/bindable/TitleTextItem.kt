/*
 * Shows a single title string by setting the layout's title variable on each bind; the
 * title_text_item layout sets how it looks.
 */
package com.evroto.collegewellnessprogram.bindable

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.TitleTextItemBinding
import com.xwray.groupie.databinding.BindableItem

class TitleTextItem(private var mTitle: String) : BindableItem<TitleTextItemBinding>() {

    override fun bind(viewBinding: TitleTextItemBinding, position: Int) {
        viewBinding.title = mTitle
    }

    override fun getLayout() = R.layout.title_text_item

}
