// Stand-in for Spanner (lt.neworld.spanner): a SpannableStringBuilder whose appends chain and can
// style the appended text with Spans.
package lt.neworld.spanner

import android.text.Spanned
import android.text.SpannableStringBuilder

class Spanner : SpannableStringBuilder() {

    override fun append(text: CharSequence?): Spanner {
        super.append(text)
        return this
    }

    override fun append(text: Char): Spanner {
        super.append(text)
        return this
    }

    fun append(text: CharSequence, vararg spans: Span): Spanner {
        val start = length
        super.append(text)
        for (span in spans) {
            setSpan(span.newSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
