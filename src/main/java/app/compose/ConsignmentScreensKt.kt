package app.compose

import app.text.style.r0_2
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.coroutines.a4_2
import app.coroutines.e1_2
import app.coroutines.f0_2
import app.coroutines.g0_2
import app.coroutines.g1_2
import app.coroutines.h0_2
import app.coroutines.k6_2
import app.coroutines.l3_2
import app.coroutines.l5
import app.coroutines.q2_2
import app.ui.gc_2
import app.ui.kd_2
import app.ui.pa_2
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.driver.sapost.R
import app.calendar.c9
import app.calendar.f7_2
import app.calendar.o7_2
import app.calendar.y_2
import e2.h1_2
import e2.n1_2
import e2.s2_2
import e2.t1_2
import e2.v0_2
import e2.x_2
import e2.z0_2
import hl.v_2
import k1.t_2
import k1.u0_2
import k1.w0_2
import app.camera.ScanMode
import app.layout.o0
import app.consignee.CreateConViewModel
import p3.a0_2
import q3.m2_2
import q3.r1_2
import r1.p0_2
import ua.ParcelConsType

val rangeDialogLambda: m2.c_2 = m2.c_2(b2.f_2(12), false, -1550090213)

val barcodeRowLambda: m2.c_2 = m2.c_2(b2.f_2(13), false, 1338173512)

val barcodeCardLambda: m2.c_2 = m2.c_2(b_2(0), false, -226589920)

val createConDialogLambda: m2.c_2 = m2.c_2(b_2(1), false, -2037747917)

/**
 * Dialog for a start and end consignment number, checked for configured length, numeric content,
 * order and a 100-item cap. canSubmit is handed to the content together with onSubmitRange.
 */
fun showRangeDialog(
    onDismissRequest: () -> Unit,
    onSubmitRange: (String, String) -> Unit,
    scannedStartNumber: String,
    scannedEndNumber: String,
    onScanRequest: (ScanTarget) -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(1044271177)
    // Each parameter sets one of two values in its own 3-bit group: 4/2, 32/16, 256/128, 2048/1024
    // and 16384/8192. Every mask below reads these groups, so adding or reordering parameters
    // shifts all of them.
    val dirty = changed or (if (composer.h(onDismissRequest)) 4 else 2) or
        (if (composer.h(onSubmitRange)) 32 else 16) or
        (if (composer.f(scannedStartNumber)) 256 else 128) or
        (if (composer.f(scannedEndNumber)) 2048 else 1024) or
        (if (composer.h(onScanRequest)) 16384 else 8192)
    // 0x2493 keeps bit 0 and the low bit of each group. It equals 9362 (2+16+128+1024+8192) only
    // when every argument took its else value and bit 0 is clear, so any other mix makes the
    // second argument to N true.
    if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        // Default consignment number length when the resource can't be read
        var consignmentLength = 11
        // The exception is swallowed so that a missing or bad resource falls back to 11 and the
        // dialog still renders.
        try {
            consignmentLength = context.resources.getInteger(R.integer.consignment_length)
        } catch (e: Exception) {
        }
        var startValue = composer.K()
        val empty: v0_2 = e2.l_2.a
        // startNumber is built from scannedStartNumber only while the stored value is still the
        // empty marker. Later values of scannedStartNumber reach it only through the handler
        // passed to x_2.e below.
        if (startValue === empty) {
            startValue = x_2.t(scannedStartNumber)
            composer.g0(startValue)
        }
        val startNumber = startValue as z0_2
        var endValue = composer.K()
        if (endValue === empty) {
            endValue = x_2.t(scannedEndNumber)
            composer.g0(endValue)
        }
        val endNumber = endValue as z0_2
        // 0x380 is the scannedStartNumber group. It reads 256 only when composer.f took its first
        // branch for that argument, and that forces a new handler carrying the current value.
        val startChanged = (dirty and 0x380) == 256
        var startSync = composer.K()
        if (startChanged || startSync === empty) {
            startSync = e_2(scannedStartNumber, startNumber, null, 0)
            composer.g0(startSync)
        }
        x_2.e(composer, scannedStartNumber, startSync as (Any?, Any?) -> Any?)
        // Same rule for scannedEndNumber, in group 0x1c00 with 2048.
        val endChanged = (dirty and 0x1c00) == 2048
        var endSync = composer.K()
        if (endChanged || endSync === empty) {
            endSync = e_2(scannedEndNumber, endNumber, null, 1)
            composer.g0(endSync)
        }
        x_2.e(composer, scannedEndNumber, endSync as (Any?, Any?) -> Any?)
        // The numbers are parsed from the editable field values, not from the scanned parameters,
        // so whatever is typed is what gets validated.
        val startLong = v_2.p(startNumber.getValue() as String)
        val endLong = v_2.p(endNumber.getValue() as String)
        // A range may hold at most 100 consignments
        val isRangeTooLarge =
            (if (startLong != null && endLong != null && endLong > startLong) endLong - startLong + 1L else 0L) > 100
        // Empty fields are never flagged here; they block submit only through canSubmit. With a
        // length of 11, "123" is flagged and "" is not.
        val isLengthInvalid =
            ((startNumber.getValue() as String).length > 0 && (startNumber.getValue() as String).length != consignmentLength) ||
                ((endNumber.getValue() as String).length > 0 && (endNumber.getValue() as String).length != consignmentLength)
        val isNotNumeric =
            ((startNumber.getValue() as String).length > 0 && !kd_2.b(startNumber.getValue() as String)) ||
                ((endNumber.getValue() as String).length > 0 && !kd_2.b(endNumber.getValue() as String))
        // Equal numbers are rejected, so a range always spans at least two consignments. When
        // either parse result is null this flag is false.
        val isOrderInvalid = startLong != null && endLong != null && startLong >= endLong
        // Submit needs both fields filled and every flag clear. Together with the order check and
        // the cap, an accepted range holds 2 to 100 numbers.
        val canSubmit = (startNumber.getValue() as String).length > 0 &&
            (endNumber.getValue() as String).length > 0 &&
            !isLengthInvalid && !isNotNumeric && !isOrderInvalid && !isRangeTooLarge
        c9.a(
            onDismissRequest,
            q4.p_2(3),
            m2.i_2.d(
                212568914,
                c_2(
                    isLengthInvalid, consignmentLength, isNotNumeric, isOrderInvalid, isRangeTooLarge, onScanRequest,
                    startNumber, endNumber, onDismissRequest, onSubmitRange, canSubmit
                ),
                composer
            ),
            composer,
            (dirty and 0xe) or 0x1b0,
            0
        )
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        // The stored lambda receives the incoming changed, not dirty, together with the same five
        // arguments.
        scope.d = da.d_2(onDismissRequest, onSubmitRange, scannedStartNumber, scannedEndNumber, onScanRequest, changed)
    }
}

