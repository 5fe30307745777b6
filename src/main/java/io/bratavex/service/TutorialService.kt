/*
 * Records in SharedPreferences which tutorial screens have already been shown. Station and
 * favorites use one flag each. Home uses two flags, so it is shown until markHome has been called
 * on two separate instances. The in-memory didShowFirstHome hides it for the rest of the current
 * instance after the first mark.
 */
package io.bratavex.service

import android.content.SharedPreferences

import io.bratavex.android.app.App
import io.bratavex.java.DaggerScope

@DaggerScope(App::class)
class TutorialService(val sharedPreferences: SharedPreferences) {
    private var didShowFirstHome: Boolean = false

    fun isShowHome(): Boolean {
        // Example: the first markHome sets PREFS_SHOW_HOME and didShowFirstHome, so this returns
        // false until the instance is recreated. A new instance sees only the first flag and shows
        // Home again until the second markHome sets PREFS_SHOW_HOME2.
        return !didShowFirstHome && (!sharedPreferences.getBoolean(PREFS_SHOW_HOME, false) || !sharedPreferences.getBoolean(PREFS_SHOW_HOME2, false))
    }

    fun markHome() {
        if (sharedPreferences.getBoolean(PREFS_SHOW_HOME, false))
            sharedPreferences.edit().putBoolean(PREFS_SHOW_HOME2, true).apply()
        else {
            sharedPreferences.edit().putBoolean(PREFS_SHOW_HOME, true).apply()
            didShowFirstHome = true
        }
    }

    val isShowStation: Boolean
        get() = !sharedPreferences.getBoolean(PREFS_SHOW_STATION, false)

    fun markStation() {
        sharedPreferences.edit().putBoolean(PREFS_SHOW_STATION, true).apply()
    }

    val isShowFavorites: Boolean
        get() = !sharedPreferences.getBoolean(PREFS_SHOW_FAVORITES, false)

    fun markFavorites() {
        sharedPreferences.edit().putBoolean(PREFS_SHOW_FAVORITES, true).apply()
    }

    companion object {
        const val PREFS_SHOW_HOME = "tutorial.did_show_home"
        const val PREFS_SHOW_HOME2 = "tutorial.did_show_home2"
        const val PREFS_SHOW_STATION = "tutorial.did_show_station"
        const val PREFS_SHOW_FAVORITES = "tutorial.did_show_favorites"
    }
}
