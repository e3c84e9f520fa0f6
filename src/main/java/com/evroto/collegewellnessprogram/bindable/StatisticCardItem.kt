/*
 * Shows one Statistic card in a grid: the statistic goes into the layout variable and its
 * imageResource is set on the icon view.
 */
package com.evroto.collegewellnessprogram.bindable

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.StatisticCardItemBinding
import com.evroto.collegewellnessprogram.models.Statistic
import com.xwray.groupie.databinding.BindableItem

class StatisticCardItem(private val mStat: Statistic) : BindableItem<StatisticCardItemBinding>() {

    override fun bind(viewBinding: StatisticCardItemBinding, position: Int) {
        viewBinding.statistic = mStat
        viewBinding.statistic?.run {
            viewBinding.imageIcon.setImageResource(imageResource)
        }
    }

    /**
     * Integer division halves the span count, rounding down: with 4 spans each card takes 2, so
     * two cards fit in a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount/2
    }

    override fun getLayout(): Int = R.layout.statistic_card_item

}
