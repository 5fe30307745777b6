package io.bratavex.extension

import com.google.android.gms.maps.b_2
import com.google.android.gms.maps.c_2
import com.google.android.gms.maps.model.LatLng

import io.bratavex.compat.LatLngCompat

/**
 * The LatLngCompat overloads convert to LatLng first, so both overloads share one camera update
 * path.
 */
fun c_2.moveCameraTo(latLng: LatLng, zoom: Float) = a(b_2.a(latLng, zoom))
fun c_2.moveCameraTo(latLngCompat: LatLngCompat, zoom: Float) = a(b_2.a(latLngCompat.toLatLng(), zoom))

fun c_2.animateCameraTo(latLng: LatLng, zoom: Float) = b(b_2.a(latLng, zoom))
fun c_2.animateCameraTo(latLngCompat: LatLngCompat, zoom: Float) = b(b_2.a(latLngCompat.toLatLng(), zoom))
