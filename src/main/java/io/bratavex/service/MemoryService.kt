/*
 * Declares an empty class with no members, annotated with the App scope.
 */
package io.bratavex.service

import io.bratavex.android.app.App
import io.bratavex.java.DaggerScope

@DaggerScope(App::class)
class MemoryService
