/*
 * Runs one of two callbacks chosen by selector, with its three inputs held untyped in first,
 * second and third. Kind 7 submits a typed OTP code to its view model and then clears focus. Kind
 * 17 registers a keyed list's rows on the lazy scope passed in as the argument. Each branch casts
 * its fields to the types it needs, so a mismatched combination throws ClassCastException only
 * when invoked. Any other selector does nothing and returns Unit.
 */
package app.coroutines

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.align.HorizontalAlignment
import app.align.UiModifier
import app.backpress.BackDispatcher
import app.backpress.callback.BackCallback
import app.backpress.callback.BackEventCallback
import app.camera.CameraImage
import app.common.items.ListItemContent
import app.compose.ui.CleanupTask
import app.compose.ui.ContainerValueRef
import app.compose.ui.LifecycleForwarder
import app.compose.ui.SizeAnimationNode
import app.composition.ComposableBlock
import app.consignment.tabs.ConsignmentTab
import app.consignments.PictureCapture
import app.focus.FocusHandle
import app.geometry.PackedSize
import app.gestures.ScrollAxis
import app.graphics.DrawContextState
import app.indexing.IndexedKey
import app.layout.ItemPlacer
import app.layout.MeasureContext
import app.layout.NodeMeasureContext
import app.layout.PlaceableItem
import app.lazy.LazyItemsScope
import app.lists.ContentTypeLambda
import app.main.MainViewModel
import app.navargs.NavLambda
import app.navhost.EntryStateHolder
import app.navigation.BackStackEntry
import app.navigation.GraphBuilder
import app.navigation.NavArguments
import app.navigation.NavigationController
import app.node.ContentDrawer
import app.node.FocusNodes
import app.otp.OtpViewModel
import app.otp.SubmitOtp
import app.padding.ContentPadding
import app.platform.AndroidTextClipboard
import app.platform.DelegatingKeyboardController
import app.platform.KeyboardController
import app.platform.TextClipboard
import app.rowkeys.RowItemKey
import app.runtime.MutableValue
import app.runtime.ReadableValue
import app.saveable.RegistryEntry
import app.saveable.SaveableRegistry
import app.semantics.ActionKeys
import app.semantics.LabeledAction
import app.semantics.SemanticsReceiver
import app.text.StyledText
import app.transform.CanvasTransform
import app.ui.NavComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * DispatchingLambda's app kinds whose classes exist nowhere in the tree under any name yet, moved
 * here unchanged (out of the build); their screens are drawn in another form meanwhile:
 * kind 7: the OTP screen (its view model and SubmitOtp event; the screen is app/ui/OtpVerifyScreenKt.kt).
 * kind 17: a keyed list's rows (ListItemContent kind 2 over a Modifier, RowItemKey 8, IndexedKey 1): nothing
 * constructs kind 17 and no list in the tree has its shape, so what its rows show cannot be worked out.
 */
class DispatchingLambdaAppKinds(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (selector) {
            7 -> {
                // first must be the code typed so far. With "1234" the length check passes and
                // SubmitOtp is sent, while with "123" only focus is cleared.
                val code = first as String
                val viewModel = second as OtpViewModel
                val focusHandle = third as FocusHandle

                // Codes shorter than 4 characters are not submitted, but focus is cleared either
                // way.
                if (code.length >= 4) {
                    viewModel.sendEvent(SubmitOtp)
                }
                FocusNodes.clearFocus(focusHandle)
                // Every branch returns Unit because the function type requires a value.
                return Unit
            }
            // Kind 17 takes the element list, a shared modifier and a click callback, and the
            // argument must be the LazyItemsScope.
            17 -> {
                val items = first as List<*>
                val modifier = second as UiModifier
                val onItemClick = third as (Any?) -> Any?
                val lazyScope = it as LazyItemsScope

                val keyFactory = RowItemKey(8)
                // The count is read once, here. The key, content-type and row lambdas keep a
                // reference to the list itself.
                val size = items.size
                val itemKey = IndexedKey(1, keyFactory, items)
                val contentType = ContentTypeLambda(11, items)
                // The same modifier and click callback are handed to every row.
                val itemContent = ListItemContent(items, modifier, onItemClick, 2)
                // With a three-element list, the scope receives three rows, each keyed and typed
                // from the same list.
                lazyScope.items(size, itemKey, contentType, ComposableBlock(itemContent, true, -632812321))
                return Unit
            }
            else -> return Unit
        }
    }
}