/**
 * One row made of a text field with weight 1 and a fixed-size clickable scan icon, spaced 8 apart.
 */
fun showBarcodeRow(
    barcodeNumber: String,
    onChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    onScanRequest: () -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(1951806576)
    val dirty = changed or (if (composer.f(barcodeNumber)) 4 else 2) or
        (if (composer.h(onChange)) 32 else 16) or
        (if (composer.f(placeholder)) 256 else 128) or
        (if (composer.d(maxLength)) 2048 else 1024) or
        (if (composer.h(onScanRequest)) 16384 else 8192)
    if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
        val centerVertically: q2.i_2 = q2.c_2.k
        val spacing = 8f
        val rowPolicy: w0_2 = u0_2.a(k1.i_2.g(spacing), centerVertically, composer, 54)
        val rowKeyHash = x_2.p(composer)
        val rowLocals: n1_2 = composer.l()
        val rowMaterialized: q2.r_2 = q2.a_2.c(composer, fillWidth)
        val nodeFactory: a0_2 = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        val setMeasurePolicy: p3.h_2 = p3.i_2.e
        x_2.y(composer, rowPolicy, setMeasurePolicy)
        val setLocals: p3.h_2 = p3.i_2.d
        x_2.y(composer, rowLocals, setLocals)
        val setKeyHash: p3.h_2 = p3.i_2.f
        if (composer.S || composer.K() != rowKeyHash) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier: p3.h_2 = p3.i_2.c
        x_2.y(composer, rowMaterialized, setModifier)
        // The weight is the constant 1.0, so this check never fires; only a weight of zero or less
        // would reach it.
        if (!(1.0f > 0.0)) {
            l1.a_2.a("invalid weight; must be greater than zero")
        }
        val fieldModifier: q2.r_2 = androidx.compose.foundation.layout.c_2.d(LayoutWeightElement(1.0f, true), 42f)
        val colorSchemeLocal: s2_2 = h0_2.a
        val fieldBackground = (composer.j(colorSchemeLocal) as g0_2).r
        val cornerRadius = 4f
        // The packed arguments move this function's groups into the callee's slots. Via shl 3,
        // barcodeNumber 4 becomes 32 and onChange 32 becomes 256. Via shl 18, placeholder 256
        // becomes 67108864. Via shr 3, maxLength 2048 becomes 256.
        dg.x_2.a(
            androidx.compose.foundation.a_2.b(fieldModifier, fieldBackground, q1.e_2.b(cornerRadius)),
            barcodeNumber, onChange, 0L, 0, null, null, null, placeholder, 0L, 0,
            maxLength, true, p0_2(3, 0, 123), null, composer,
            ((dirty shl 3) and 0x3f0) or ((dirty shl 18) and 0xe000000),
            ((dirty shr 3) and 0x380) or 0x6c00,
            102136
        )
        val base: q2.o_2 = q2.o_2.b
        val scanButtonModifier: q2.r_2 = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.j(base, 40f),
            x2.r_2.b(0.1f, (composer.j(colorSchemeLocal) as g0_2).a),
            q1.e_2.b(cornerRadius)
        )
        // Rebuilt only when onScanRequest's group (0xe000) reads 16384, so one handler object is
        // kept while that argument is unchanged.
        val scanClickChanged = (dirty and 0xe000) == 16384
        var scanClick = composer.K()
        if (scanClickChanged || scanClick === e2.l_2.a) {
            scanClick = l3_2(28, onScanRequest)
            composer.g0(scanClick)
        }
        val clickableModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.d(scanButtonModifier, false, null, scanClick as () -> Unit, 7),
            spacing
        )
        val boxPolicy: o0 = k1.o_2.d(q2.c_2.e, false)
        val boxKeyHash = x_2.p(composer)
        val boxLocals: n1_2 = composer.l()
        val boxMaterialized: q2.r_2 = q2.a_2.c(composer, clickableModifier)
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, boxPolicy, setMeasurePolicy)
        x_2.y(composer, boxLocals, setLocals)
        if (composer.S || composer.K() != boxKeyHash) {
            unnamed.a_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        x_2.y(composer, boxMaterialized, setModifier)
        dg.s_2.a(
            R.drawable.barcode_ic,
            androidx.compose.foundation.layout.c_2.j(base, 24f),
            (composer.j(colorSchemeLocal) as g0_2).a,
            composer,
            48,
            0
        )
        // These two p(true) calls pair with the two Z() calls above, box first and then row.
        composer.p(true)
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = q2_2(barcodeNumber, onChange, placeholder, maxLength, onScanRequest, changed)
    }
}

/**
 * Row showing one scanned barcode with a delete icon that reports this barcode to onDeleteClick.
 */
