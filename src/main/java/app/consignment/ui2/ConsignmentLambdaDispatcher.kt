/*
 * Packs many small callbacks into one function object: actionId picks a branch, payload and extra
 * are the values captured when the object is built, and p1 is the argument passed when it is
 * called. The branches cover map marker clicks, consignment list state, search and barcode input,
 * database inserts, barcode scan-area checks, navigation options, dialogs, password and pickup
 * input, OTP submission, permission results, preferences, image picking and lazy list item setup.
 * Each branch casts its three values to the types it expects, so the id must match the arguments
 * or a ClassCastException is thrown. Branches 1 and 4 return a new state and branch 27 returns
 * null; every other branch returns Unit.
 */
package app.consignment.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import app.base.ConsignmentListState
import app.calendar.BitmapUtils
import app.camera.BarcodeAnalyzer
import app.changepassword.ChangePasswordViewModel
import app.compose.ContentItemLambda
import app.consignee.PickupViewModel
import app.consignment.search.ConsListViewModel
import app.consignment.search.ConsignmentComparator
import app.consignment.search.ConsignmentSearchState
import app.consignment.search.OnBarcodeCaptured
import app.consignment.search.SubmitSearch
import app.consignment.search.ToggleScanner
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnMarkerClicked
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.ConDto2
import app.db.entities.Content
import app.db.entities.Customer2
import app.db.entities.Driver
import app.db.entities.Service2
import app.db.entities.State
import app.db.entities.Status2
import app.navigation.ui.NavItem
import app.passwordchange.OldPasswordChange
import app.sideeffects.ActionDispatcher
import app.storage.PreferenceStore
import app.ui.ConsignmentCode
import auth.verifyotp.SubmitOtpCode
import auth.verifyotp.VerifyOtpViewModel
import camera.AgentDao
import camera.BoxDao
import camera.CameraBridge
import camera.CityDao
import camera.ConsignmentDao
import camera.ConsignmentRepository
import camera.ContentDao
import camera.CustomerDao
import camera.DriverDao
import camera.StatusDao
import camera.TimeDifferenceDao
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.driver.sapost.R
import app.session.ListContentTypeLambda
import app.session.ListRowLambda
import org.maplibre.android.annotations.Marker

