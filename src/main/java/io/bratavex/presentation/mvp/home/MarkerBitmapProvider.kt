/*
 * Builds Google Maps marker icons for stations and caches both the finished descriptors and the
 * base pin bitmaps in SparseArrays, split by bonus status. get derives a key from the station's
 * freshness, closed flag or value for the given mode. It returns a cached descriptor or builds one
 * through createBitmapDescriptor. Non-positive keys map straight to drawable pins. Positive values
 * are drawn as text onto a copy of a green or orange model bitmap. clear empties all four caches.
 */
package io.bratavex.presentation.mvp.home

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import io.bratavex.R
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.helper.StationHelper
import io.bratavex.presentation.resource.FONT_AVENIR_HEAVY
import io.bratavex.presentation.resource.getTypeface

/**
 * Provides bitmaps for markers on the map, caching previously generated models and icons.
 */
class MarkerBitmapProvider(context: Context) {

    /**
     * Base pin bitmaps keyed 1 for orange and 2 for green, decoded once and then copied before any
     * text is drawn.
     */
    private val models = SparseArray<Bitmap>(3)
    private val modelsBonus = SparseArray<Bitmap>(3)

    /**
     * Descriptors keyed by the pin key from get. Stale and closed pins go only in icons, whatever
     * the bonus flag.
     */
    private val icons = SparseArray<BitmapDescriptor>()
    private val iconsBonus = SparseArray<BitmapDescriptor>()

    private val resources: Resources = context.resources
    private val typeface = getTypeface(context.assets, FONT_AVENIR_HEAVY)
    private val scale = resources.displayMetrics.density
    private val bounds = Rect()

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(android.R.color.white)
        // 15 dp converted to pixels and truncated to a whole pixel, e.g. density 2.0 gives 30 and
        // density 1.5 gives 22.
        textSize = (15 * scale).toInt().toFloat()
        this.typeface = this@MarkerBitmapProvider.typeface
        textAlign = Paint.Align.CENTER
    }

    operator fun get(station: StationWithAdditions, mode: Int): BitmapDescriptor {
        val key: Int
        val icons: SparseArray<BitmapDescriptor>

        // Staleness is checked before closed status, so a stale closed station shows the
        // not-up-to-date pin.
        if (!station.isUpToDate) {
            key = PIN_NOT_UP_TO_DATE
            icons = this.icons
        } else if (station.station.isClosed) {
            key = PIN_CLOSED
            icons = this.icons
        } else {
            key = station.station.getValue(mode)
            icons = if (station.station.isBonus) this.iconsBonus else this.icons
        }

        var icon: BitmapDescriptor? = icons[key]
        // On a cache miss the descriptor is built once per key and cache, then reused on later
        // calls.
        if (icon == null) {
            icon = createBitmapDescriptor(key, station.station.isBonus)
            icons.put(key, icon)
        }

        return icon
    }

    private fun createBitmapDescriptor(value: Int, bonus: Boolean): BitmapDescriptor {
        val icon: BitmapDescriptor

        // The two negative sentinels get their own pins. Any other value of zero or below gets a
        // red pin, bonus or plain.
        if (value <= 0) {
            if (value == PIN_NOT_UP_TO_DATE) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_not_up_to_date)
            } else if (value == PIN_CLOSED) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_closed)
            } else {
                icon = BitmapDescriptorFactory.fromResource(if (bonus) R.drawable.pin_red_bonus else R.drawable.pin_red)
            }
        } else {
            icon = BitmapDescriptorFactory.fromBitmap(getBitmap(value, bonus))
        }
        return icon
    }

    private fun getBitmap(value: Int, bonus: Boolean): Bitmap {
        val model = getModel(value, bonus)
        // A mutable copy is drawn on, so the cached model stays blank for the next value.
        val bmp = model.copy(model.config, true)
        val canvas = Canvas(bmp)
        val valString = value.toString()

        paint.getTextBounds(valString, 0, valString.length, bounds)
        // Paint.Align.CENTER centers the text horizontally at half the width. exactCenterY is
        // negative for text above the baseline, so subtracting it moves the baseline down until
        // the text's middle sits at the bitmap's middle. The result is then raised 3 dp. E.g.
        // height 100, center -10, scale 2 gives y = 50 + 10 - 6 = 54.
        canvas.drawText(valString, (bmp.width / 2).toFloat(), (bmp.height / 2 - bounds.exactCenterY() - 3 * scale), paint)

        return bmp
    }

    /**
     * After clearing, the next get decodes and draws everything again.
     */
    fun clear() {
        models.clear()
        icons.clear()
        modelsBonus.clear()
        iconsBonus.clear()
    }

    private fun getModel(value: Int, bonus: Boolean): Bitmap {
        val id: Int
        val key: Int

        // Values rated green share model key 2. Every other positive value falls back to the
        // orange model with key 1.
        if (StationHelper.getColorForStationValue(value) == StationHelper.COLOR_GREEN) {
            id = if (bonus) R.drawable.pin_green_bonus else R.drawable.pin_green
            key = 2
        } else {
            id = if (bonus) R.drawable.pin_orange_bonus else R.drawable.pin_orange
            key = 1
        }

        val models = if (bonus) this.modelsBonus else this.models
        var model: Bitmap? = models[key]
        if (model == null) {
            model = BitmapFactory.decodeResource(resources, id)
            models.put(key, model)
        }

        return model!!
    }

    companion object {
        /**
         * Keys for [SparseArray] that stand apart from the station values
         */
        const val PIN_NOT_UP_TO_DATE = -100
        const val PIN_CLOSED = -200
    }
}
