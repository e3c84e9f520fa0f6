/*
 * Shows one past survey result as a row: a short date, the result text, and a percentage badge
 * tinted with the result's colour string.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.SurveyHistoryItemBinding
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.xwray.groupie.databinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SurveyHistoryItem(private val ctx: Context, private val date:String, private val result: UserResult): BindableItem<SurveyHistoryItemBinding>() {
    override fun bind(viewBinding: SurveyHistoryItemBinding, position: Int) {
        // The date is parsed on every bind with the eight-digit year, month, day pattern and shown
        // as the short month name and two-digit day. Input that does not match the pattern makes
        // Joda throw during bind.
        val parseDateTime = DateTime.parse(date, DateTimeFormat.forPattern("YYYYMMdd"))
        viewBinding.textDate.text = parseDateTime.toString("MMM dd")
        viewBinding.textMessage.text = result.text

        // Color.parseColor throws IllegalArgumentException when colorParsed returns a string it
        // cannot read.
        viewBinding.textPercentage.backgroundTintList = ColorStateList.valueOf(Color.parseColor(result.colorParsed()))
        viewBinding.textPercentage.text = result.percentage()
    }

    override fun getLayout(): Int = R.layout.survey_history_item

}
