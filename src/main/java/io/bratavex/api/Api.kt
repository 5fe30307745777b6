/*
 * Treats an API status as successful only when it equals "ok"; null fails.
 */
package io.bratavex.api

object Api
{
	fun isStatusSuccessful(status: String?): Boolean =
		status == "ok"
}
