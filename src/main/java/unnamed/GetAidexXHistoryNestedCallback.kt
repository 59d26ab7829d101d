/*
 * Defines a private function value that does nothing when invoked, usable as an empty callback.
 */
package unnamed

private val GetAidexXHistoryNestedCallback: () -> Unit = {}
