package io.bratavex.api.json

import io.bratavex.model.City

data class CitiesJson(val cities: List<City>? = null)
{
	/**
	 * False when the list is absent or empty, so an empty response counts as failure.
	 */
	fun isSuccessful() = cities?.isNotEmpty() ?: false

	@get:JvmName("isSuccessfulValue") val isSuccessful: Boolean get() = isSuccessful()
}
