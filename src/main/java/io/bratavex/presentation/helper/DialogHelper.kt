/*
 * Returns a MaterialDialog builder preset with the app's content colour and one shared colour for
 * the positive, negative and neutral buttons; callers finish and show the dialog.
 */
package io.bratavex.presentation.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import io.bratavex.R

/**
 * Builder for dialogs
 */
object DialogHelper {
    fun builder(context: Context): MaterialDialog.Builder {
        return MaterialDialog.Builder(context)
            .contentColorRes(R.color.black_pure)
            .positiveColorRes(R.color.cyan_dark)
            .negativeColorRes(R.color.cyan_dark)
            .neutralColorRes(R.color.cyan_dark)
    }
}
