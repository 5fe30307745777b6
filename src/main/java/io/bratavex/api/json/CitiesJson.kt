/*
 * Wraps the city list; success requires a non-null, non-empty list.
 */
package io.bratavex.api.json

import io.bratavex.model.City

data class CitiesJson(val cities: List<City>? = null)
{
	val isSuccessful get() = cities?.isNotEmpty() ?: false
}
