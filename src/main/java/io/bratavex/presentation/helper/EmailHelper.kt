/*
 * Logs a Cities.Vote analytics event, then opens the device's email composer with the contact
 * address, subject and body taken from string resources.
 */
package io.bratavex.presentation.helper

import android.content.Context
import io.bratavex.R
import io.bratavex.global.Analytics
import io.bratavex.presentation.resource.tr
import org.jetbrains.anko.email

/**
 * Email utils
 */
object EmailHelper {
    /** Ask the user to vote for his city */
    fun vote(context: Context) {
        Analytics.trackEvent("Cities.Vote")
        val email   = context.tr(R.string.app_contact_email)
        val subject = context.tr(R.string.cities_vote_email_subject)
        val content = context.tr(R.string.cities_vote_email_content)
        context.email(email, subject, content)
    }
}
