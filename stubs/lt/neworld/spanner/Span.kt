// Stand-in for Spanner's Span (lt.neworld.spanner): a text style that makes a fresh android.text
// span object each time it is applied.
package lt.neworld.spanner

class Span internal constructor(private val create: () -> Any) {

    internal fun newSpan(): Any = create()
}
