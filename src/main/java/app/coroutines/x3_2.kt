package app.coroutines

import androidx.compose.runtime.State

/** A dialog's confirm (16: the range dialog hands on its first and last number). */
class x3_2(
    private val onConfirm: (String, String) -> Unit,
    private val start: State<Any?>,
    private val end: State<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> onConfirm(start.value as String, end.value as String)
        }
    }
}
