/*
 * Renders a Groupie row showing one fixed string, handed to the binding's text variable on every
 * bind.
 */
package com.evroto.collegewellnessprogram.bindable

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.PlainTextItemBinding
import com.xwray.groupie.databinding.BindableItem

class PlainTextItem(private val mText: String) : BindableItem<PlainTextItemBinding>() {

  override fun bind(viewBinding: PlainTextItemBinding, position: Int) {
    viewBinding.text = mText
  }

  override fun getLayout() = R.layout.plain_text_item
}
