/*
 * Boolean check over a ScreenStateHolder, chosen by kind: 0 means state or error is set, 1 an
 * error, 2 neither, and any other kind a state. Values are read on each call.
 */
package app.state3

public class StateFlagProvider(
    private val holder: ScreenStateHolder,
    private val kind: Int
) : Function0<Boolean> {

    override fun invoke(): Boolean = when (kind) {
        0 -> holder.stateValue.value != null || holder.errorValue.value != null
        1 -> holder.errorValue.value != null
        2 -> holder.stateValue.value == null && holder.errorValue.value == null
        else -> holder.stateValue.value != null
    }
}
