/*
 * Renders a Groupie header card with a display name and school name, plus an optional drawable
 * icon in the header photo view.
 */
package com.evroto.collegewellnessprogram.bindable

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.SettingsHeaderCardItemBinding
import com.xwray.groupie.databinding.BindableItem

class SettingsHeaderCard constructor(private val photoUrl: String,
                                     private val mDisplayName: String,
                                     private val mSchoolName: String,
                                     private val iconRes: Int? = null)
    : BindableItem<SettingsHeaderCardItemBinding>() {

    override fun bind(viewBinding: SettingsHeaderCardItemBinding, position: Int) {
        // With iconRes null, the photo view keeps whatever image the layout or an earlier bind
        // gave it.
        iconRes?.also { viewBinding.imageHeaderPhoto.setImageResource(it) }
        viewBinding.displayName = mDisplayName
        viewBinding.schoolName = mSchoolName
    }

    override fun getLayout() = R.layout.settings_header_card_item
}
