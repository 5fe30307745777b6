package io.bratavex.extension

import android.content.Context
import android.content.res.Resources
import android.net.NetworkInfo.State

/*
 * Other forms of extensions declared beside this file, as some callers write them.
 */

/** Java form of Any.log. */
fun log(any: Any, message: String) = any.log(message)

/** Java form of Any.logError. */
fun logError(any: Any, message: String, throwable: Throwable? = null) = any.logError(message, throwable)

/** Property form of Context.getNetworkState(). */
val Context.networkState: State get() = getNetworkState()

/** Argument form of Resources.classSize(). */
fun classSize(resources: Resources): Int = resources.classSize()
