/*
 * Queries the device through a Context: runtime permissions, Play services status, network state
 * and display size. The network helpers all read getNetworkState, so a missing network reads as
 * UNKNOWN, which is neither connected nor connecting.
 */
package io.bratavex.extension

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo.State
import android.support.v4.content.ContextCompat
import android.view.WindowManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Returns true only for PERMISSION_GRANTED, so any other result, including denied, counts as not
 * granted.
 */
fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.isLocationPermissionGranted(): Boolean {
    return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
}

/**
 * Any result other than SUCCESS counts as unavailable, including services that are present but
 * need an update.
 */
fun Context.isGooglePlayServicesAvailable(): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.getNetworkState(): State {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null, and this returns UNKNOWN instead of
    // throwing.
    return connectivityManager.activeNetworkInfo?.state ?: State.UNKNOWN
}

fun Context.isNetworkConnected(): Boolean = getNetworkState() == State.CONNECTED

/**
 * Passes for a network that is still connecting, where isNetworkConnected would return false.
 */
fun Context.isNetworkConnectedOrConnecting(): Boolean {
    val networkState = getNetworkState()
    return networkState == State.CONNECTED || networkState == State.CONNECTING
}

/**
 * Returns width as first and height as second, in pixels, for the default display.
 */
fun Context.getScreenSize(): Pair<Int, Int> {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    wm.defaultDisplay.getSize(point)
    return Pair(point.x, point.y)
}
