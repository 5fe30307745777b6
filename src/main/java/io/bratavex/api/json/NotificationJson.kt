/*
 * Holds the status string returned by the notification register and unregister calls.
 */
package io.bratavex.api.json

data class NotificationJson(val status: String? = null)