fun showBarcodeItem(barcode: String, onDeleteClick: (String) -> Unit, composer: e2.q_2, changed: Int) {
    composer.X(-1705021701)
    val dirty = (if (composer.f(barcode)) 4 else 2) or changed or (if (composer.h(onDeleteClick)) 32 else 16)
    // 0x13 is 16+2+1 and 18 is 16+2, so only the two argument groups and bit 0 take part.
    if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
        val itemModifier: q2.r_2 =
            androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 50f)
        val colorSchemeLocal: s2_2 = h0_2.a
        val backgroundModifier: q2.r_2 = androidx.compose.foundation.a_2.b(
            itemModifier,
            (composer.j(colorSchemeLocal) as g0_2).r,
            q1.e_2.b(8f)
        )
        val smallPadding = 4f
        val largePadding = 12f
        val paddedModifier: q2.r_2 =
            androidx.compose.foundation.layout.a_2.o(backgroundModifier, smallPadding, 0.0f, largePadding, 0.0f, 10)
        val centerVertically: q2.i_2 = q2.c_2.k
        val rowPolicy: w0_2 = u0_2.a(k1.i_2.e, centerVertically, composer, 54)
        val rowKeyHash = x_2.p(composer)
        val rowLocals: n1_2 = composer.l()
        val rowMaterialized: q2.r_2 = q2.a_2.c(composer, paddedModifier)
        val nodeFactory: a0_2 = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        val setMeasurePolicy: p3.h_2 = p3.i_2.e
        x_2.y(composer, rowPolicy, setMeasurePolicy)
        val setLocals: p3.h_2 = p3.i_2.d
        x_2.y(composer, rowLocals, setLocals)
        val setKeyHash: p3.h_2 = p3.i_2.f
        if (composer.S || composer.K() != rowKeyHash) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier: p3.h_2 = p3.i_2.c
        x_2.y(composer, rowMaterialized, setModifier)
        val textStyle: r0_2 = r0_2.a(s9.e_2.b, 0L, f7_2.b(18), null, null, 0L, 0, 0L, null, null, 16777213)
        val base: q2.o_2 = q2.o_2.b
        y_2.a(
            androidx.compose.foundation.layout.a_2.o(base, largePadding, 0.0f, 0.0f, 0.0f, 14),
            barcode, textStyle, 0, 0, 0, composer,
            ((dirty shl 3) and 0x70) or 6,
            56
        )
        val deleteBoxModifier: q2.r_2 = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.j(base, 30f),
            x2.r_2.b(0.1f, (composer.j(colorSchemeLocal) as g0_2).w),
            q1.e_2.b(smallPadding)
        )
        val boxPolicy: o0 = k1.o_2.d(q2.c_2.e, false)
        val boxKeyHash = x_2.p(composer)
        val boxLocals: n1_2 = composer.l()
        val boxMaterialized: q2.r_2 = q2.a_2.c(composer, deleteBoxModifier)
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, boxPolicy, setMeasurePolicy)
        x_2.y(composer, boxLocals, setLocals)
        if (composer.S || composer.K() != boxKeyHash) {
            unnamed.a_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        x_2.y(composer, boxMaterialized, setModifier)
        val deleteIcon: d3.f_2 = gc_2.b()
        val iconModifier: q2.r_2 = androidx.compose.foundation.layout.c_2.j(base, 24f)
        // A new onDeleteClick or a new barcode rebuilds the handler, since both are captured.
        // Keying on only one of them would leave the old value captured.
        val deleteChanged = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var deleteClick = composer.K()
        if (deleteChanged || deleteClick === e2.l_2.a) {
            deleteClick = nb.d_2(5, onDeleteClick, barcode)
            composer.g0(deleteClick)
        }
        dg.s_2.b(
            androidx.compose.foundation.a_2.d(iconModifier, false, null, deleteClick as () -> Unit, 7),
            deleteIcon,
            (composer.j(colorSchemeLocal) as g0_2).w,
            composer,
            0,
            0
        )
        composer.p(true)
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = b2.p0_2(barcode, onDeleteClick, changed, 28)
    }
}

/**
 * Bottom sheet listing consignment items. Its confirm check depends on half the screen height and
 * the tracked sheet offset.
 */
