/*
 * Maps each icon to its one-character code in the icon font.
 */
package io.bratavex.presentation.resource

enum class IconFile(val char: String) {
    BIKE("b"),
    TRASH("t"),
    WHEEL("w"),
    STAR("s"),
    HEART("h"),
    SEARCH("f"),
    CLOSE("c"),
    VALIDATE("v"),
}
