package io.bratavex.presentation.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import io.bratavex.R

/**
 * Builder for dialogs
 */
object DialogHelper {
    /**
     * Each call returns a new builder, so settings made by one caller never carry over to another
     * dialog.
     */
    fun builder(context: Context): MaterialDialog.Builder {
        return MaterialDialog.Builder(context)
            .di(R.color.black_pure)
            .dk(R.color.cyan_dark)
            .dl(R.color.cyan_dark)
            .dn(R.color.cyan_dark)
    }
}
