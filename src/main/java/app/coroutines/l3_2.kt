/*
 * Wraps a caller's action as a no-argument callback; every kind runs that same action.
 */
package app.coroutines

/** A callback that runs the caller's action (27: the consignee search sheet dismissed). */
class l3_2(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> action()
        }
    }
}
