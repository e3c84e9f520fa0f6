/*
 * Shows one survey question with a slider and reports each score change, with the question's tag,
 * to a SurveyQuestionListener. The slider's active track and thumb take their colour from the
 * question's colorMap, looked up by integer score. The label is rewritten as the question text
 * plus the score after each change. Tapping the question layout opens a MaterialDialog with the
 * longer text and the description.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.content.res.ColorStateList
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.SurveyQuestionItemBinding
import com.evroto.collegewellnessprogram.models.svexa.QuestionComplete
import com.xwray.groupie.databinding.BindableItem

class SurveyQuestionItem(private val ctx: Context, private val mQuestionComplete: QuestionComplete, private val listener: SurveyQuestionListener): BindableItem<SurveyQuestionItemBinding>() {
    interface SurveyQuestionListener {
        fun onSliderValueChanged(score: Int, tag: String)
    }

    override fun bind(viewBinding: SurveyQuestionItemBinding, position: Int) {
        viewBinding.question = mQuestionComplete
        viewBinding.textQuestion.contentDescription = mQuestionComplete.question.text()
        // The label starts at score 0 and changes only through the change listener below, which
        // captures this variable and reassigns it.
        var defaultTxt = "${mQuestionComplete.question.text()}: 0"
        viewBinding.textQuestion.text = defaultTxt

        // Score 0 picks the starting colour. Any score missing from colorMap falls back to
        // severityOne, here and in the listener.
        viewBinding.sliderValue.trackActiveTintList = ColorStateList.valueOf(ctx.getColor(mQuestionComplete.colorMap[0]?:R.color.severityOne))
        viewBinding.sliderValue.trackInactiveTintList = ColorStateList.valueOf(ctx.getColor(R.color.colorGrayLight))
        viewBinding.sliderValue.thumbTintList = ColorStateList.valueOf(ctx.getColor(mQuestionComplete.colorMap[0]?:R.color.severityOne))
        viewBinding.sliderValue.haloTintList = ColorStateList.valueOf(ctx.getColor(R.color.ultraLightGray))

        // The float value is truncated with toInt, so 2.7 reports 2. The user-or-code flag is
        // ignored, so programmatic changes also reach the listener. A recycled view drops the
        // listener of the question it showed before.
        viewBinding.sliderValue.clearOnChangeListeners()
        viewBinding.sliderValue.addOnChangeListener { _, value, _ ->
            viewBinding.sliderValue.trackActiveTintList = ColorStateList.valueOf(ctx.getColor(mQuestionComplete.colorMap[value.toInt()]?:R.color.severityOne))
            viewBinding.sliderValue.thumbTintList = ColorStateList.valueOf(ctx.getColor(mQuestionComplete.colorMap[value.toInt()]?:R.color.severityOne))
            // The tag lets the caller store answers per question rather than by adapter position.
            listener.onSliderValueChanged(value.toInt(), mQuestionComplete.tag)
            defaultTxt = "${mQuestionComplete.question.text()}: ${value.toInt()}"
            viewBinding.textQuestion.text = defaultTxt
        }

        // Calling toString on the description span keeps only its characters, so any styling in
        // the spanned text does not reach the dialog.
        viewBinding.questionLayout.setOnClickListener {
            MaterialDialog.Builder(ctx)
                .title(mQuestionComplete.question.longText())
                .content(mQuestionComplete.question.descriptionSpanner().toString())
                .positiveText("OK")
                .build()
                .show()
        }
    }

    override fun getLayout(): Int = R.layout.survey_question_item

}