fun showConsBottomSheet(
    createConVm: CreateConViewModel,
    onShowRangeDialog: () -> Unit,
    onDismissRangeDialog: () -> Unit,
    onShowConsBottomSheet: () -> Unit,
    onDismissConsBottomSheet: () -> Unit,
    isRangeDialogVisible: Boolean,
    onScanRequest: (ScanTarget) -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(-1883767819)
    var dirty = changed or (if (composer.h(createConVm)) 4 else 2) or
        (if (composer.h(onShowRangeDialog)) 32 else 16) or
        (if (composer.h(onDismissRangeDialog)) 256 else 128) or
        (if (composer.h(onDismissConsBottomSheet)) 16384 else 8192)
    // The isRangeDialogVisible group is read from composer.g only when the caller left bits
    // 0x30000 empty. showParcelTypeSection fills those bits, so the check is skipped for that
    // caller.
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(isRangeDialogVisible)) 131072 else 65536)
    }
    dirty = dirty or (if (composer.h(onScanRequest)) 1048576 else 524288)
    // 598162 is 0x92092, the low bit of each checked group with bit 0 clear. The
    // onShowConsBottomSheet group (0x1c00) is not part of the mask.
    if (composer.N(dirty and 1, (0x92093 and dirty) != 598162)) {
        var offsetValue = composer.K()
        val empty: v0_2 = e2.l_2.a
        if (offsetValue === empty) {
            offsetValue = x_2.t(0.0f)
            composer.g0(offsetValue)
        }
        val sheetOffset = offsetValue as z0_2
        val screenHeightPx = (composer.j(r1_2.h) as m4.c_2)
            .M((composer.j(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp)
        // Example: a screenHeightPx of 2200 stores 1100. The half height is recomputed only when
        // screenHeightPx differs from the previous value.
        val heightChanged = composer.c(screenHeightPx)
        var halfHeightValue = composer.K()
        if (heightChanged || halfHeightValue === empty) {
            halfHeightValue = screenHeightPx * 0.5f
            composer.g0(halfHeightValue)
        }
        val halfScreenHeight = (halfHeightValue as Number).toFloat()
        val halfHeightChanged = composer.c(halfScreenHeight)
        var confirmValue = composer.K()
        // Rebuilt whenever the half height changes, so f_2 never keeps a height from before a
        // configuration change.
        if (halfHeightChanged || confirmValue === empty) {
            confirmValue = f_2(halfScreenHeight, sheetOffset)
            composer.g0(confirmValue)
        }
        val sheetState: k6_2 = a4_2.f(confirmValue as (Any?) -> Boolean, composer, 6, 0)
        val sheetStateChanged = composer.f(sheetState)
        var offsetEffect = composer.K()
        // Keyed on sheetState, so a new state object gets a handler that writes to the same
        // sheetOffset.
        if (sheetStateChanged || offsetEffect === empty) {
            offsetEffect = lb.f_2(sheetState, sheetOffset, null, 28)
            composer.g0(offsetEffect)
        }
        x_2.e(composer, sheetState, offsetEffect as (Any?, Any?) -> Any?)
        // Created once with false and handed to the sheet content, so it survives recomposition of
        // this function.
        var expandedValue = composer.K()
        if (expandedValue === empty) {
            expandedValue = x_2.t(false)
            composer.g0(expandedValue)
        }
        val expandedState = expandedValue as z0_2
        val consItems: o2.p_2 = createConVm.consItems
        val keyboardController = composer.j(r1_2.p) as m2_2
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val sheetModifier: q2.r_2 = androidx.compose.foundation.layout.c_2.c(q2.o_2.b, 0.95f)
        val colorSchemeLocal: s2_2 = h0_2.a
        val containerColor = (composer.j(colorSchemeLocal) as g0_2).p
        val scrimColor = x2.r_2.b(0.6f, (composer.j(colorSchemeLocal) as g0_2).C)
        // Keyed on the onDismissConsBottomSheet group (0xe000 reading 16384).
        val dismissChanged = (dirty and 0xe000) == 16384
        var dismissValue = composer.K()
        if (dismissChanged || dismissValue === empty) {
            dismissValue = l3_2(29, onDismissConsBottomSheet)
            composer.g0(dismissValue)
        }
        val onSheetDismiss = dismissValue as () -> Unit
        val sheetContent: m2.c_2 = m2.i_2.d(
            575872723,
            h_2(
                isRangeDialogVisible, onDismissRangeDialog, createConVm, onScanRequest, expandedState, consItems,
                onShowRangeDialog, keyboardController, context
            ),
            composer
        )
        a4_2.a(
            onSheetDismiss, sheetModifier, sheetState, 0.0f, false, null, containerColor, 0L, 0.0f, scrimColor,
            barcodeCardLambda, null, null, sheetContent, composer, 48, 3078, 6584
        )
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = b2.q_2(
            createConVm, onShowRangeDialog, onDismissRangeDialog, onShowConsBottomSheet,
            onDismissConsBottomSheet, isRangeDialogVisible, onScanRequest, changed
        )
    }
}

/**
 * Full-size transparent sheet hosting the create-consignment content. Its confirm and dismiss
 * handlers are created once. A different onDismissDialog on a later call does not replace the
 * captured one, though da.g_2 receives the current value each time.
 */
fun createConDialogLaper(createConVm: CreateConViewModel, onDismissDialog: () -> Unit, composer: e2.q_2, changed: Int) {
    composer.X(-756989624)
    val dirty = changed or (if (composer.h(createConVm)) 4 else 2)
    if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
        var confirmValue = composer.K()
        val empty: v0_2 = e2.l_2.a
        if (confirmValue === empty) {
            confirmValue = o9.a_2(16)
            composer.g0(confirmValue)
        }
        val sheetState: k6_2 = a4_2.f(confirmValue as (Any?) -> Boolean, composer, 54, 0)
        val transparent = x2.r_2.e
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        var dismissValue = composer.K()
        if (dismissValue === empty) {
            dismissValue = i_2(4, onDismissDialog)
            composer.g0(dismissValue)
        }
        val onSheetDismiss = dismissValue as () -> Unit
        val sheetContent: m2.c_2 = m2.i_2.d(-1824164954, da.g_2(4, createConVm, onDismissDialog), composer)
        a4_2.a(
            onSheetDismiss, fillMaxSize, sheetState, 0.0f, false, x2.h0_2.a, transparent, 0L, 0.0f, 0L,
            createConDialogLambda, null, null, sheetContent, composer, 1769520, 3078, 7064
        )
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = g_2(createConVm, onDismissDialog, changed)
    }
}

/**
 * One selectable item: a clickable row holding a checkbox and the item name.
 */
