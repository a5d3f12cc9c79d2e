/*
 * Kind 2 sets the Boolean state in first to false, then calls the function in second; any other
 * kind calls first with second cast to String.
 */
package nb

import androidx.compose.runtime.MutableState

/**
 * Click actions by kind: 2 the picture sheet's camera button (the sheet closes, then the camera
 * opens); 5 a row's delete click (hands the row's barcode to the delete handler).
 */
class d_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> {
                (first as MutableState<Boolean>).value = false
                (second as () -> Unit)()
            }
            else -> (first as (String) -> Unit)(second as String)
        }
    }
}
