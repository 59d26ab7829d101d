/*
 * Defines a private singleton callback that does nothing when invoked.
 */
package unnamed

private object GetAidexXHistoryCallback : () -> Unit {
    override fun invoke() {}
}
