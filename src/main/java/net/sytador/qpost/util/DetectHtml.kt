package net.sytador.qpost.util

/**
 * Tells HTML markup from plain text.
 */
object DetectHtml {
    private val TAG = Regex("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?\\s*>|&(#\\d+|[a-zA-Z]+);")

    /** True when text has an HTML tag or character entity. */
    @JvmStatic
    fun isHtml(text: String?): Boolean = text != null && TAG.containsMatchIn(text)
}