fun showContentItem(
    model: ContentModel,
    onItemClick: (ContentModel) -> Unit,
    isSelected: Boolean,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(576297996)
    val dirty = changed or (if (composer.h(model)) 4 else 2) or
        (if (composer.h(onItemClick)) 32 else 16) or
        (if (composer.g(isSelected)) 256 else 128)
    if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
        val empty: v0_2 = e2.l_2.a
        if (composer.K() === empty) {
            composer.g0(i1.j())
        }
        val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
        val clickChangedBits = dirty and 0x70
        // Both the row and checkbox handlers capture onItemClick and model, so a change in either
        // rebuilds them.
        val rowClickChanged = (clickChangedBits == 32) or composer.h(model)
        var rowClick = composer.K()
        if (rowClickChanged || rowClick === empty) {
            rowClick = l_2(onItemClick, model, 0)
            composer.g0(rowClick)
        }
        val rowModifier: q2.r_2 = androidx.compose.foundation.a_2.d(fillWidth, false, null, rowClick as () -> Unit, 7)
        val centerVertically: q2.i_2 = q2.c_2.k
        val rowPolicy: w0_2 = u0_2.a(k1.i_2.a, centerVertically, composer, 48)
        val rowKeyHash = x_2.p(composer)
        val rowLocals: n1_2 = composer.l()
        val rowMaterialized: q2.r_2 = q2.a_2.c(composer, rowModifier)
        val nodeFactory: a0_2 = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, rowPolicy, p3.i_2.e)
        x_2.y(composer, rowLocals, p3.i_2.d)
        val setKeyHash: p3.h_2 = p3.i_2.f
        if (composer.S || composer.K() != rowKeyHash) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        x_2.y(composer, rowMaterialized, p3.i_2.c)
        var interactionValue = composer.K()
        if (interactionValue === empty) {
            interactionValue = i1.j()
            composer.g0(interactionValue)
        }
        val checkboxInteraction = interactionValue as i1.j
        val checkboxClickChanged = (clickChangedBits == 32) or composer.h(model)
        var checkboxClick = composer.K()
        if (checkboxClickChanged || checkboxClick === empty) {
            checkboxClick = l_2(onItemClick, model, 1)
            composer.g0(checkboxClick)
        }
        val onCheckboxClick = checkboxClick as () -> Unit
        val base: q2.o_2 = q2.o_2.b
        val checkboxModifier: q2.r_2 =
            androidx.compose.foundation.a_2.c(base, checkboxInteraction, null, false, null, onCheckboxClick, 28)
        val checkedChanged = composer.h(model) or (clickChangedBits == 32)
        var checkedChange = composer.K()
        if (checkedChanged || checkedChange === empty) {
            checkedChange = ib.y_2(23, onItemClick, model)
            composer.g0(checkedChange)
        }
        // (dirty shr 6) and 0xe moves isSelected's group into the first slot: 256 becomes 4 and
        // 128 becomes 2.
        f0_2.a(isSelected, checkedChange as (Boolean) -> Unit, checkboxModifier, false, null, composer, (dirty shr 6) and 0xe, 56)
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, 12f))
        y_2.a(
            null,
            model.name,
            r0_2.a(s9.e_2.b, 0L, f7_2.b(15), null, null, 0L, 0, 0L, null, null, 16777213),
            0, 0, 0, composer, 0, 57
        )
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = e1_2(model, onItemClick, isSelected, changed, 3)
    }
}

/**
 * Confirmation dialog for removing deletingBarcode.
 */
fun showDeleteConfirmDialog(
    deletingBarcode: String,
    onDismiss: () -> Unit,
    onAgreeBtnClick: () -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(-808788938)
    // onDismiss adds no bits to dirty. Its handler below is created once, so only the first
    // onDismiss passed in is captured.
    val dirty = (if (composer.f(deletingBarcode)) 4 else 2) or changed or (if (composer.h(onAgreeBtnClick)) 256 else 128)
    // 0x93 is 128+16+2+1 and 146 is 128+16+2, checking the deletingBarcode and onAgreeBtnClick
    // groups together with bit 0.
    if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
        var dismissValue = composer.K()
        if (dismissValue === e2.l_2.a) {
            dismissValue = i_2(1, onDismiss)
            composer.g0(dismissValue)
        }
        c9.a(
            dismissValue as () -> Unit,
            null,
            m2.i_2.d(-2138877825, m_2(deletingBarcode, onAgreeBtnClick, onDismiss), composer),
            composer,
            384,
            2
        )
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = m_2(deletingBarcode, onDismiss, onAgreeBtnClick, changed)
    }
}

/**
 * Section choosing between the virtual and physical consignment types. Virtual shows a count
 * field, physical shows a card that opens the item sheet, and the sheet itself is shown while
 * isConsBottomSheetVisible is true.
 */
