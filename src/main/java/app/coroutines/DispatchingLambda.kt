/*
 * Packs several unrelated callbacks into one (Any?) -> Any? class. The three captured values and
 * the selector are fixed at construction. Each invoke call casts those values, plus its argument,
 * to whatever types the chosen kind needs. The kinds copy a phone number, refresh a screen state,
 * fill lazy lists, store a camera frame or a picked image, and finish a search. Every selector not
 * handled by name builds the app's navigation graph. Only kind 9 returns a real value; all other
 * kinds return Unit, so callers of the rest ignore the result.
 */
package app.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import androidx.camera.core.ImageProxy as CameraImage
import app.consignment.screen.PictureActions as PictureCapture
import app.model.ServiceKind as ConsignmentTab
import android.net.Uri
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
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.platform.ClipboardManager as TextClipboard
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.State as ReadableValue
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as NavigationController
import app.composition.ComposableBlock
import app.navigation.NavArguments
import app.ui.NavComposables
import app.ui.destinations
import app.util.ImageLoader
import app.snackbar.SnackBarUtil as MainViewModel
import navigation.NavigationLambda as NavLambda
import androidx.compose.foundation.lazy.LazyListScope as LazyItemsScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.common.items.ListItemContent
import app.consignment.search.ConsListViewModel as ListItemCallbacks
import app.consignment.ui3.ConsignmentLazyColumn as ConsignmentItemContent
import sh.calvin.reorderable.ReorderableLazyListState as SelectionHandler
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/** The consignment list's items as kind 12 holds them (the list's SnapshotStateList). */
private typealias ObservableList = SnapshotStateList<ConModel>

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

    // Fills the slots for kind 14 with the callbacks swapped: onItemClick goes into second and
    // onClick into third, which is exactly where kind 14 reads them back, so changing this order
    // means changing that branch too.
    constructor(items: List<*>, onClick: () -> Any?, onItemClick: (Any?) -> Any?) :
        this(items, onItemClick, onClick, 14)

    // The casts to generic types such as MutableValue<Boolean> or function types are unchecked, so
    // a holder of the wrong element type passes the cast and only fails later, where its value is
    // used.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // Every branch casts without checking first, so a captured value or argument of the wrong
        // type throws ClassCastException at its cast. A selector outside the handled kinds is no
        // error; it falls into else and builds the navigation graph.
        when (selector) {
            // Kinds 0-6, 10 and 13 (library bodies) stand in DispatchingLambdaLibraryKinds.kt, and
            // kinds 7 and 17 (app bodies whose classes exist nowhere yet) in
            // DispatchingLambdaAppKinds.kt, both out of the build.
            8 -> {
                val clipboard = first as TextClipboard
                val phoneNumber = second as String
                val context = third as Context

                clipboard.setText(StyledText(phoneNumber))

                val text = context.getString(R.string.phoneNumberCopied)
                // 0 is Toast.LENGTH_SHORT; the message comes from a string resource, so it follows
                // the device language while the copied text is the raw number.
                Toast.makeText(context, text, 0).show()
                return Unit
            }
            9 -> {
                val statusListModel = first as StatusListModel
                val agentListModel = second as AgentListModel
                val driverListModel = third as DriverListModel
                val consScreenState = it as ConsScreenState

                // Only the three lists are handed to copy, and the incoming state object is not
                // changed here, so this kind acts as a state -> new state update whose other
                // fields come from copy.
                val copy = consScreenState.copy(
                    statusesList = statusListModel.list,
                    agentsList = agentListModel.list,
                    driverList = driverListModel.list,
                )

                return copy
            }

            12 -> {
                val items = first as ObservableList
                val selectionHandler = second as SelectionHandler
                val callbacks = third as ListItemCallbacks
                val lazyScope = it as LazyItemsScope

                // The list's key (ItemKeyLambda 5) and the library's index lambdas of items(list).
                val keyFactory = { con: ConModel -> con.consignmentNo }
                val size = items.size
                // Reads items[index] when the lazy list asks for a key, not when this lambda is
                // built, so a key always follows whichever consignment sits at that index.
                // Consignment numbers must be unique, because lazy lists reject duplicate keys.
                val itemKey = { index: Int -> keyFactory(items[index]) }
                // A null content type for every row puts all rows in one reuse pool.
                val contentType = { _: Int -> null }
                // The same observable list is passed in both of the first two parameters, together
                // with the reorder state and the list callbacks.
                val itemContent = ConsignmentItemContent(items, items, selectionHandler, callbacks)
                // The row count is read once, before items is called, so rows added afterwards
                // only appear when this lambda runs again.
                lazyScope.items(size, itemKey, contentType) { itemContent(this, it) }
                return Unit
            }

            // A camera's capture callback (the reason screen's picture: PictureActions, its tab
            // ServiceKind). The built camera, ScannerScreen, turns the frame into a Bitmap itself,
            // so no caller hands this kind a CameraX frame yet.
            11 -> {
                val capture = first as PictureCapture
                val isCameraOpen = second as MutableValue<Boolean>
                val selectedTab = third as MutableValue<ConsignmentTab>
                val image = it as CameraImage
                // CameraX turns the frame into a Bitmap in sensor orientation; the rotation below
                // makes it upright.
                val capturedImage: Bitmap = image.toBitmap()

                val rotation = Matrix()
                // For example, rotationDegrees 90 on a 640x480 frame yields a 480x640 bitmap; 0
                // leaves the size and orientation unchanged.
                rotation.postRotate(image.imageInfo.rotationDegrees.toFloat())
                // The last argument, true, turns on bilinear filtering, which matters for the
                // rotations that are not multiples of 90 that the Matrix allows.
                val rotatedImage: Bitmap = Bitmap.createBitmap(
                    capturedImage, 0, 0, capturedImage.width, capturedImage.height, rotation, true
                )
                // The capture callback gets the rotated bitmap, never the raw frame.
                capture.onCaptureImage.invoke(rotatedImage)

                Log.d("picTest", "after clicking ${capture.selectedPictures}")
                // The camera closes and the tab switches to attachments only after the picture has
                // been handed on, so the attachments tab opens with the new picture already passed
                // to the callback.
                isCameraOpen.value = false
                selectedTab.value = ConsignmentTab.ATTACHMENTS
                return Unit
            }
            16 -> {
                val context = first as Context
                val showPicker = second as MutableValue<Boolean>
                val onImagePicked = third as (Any?, Any?) -> Any?
                val uri = it as Uri?

                val bitmap: Bitmap? = ImageLoader.loadBitmap(context, uri)
                // The picker is closed before the load result is checked, so it also closes when
                // the uri is null or the load returns null.
                showPicker.value = false
                if (bitmap != null) {
                    // The callback runs only for a loaded bitmap and gets the uri as text
                    // alongside it; a failed load calls nothing.
                    onImagePicked.invoke(bitmap, uri?.toString())
                }
                return Unit
            }
            14 -> {
                val items = first as List<*>
                val onClick = third as () -> Any?
                val onItemClick = second as (Any?) -> Any?
                val lazyScope = it as LazyItemsScope

                val size = items.size
                val contentType = { _: Int -> null }
                val itemContent = ListItemContent(items, onClick, onItemClick, 1)
                // A null key means rows are keyed by position, so any per-row state stays with an
                // index rather than with an item when the list changes.
                lazyScope.items(size, null, contentType) { itemContent(this, it) }
                return Unit
            }

            15 -> {
                // The value is read once for the length check and again for onDone, so both see
                // the current text of the mutable holder.
                val searchQuery: ReadableValue<String> = first as MutableValue<String>
                val keyboardController = second as KeyboardController?
                val onDone = third as (Any?) -> Any?

                if (searchQuery.value.length >= 9 && keyboardController != null) {
                    // The keyboard is hidden only once the query has at least nine characters and
                    // a controller exists. For example, an eight-character query keeps the
                    // keyboard open, but onDone still runs with it.
                    keyboardController.hide()
                }
                onDone.invoke(searchQuery.value)
                return Unit
            }

            else -> {
                // The argument must be the root NavGraphBuilder. Each route below gets a
                // composable block, and the nested graphs are added to the root's destinations.
                val navController = first as NavigationController
                val viewModel = second as MainViewModel
                val onShowNavBarInSubComposable = third as (Any?) -> Any?
                val navGraphBuilder = it as GraphBuilder

                // The splash route sits directly on the root builder; all other screens go into
                // nested graphs built below.
                NavComposables.composable(
                    navGraphBuilder, "splash-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 19), true, 1845950322), 254
                )
                val provider = navGraphBuilder.provider

                // The GraphBuilder arguments are the provider, the start destination and then the
                // nested graph's own route. The start destination must match one of the routes
                // added to that builder.
                val loginGraph = GraphBuilder(provider, "phoneNumberEntry-screen", "login-flow-nested-graph")
                NavComposables.composable(
                    loginGraph, "phoneNumberEntry-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 1), true, 792108118), 254
                )
                // Placeholders in the route, such as {phoneNumber}, must match the argument names
                // declared here, or the value is not filled in from the route.
                val phoneNumberArguments = listOf(NavArguments.argument("phoneNumber", NavLambda(1)))
                NavComposables.composable(
                    loginGraph, "phoneNumberOTP-screen/{phoneNumber}", phoneNumberArguments, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 2), true, -113897779), 252
                )
                NavComposables.composable(
                    loginGraph, "UserNameLoginScreen-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 3), true, 1049683406), 254
                )
                // Each nested builder is built only after all of its composables are added,
                // because build() captures the destinations present at that moment.
                val destinations = navGraphBuilder.destinations
                destinations.add(loginGraph.build())

                val profileGraph = GraphBuilder(provider, "profile-screen", "profile-navItem-screens")
                NavComposables.composable(
                    profileGraph, "profile-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 13), true, -759409049), 254
                )
                NavComposables.composable(
                    profileGraph, "account-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 14), true, 438352336), 254
                )
                NavComposables.composable(
                    profileGraph, "wallet-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 15), true, -598658065), 254
                )
                NavComposables.composable(
                    profileGraph, "changePassword-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 16), true, -1635668466), 254
                )
                NavComposables.composable(
                    profileGraph, "messages-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 17), true, 1622288429), 254
                )
                NavComposables.composable(
                    profileGraph, "customer-support-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 18), true, 585278028), 254
                )
                destinations.add(profileGraph.build())

                val consignmentsGraph =
                    GraphBuilder(provider, "consignmentsList-screen", "consignments-navItem-screens")
                // The consignments list and the reports screen are the only ones that receive the
                // nav-bar callback.
                NavComposables.composable(
                    consignmentsGraph, "consignmentsList-screen", null, null, null,
                    ComposableBlock(
                        ConsignmentsListContent(viewModel, onShowNavBarInSubComposable, navController),
                        true, -190899429
                    ), 254
                )
                NavComposables.composable(
                    consignmentsGraph, "mapsRunsheet-screen", null, null, null,
                    ComposableBlock(ScreenContent(navController, viewModel, 4), true, -2070247214), 254
                )
                NavComposables.composable(
                    consignmentsGraph, "groupDelivery-screen", null, null, null,
                    ComposableBlock(ScreenContent(navController, viewModel, 5), true, 1387925139), 254
                )
                val manifestArguments = listOf(
                    NavArguments.argument("isNavigatedFromScanner", NavLambda(12)),
                    NavArguments.argument("senderCode", NavLambda(13)),
                )
                // isNavigatedFromScanner fills a path segment, and senderCode comes from the query
                // part of the route.
                NavComposables.composable(
                    consignmentsGraph, "Manifest-screen/{isNavigatedFromScanner}?senderCode={senderCode}",
                    manifestArguments, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 6), true, 551130196), 252
                )
                val consignmentArguments = listOf(NavArguments.argument("cn", NavLambda(14)))
                NavComposables.composable(
                    consignmentsGraph, "consignmentDetail-screen/{cn}", consignmentArguments, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 7), true, -285664747), 252
                )
                val statusArguments = listOf(NavArguments.argument("status", NavLambda(15)))
                NavComposables.composable(
                    consignmentsGraph, "customerOtp-screen/{status}", statusArguments, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 8), true, -1122459690), 252
                )
                destinations.add(consignmentsGraph.build())

                val createConsignmentGraph =
                    GraphBuilder(provider, "CreateConsignment-screen", "CreateConsignmentFlow")
                // One pair of transition objects is shared by all five create-consignment screens,
                // so they all animate alike.
                val enterTransition = NavLambda(16)
                val exitTransition = NavLambda(21)
                NavComposables.composable(
                    createConsignmentGraph, "CreateConsignment-screen", null, enterTransition, exitTransition,
                    ComposableBlock(ScreenContent(navController, viewModel, 9), true, -1320738638), 182
                )
                NavComposables.composable(
                    createConsignmentGraph, "CreateConsignmentSenderSection-screen", null,
                    enterTransition, exitTransition,
                    ComposableBlock(ScreenContent(viewModel, navController, 10), true, -1884605079), 182
                )
                NavComposables.composable(
                    createConsignmentGraph, "CreateConsignmentReceiverSection-screen", null,
                    enterTransition, exitTransition,
                    ComposableBlock(CreateSectionContent(navController, 0), true, 1852378154), 182
                )
                NavComposables.composable(
                    createConsignmentGraph, "CreateConsignmentParcelSection-screen", null,
                    enterTransition, exitTransition,
                    ComposableBlock(CreateSectionContent(navController, 1), true, 1294394091), 182
                )
                NavComposables.composable(
                    createConsignmentGraph, "CreateConsignmentServiceSection-screen", null,
                    enterTransition, exitTransition,
                    ComposableBlock(ScreenContent(viewModel, navController, 11), true, 736410028), 182
                )
                destinations.add(createConsignmentGraph.build())

                val groupDeliveryGraph = GraphBuilder(provider, "GroupDelivery-screen", "GroupDeliveryFlow")
                NavComposables.composable(
                    groupDeliveryGraph, "GroupDelivery-screen", null, null, null,
                    ComposableBlock(ScreenContent(navController, viewModel, 12), true, 1119233038), 254
                )
                // As with the other graphs, the nested graph is built and added once its single
                // screen is registered.
                destinations.add(groupDeliveryGraph.build())

                val reportsGraph = GraphBuilder(provider, "reports-screen", "reports-navItem-screens")
                NavComposables.composable(
                    reportsGraph, "reports-screen", null, null, null,
                    ComposableBlock(
                        ReportsScreenContent(onShowNavBarInSubComposable, navController, viewModel), true, 684116336
                    ), 254
                )
                destinations.add(reportsGraph.build())

                val announcementGraph =
                    GraphBuilder(provider, "pickupAnnouncement-screen", "announcement-navItem-screens")
                NavComposables.composable(
                    announcementGraph, "pickupAnnouncement-screen", null, null, null,
                    ComposableBlock(ScreenContent(viewModel, navController, 0), true, -958737865), 254
                )
                destinations.add(announcementGraph.build())
                // The graph is complete only after every nested graph has been added; nothing is
                // registered after this point.
                return Unit
            }
        }
    }
}
