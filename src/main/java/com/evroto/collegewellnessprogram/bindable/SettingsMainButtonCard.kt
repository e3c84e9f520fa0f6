/*
 * Renders one settings entry as a row: each bind puts the title into the layout variable, sets the
 * icon from the drawable resource id, and sends taps on the card view to the listener passed in.
 */
package com.evroto.collegewellnessprogram.bindable

import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.SettingsMainButtonCardBinding
import com.xwray.groupie.databinding.BindableItem

class SettingsMainButtonCard(private val mTitle: String, private val mIcon: Int, private val listener: View.OnClickListener): BindableItem<SettingsMainButtonCardBinding>() {
    override fun bind(viewBinding: SettingsMainButtonCardBinding, position: Int) {
        viewBinding.title = mTitle
        viewBinding.card.setOnClickListener(listener)
        viewBinding.iconButtonCardView.setImageResource(mIcon)
    }

    override fun getLayout(): Int = R.layout.settings_main_button_card
}
