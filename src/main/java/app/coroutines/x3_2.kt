/*
 * Runs one of two click actions over three untyped captures, each cast to the type its kind needs
 * only when the click happens.
 */
package app.coroutines

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Click actions by kind: 14 the picture sheet's gallery button (the sheet closes, the picker's flag
 * is set, cleared by the launcher's answer in DispatchingLambda 16, and the gallery opens for an
 * image); 16 a dialog's confirm (the range dialog hands on its first and last number).
 */
class x3_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 14 takes the confirm path, reading both states' current values as
        // strings; a value of another type fails the cast.
        when (kind) {
            // The sheet flag is cleared and the picker flag raised before the launch, so both
            // states are already updated when the gallery opens.
            14 -> {
                (first as MutableState<Boolean>).value = false
                (third as MutableState<Boolean>).value = true
                (second as ActivityResultLauncher<String>).launch("image/*")
            }
            else -> (first as (String, String) -> Unit)((second as State<Any?>).value as String, (third as State<Any?>).value as String)
        }
    }
}
