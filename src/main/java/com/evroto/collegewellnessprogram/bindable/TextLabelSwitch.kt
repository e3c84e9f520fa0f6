/*
 * Shows a text row: the string goes into the layout's toggleSwitch variable, and taps on the
 * buttonSignUp view go to the given click listener.
 */
package com.evroto.collegewellnessprogram.bindable

import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.TextLabelSwitchBinding
import com.xwray.groupie.databinding.BindableItem

class TextLabelSwitch(private val mToggleSwitch: String, private val listener: View.OnClickListener): BindableItem<TextLabelSwitchBinding>() {

    override fun bind(viewBinding: TextLabelSwitchBinding, position: Int) {
        viewBinding.toggleSwitch = mToggleSwitch
        viewBinding.buttonSignUp.setOnClickListener(listener)
    }

    override fun getLayout(): Int = R.layout.text_label_switch

}
