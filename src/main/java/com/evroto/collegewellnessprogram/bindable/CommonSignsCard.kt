/*
 * Binds a tappable card showing an icon and a title. The caller's listener gets the card's clicks
 * directly.
 */
package com.evroto.collegewellnessprogram.bindable

import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CommonSignsCardBinding
import com.xwray.groupie.databinding.BindableItem

class CommonSignsCard(
    private val iconId: Int,
    private val mTitle: String,
    private val listener: View.OnClickListener
) : BindableItem<CommonSignsCardBinding>() {

    override fun getLayout(): Int = R.layout.common_signs_card

    /**
     * The drawable resource id is set on each bind, so recycled cards never keep an earlier icon.
     */
    override fun bind(viewBinding: CommonSignsCardBinding, position: Int) {
        viewBinding.title = mTitle
        viewBinding.icon.setImageResource(iconId)
        viewBinding.card.setOnClickListener(listener)
    }
}
