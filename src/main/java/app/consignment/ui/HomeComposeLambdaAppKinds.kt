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
 * HomeComposeLambda's kind 1, moved here unchanged (out of the build): the lowered body of a wallet
 * transaction row (hc.b_2, fc.b_2, ge_2), whose classes are not in the tree under any name; its
 * screen draws it in another form meanwhile.
 */
class HomeComposeLambdaAppKinds constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = o_2.b
        val empty = e2.l_2.a
        when (kind) {
            1 -> {
                val backgroundBrush = first as x2.a0_2
                val model = second as TransactionModel
                val label = third as String
                val footer = fourth as hc.b_2
                val composer = composerArg as q_2
                val changed = changedArg as Int
                // With changed = 16, changed and 0x11 equals 16 and the second argument is false.
                // With changed = 17 it is true. When the call returns false, only composer.Q()
                // runs.
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val padding = 12f
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(fill, padding)
                    val rowPolicy = u0_2.a(k1.i_2.e, q2.c_2.k, composer, 54)
                    val rowKeyHash = x_2.p(composer)
                    val rowLocals = composer.l()
                    val rowMaterialized = q2.a_2.c(composer, rowModifier)
                    val nodeFactory = p3.i_2.b
                    // Every node below follows the same order: policy, locals, key hash, then
                    // modifier. The key hash is written only when composer.S is set or the slot
                    // differs from the current hash.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = p3.i_2.e
                    x_2.y(composer, rowPolicy, setPolicy)
                    val setLocals = p3.i_2.d
                    x_2.y(composer, rowLocals, setLocals)
                    val setKeyHash = p3.i_2.f
                    if (composer.S || composer.K() != rowKeyHash) {
                        unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = p3.i_2.c
                    x_2.y(composer, rowMaterialized, setModifier)
                    val iconBoxModifier = androidx.compose.foundation.a_2.a(q1_2.a(androidx.compose.foundation.layout.c_2.j(modifier, 48f), q1.e_2.a(50)), backgroundBrush, null, 6)
                    val boxPolicy = k1.o_2.d(q2.c_2.e, false)
                    val boxKeyHash = x_2.p(composer)
                    val boxLocals = composer.l()
                    val boxMaterialized = q2.a_2.c(composer, iconBoxModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, boxPolicy, setPolicy)
                    x_2.y(composer, boxLocals, setLocals)
                    if (composer.S || composer.K() != boxKeyHash) {
                        unnamed.a_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    x_2.y(composer, boxMaterialized, setModifier)
                    // Only type 1 shows the deposit icon. Any other value, including 0, shows
                    // withdraw.
                    val icon = if (model.type == 1) {
                        R.drawable.ic_deposit
                    } else {
                        R.drawable.ic_withdraw
                    }
                    s_2.a(icon, androidx.compose.foundation.layout.c_2.j(modifier, 24f), 0L, composer, 48, 4)
                    // Each composer.p(true) closes one node opened above. This one closes the icon
                    // box before the spacer joins the row, so moving it would nest the spacer
                    // inside the box.
                    composer.p(true)
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, 8f))
                    val columnAlignment = q2.c_2.m
                    val spacing = k1.i_2.g(4f)
                    if (1.0f <= 0.0) {
                        l1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill true gives this column whatever width the icon,
                    // spacer and amount column leave in the row.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = k1.s_2.a(spacing, columnAlignment, composer, 54)
                    val columnKeyHash = x_2.p(composer)
                    val columnLocals = composer.l()
                    val columnMaterialized = q2.a_2.c(composer, element)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, columnPolicy, setPolicy)
                    x_2.y(composer, columnLocals, setLocals)
                    if (composer.S || composer.K() != columnKeyHash) {
                        unnamed.a_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.y(composer, columnMaterialized, setModifier)
                    val description = model.description
                    val textStyle = s9.e_2.b
                    y_2.a(null, description, r0_2.a(textStyle, 0L, f7_2.b(16), null, null, 0L, 0, 0L, null, null, 16777213), 0, 0, 0, composer, 0, 57)
                    // The label composes under a forced Rtl direction, whatever the surrounding
                    // direction is.
                    val rtlDirection = r1_2.n.a(m4.m_2.Rtl)
                    val content = m2.i_2.d(1550472736, fc.b_2(label, 1), composer)
                    x_2.a(rtlDirection, content, composer, 56)
                    // Closes the text column, so the amount column becomes the row's next child.
                    composer.p(true)
                    val amountAlignment = q2.c_2.n
                    val amountPolicy = k1.s_2.a(k1.i_2.c, amountAlignment, composer, 48)
                    val amountKeyHash = x_2.p(composer)
                    val amountLocals = composer.l()
                    val amountMaterialized = q2.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, amountPolicy, setPolicy)
                    x_2.y(composer, amountLocals, setLocals)
                    if (composer.S || composer.K() != amountKeyHash) {
                        unnamed.a_2.r(amountKeyHash, composer, amountKeyHash, setKeyHash)
                    }
                    x_2.y(composer, amountMaterialized, setModifier)
                    // The amount is the kd_2.c text of model.value, then one space, then the Rial
                    // string.
                    y_2.a(null, d1_2.W(kd_2.c(model.value), " ", pa_2.b(R.string.Rial, composer)), r0_2.a(textStyle, 0L, f7_2.b(16), null, null, 0L, 0, 0L, null, null, 16777213), 0, 0, 0, composer, 0, 57)
                    // Reuses the same 12f as the row padding.
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, padding))
                    ge_2.a(footer, composer, 0)
                    // The first call closes the amount column and the second closes the row.
                    // Swapping them with earlier calls would misnest the tree.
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