fun showParcelTypeSection(
    createConVm: CreateConViewModel,
    onBarcodeIconClick: () -> Unit,
    onShowRangeDialog: () -> Unit,
    onDismissRangeDialog: () -> Unit,
    onShowConsBottomSheet: () -> Unit,
    onDismissConsBottomSheet: () -> Unit,
    isRangeDialogVisible: Boolean,
    isConsBottomSheetVisible: Boolean,
    onScanRequest: (ScanTarget) -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    val consType: h1_2 = createConVm.consType
    composer.X(93918329)
    // Only createConVm, isRangeDialogVisible and isConsBottomSheetVisible add bits. The skip check
    // (0x2492483 against 38347906, i.e. 0x2492482) ignores other argument changes unless they
    // arrive through changed.
    val dirty = changed or (if (composer.h(createConVm)) 4 else 2) or
        (if (composer.g(isRangeDialogVisible)) 1048576 else 524288) or
        (if (composer.g(isConsBottomSheetVisible)) 8388608 else 4194304)
    if (composer.N(dirty and 1, (dirty and 0x2492483) != 38347906)) {
        val primaryColor = (composer.j(h0_2.a) as g0_2).r
        oa.k_2.d(pa_2.b(R.string.parcelCons, composer), true, false, null, composer, 48, 12)
        val base: q2.o_2 = q2.o_2.b
        val columnModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.i(base, 0f, -12f)
        val verticalArrangement: k1.b_2 = k1.i_2.c
        val startAlignment: q2.h_2 = q2.c_2.m
        val columnPolicy: t_2 = k1.s_2.a(verticalArrangement, startAlignment, composer, 0)
        val columnKeyHash = x_2.p(composer)
        val columnLocals: n1_2 = composer.l()
        val columnMaterialized: q2.r_2 = q2.a_2.c(composer, columnModifier)
        val nodeFactory: a0_2 = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        val setMeasurePolicy: p3.h_2 = p3.i_2.e
        x_2.y(composer, columnPolicy, setMeasurePolicy)
        val setLocals: p3.h_2 = p3.i_2.d
        x_2.y(composer, columnLocals, setLocals)
        val setKeyHash: p3.h_2 = p3.i_2.f
        if (composer.S || composer.K() != columnKeyHash) {
            unnamed.a_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier: p3.h_2 = p3.i_2.c
        x_2.y(composer, columnMaterialized, setModifier)
        val centerVertically: q2.i_2 = q2.c_2.k
        val horizontalArrangement: k1.b_2 = k1.i_2.a
        val rowPolicy: w0_2 = u0_2.a(horizontalArrangement, centerVertically, composer, 48)
        val rowKeyHash = x_2.p(composer)
        val rowLocals: n1_2 = composer.l()
        val rowMaterialized: q2.r_2 = q2.a_2.c(composer, base)
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, rowPolicy, setMeasurePolicy)
        x_2.y(composer, rowLocals, setLocals)
        if (composer.S || composer.K() != rowKeyHash) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        x_2.y(composer, rowMaterialized, setModifier)
        y_2.a(null, pa_2.b(R.string.virtualParcelCons, composer), null, 0, 0, 0, composer, 0, 61)
        val smallGap = 2f
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, smallGap))
        val selectedType = consType.getValue()
        val virtualType = ParcelConsType.VIRTUAL
        // Each option compares consType on its own, so exactly one option is selected for any
        // single stored value.
        val isVirtual = selectedType == virtualType
        val virtualVmChanged = composer.h(createConVm)
        var virtualClick = composer.K()
        val empty: v0_2 = e2.l_2.a
        if (virtualVmChanged || virtualClick === empty) {
            virtualClick = ab.g_2(createConVm, 19)
            composer.g0(virtualClick)
        }
        l5.a(isVirtual, virtualClick as () -> Unit, null, false, null, composer, 0)
        val largeGap = 10f
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, largeGap))
        y_2.a(null, pa_2.b(R.string.physicalParcelCons, composer), null, 0, 0, 0, composer, 0, 61)
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, smallGap))
        val isPhysical = consType.getValue() == ParcelConsType.PHYSICAL
        val physicalVmChanged = composer.h(createConVm)
        var physicalClick = composer.K()
        if (physicalVmChanged || physicalClick === empty) {
            physicalClick = ab.g_2(createConVm, 20)
            composer.g0(physicalClick)
        }
        l5.a(isPhysical, physicalClick as () -> Unit, null, false, null, composer, 0)
        composer.p(true)
        // Reads consType again; only VIRTUAL shows the count field, and every other value takes
        // the card branch.
        if (consType.getValue() == virtualType) {
            composer.V(1270926063)
            val keyboardController = composer.j(r1_2.p) as m2_2
            val countTitle = pa_2.b(R.string.physicalParcelConsCount, composer)
            val countValue = createConVm.physicalConsCount.getValue() as String
            val keyboardOptions = p0_2(9, 7, 115)
            val keyboardChanged = composer.f(keyboardController)
            var doneAction = composer.K()
            // Rebuilt when keyboardController changes, so the done action never refers to a
            // controller from an earlier composition.
            if (keyboardChanged || doneAction === empty) {
                doneAction = rb.b_2(keyboardController, 2)
                composer.g0(doneAction)
            }
            val onDone = doneAction as (Any?) -> Unit
            val keyboardActions = r1.o0(onDone, null, null, 62)
            val countVmChanged = composer.h(createConVm)
            var countChange = composer.K()
            if (countVmChanged || countChange === empty) {
                countChange = ab.c_2(createConVm, 19)
                composer.g0(countChange)
            }
            oa.k_2.e(
                null, false, countTitle, countValue, 2, 0, countChange as (String) -> Unit, false, true, false,
                keyboardOptions, keyboardActions, null, false, false, null, composer, 100687872, 6, 62115
            )
            composer.p(false)
        } else {
            composer.V(1271717524)
            val listModifier: q2.r_2 = androidx.compose.foundation.layout.c_2.f(base, 0.0f, 250f, 1)
            val listPolicy: t_2 = k1.s_2.a(verticalArrangement, startAlignment, composer, 0)
            val listKeyHash = x_2.p(composer)
            val listLocals: n1_2 = composer.l()
            val listMaterialized: q2.r_2 = q2.a_2.c(composer, listModifier)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            x_2.y(composer, listPolicy, setMeasurePolicy)
            x_2.y(composer, listLocals, setLocals)
            if (composer.S || composer.K() != listKeyHash) {
                unnamed.a_2.r(listKeyHash, composer, listKeyHash, setKeyHash)
            }
            x_2.y(composer, listMaterialized, setModifier)
            val cardModifier: q2.r_2 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 50f),
                primaryColor,
                q1.e_2.b(largeGap)
            )
            var showSheetClick = composer.K()
            // Created once, so only the onShowConsBottomSheet from the first composition is
            // captured.
            if (showSheetClick === empty) {
                showSheetClick = i_2(6, onShowConsBottomSheet)
                composer.g0(showSheetClick)
            }
            val clickableCard: q2.r_2 =
                androidx.compose.foundation.a_2.d(cardModifier, false, null, showSheetClick as () -> Unit, 7)
            val cardPolicy: w0_2 = u0_2.a(k1.i_2.d, centerVertically, composer, 54)
            val cardKeyHash = x_2.p(composer)
            val cardLocals: n1_2 = composer.l()
            val cardMaterialized: q2.r_2 = q2.a_2.c(composer, clickableCard)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            x_2.y(composer, cardPolicy, setMeasurePolicy)
            x_2.y(composer, cardLocals, setLocals)
            if (composer.S || composer.K() != cardKeyHash) {
                unnamed.a_2.r(cardKeyHash, composer, cardKeyHash, setKeyHash)
            }
            x_2.y(composer, cardMaterialized, setModifier)
            val titlePolicy: w0_2 = u0_2.a(horizontalArrangement, centerVertically, composer, 48)
            val titleKeyHash = x_2.p(composer)
            val titleLocals: n1_2 = composer.l()
            val titleMaterialized: q2.r_2 = q2.a_2.c(composer, base)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            x_2.y(composer, titlePolicy, setMeasurePolicy)
            x_2.y(composer, titleLocals, setLocals)
            if (composer.S || composer.K() != titleKeyHash) {
                unnamed.a_2.r(titleKeyHash, composer, titleKeyHash, setKeyHash)
            }
            x_2.y(composer, titleMaterialized, setModifier)
            oa.k_2.d(pa_2.b(R.string.addPhysicalParcelConsTitle, composer), false, false, null, composer, 0, 14)
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, 3f))
            y_2.a(
                null,
                u.y_2.d(createConVm.consItems.size, "(", ")"),
                r0_2.a(s9.e_2.a, s9.b_2.j, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                0, 0, 0, composer, 0, 57
            )
            composer.p(true)
            composer.p(true)
            composer.p(true)
            composer.p(false)
        }
        composer.p(true)
        if (isConsBottomSheetVisible) {
            composer.V(1900949762)
            // These five wrappers are created once. They capture the callbacks from the first
            // composition in which the sheet was visible.
            var showRangeValue = composer.K()
            if (showRangeValue === empty) {
                showRangeValue = i_2(7, onShowRangeDialog)
                composer.g0(showRangeValue)
            }
            val showRange = showRangeValue as () -> Unit
            var dismissRangeValue = composer.K()
            if (dismissRangeValue === empty) {
                dismissRangeValue = i_2(8, onDismissRangeDialog)
                composer.g0(dismissRangeValue)
            }
            val dismissRange = dismissRangeValue as () -> Unit
            var showSheetValue = composer.K()
            if (showSheetValue === empty) {
                showSheetValue = i_2(9, onShowConsBottomSheet)
                composer.g0(showSheetValue)
            }
            val showSheet = showSheetValue as () -> Unit
            var dismissSheetValue = composer.K()
            if (dismissSheetValue === empty) {
                dismissSheetValue = i_2(10, onDismissConsBottomSheet)
                composer.g0(dismissSheetValue)
            }
            val dismissSheet = dismissSheetValue as () -> Unit
            var scanValue = composer.K()
            if (scanValue === empty) {
                scanValue = o2.l_2(onScanRequest, 2)
                composer.g0(scanValue)
            }
            showConsBottomSheet(
                createConVm, showRange, dismissRange, showSheet, dismissSheet, isRangeDialogVisible,
                scanValue as (ScanTarget) -> Unit, composer, ((dirty shr 3) and 0x70000) or (dirty and 0xe)
            )
        } else {
            composer.V(1892987753)
        }
        composer.p(false)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = s_2(
            createConVm, onBarcodeIconClick, onShowRangeDialog, onDismissRangeDialog, onShowConsBottomSheet,
            onDismissConsBottomSheet, isRangeDialogVisible, isConsBottomSheetVisible, onScanRequest, changed
        )
    }
}

