/*
 * Declares the injection component for MainActivity, inheriting its exposed app-level
 * dependencies.
 */
package io.bratavex.android.main_activity

import io.bratavex.java.DaggerScope

@DaggerScope(MainActivity::class)
interface MainActivityComponent : MainActivityDependencies
{
	fun inject(activity: MainActivity)
}