class ConsignmentLambdaDispatcher(
    val actionId: Int,
    val payload: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * The when is closed by its else branch, so any actionId outside 0 to 28 runs the list-row
     * branch rather than failing.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (actionId) {
            0 -> {
                val markers = payload as List<*>
                val viewModel = extra as ConsignmentsMapViewModel
                val marker = p1 as Marker
                Log.d("OnMarkerClick", "marker clicked :  $marker")
                // indexOf compares with equals, so a marker that is not in the list gives -1 and
                // OnMarkerClicked(-1) is still sent; if a marker appears twice, its first position
                // is used.
                val index = markers.indexOf(marker)
                viewModel.sendEvent(OnMarkerClicked(index))
                println()
                Unit
            }
            // filteredConsList is what lk.l_2.P returns for the captured consignments with
            // ConsignmentComparator(0). Each picker flag reads the view model's own current state,
            // not the state passed in, and is true only when the view model holds consignments and
            // that state has entries of that kind. For example, with consignments loaded but an
            // empty timeWindows list, selectWindowTimeVisible is false.
            1 -> {
                val consignments = payload as ArrayList<*>
                val viewModel = extra as ConsListViewModel
                val state = p1 as ConsignmentSearchState
                val sorted = lk.l_2.P(consignments, ConsignmentComparator(0))
                val loaded = viewModel.consignments
                val viewModelState = viewModel.state
                state.copy(
                    filteredConsList = sorted,
                    selectWindowTimeVisible = !loaded.isEmpty() &&
                        !(viewModelState.value as ConsignmentSearchState).timeWindows.isEmpty(),
                    selectTimeDiffVisible = !viewModel.consignments.isEmpty() &&
                        !(viewModelState.value as ConsignmentSearchState).timeDifferences.isEmpty(),
                )
            }
            2 -> {
                val query = payload as String
                val viewModel = extra as ConsListViewModel
                // A search starts only from four characters: "ABC" sends nothing and "ABCD" sends
                // SubmitSearch. The query comes from payload, so p1 is not read.
                if (query.length >= 4) {
                    viewModel.sendEvent(SubmitSearch)
                }
                Unit
            }
            3 -> {
                val viewModel = payload as ConsListViewModel
                val onScanned = extra as (String) -> Unit
                val barcode = p1 as String
                // The captured barcode is sent before ToggleScanner with false, so the view model
                // receives the value before the scanner toggle.
                viewModel.sendEvent(OnBarcodeCaptured(barcode))
                viewModel.sendEvent(ToggleScanner(onScanned, false))
                Unit
            }
            // Same as branch 1 for the map screen, but with ConsignmentsState and
            // ConsignmentComparator(3).
            4 -> {
                val consignments = payload as ArrayList<*>
                val viewModel = extra as ConsignmentsMapViewModel
                val state = p1 as ConsignmentsState
                val sorted = lk.l_2.P(consignments, ConsignmentComparator(3))
                val loaded = viewModel.consignments
                val viewModelState = viewModel.state
                state.copy(
                    filteredConsList = sorted,
                    selectWindowTimeVisible = !loaded.isEmpty() &&
                        !(viewModelState.value as ConsignmentsState).timeWindows.isEmpty(),
                    selectTimeDiffVisible = !viewModel.consignments.isEmpty() &&
                        !(viewModelState.value as ConsignmentsState).timeDifferences.isEmpty(),
                )
            }
            5 -> {
                val dispatcher = payload as ll.d_2
                val block = extra as Runnable
                dispatcher.c.removeCallbacks(block)
                Unit
            }
            // Branches 6 to 16, except 13, share one shape: payload is the holder, extra is the
            // entity and p1 is the connection. The entity and the connection are passed to the
            // holder's insertAdapter, cast to StatusDao.
            6 -> {
                val dao = payload as CustomerDao
                val entity = extra as Agent
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            7 -> {
                val dao = payload as ContentDao
                val entity = extra as Box
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            8 -> {
                val dao = payload as AgentDao
                val entity = extra as City
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            9 -> {
                val dao = payload as ConsignmentRepository
                val entity = extra as ConDto2
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            10 -> {
                val dao = payload as TimeDifferenceDao
                val entity = extra as Content
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            11 -> {
                val dao = payload as ConsignmentDao
                val entity = extra as Customer2
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            12 -> {
                val dao = payload as StatusDao
                val entity = extra as Driver
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            13 -> {
                val dao = payload as BoxDao
                val statuses = extra as ArrayList<*>
                val connection = p1 as x6.a_2
                val binder = dao.binder
                // Each non-null status is bound into the same prepared statement and executed,
                // then reset so the next row can be bound; null entries are skipped without error.
                // INSERT OR REPLACE makes a row that conflicts on a unique key replace the stored
                // row instead of failing.
                val statement = connection.o0("INSERT OR REPLACE INTO `negative_statuses_table` (`id`,`is_final`,`require_attachment`,`persian_short`,`persian_note`,`english_note`,`code`,`is_pickup`) VALUES (?,?,?,?,?,?,?,?)")
                // use closes the statement once the loop ends, and also when binding or executing
                // throws.
                statement.use {
                    val size = statuses.size
                    var i = 0
                    while (i < size) {
                        val status = statuses[i]
                        i++
                        if (status != null) {
                            binder.bind(statement, status)
                            statement.i0()
                            statement.reset()
                        }
                    }
                }
                Unit
            }
            14 -> {
                val dao = payload as DriverDao
                val entity = extra as Service2
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            15 -> {
                val dao = payload as CityDao
                val entity = extra as State
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            16 -> {
                val dao = payload as CameraBridge
                val entity = extra as Status2
                val connection = p1 as x6.a_2
                (dao.insertAdapter as StatusDao).insert(connection, entity)
                Unit
            }
            // If the list yields no barcode, or the barcode has no bounding box, the branch does
            // nothing.
            17 -> {
                val analyzer = payload as BarcodeAnalyzer
                val scanArea = extra as Rect
                val barcodes = (p1 as List<*>?)!!
                val barcode = lk.l_2.C(barcodes) as cj.a_2?
                if (barcode != null) {
                    val box = barcode.b
                    if (box != null) {
                        // Worked example: scanArea (0,0,100,100) and box (50,50,150,150) give
                        // boxArea 10000 and an overlap of (50,50,100,100) with area 2500. The
                        // ratio 0.25 passes the 0.0001 threshold.
                        val width = box.width()
                        val boxArea = box.height() * width
                        val intersects = Rect.intersects(scanArea, box)
                        val overlapArea: Int
                        // A box with zero width or height has area 0, so the ratio is 0/0 = NaN,
                        // which fails the comparison. Such boxes are therefore never reported,
                        // whether or not they intersect.
                        if (!intersects) {
                            overlapArea = 0
                        } else {
                            val overlap = Rect(
                                Math.max(scanArea.left, box.left), Math.max(scanArea.top, box.top),
                                Math.min(scanArea.right, box.right), Math.min(scanArea.bottom, box.bottom)
                            )
                            val overlapWidth = overlap.width()
                            overlapArea = overlap.height() * overlapWidth
                        }
                        // Only barcodes that overlap the scan area are reported.
                        if (overlapArea.toFloat() / boxArea > 0.0001f) {
                            // Null or empty raw values are dropped before the debounce fields are
                            // touched, so they never change lastBarcode or lastScanTime.
                            val rawValue = barcode.a.m()
                            if (rawValue != null && rawValue.length != 0) {
                                val now = SystemClock.elapsedRealtime()
                                val sameAsLast = rawValue == analyzer.lastBarcode
                                // The same code is reported again only after 1.5 s.
                                val debounceElapsed = now - analyzer.lastScanTime > 1500L
                                // A different value is reported at once. The same value needs more
                                // than 1500 ms since the last report, measured with
                                // elapsedRealtime so wall-clock changes do not matter. Example:
                                // "A" at 1000 ms is reported, "A" at 2000 ms is dropped, and "A"
                                // at 2600 ms is reported.
                                if (!sameAsLast || debounceElapsed) {
                                    // The fields are updated before the callback runs, so anything
                                    // the callback triggers already sees the new value and time.
                                    analyzer.lastBarcode = rawValue
                                    analyzer.lastScanTime = now
                                    (analyzer.onBarcodeDetected as (String) -> Unit).invoke(rawValue)
                                    // This branch only sets isScanCompleted to true, and only when
                                    // stopAfterScan is set; it does not clear it.
                                    if (analyzer.stopAfterScan) {
                                        analyzer.isScanCompleted = true
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            // The consignments route calls navController.e() instead of popping. Any other route
            // pops up to consignmentsList-screen and saves its state. Both paths then request a
            // single-top launch with restored state.
            18 -> {
                val navItem = payload as NavItem
                val navController = extra as g6.z_2
                val options = p1 as NavOptionsBuilder
                if (navItem.route == "consignments-navItem-screens") {
                    navController.e()
                } else {
                    options.popUpTo("consignmentsList-screen") {
                        saveState = true
                    }
                }
                options.launchSingleTop = true
                options.restoreState = true
                Unit
            }
            19 -> {
                val focus = payload as v2.i_2
                val showDialog = extra as MutableState<Boolean>
                // The dialog flag is cleared before focus is passed on to p3.o1_2.e.
                showDialog.value = false
                p3.o1_2.e(focus)
                Unit
            }
            20 -> {
                val viewModel = payload as ChangePasswordViewModel
                val allowedChars = extra as CharRange
                val input = p1 as String
                // Characters outside allowedChars are dropped instead of rejecting the input. For
                // example, with 'a'..'z' the text "ab1C" is sent as "ab".
                val filtered = input.filter { it in allowedChars }
                viewModel.sendEvent(OldPasswordChange(filtered))
                Unit
            }
            // Passes the captured list's size, null, ListContentTypeLambda(12, ...) and
            // ContentItemLambda(..., 0) to scope.a. Branch 24 does the same with 13 and 1, but
            // reads the list from a State each time it runs, so it sees a list that changed after
            // capture.
            21 -> {
                val sheetContentList = payload as List<*>
                val viewModel = extra as PickupViewModel
                val scope = p1 as m1.g_2
                val size = sheetContentList.size
                val contentType = ListContentTypeLambda(12, sheetContentList)
                val itemContent = ContentItemLambda(sheetContentList, viewModel, 0)
                scope.a(size, null, contentType, m2.c_2(itemContent, true, -632812321))
                Unit
            }
            22 -> {
                val context = payload as Context
                val viewModel = extra as PickupViewModel
                val code = p1 as String
                // A code is accepted only when its length equals R.integer.consignment_length and
                // ConsignmentCode.isValid passes. An accepted code is added and the input is
                // cleared for the next scan; any other text stays in barcodeInput as typed.
                if (code.length == context.resources.getInteger(R.integer.consignment_length) &&
                    ConsignmentCode.isValid(code)
                ) {
                    viewModel.addPhysicalParcel(code)
                    viewModel.barcodeInput.value = ""
                } else {
                    viewModel.barcodeInput.value = code
                }
                Unit
            }
            23 -> {
                val select = payload as (Any?) -> Any?
                val content = extra as ContentModel
                // The value returned by select is discarded, so this branch always yields Unit.
                select.invoke(content)
                Unit
            }
            24 -> {
                val contentState = payload as androidx.compose.runtime.State<*>
                val viewModel = extra as PickupViewModel
                val scope = p1 as m1.g_2
                val sheetContentList = contentState.value as List<*>
                val size = sheetContentList.size
                val contentType = ListContentTypeLambda(13, sheetContentList)
                val itemContent = ContentItemLambda(sheetContentList, viewModel, 1)
                scope.a(size, null, contentType, m2.c_2(itemContent, true, -632812321))
                Unit
            }
            25 -> {
                val viewModel = payload as VerifyOtpViewModel
                val phoneNumber = extra as String
                p1 as String
                Log.d("otpComplete", "otp completed")
                // The submitted code is read from otpCodeFlow rather than p1 and is cast to
                // String, so the flow must hold a String at this point.
                viewModel.sendEvent(SubmitOtpCode(viewModel.otpCodeFlow.value as String, phoneNumber))
                Unit
            }
            26 -> {
                val onDenied = payload as () -> Any?
                val permissionDenied = extra as MutableState<Boolean>
                val granted = p1 as Boolean
                // Only a denial acts: onDenied runs before permissionDenied becomes true. A grant
                // does not reset the flag to false, and the log line is written in both cases.
                if (!granted) {
                    onDenied.invoke()
                    permissionDenied.value = true
                }
                Log.d("permissionLog", "onPermissionResult called with value : $granted")
                Unit
            }
            27 -> {
                val store = payload as PreferenceStore
                val value = extra as String
                val preferences = p1 as q5.b_2
                // The key and value go to preferences.e, and then the same preferences and value
                // go to store.updatePreferences. This branch returns null, not Unit.
                preferences.e(PreferenceStore.stringKey, value)
                store.updatePreferences(preferences, value)
                null
            }
            28 -> {
                val context = payload as Context
                val onBitmap = extra as (Bitmap) -> Unit
                val uri = p1 as Uri?
                if (uri != null) {
                    val bitmap = BitmapUtils.bitmapFromUri(context, uri)!!
                    onBitmap.invoke(bitmap)
                }
                Unit
            }
            else -> {
                // Fallback for every other actionId: builds rows from listState.items with
                // ListContentTypeLambda(15, ...) and ListRowLambda(4, ...). The items are read
                // when the branch runs, not when the object is built.
                val listState = payload as ConsignmentListState
                val dispatcher = extra as ActionDispatcher
                val scope = p1 as m1.g_2
                val items = listState.items
                val size = items.size
                val contentType = ListContentTypeLambda(15, items)
                val row = ListRowLambda(4, items, dispatcher)
                scope.a(size, null, contentType, m2.c_2(row, true, -632812321))
                Unit
            }
        }
    }
}
