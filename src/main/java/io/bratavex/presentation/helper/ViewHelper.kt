/*
 * Declares ViewHelper as an empty object with no members.
 */
package io.bratavex.presentation.helper

object ViewHelper {
}