/**
 * Create-consignment screen. While a scan target is set, the scanner replaces the form entirely.
 */
fun showCreateConScreen(
    createConVm: CreateConViewModel,
    onNavigationRequest: (Any?) -> Unit,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(-973097367)
    val dirty = changed or (if (composer.h(createConVm)) 4 else 2) or (if (composer.h(onNavigationRequest)) 32 else 16)
    if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
        var scanTargetValue = composer.K()
        val empty: v0_2 = e2.l_2.a
        if (scanTargetValue === empty) {
            scanTargetValue = x_2.t(ScanTarget.NONE)
            composer.g0(scanTargetValue)
        }
        val scanTargetState = scanTargetValue as z0_2
        var rangeDialogValue = composer.K()
        if (rangeDialogValue === empty) {
            rangeDialogValue = x_2.t(false)
            composer.g0(rangeDialogValue)
        }
        val rangeDialogState = rangeDialogValue as z0_2
        var deleteDialogValue = composer.K()
        if (deleteDialogValue === empty) {
            deleteDialogValue = x_2.t(false)
            composer.g0(deleteDialogValue)
        }
        val deleteDialogState = deleteDialogValue as z0_2
        var deletingBarcodeValue = composer.K()
        if (deletingBarcodeValue === empty) {
            deletingBarcodeValue = x_2.t("")
            composer.g0(deletingBarcodeValue)
        }
        val deletingBarcodeState = deletingBarcodeValue as z0_2
        var consSheetValue = composer.K()
        if (consSheetValue === empty) {
            consSheetValue = x_2.t(false)
            composer.g0(consSheetValue)
        }
        val consSheetState = consSheetValue as z0_2
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        // Default consignment number length when the resource can't be read
        var consignmentLength = 11
        try {
            consignmentLength = context.resources.getInteger(R.integer.consignment_length)
        } catch (e: Exception) {
        }
        // scanTargetState starts as NONE, so the form shows first. Any other target switches this
        // whole area to the scanner.
        if (scanTargetState.getValue() != ScanTarget.NONE) {
            composer.V(1486398169)
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val centerHorizontally: q2.h_2 = q2.c_2.n
            val columnPolicy: t_2 = k1.s_2.a(k1.i_2.c, centerHorizontally, composer, 48)
            val columnKeyHash = x_2.p(composer)
            val columnLocals: n1_2 = composer.l()
            val columnMaterialized: q2.r_2 = q2.a_2.c(composer, fillMaxSize)
            val nodeFactory: a0_2 = p3.i_2.b
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            x_2.y(composer, columnPolicy, p3.i_2.e)
            x_2.y(composer, columnLocals, p3.i_2.d)
            val setKeyHash: p3.h_2 = p3.i_2.f
            if (composer.S || composer.K() != columnKeyHash) {
                unnamed.a_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            x_2.y(composer, columnMaterialized, p3.i_2.c)
            val scanMode = ScanMode.BARCODE_CAPTURE
            var closeValue = composer.K()
            if (closeValue === empty) {
                closeValue = pa.a_2(scanTargetState, 19)
                composer.g0(closeValue)
            }
            val onCloseScanner = closeValue as () -> Unit
            // Keyed on consignmentLength and createConVm. The captured states are created once
            // above, so they never need to be keys.
            val resultChanged = composer.d(consignmentLength) or composer.h(createConVm)
            var resultValue = composer.K()
            if (resultChanged || resultValue === empty) {
                val resultHandler = g1_2(consignmentLength, scanTargetState, createConVm, rangeDialogState, consSheetState)
                composer.g0(resultHandler)
                resultValue = resultHandler
            }
            o7_2.a(fillMaxSize, onCloseScanner, resultValue as (Any?) -> Unit, null, scanMode, false, null, composer, 221238, 72)
            composer.p(true)
            composer.p(false)
        } else {
            composer.V(1488574059)
            val isLoading = createConVm.isLoading.getValue() as Boolean
            val screenContent: m2.c_2 = m2.i_2.d(
                107722129,
                n_2(deleteDialogState, deletingBarcodeState, createConVm, rangeDialogState, consSheetState, scanTargetState),
                composer
            )
            val infoVmChanged = composer.h(createConVm)
            var infoClick = composer.K()
            if (infoVmChanged || infoClick === empty) {
                infoClick = ab.g_2(createConVm, 17)
                composer.g0(infoClick)
            }
            val onInfoClick = infoClick as () -> Unit
            val buttonVmChanged = composer.h(createConVm)
            var buttonClick = composer.K()
            if (buttonVmChanged || buttonClick === empty) {
                buttonClick = ab.g_2(createConVm, 18)
                composer.g0(buttonClick)
            }
            oa.k_2.c(
                true, R.string.consignmentInformationTitle, 0, 0, false, screenContent, onInfoClick, false,
                buttonClick as () -> Unit, isLoading, null, composer, 196614, 1180
            )
            composer.p(false)
        }
        // This runs after both branches, so the side-effect handler stays in place whether the
        // scanner or the form is showing.
        val effectChanged = composer.h(createConVm) or ((dirty and 0x70) == 32)
        var sideEffect = composer.K()
        if (effectChanged || sideEffect === empty) {
            val effectHandler = ca.r0_2(createConVm, onNavigationRequest, deletingBarcodeState, deleteDialogState, null, 23)
            composer.g0(effectHandler)
            sideEffect = effectHandler
        }
        // The key passed here is a fixed string; only the handler object is replaced when
        // createConVm or onNavigationRequest changes.
        x_2.e(composer, "viewModel_SideEffect", sideEffect as (Any?, Any?) -> Any?)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = o_2(createConVm, onNavigationRequest, changed, 0)
    }
}

