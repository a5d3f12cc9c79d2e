package app.consignment.ui

import app.text.style.r0_2
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.coroutines.g0_2
import app.coroutines.h0_2
import app.coroutines.u6_2
import app.coroutines.x3_2
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.ui.ge_2
import app.ui.kd_2
import app.ui.pa_2
import app.ui.q1_2
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.util.service.SyncLocationService
import veldetra.driver.sapost.R
import app.calendar.f7_2
import app.calendar.i0_2
import app.calendar.s_2
import app.calendar.y_2
import e2.q_2
import e2.x_2
import e2.z0_2
import h0.d1_2
import k1.p0_2
import k1.u0_2
import q2.o_2
import q3.r1_2


/**
 * HomeComposeLambda's kinds 0, 2 and 3, moved here unchanged (out of the build): the lowered bodies
 * of the consignment detail's bottom sheet (SheetStateAction), the time-window menu items (ma.d_2,
 * ac.b_2) and the camera/gallery picker (nb.d_2, x3_2, d.h_2), whose classes are not in the tree
 * under any name; their screens draw them in another form meanwhile. Kind 1 (a wallet transaction
 * row) is back in HomeComposeLambda.
 */
class HomeComposeLambdaAppKinds constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = o_2.b
        val empty = e2.l_2.a
        when (kind) {
            0 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val model = second as ConModel
                val flagState = third as z0_2
                val typeState = fourth as z0_2
                val composer = composerArg as q_2
                val booleanValue = flagState.value as Boolean
                val value = typeState.value as ConsignmentType2
                var onAction = composer.K()
                // Built only when the slot still holds empty, so the action from the first pass is
                // reused afterwards. Nothing is compared, so a new typeState or flagState would
                // not rebuild it.
                if (onAction == empty) {
                    onAction = SheetStateAction(typeState, flagState, 0)
                    composer.g0(onAction)
                }
                consignmentBottomSheet(viewModel, model, booleanValue, value, onAction as Function0<Unit>, composer, 24576)
                return Unit
            }
            2 -> {
                val timeWindows = first as Set<TimeWindowModel>
                val primaryAction = second as Function1<Any?, Unit>
                val secondaryAction = third as Function1<Any?, Unit>
                val model = fourth as TimeWindowModel
                val composer = composerArg as q_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    // Emits one item per entry, in the set's own iteration order. An empty set
                    // emits nothing.
                    for (timeWindow in timeWindows) {
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                        val itemText = m2.i_2.d(-2042374994, a4.a_2(16, timeWindow), composer)
                        // Uses or rather than ||, so all three checks run on every pass even when
                        // an earlier one is already true.
                        val invalid = composer.f(primaryAction) or composer.h(timeWindow) or composer.f(secondaryAction)
                        var onClick = composer.K()
                        // The click action is rebuilt when any of the three inputs changes, or on
                        // the first pass.
                        if (invalid || onClick == empty) {
                            onClick = ma.d_2(primaryAction, timeWindow, secondaryAction, 1)
                            composer.g0(onClick)
                        }
                        b2.e_2.b(itemText, onClick as Function0<Unit>, fill, m2.i_2.d(-793950166, ac.b_2(timeWindow, model, primaryAction, secondaryAction), composer), false, null, null, composer, 24966, 488)
                    }
                } else {
                    composer.Q()
                }
                return Unit
            }
            3 -> {
                val onCamera = first as Function0<Unit>
                val launcher = second as d.h_2
                val sheetState = third as z0_2
                val imageState = fourth as z0_2
                val composer = composerArg as q_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val boxModifier = androidx.compose.foundation.layout.c_2.d(fill, 250f)
                    val boxPolicy = k1.o_2.d(q2.c_2.e, false)
                    val boxKeyHash = x_2.p(composer)
                    val boxLocals = composer.l()
                    val boxMaterialized = q2.a_2.c(composer, boxModifier)
                    val nodeFactory = p3.i_2.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = p3.i_2.e
                    x_2.y(composer, boxPolicy, setPolicy)
                    val setLocals = p3.i_2.d
                    x_2.y(composer, boxLocals, setLocals)
                    val setKeyHash = p3.i_2.f
                    if (composer.S || composer.K() != boxKeyHash) {
                        unnamed.a_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = p3.i_2.c
                    x_2.y(composer, boxMaterialized, setModifier)
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(fill, 0.0f, 0.0f, 0.0f, 40f, 7)
                    val verticalAlignment = q2.c_2.k
                    val rowPolicy = u0_2.a(k1.c_2.c, verticalAlignment, composer, 54)
                    val rowKeyHash = x_2.p(composer)
                    val rowLocals = composer.l()
                    val rowMaterialized = q2.a_2.c(composer, rowModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, rowPolicy, setPolicy)
                    x_2.y(composer, rowLocals, setLocals)
                    if (composer.S || composer.K() != rowKeyHash) {
                        unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    x_2.y(composer, rowMaterialized, setModifier)
                    // Camera and gallery icons share this 80f size.
                    val iconSize = 80f
                    val cameraSize = androidx.compose.foundation.layout.c_2.j(modifier, iconSize)
                    val cameraChanged = composer.f(onCamera)
                    var onCameraClick = composer.K()
                    // Only onCamera is checked, so the sheetState captured on the first build
                    // stays in the lambda.
                    if (cameraChanged || onCameraClick == empty) {
                        val i = 2
                        onCameraClick = nb.d_2(i, sheetState, onCamera)
                        composer.g0(onCameraClick)
                    }
                    val cameraModifier = androidx.compose.foundation.a_2.d(cameraSize, false, null, onCameraClick as Function0<Unit>, 7)
                    val colorLocal = h0_2.a
                    s_2.a(R.drawable.camera, cameraModifier, (composer.j(colorLocal) as g0_2).a, composer, 0, 0)
                    val gallerySize = androidx.compose.foundation.layout.c_2.j(modifier, iconSize)
                    val launcherChanged = composer.h(launcher)
                    var onGalleryClick = composer.K()
                    // Only launcher is checked; sheetState and imageState stay as first captured.
                    if (launcherChanged || onGalleryClick == empty) {
                        val i2 = 14
                        onGalleryClick = x3_2(sheetState, launcher, imageState, i2)
                        composer.g0(onGalleryClick)
                    }
                    s_2.a(R.drawable.gallery_ic, androidx.compose.foundation.a_2.d(gallerySize, false, null, onGalleryClick as Function0<Unit>, 7), (composer.j(colorLocal) as g0_2).a, composer, 0, 0)
                    // Closes the row, then the outer 250f box.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
