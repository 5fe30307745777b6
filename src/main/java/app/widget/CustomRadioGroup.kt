/*
 * Open RadioGroup subclass built from a Context alone, adding no behavior.
 */
package app.widget

import android.content.Context
import android.widget.RadioGroup

open class CustomRadioGroup(ctx: Context) : RadioGroup(ctx)
