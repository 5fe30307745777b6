/*
 * Formats strings for display: simple plurals and fallbacks for blank text.
 */
package io.bratavex.extension

fun String.pluralize(n: Int): String {
    // Adds "s" only when n is above 1: "station" gives "stations" for 2, but stays "station" for
    // 1, 0 and negatives.
    return if (n > 1) this + "s" else this
}

/**
 * Whitespace-only counts as blank, so "  " returns the fallback.
 */
fun String.orIfBlank(blank: String): String {
    if (!isBlank()) return this
    return blank
}

fun String.orBlankLabel(): String {
    return orIfBlank("blank")
}
