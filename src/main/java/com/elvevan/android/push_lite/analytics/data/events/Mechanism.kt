/*
 * Describes how an exception was captured; dataMap copies a HashMap into a new map for data.
 */
package com.elvevan.android.push_lite.analytics.data.events

data class Mechanism(
  val handled: Boolean,
  val type: String = "generic",
  val description: String? = null,
  val synthetic: Boolean = false,
  val data: Map<String, String> = LinkedHashMap(),
) {
  companion object {
    fun dataMap(map: HashMap<String, String>): Map<String, String> = map.toMutableMap()
  }
}
