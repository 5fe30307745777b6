/*
 * Extends the app-level dependency set for the main activity's component.
 */
package io.bratavex.android.main_activity

import io.bratavex.android.app.AppDependencies

interface MainActivityDependencies : AppDependencies
