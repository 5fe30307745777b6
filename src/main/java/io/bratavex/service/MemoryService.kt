package io.bratavex.service

import io.bratavex.android.app.App
import io.bratavex.java.DaggerScope
import javax.inject.Inject

/**
 * Declares no members.
 */
@DaggerScope(App::class)
class MemoryService @Inject constructor()