/**
 * Search field whose query is held locally and reported through onQueryChanged. Its length limit
 * comes from the consignment length resource.
 */
fun showSearchBar(onQueryChanged: (String) -> Unit, composer: e2.q_2, changed: Int) {
    composer.X(1534800552)
    // No argument groups are added, so the skip check uses only changed: (changed and 3) equal to
    // 2.
    if (composer.N(changed and 1, (changed and 3) != 2)) {
        var queryValue = composer.K()
        val empty: v0_2 = e2.l_2.a
        if (queryValue === empty) {
            queryValue = x_2.t("")
            composer.g0(queryValue)
        }
        val queryState = queryValue as z0_2
        val spacing = 8f
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(q2.o_2.b, spacing))
        val fieldModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.a, s9.b_2.i, q1.e_2.b(spacing)),
            3f
        )
        val placeholder = pa_2.b(R.string.searchItem, composer)
        val query = queryState.getValue() as String
        val maxLength = (composer.j(AndroidCompositionLocals_androidKt.b) as Context).resources
            .getInteger(R.integer.consignment_length)
        var searchValue = composer.K()
        if (searchValue === empty) {
            // Both this handler and the one below are created once, each capturing queryState and
            // onQueryChanged.
            searchValue = r_2(onQueryChanged, queryState)
            composer.g0(searchValue)
        }
        val onSearch = searchValue as (Any?) -> Unit
        val keyboardActions = r1.o0(null, null, onSearch, 47)
        val keyboardOptions = p0_2(1, 3, 115)
        var queryChangeValue = composer.K()
        if (queryChangeValue === empty) {
            queryChangeValue = r_2(queryState, onQueryChanged)
            composer.g0(queryChangeValue)
        }
        dg.x_2.a(
            fieldModifier, query, queryChangeValue as (String) -> Unit, 0L, 5, null, null,
            m2.i_2.d(657222717, z9.c_2(onQueryChanged, queryState), composer),
            placeholder, 0L, 0, maxLength, false, keyboardOptions, keyboardActions, composer,
            12582912, 24576, 77416
        )
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = oa.r_2(onQueryChanged, changed, 1)
    }
}

/**
 * Clickable row with a label and an icon. onClick is applied directly each time, not stored.
 */
fun showRangeButton(onClick: () -> Unit, composer: e2.q_2, changed: Int) {
    composer.X(1293102043)
    val dirty = (if (composer.h(onClick)) 4 else 2) or changed
    if (composer.N(dirty and 1, (dirty and 3) != 2)) {
        val base: q2.o_2 = q2.o_2.b
        // The click area is applied before the padding call, so the 12 of padding counts as part
        // of the clickable area.
        val rowModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.d(base, false, null, onClick, 7),
            0.0f,
            12f,
            1
        )
        val centerVertically: q2.i_2 = q2.c_2.k
        val rowPolicy: w0_2 = u0_2.a(k1.i_2.e, centerVertically, composer, 54)
        val rowKeyHash = x_2.p(composer)
        val rowLocals: n1_2 = composer.l()
        val rowMaterialized: q2.r_2 = q2.a_2.c(composer, rowModifier)
        val nodeFactory: a0_2 = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, rowPolicy, p3.i_2.e)
        x_2.y(composer, rowLocals, p3.i_2.d)
        val setKeyHash: p3.h_2 = p3.i_2.f
        if (composer.S || composer.K() != rowKeyHash) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        x_2.y(composer, rowMaterialized, p3.i_2.c)
        val baseStyle: r0_2 = s9.e_2.b
        val fontSize = f7_2.b(14)
        val colorSchemeLocal: s2_2 = h0_2.a
        y_2.a(
            null,
            "انتخاب محدوده",
            r0_2.a(baseStyle, (composer.j(colorSchemeLocal) as g0_2).a, fontSize, null, null, 0L, 0, 0L, null, null, 16777212),
            0, 0, 0, composer, 48, 57
        )
        dg.s_2.a(
            R.drawable.adjust_ic,
            androidx.compose.foundation.layout.c_2.j(base, 24f),
            (composer.j(colorSchemeLocal) as g0_2).a,
            composer,
            48,
            0
        )
        composer.p(true)
    } else {
        composer.Q()
    }
    val scope: t1_2? = composer.r()
    if (scope != null) {
        scope.d = a4.a_2(onClick, changed, 21)
    }
}
