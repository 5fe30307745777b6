/*
 * Extension functions on View, TextView and ImageView, each forwarding its single argument
 * unchanged to the matching platform setter of the same view.
 */
package app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun View.setViewBackgroundColor(color: Int) = setBackgroundColor(color)
fun View.setViewBackgroundResource(resId: Int) = setBackgroundResource(resId)
fun TextView.setTextViewColor(color: Int) = setTextColor(color)
fun TextView.setTextViewHintColor(color: Int) = setHintTextColor(color)
fun TextView.setSingleLine(singleLine: Boolean) = setSingleLine(singleLine)
fun ImageView.setImageResource(resId: Int) = setImageResource(resId)
