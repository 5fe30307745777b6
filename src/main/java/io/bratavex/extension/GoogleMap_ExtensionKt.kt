/*
 * Points a Google map's camera at a centre and zoom level. The move versions jump at once, and the
 * animate versions pan smoothly. The LatLngCompat overloads first convert through toLatLng, so
 * both kinds of coordinate lead to the same camera update.
 */
package io.bratavex.extension

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import io.bratavex.compat.LatLngCompat

/**
 * Same as animateCameraTo, but with no animation, so the new position is in effect right after the
 * call.
 */
fun GoogleMap.moveCameraTo(latLng: LatLng, zoom: Float) = moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
fun GoogleMap.moveCameraTo(latLngCompat: LatLngCompat, zoom: Float) = moveCamera(CameraUpdateFactory.newLatLngZoom(latLngCompat.toLatLng(), zoom))

fun GoogleMap.animateCameraTo(latLng: LatLng, zoom: Float) = animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
fun GoogleMap.animateCameraTo(latLngCompat: LatLngCompat, zoom: Float) = animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCompat.toLatLng(), zoom))
