// Stand-in for Spanner's Spans (lt.neworld.spanner): the span styles the app uses.
package lt.neworld.spanner

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

object Spans {

    @JvmStatic
    fun bold(): Span = Span { StyleSpan(Typeface.BOLD) }

    @JvmStatic
    fun sizePX(size: Int): Span = Span { AbsoluteSizeSpan(size) }
}
