/*
 * Serves two callbacks, chosen by constructor: kind 0 reacts to an anchor's layout coordinates,
 * and kind 1 reacts to scanned barcode strings. In layout mode it stores the coordinates, records
 * the anchor width, and finds the larger free space above or below the anchor inside the visible
 * window frame shrunk by margin, writing it to an Int state. In barcode mode it accepts only
 * strings of exactly margin characters that match the pattern, then routes them by the current
 * ScanTarget to the PickupViewModel. The fields change type by mode, so each mode casts them back.
 */
package app.coroutines

import android.graphics.Rect

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as RectFactory
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import app.consignee.PickupViewModel
import app.scanner.ScanTarget
import android.view.View as ViewHost
import common.matchesBarcodePattern
import kotlin.math.roundToInt

import kotlin.math.max

class ScannerCallback : (Any?) -> Any? {
    val kind : Int
    /**
     * Holds the vertical inset in layout mode and the required barcode length in barcode mode.
     */
    val margin : Int
    val state : MutableState<Any?>
    val host : Any
    val visibleFlag : MutableState<Any?>
    val enabledFlag : MutableState<Any?>

    /**
     * Barcode mode: both flag states receive true after a first or second scan.
     */
    constructor(barcodeLength : Int, state : MutableState<Any?>, host : PickupViewModel, saveAmount : MutableState<Any?>, findWaybill : MutableState<Any?>) {
        this.kind = 1 ; this.margin = barcodeLength ; this.state = state ; this.host = host ; this.visibleFlag = saveAmount ; this.enabledFlag = findWaybill }

    @Suppress("UNCHECKED_CAST")
    constructor(host : ViewHost, y : Int, state : MutableState<Any?>, visibleFlag : MutableIntState, enabledFlag : MutableIntState) {
        this.kind = 0 ; this.host = host ; this.margin = y ; this.state = state ; this.visibleFlag = visibleFlag as MutableState<Any?> ; this.enabledFlag = enabledFlag as MutableState<Any?> }

    override fun invoke(o : Any?) : Any? =

        if (this.kind != 0) {
            this.onBarcode(o as String)
        } else {
            val onOk = this.host as ViewHost
            val dockedHeight = this.visibleFlag as MutableIntState
            val keyboardHeight = this.enabledFlag as MutableIntState
            val insets = o as LayoutCoordinates
            // The state is written before it is read below, so the bounds come from the
            // coordinates just received.
            this.state.value = insets
            // Records the anchor width in the first Int state.
            dockedHeight.intValue = insets.size.width

            // Compute the visible area of the window.
            val visibleFrame = Rect()
            onOk.rootView.getWindowVisibleDisplayFrame(visibleFrame)
            val visibleTop = visibleFrame.top
            val visibleBottom = visibleFrame.bottom

            // Bounds of the anchor in the window, or the empty rect when it is detached.
            val transform = this.state.value as LayoutCoordinates?
            val containerRect =
                if (transform != null && transform.isAttached) {
                    RectFactory(transform.localToWindow(Offset.Zero), transform.size.toSize())
                } else RectFactory.Zero

            // Larger space above or below the anchor inside the margined frame; the whole
            // margined frame when the anchor lies outside the visible area.
            val containerTop = visibleTop + this.margin
            val containerBottom = visibleBottom - this.margin
            val anchorTop = containerRect.top
            val keyboardTop =
                if (!(anchorTop > visibleBottom) && !(containerRect.bottom < visibleTop))
                    // Worked: a frame of 0 to 2000 with margin 50 gives 50 to 1950; an anchor from
                    // 300 to 400 gives max(250, 1550) = 1550.
                    max(anchorTop - containerTop, containerBottom - containerRect.bottom).roundToInt()
                else containerBottom - containerTop
            // Negative space, as when the margins exceed the frame, is clamped to 0.
            keyboardHeight.intValue = max(keyboardTop, 0)
            Unit
        }

    /**
     * Strings of any other length or failing the pattern are ignored and change no state.
     */
    private fun onBarcode(barcode : String) = Unit.apply { if (barcode.length == this@ScannerCallback.margin && matchesBarcodePattern(barcode)) when ((this@ScannerCallback.state.value as ScanTarget).ordinal) {
        // The first target hands the barcode to the view model's handler, and the other two store
        // it and set both flags true; each handled case resets the target to NONE, and any other
        // ordinal does nothing.
        0 -> { (this@ScannerCallback.host as PickupViewModel).handleBarcode(barcode) ; this@ScannerCallback.state.value = ScanTarget.NONE }
        1 -> { (this@ScannerCallback.host as PickupViewModel).firstScanned.value = barcode; this@ScannerCallback.state.value = ScanTarget.NONE ; this@ScannerCallback.visibleFlag.value = true ; this@ScannerCallback.enabledFlag.value = true }
        2 -> { (this@ScannerCallback.host as PickupViewModel).secondScanned.value = barcode; this@ScannerCallback.state.value = ScanTarget.NONE ; this@ScannerCallback.visibleFlag.value = true ; this@ScannerCallback.enabledFlag.value = true } ; else -> Unit } }
}
