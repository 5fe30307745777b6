/*
 * Limits font arguments to the five asset file names declared alongside.
 */
package io.bratavex.presentation.resource

import android.support.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(FONT_AVENIR_HEAVY, FONT_AVENIR_LIGHT,
        FONT_AVENIR_MEDIUM, FONT_AVENIR_OBLIQUE,
        FONT_TYPO_ROUND_REGULAR
)
annotation class FontName
