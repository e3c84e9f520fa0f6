/*
 * Shows a title and a description by setting two layout variables on each bind.
 */
package com.evroto.collegewellnessprogram.bindable

import android.util.Log
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.TitleDescriptionTextItemBinding
import com.xwray.groupie.databinding.BindableItem

class TitleDescriptionTextItem(private var mTitle: String, private var mDescription: String) :
    BindableItem<TitleDescriptionTextItemBinding>() {

    override fun bind(viewBinding: TitleDescriptionTextItemBinding, position: Int) {
        // Every bind writes the title to the debug log under the tag TitleDescrTextItem, so each
        // row bound while scrolling adds a log line.
        Log.d("TitleDescrTextItem", "Title: $mTitle")
        viewBinding.title = mTitle
        viewBinding.description = mDescription
    }

    override fun getLayout(): Int = R.layout.title_description_text_item
}
