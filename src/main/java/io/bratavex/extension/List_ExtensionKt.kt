/*
 * Tests whether any element of a list matches a predicate.
 */
package io.bratavex.extension

/**
 * Takes a predicate rather than an element. An empty list gives false here and true in
 * dontContains.
 */
inline fun <T> List<T>.contains(predicate: (T) -> Boolean): Boolean {
    return indexOfFirst(predicate) != -1
}

inline fun <T> List<T>.dontContains(predicate: (T) -> Boolean): Boolean {
    return indexOfFirst(predicate) == -1
}
