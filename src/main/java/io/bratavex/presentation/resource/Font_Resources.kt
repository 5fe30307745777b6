/*
 * Loads font files from the assets' fonts folder and caches each Typeface by file name. It lets a
 * TextView or Button take a Font in one assignment that sets its typeface, size and colour. The
 * font properties are write-only, and reading them throws.
 */
package io.bratavex.presentation.resource

import android.content.res.AssetManager
import android.graphics.Typeface
import android.support.v4.util.SimpleArrayMap
import android.widget.Button
import android.widget.TextView
import org.jetbrains.anko.textColor

const val FONT_AVENIR_HEAVY = "Avenir-Heavy.ttf"
const val FONT_AVENIR_LIGHT = "Avenir-Light.ttf"
const val FONT_AVENIR_MEDIUM = "Avenir-Medium.ttf"
const val FONT_AVENIR_OBLIQUE = "Avenir-Oblique.ttf"
const val FONT_TYPO_ROUND_REGULAR = "TypoRoundRegularDemo.ttf"

private val cache = SimpleArrayMap<String, Typeface>()

fun getTypeface(assetManager: AssetManager, @FontName font: String): Typeface {
    // The first request for a name creates the Typeface and stores it, and later requests return
    // that same instance.
    return if (!cache.containsKey(font)) {
        Typeface.createFromAsset(assetManager, "fonts/$font").also { cache.put(font, it) }
    } else {
        cache[font]!!
    }
}

// Write-only property
var TextView.font: Font
    get() {
        throw IllegalAccessException()
    }
    set(value) {
        typeface = getTypeface(context.assets, value.font)
        // Font's size goes to setTextSize(float), which reads it as scaled pixels.
        textSize = value.size.toFloat()
        textColor = color(this, value.color, value.opacity)
    }

var Button.font: Font
    get() {
        throw IllegalAccessException()
    }
    set(value) {
        typeface = getTypeface(context.assets, value.font)
        textSize = value.size.toFloat()
        textColor = color(this, value.color, value.opacity)
    }

/**
 * The views set a font through this call form; it does what assigning font does.
 */
@JvmName("applyFont")
fun TextView.setFont(value: Font) {
    font = value
}
