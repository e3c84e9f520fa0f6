/*
 * Shows a fixed page of guidance on seeking help: the layout is inflated, and once the view exists
 * its text view is filled with one styled block built in code. The block is assembled in order in
 * a single builder: a bold heading, a string resource, eight bulleted items mixing literals and
 * string resources, and a plain closing paragraph.
 */
package com.evroto.collegewellnessprogram.fragments.universitysupportsystems

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.util.bullet

class SeekingHelpFragment : Fragment() {

    companion object {
        const val TAG = "SeekingHelpFrag"

        /**
         * Takes no arguments, so the fragment carries nothing in an arguments bundle.
         */
        fun newInstance(): SeekingHelpFragment {
            return SeekingHelpFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.seeking_help, container, false)
    }

    /**
     * setConclusionText reads the fragment's view with !!, so it must run here, after onCreateView
     * has returned the inflated layout, and never earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setConclusionText()
    }

    private fun setConclusionText() {
        val sb = SpannableStringBuilder()

        val boldSpan = StyleSpan(Typeface.BOLD)

        // Arguments are evaluated left to right, so the start is the length before the append (0)
        // and the end is the length after it (35 for this heading with its two newlines). With
        // SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span's end is not bold, so everything
        // after the heading stays plain.
        sb.setSpan(boldSpan, sb.length, sb.append("What Does Seeking Help Look Like?\n\n").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Appended without a span, so this resource text carries only whatever styling the
        // resource itself holds.
        sb.append(context?.getString(R.string.seeking_help_spannable_by_app_type))

        val item1 = SpannableString("You will spend some time having honest conversation about your feeling and what could be causing it.\n\n")
        // Each item goes through the bullet helper with the same value, 24, and each literal ends
        // in a blank line so the bullets stay separated.
        sb.append(item1.bullet(24))

        val item2 = SpannableString("You will spend some time having honest conversation about what your feeling and what could be causing it.\n\n")
        sb.append(item2.bullet(24))

        val item4 = SpannableString("Sometimes a conversation with a trusted confidant is all you need - sometimes a discussion with a Mental Health Professional is needed.\n\n")
        sb.append(item4.bullet(24))

        val item5 = SpannableString("Your confidentiality and right to privacy is of utmost importance and you can expect the Mental Health professional to follow all rules of patient-client privilege.\n\n")
        sb.append(item5.bullet(24))

        val item6 = SpannableString(context?.getString(R.string.seeking_help_find_professional))
        sb.append(item6.bullet(24))

        val item7 = SpannableString("It may take a few or several visits to set an action plan to get you back to optimum mental health.\n\n")
        sb.append(item7.bullet(24))

        val item8 = SpannableString(context?.getString(R.string.seeking_help_spannable_item_be_patient))
        sb.append(item8.bullet(24))

        // Ends with three newlines rather than two, leaving an extra gap before the closing
        // paragraph.
        val item9 = SpannableString("Don't miss your appointments, remember this is to make you feel better which will make you feel better which will make you a better athlete!\n\n\n")
        sb.append(item9.bullet(24))

        // Appended directly rather than through bullet, so this closing paragraph has no bullet.
        sb.append("If you feel unsure about talking to someone close to you GO TO the Mental Health Resources section. There are several confidential websites and social media outlets that you can connect with to get you started to finding your balance.\n\n")

        val tv: TextView = view!!.findViewById(R.id.textConclusion)
        // SpannedString copies the builder's current text and spans into an immutable value, so
        // later changes to sb would not reach the view.
        tv.text = SpannedString(sb)
    }
}
