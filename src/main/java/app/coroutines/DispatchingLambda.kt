package app.coroutines

import android.content.Context
import android.widget.Toast
import app.manifest.flow.ConsScreenState
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.status.StatusListModel
import veldetra.driver.sapost.R
import app.screens.ScreenContent
import app.consignment.items.ReportsScreenContent
import app.consignments.ConsignmentsListContent
import app.consignments.CreateSectionContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.platform.ClipboardManager as TextClipboard
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.State as ReadableValue
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as NavigationController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.snackbar.SnackBarUtil as MainViewModel
import navigation.NavigationLambda as NavLambda
/* The imports of the kinds that join the build later (or stay library bodies):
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
*/

/**
 * Function object whose body is picked by [selector]; each body works on the captured
 * [first], [second] and [third] values and the argument passed to [invoke].
 */
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?) -> Any? {

    /**
     * The label goes into second and the scope into first, matching the casts in branch 3.
     */
    /* (kind 3's constructor: a library body, see below)
    constructor(label: String, coroutineScope: CoroutineScope, panelState: PanelState) :
        this(coroutineScope, label, panelState, 3)
    */

    /**
     * onItemClick is stored in second and onClick in third, the order branch 14 reads them back
     * in.
     */
    constructor(items: List<*>, onClick: () -> Any?, onItemClick: (Any?) -> Any?) :
        this(items, onItemClick, onClick, 14)

    /**
     * Each branch casts the captured values and the argument to fixed types, so a mismatched or
     * null value for a non-null type throws at the cast rather than being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Any selector not listed below, including negatives and values above 17, falls through to
        // the navigation graph branch.
        when (selector) {
            // Kind 0 is a library body (an animateTo launch with its end handler, internal to
            // Compose material3); nothing in the app builds it.
            /*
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
            */
            // Kind 1 is a library body (the outlined text field label cut-out, internal to Compose
            // material3); nothing in the app builds it.
            /*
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
                    val canvasWidth = Float.fromBits((canvasScope.drawContext.size() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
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
                    drawer.drawContent()
                }
                return Unit
            }
            */
            // Kind 2 is a library body (a lifecycle observer effect, internal to Compose); nothing
            // in the app builds it.
            /*
            2 -> {
                val lifecycleOwner = first as LifecycleOwner
                val onEvent = second as (Any?) -> Any?
                val onDisposed = third as () -> Any?

                val lifecycleEventObserver = LifecycleForwarder(0, onEvent)
                // The observer is registered before returning, and the returned task gets the same
                // owner and observer instances.
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

                return CleanupTask(onDisposed, lifecycleOwner, lifecycleEventObserver, 0)
            }
            */
            // Kind 3 is a library body (a sheet semantics action, internal to Compose material3);
            // nothing in the app builds it.
            /*
            3 -> {
                val label = second as String
                val coroutineScope = first as CoroutineScope
                val panelState = third as PanelState
                val semantics = it as SemanticsReceiver

                val action = PanelAction(coroutineScope, panelState)
                semantics.set(ActionKeys.panelAction, LabeledAction(label, action))
                return Unit
            }
            */
            // Kind 4 is a library body (an animated item placement, internal to Compose
            // foundation); nothing in the app builds it.
            /*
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
                val offsetY = if (orientation != ScrollAxis.Vertical) 0.0f else offset
                // The flag is set only around this single placement and cleared right after it.
                placer.motionFrameOfReference = true
                placer.placeRelative(placeable, offsetX.roundToInt(), offsetY.roundToInt(), 0.0f)
                placer.motionFrameOfReference = false
                return Unit
            }
            */

            // Kind 5 is a library body (the back handler effect, internal to activity-compose);
            // nothing in the app builds it.
            /*
            // Return a disposer that unregisters the callback
            5 -> {
                val dispatcher = first as BackDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackCallback

                dispatcher.addCallback(lifecycleOwner, callback)
                return CallbackDisposer(4, callback)
            }
            */

            // Kind 6 is a library body (the predictive back handler effect, internal to
            // activity-compose); nothing in the app builds it.
            /*
            // Return a disposer that unregisters the callback
            6 -> {
                val dispatcher = first as BackDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val callback = third as BackEventCallback

                dispatcher.addCallback(lifecycleOwner, callback)
                return CallbackDisposer(5, callback)
            }
            */
            // Kind 7 joins the build with the OTP screen (its view model and SubmitOtp event).
            /*
            7 -> {
                val code = first as String
                val viewModel = second as OtpViewModel
                val focusHandle = third as FocusHandle

                // Codes shorter than 4 characters are not submitted, but focus is cleared either
                // way.
                if (code.length >= 4) {
                    viewModel.sendEvent(SubmitOtp)
                }
                FocusNodes.clearFocus(focusHandle)
                return Unit
            }
            */
            8 -> {
                val clipboard = first as TextClipboard
                val phoneNumber = second as String
                val context = third as Context

                clipboard.setText(StyledText(phoneNumber))

                val text = context.getString(R.string.phoneNumberCopied)
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, text, 0).show()
                return Unit
            }
            9 -> {
                val statusListModel = first as StatusListModel
                val agentListModel = second as AgentListModel
                val driverListModel = third as DriverListModel
                val consScreenState = it as ConsScreenState

                // The incoming state is not modified. A copy is returned with the three lists
                // replaced and every other field kept.
                val copy = consScreenState.copy(
                    statusesList = statusListModel.list,
                    agentsList = agentListModel.list,
                    driverList = driverListModel.list,
                )

                return copy
            }
            // Kind 10 is a library body (the NavHost entry effect, internal to navigation-compose);
            // nothing in the app builds it.
            /*
            10 -> {
                val backStack = first as ObservableList
                val entry = second as BackStackEntry
                val stateHolder = third as EntryStateHolder

                // The entry is on the back stack before the cleanup task exists. The task gets the
                // same list and entry.
                backStack.add(entry)
                return CleanupTask(stateHolder, entry, backStack, 2)
            }
            */
            // Kind 11 joins the build with the consignment photos (PictureCapture, ConsignmentTab).
            /*
            11 -> {
                val capture = first as PictureCapture
                val isCameraOpen = second as MutableValue<Boolean>
                val selectedTab = third as MutableValue<ConsignmentTab>
                val image = it as CameraImage
                val capturedImage: Bitmap = image.toBitmap()

                val rotation = Matrix()
                // The bitmap is rotated by the degrees the image reports. For example, a 4000x3000
                // frame at 90 becomes 3000x4000. The true argument enables filtering.
                rotation.postRotate(image.imageInfo().rotationDegrees().toFloat())
                val rotatedImage: Bitmap = Bitmap.createBitmap(
                    capturedImage, 0, 0, capturedImage.width, capturedImage.height, rotation, true
                )
                // The callback gets the rotated bitmap before the camera flag is cleared and the
                // tab switches to attachments.
                capture.onCaptured.invoke(rotatedImage)

                Log.d("picTest", "after clicking ${capture.id}")
                isCameraOpen.setValue(false)
                selectedTab.setValue(ConsignmentTab.ATTACHMENTS)
                return Unit
            }
            */

            // Kind 12 joins the build with the consignments list items (ItemKeyLambda,
            // IndexKeyLambda, ContentTypeLambda, ConsignmentItemContent).
            /*
            12 -> {
                val items = first as ObservableList
                val selectionHandler = second as SelectionHandler
                val callbacks = third as ListItemCallbacks
                val lazyScope = it as LazyItemsScope

                val keyFactory = ItemKeyLambda(5)
                // The item count is read once here, so later changes to the list are not seen
                // until this block runs again.
                val size = items.size
                val itemKey = IndexKeyLambda(19, keyFactory, items)
                val contentType = ContentTypeLambda(8, items)
                val itemContent = ConsignmentItemContent(items, items, selectionHandler, callbacks)
                lazyScope.items(size, itemKey, contentType, ComposableBlock(itemContent, true, -632812321))
                return Unit
            }
            */

            // Kind 13 is a library body (the saveable state registry entry, internal to Compose
            // runtime); nothing in the app builds it.
            /*
            13 -> {
                val registry = first as SaveableRegistry
                val key = second
                val entry = third as RegistryEntry

                val registries = registry.registries
                // A duplicate key throws before anything changes, so restoredValues stays intact
                // on failure.
                if (registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any restored value for the key is dropped once a new entry claims it.
                registry.restoredValues.remove(key)
                registries.set(key, entry)
                return CleanupTask(registry, key, entry, 4)
            }
            */

            // Kind 14 joins the build with the list items (ContentTypeLambda, ListItemContent).
            /*
            14 -> {
                val items = first as List<*>
                val onClick = third as () -> Any?
                val onItemClick = second as (Any?) -> Any?
                val lazyScope = it as LazyItemsScope

                val size = items.size
                val contentType = ContentTypeLambda(10, items)
                val itemContent = ListItemContent(items, onClick, onItemClick, 1)
                // Unlike branches 12 and 17, no key function is passed here.
                lazyScope.items(size, null, contentType, ComposableBlock(itemContent, true, -632812321))
                return Unit
            }
            */

            15 -> {
                val searchQuery: ReadableValue<String> = first as MutableValue<String>
                val keyboardController = second as KeyboardController?
                val onDone = third as (Any?) -> Any?

                if (searchQuery.value.length >= 9 && keyboardController != null) {
                    keyboardController.hide()
                }
                onDone.invoke(searchQuery.value)
                return Unit
            }

            // Kind 16 joins the build with the gallery picker (app.util.ImageLoader).
            /*
            16 -> {
                val context = first as Context
                val showPicker = second as MutableValue<Boolean>
                val onImagePicked = third as (Any?, Any?) -> Any?
                val uri = it as Uri?

                val bitmap: Bitmap? = ImageLoader.loadBitmap(context, uri)
                // The picker closes even when loading fails or the uri is null. The callback runs
                // only for a non-null bitmap.
                showPicker.setValue(false)
                if (bitmap != null) {
                    onImagePicked.invoke(bitmap, uri?.toString())
                }
                return Unit
            }
            */
            // Kind 17 joins the build with the list items (RowItemKey, IndexedKey,
            // ContentTypeLambda, ListItemContent).
            /*
            17 -> {
                val items = first as List<*>
                val modifier = second as UiModifier
                val onItemClick = third as (Any?) -> Any?
                val lazyScope = it as LazyItemsScope

                val keyFactory = RowItemKey(8)
                val size = items.size
                val itemKey = IndexedKey(1, keyFactory, items)
                val contentType = ContentTypeLambda(11, items)
                val itemContent = ListItemContent(items, modifier, onItemClick, 2)
                lazyScope.items(size, itemKey, contentType, ComposableBlock(itemContent, true, -632812321))
                return Unit
            }
            */

            else -> {
                val navController = first as NavigationController
                val viewModel = second as MainViewModel
                val onShowNavBarInSubComposable = third as (Any?) -> Any?
                val navGraphBuilder = it as GraphBuilder

                navGraphBuilder.composable(
                    "splash-screen",
                    content = { ScreenContent(viewModel, navController, 19)(it) }
                )
                val provider = navGraphBuilder.provider

                // Each nested graph's first argument names a route registered inside it, and each
                // graph is built only after all its screens are added.
                val loginGraph = GraphBuilder(provider, "phoneNumberEntry-screen", "login-flow-nested-graph")
                loginGraph.composable(
                    "phoneNumberEntry-screen",
                    content = { ScreenContent(viewModel, navController, 1)(it) }
                )
                // The argument name must match the {phoneNumber} placeholder in the route below.
                val phoneNumberArguments = listOf(navArgument("phoneNumber") { NavLambda(1)(this) })
                loginGraph.composable(
                    "phoneNumberOTP-screen/{phoneNumber}", arguments = phoneNumberArguments,
                    content = { ScreenContent(viewModel, navController, 2)(it) }
                )
                loginGraph.composable(
                    "UserNameLoginScreen-screen",
                    content = { ScreenContent(viewModel, navController, 3)(it) }
                )
                navGraphBuilder.addDestination(loginGraph.build())

                val profileGraph = GraphBuilder(provider, "profile-screen", "profile-navItem-screens")
                profileGraph.composable(
                    "profile-screen",
                    content = { ScreenContent(viewModel, navController, 13)(it) }
                )
                profileGraph.composable(
                    "account-screen",
                    content = { ScreenContent(viewModel, navController, 14)(it) }
                )
                profileGraph.composable(
                    "wallet-screen",
                    content = { ScreenContent(viewModel, navController, 15)(it) }
                )
                profileGraph.composable(
                    "changePassword-screen",
                    content = { ScreenContent(viewModel, navController, 16)(it) }
                )
                profileGraph.composable(
                    "messages-screen",
                    content = { ScreenContent(viewModel, navController, 17)(it) }
                )
                profileGraph.composable(
                    "customer-support-screen",
                    content = { ScreenContent(viewModel, navController, 18)(it) }
                )
                navGraphBuilder.addDestination(profileGraph.build())

                val consignmentsGraph =
                    GraphBuilder(provider, "consignmentsList-screen", "consignments-navItem-screens")
                consignmentsGraph.composable(
                    "consignmentsList-screen",
                    content = {
                        ConsignmentsListContent(viewModel, onShowNavBarInSubComposable, navController)(it)
                    }
                )
                consignmentsGraph.composable(
                    "mapsRunsheet-screen",
                    content = { ScreenContent(navController, viewModel, 4)(it) }
                )
                consignmentsGraph.composable(
                    "groupDelivery-screen",
                    content = { ScreenContent(navController, viewModel, 5)(it) }
                )
                // These names match the path placeholder and the senderCode query parameter in the
                // manifest route.
                val manifestArguments = listOf(
                    navArgument("isNavigatedFromScanner") { NavLambda(12)(this) },
                    navArgument("senderCode") { NavLambda(13)(this) },
                )
                consignmentsGraph.composable(
                    "Manifest-screen/{isNavigatedFromScanner}?senderCode={senderCode}",
                    arguments = manifestArguments,
                    content = { ScreenContent(viewModel, navController, 6)(it) }
                )
                val consignmentArguments = listOf(navArgument("cn") { NavLambda(14)(this) })
                consignmentsGraph.composable(
                    "consignmentDetail-screen/{cn}", arguments = consignmentArguments,
                    content = { ScreenContent(viewModel, navController, 7)(it) }
                )
                val statusArguments = listOf(navArgument("status") { NavLambda(15)(this) })
                consignmentsGraph.composable(
                    "customerOtp-screen/{status}", arguments = statusArguments,
                    content = { ScreenContent(viewModel, navController, 8)(it) }
                )
                navGraphBuilder.addDestination(consignmentsGraph.build())

                val createConsignmentGraph =
                    GraphBuilder(provider, "CreateConsignment-screen", "CreateConsignmentFlow")
                // The same transition instances are shared by every screen in the
                // create-consignment flow.
                val enterTransition = NavLambda(16)
                val exitTransition = NavLambda(21)
                createConsignmentGraph.composable(
                    "CreateConsignment-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(navController, viewModel, 9)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentSenderSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(viewModel, navController, 10)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentReceiverSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { CreateSectionContent(navController, 0)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentParcelSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { CreateSectionContent(navController, 1)(it) }
                )
                createConsignmentGraph.composable(
                    "CreateConsignmentServiceSection-screen",
                    enterTransition = { enterTransition(this) as EnterTransition },
                    exitTransition = { exitTransition(this) as ExitTransition },
                    content = { ScreenContent(viewModel, navController, 11)(it) }
                )
                navGraphBuilder.addDestination(createConsignmentGraph.build())

                val groupDeliveryGraph = GraphBuilder(provider, "GroupDelivery-screen", "GroupDeliveryFlow")
                groupDeliveryGraph.composable(
                    "GroupDelivery-screen",
                    content = { ScreenContent(navController, viewModel, 12)(it) }
                )
                navGraphBuilder.addDestination(groupDeliveryGraph.build())

                val reportsGraph = GraphBuilder(provider, "reports-screen", "reports-navItem-screens")
                reportsGraph.composable(
                    "reports-screen",
                    content = { ReportsScreenContent(onShowNavBarInSubComposable, navController)(it) }
                )
                navGraphBuilder.addDestination(reportsGraph.build())

                val announcementGraph =
                    GraphBuilder(provider, "pickupAnnouncement-screen", "announcement-navItem-screens")
                announcementGraph.composable(
                    "pickupAnnouncement-screen",
                    content = { ScreenContent(viewModel, navController, 0)(it) }
                )
                navGraphBuilder.addDestination(announcementGraph.build())
                return Unit
            }
        }
    }
}
