package nb

import androidx.compose.runtime.MutableState

/** The picture sheet's camera button (2): the sheet closes, then the camera opens. */
class d_2(private val kind: Int, private val state: Any?, private val action: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                (state as MutableState<Boolean>).value = false
                (action as () -> Unit)()
            }
        }
    }
}
