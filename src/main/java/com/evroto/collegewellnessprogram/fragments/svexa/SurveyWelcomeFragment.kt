/*
 * Shows the welcome screen for the daily survey. It fills a description with a styled block of
 * text, recolors the heading and both buttons from the school theme when one exists, and passes
 * Start and History taps to the host. onAttach requires the host context to implement
 * SurveyWelcomeListener and keeps it. onDetach clears it, so any tap that arrives while detached
 * does nothing.
 */
package com.evroto.collegewellnessprogram.fragments.svexa

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class SurveyWelcomeFragment: Fragment() {

    /**
     * The host context must implement these callbacks, or onAttach throws.
     */
    interface SurveyWelcomeListener {
        fun onStartSurvey()
        fun onStartHistory()
    }

    /**
     * Set in onAttach and cleared in onDetach, so the click handlers reach it through a null
     * check.
     */
    private var listener: SurveyWelcomeListener? = null

    /**
     * Appends the segments in display order and makes only the headings and color labels bold. The
     * resulting Spanner is assigned straight to a TextView's text in onViewCreated.
     */
    private fun descriptionSpanner(): Spanner {
        return Spanner()
                .append("Based on your daily responses, you will be notified of your corresponding color on the Health and Wellbeing scale.\n\n")
                .append("To view your Heath and Wellbeing trending pattern click on the history button.\n\n")
                .append("Daily Indicators:\n\n", Spans.bold())
                .append("Green - ", Spans.bold())
                .append("Indicates that your are ready to train.\n\n")
                .append("Yellow - ", Spans.bold())
                .append("Indicates that you are either physically or emotionally in a caution zone.\n\n")
                .append("Make workout decisions based on your responses.\n\n")
                .append("Red - ", Spans.bold())
                .append("Indicates that you and your ecosystem need to review your responses and determine not only your level of physical participation but if you need medical or emotional intervention.\n\n")
                .append("Trending Indicators:\n\n", Spans.bold())
                .append("Based on response trends athletes may receive notifications that are more detailed based on previous responses.")
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.survey_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() here is the same view that was passed in, since onCreateView returned it.
        requireView().findViewById<TextView>(R.id.textWellBeingDescription).text = descriptionSpanner()

        // Colors based on school theme
        getSchoolTheme()?.let {
            // Theme colors can be null one at a time. A theme that has a primary color but no text
            // color still gets colorWhite button text.
            val primary = it.primary ?: ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val textColor = it.textColor ?: ContextCompat.getColor(requireContext(), R.color.colorWhite)

            requireView().findViewById<TextView>(R.id.textHealthAndWellBeing).setTextColor(primary)
            // ColorStateList.valueOf uses one color for every state, so pressed and disabled
            // buttons keep the same tint.
            requireView().findViewById<MaterialButton>(R.id.buttonStart).backgroundTintList = ColorStateList.valueOf(primary)
            requireView().findViewById<MaterialButton>(R.id.buttonHistory).backgroundTintList = ColorStateList.valueOf(primary)

            requireView().findViewById<MaterialButton>(R.id.buttonStart).setTextColor(textColor)
            requireView().findViewById<MaterialButton>(R.id.buttonHistory).setTextColor(textColor)
        }

        //listeners
        requireView().findViewById<MaterialButton>(R.id.buttonStart).setOnClickListener {
            // After onDetach the listener is null, so a late tap is dropped.
            listener?.onStartSurvey()
        }

        requireView().findViewById<MaterialButton>(R.id.buttonHistory).setOnClickListener {
            listener?.onStartHistory()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach time instead of silently
        // ignoring taps.
        if(context !is SurveyWelcomeListener) {
            throw RuntimeException("$context must implement survey welcome listener")
        }
        this.listener = context
    }


    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host, so the fragment stops pointing at it once detached.
        this.listener = null
    }


    companion object {
        const val TAG: String = "SurveyWelcomeFrg"

        /**
         * No arguments are needed; the screen's content is fixed apart from the theme.
         */
        fun newInstance(): SurveyWelcomeFragment = SurveyWelcomeFragment()

    }
}
