/*
 * When Firebase issues a new instance token, this logs only whether one arrived and forwards any
 * non-null token to Analytics for registration.
 */
package io.bratavex.messaging

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import io.bratavex.extension.log
import io.bratavex.global.Analytics

class MessagingInstanceIdService : FirebaseInstanceIdService() {
    override fun onTokenRefresh() {
        val token: String? = FirebaseInstanceId.getInstance().token
        log("Firebase token refresh: [${if (token != null) "received" else "null"}]")
        token?.let { Analytics.registerToken(it) }
    }
}
