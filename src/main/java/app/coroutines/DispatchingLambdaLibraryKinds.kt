/*
 * Runs one of several library callbacks chosen by selector, with up to three untyped inputs in
 * first, second and third and a per-call argument. Some branches act on the argument by animating,
 * drawing, setting semantics or placing. Others register something and return a disposer or
 * CleanupTask for the caller to keep. Every branch casts its inputs, so the constructor caller
 * must supply the right types for the chosen selector, or invocation throws ClassCastException.
 * Unknown selectors return Unit.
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
import app.collections.ObservableList
import app.common.items.ListItemContent
import app.compose.ui.CleanupTask
import app.compose.ui.ContainerValueRef
import app.compose.ui.LifecycleForwarder
import app.compose.ui.SizeAnimationNode
import app.composition.ComposableBlock
import app.consignment.items.ConsignmentItemContent
import app.consignment.list.ItemKeyLambda
import app.consignment.list.ListItemCallbacks
import app.consignment.tabs.ConsignmentTab
import app.consignments.PictureCapture
import app.focus.FocusHandle
import app.geometry.PackedSize
import app.gestures.ScrollAxis
import app.graphics.DrawContextState
import app.indexing.IndexedKey
import app.keys.IndexKeyLambda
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
import app.selection.SelectionHandler
import app.semantics.ActionKeys
import app.semantics.LabeledAction
import app.semantics.SemanticsReceiver
import app.text.StyledText
import app.transform.CanvasTransform
import app.ui.NavComposables
import app.util.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * DispatchingLambda's library kinds, moved here unchanged (out of the build): 0 an animateTo launch
 * (material3 internals), 1 the outlined text field's label cut-out (material3), 2 a lifecycle
 * observer effect (Compose), 3 a sheet semantics action (material3), 4 an animated item placement
 * (foundation), 5 and 6 the back handler effects (activity-compose), 10 the NavHost entry effect
 * (navigation-compose), 13 the saveable state registry entry (runtime-saveable).
 */
