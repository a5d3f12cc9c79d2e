package app.coroutines

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * The picture sheet's gallery button (14): the sheet closes, the picker's flag is set (the
 * launcher's answer, DispatchingLambda 16, clears it) and the gallery opens for an image.
 */
class x3_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                (first as MutableState<Boolean>).value = false
                (third as MutableState<Boolean>).value = true
                (second as ActivityResultLauncher<String>).launch("image/*")
            }
        }
    }
}
