/*
 * Declares two boolean checks: whether to show onboarding and the missing Play services notice.
 */
package io.bratavex.service

interface OnBoardingService {

    fun shouldShowOnBoarding(): Boolean

    fun shouldShowMissingPlayServices(): Boolean
}