class DispatchingLambdaLibraryKinds(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * The label goes into second and the scope into first, matching the casts in branch 3.
     */
    constructor(label: String, coroutineScope: CoroutineScope, panelState: PanelState) :
        this(coroutineScope, label, panelState, 3)

    /**
     * Branches 2, 5, 6, 10 and 13 return an object that holds what was registered. The rest return
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (selector) {
            // Branch 0 animates state toward the Float passed in, on the scope in first.
            0 -> {
                val coroutineScope = first as CoroutineScope
                val state = second as AnimatedValueState
                val onFinished = third as () -> Any?
                val value = it as Float

                val animateBlock = AnimateValueBlock(state, value, null, 0)
                // The animation runs on its own job, and the end handler is attached only after
                // the launch.
                val job = coroutineScope.launch(block = animateBlock)
                val onAnimationEnd = AnimationEndHandler(state, onFinished, 1)

                // invokeOnCompletion also fires when the job is cancelled, so onFinished's handler
                // runs whether or not the animation reached its target.
                job.invokeOnCompletion(onAnimationEnd)

                return Unit
            }
            // Branch 1 draws content with a gap clipped out of the outline around the label, using
            // the label size stored in first.
            1 -> {
                val labelSizeRef = first as ContainerValueRef
                val padding = second as ContentPadding
                val alignment = third as HorizontalAlignment
                val drawer = it as ContentDrawer

                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32.
                val labelSize = (labelSizeRef.get() as PackedSize).packedValue
                val labelWidth = Float.fromBits((labelSize shr 32).toInt())
                // A zero-width label skips clipping entirely, so the outline is drawn unbroken.
                if (labelWidth > 0.0f) {
                    val gap = drawer.toPx(OutlinePadding.labelGap)
                    val canvasScope = drawer.canvasScope
                    // The paddings are resolved for the current layout direction, so left and
                    // right may come from opposite logical sides in right-to-left layouts.
                    val leftPadding = drawer.toPx(padding.leftPadding(drawer.layoutDirection))
                    val rightPadding = drawer.toPx(padding.rightPadding(drawer.layoutDirection))
                    // The label is aligned within the canvas width minus both paddings and then
                    // shifted right by the left padding. With a 300 px canvas, 16 px paddings and
                    // start alignment, labelStart is 16.
                    val labelStart = alignment.align(
                        labelWidth.roundToInt(),
                        (Float.fromBits((canvasScope.drawContext.size() shr 32).toInt()) - leftPadding - rightPadding)
                            .roundToInt(),
                        drawer.layoutDirection,
                    ) + leftPadding
                    val halfWidth = labelWidth / 2
                    val labelCenter = labelStart + halfWidth
                    // labelCenter minus halfWidth is just labelStart, so the cut begins gap pixels
                    // before the label. With labelStart 10, width 40 and gap 16, rawLeft is -6 and
                    // is clamped to 0, while rawRight is 66.
                    val rawLeft = labelCenter - halfWidth - gap
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = labelCenter + halfWidth + gap
                    // The canvas width is read again from the packed draw size, and right is
                    // clamped to it. With a 60 px canvas, a rawRight of 66 becomes 60.
                    val canvasWidth = Float.fromBits((canvasScope.drawContext.size() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    // The label height comes from the low 32 bits. A 20 px label gives a top of
                    // -10 and a bottom of 10.
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    // The cut is centred vertically on the top edge, reaching half the label's
                    // height above and below it.
                    val top = -labelHeight / 2
                    val bottom = labelHeight / 2

                    // Cut the label area out of the outline while the content is drawn.
                    val drawContext = canvasScope.drawContext
                    val savedSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as CanvasTransform).drawContext as DrawContextState).canvas()
                            .clipRect(left, top, right, bottom, 0)
                        drawer.drawContent()
                    } finally {
                        // This call sits in finally so it runs even if drawContent throws. It
                        // receives the size captured before save().
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.t(drawContext, savedSize)
                    }
                } else {
                    // With no label width, content is drawn with no canvas save and no clip.
                    drawer.drawContent()
                }
                return Unit
            }
            // Branch 2 forwards every lifecycle event of the owner in first to onEvent.
            2 -> {
                val lifecycleOwner = first as LifecycleOwner
                val onEvent = second as (Any?) -> Any?
                val onDisposed = third as () -> Any?

                val lifecycleEventObserver = LifecycleForwarder(0, onEvent)
                // The observer is registered before returning, and the returned task gets the same
                // owner and observer instances.
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

                // onDisposed is not called here. It is only handed to the returned CleanupTask
                // together with the owner and the observer.
                return CleanupTask(onDisposed, lifecycleOwner, lifecycleEventObserver, 0)
            }
            // Branch 3 adds a labelled action to the semantics receiver passed in.
            3 -> {
                val label = second as String
                val coroutineScope = first as CoroutineScope
                val panelState = third as PanelState
                val semantics = it as SemanticsReceiver

                // PanelAction is built with the scope and panel state, and LabeledAction pairs it
                // with the label text.
                val action = PanelAction(coroutineScope, panelState)
                semantics.set(ActionKeys.panelAction, LabeledAction(label, action))
                return Unit
            }
            // Branch 4 places the item at its animated offset along the node's scroll axis.
            4 -> {
                val measureContext: MeasureContext = first as NodeMeasureContext
                val sizeAnimationNode = second as SizeAnimationNode
                val placeable = third as PlaceableItem
                val placer = it as ItemPlacer

                // During lookahead the converted target value is used, so the final offset is laid
                // out at once. Otherwise the current animated value is used.
                val offset = if (measureContext.isLookingAhead()) {
                    sizeAnimationNode.offsetAnimation.converter()
                        .convert(sizeAnimationNode.offsetAnimation.targetValue.getValue())
                } else {
                    sizeAnimationNode.offsetAnimation.currentValue()
                }
                val orientation = sizeAnimationNode.orientation
                // Only the axis matching the orientation gets the offset. Any other orientation
                // places at 0, 0.
                val offsetX = if (orientation == ScrollAxis.Horizontal) offset else 0.0f
                // With a vertical axis and an offset of 12.6, offsetX is 0 and offsetY rounds to
                // 13. A horizontal axis gives 13 and 0.
                val offsetY = if (orientation != ScrollAxis.Vertical) 0.0f else offset
                // The flag is set only around this single placement and cleared right after it.
                placer.motionFrameOfReference = true
                // The placement is relative, so a horizontal offset is mirrored in right-to-left
                // layouts.
                placer.placeRelative(placeable, offsetX.roundToInt(), offsetY.roundToInt(), 0.0f)
                placer.motionFrameOfReference = false
                return Unit
            }
            // Return a disposer that unregisters the callback
            5 -> {
                val dispatcher = first as BackDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackCallback

                dispatcher.addCallback(lifecycleOwner, callback)
                // CallbackDisposer kind 4 goes with BackCallback, and branch 6 uses kind 5 for
                // BackEventCallback. Keep each kind matched to its callback type.
                return CallbackDisposer(4, callback)
            }
            // Return a disposer that unregisters the callback
            6 -> {
                val dispatcher = first as BackDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackEventCallback

                dispatcher.addCallback(lifecycleOwner, callback)
                return CallbackDisposer(5, callback)
            }
            // Branch 10 appends the entry to the observed back-stack list.
            10 -> {
                val backStack = first as ObservableList
                val entry = second as BackStackEntry
                val stateHolder = third as EntryStateHolder

                // The entry is on the back stack before the cleanup task exists. The task gets the
                // same list and entry.
                backStack.add(entry)
                // The caller must keep this task, because it is the only object holding the state
                // holder together with this entry and list.
                return CleanupTask(stateHolder, entry, backStack, 2)
            }
            // Branch 13 registers a saveable entry. second is used as the key without a cast, so
            // key matching follows that object's equals.
            13 -> {
                val registry = first as SaveableRegistry
                val key = second
                val entry = third as RegistryEntry

                val registries = registry.registries
                // A duplicate key throws before anything changes, so restoredValues stays intact
                // on failure.
                if (registries.containsKey(key)) {
                    // Registering key "a" a second time throws with the message "Key a was used
                    // multiple times".
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any restored value for the key is dropped once a new entry claims it.
                registry.restoredValues.remove(key)
                registries.set(key, entry)
                // The returned task carries the registry, key and entry of this registration.
                return CleanupTask(registry, key, entry, 4)
            }
            else -> return Unit
        }
    }
}
