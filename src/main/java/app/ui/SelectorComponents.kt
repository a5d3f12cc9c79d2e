/*
 * Builds a selectable chip for one ChoiceOption and a clickable consignment card. In the chip, the
 * colour values and the label text depend on whether option equals selected. Both functions fold
 * per-argument change marks into a dirty value, use it to decide whether the body runs and whether
 * the remembered click lambda must be rebuilt, and end by storing a lambda that holds their
 * arguments. The private helpers are called only by ConsignmentCard: first the fill modifier, then
 * the click modifier, then the content.
 */
package app.ui

import app.ui.actions.ConsignmentLambda
import androidx.compose.foundation.layout.FillElement
import app.consignment.actions2.ConsignmentCardContent
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import app.sideeffects.ActionDispatcher
import app.navigation.ui.ActionLambda
import options.ChoiceOption
import theme.AppColors
import app.theme.TextStyles

fun LabeledSelectionOption(
    label: String,
    option: ChoiceOption,
    selected: ChoiceOption,
    onSelected: zk.c_2,
    composer: e2.q_2,
    changed: Int
) {
    var dirty = changed
    composer.X(-967947480)
    // When the caller already set an argument's bits, the check is skipped. Otherwise the composer
    // is asked, and the higher value (4, 32, 256 or 2048) marks that argument as changed.
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.f(label)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.d(option.ordinal)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.d(selected.ordinal)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.h(onSelected)) 2048 else 1024
    }
    // The second argument is false only when dirty masked with 0x493 equals 1170. Example: changed
    // 0 with no argument different gives 2 or 16 or 128 or 1024 = 1170.
    if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
        val isSelected = selected == option
        val size =
            androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.d(q2.o_2.b, 26f), 60f)
        val clippedModifier = cg.q1_2.a(size, q1.e_2.a(50))
        val backgroundColor: Long
        // When option equals selected, the background uses field a of the value read through
        // b2.h0_2.a; otherwise it uses x2.r_2.h. The text colour below follows the same choice.
        if (isSelected) {
            composer.V(1810387183)
            backgroundColor = (composer.j(b2.h0_2.a) as b2.g0_2).a
            composer.p(false)
        } else {
            composer.V(1810388307)
            composer.p(false)
            backgroundColor = x2.r_2.h
        }
        val styledModifier =
            androidx.compose.foundation.a_2.b(clippedModifier, backgroundColor, x2.h0_2.a)
        val colorsLocal = b2.h0_2.a
        val borderModifier =
            cg.hd_2.b(styledModifier, 1f, (composer.j(colorsLocal) as b2.g0_2).a, q1.e_2.a(50))
        // The click lambda captures onSelected and option. It is rebuilt when option reads 32,
        // when onSelected reads 2048, or when the stored value is e2.l_2.a, so a change to label
        // or selected alone keeps it.
        val shouldRecompose = (dirty and 0x70) == 32 || (dirty and 0x1c00) == 2048
        var onClickAction = composer.K()
        if (shouldRecompose || onClickAction === e2.l_2.a) {
            onClickAction = b2.y3_2(14, onSelected, option)
            composer.g0(onClickAction)
        }
        val finalModifier = androidx.compose.foundation.a_2.d(
            borderModifier,
            false,
            null,
            onClickAction as zk.a_2,
            7
        )
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(finalModifier, 12f, 0.0f, 2)
        val contentAlignment = q2.c_2.e
        val boxMeasurePolicy = k1.o_2.d(contentAlignment, false)
        val compositeHash = e2.x_2.p(composer)
        val localMap = composer.l()
        val resolvedModifier = q2.a_2.c(composer, paddedModifier)
        val factory = p3.i_2.b
        // ساخت گره Box و اعمال MeasurePolicy، CompositionLocalها و Modifier روی آن
        composer.Z()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.j0()
        }
        e2.x_2.y(composer, boxMeasurePolicy, p3.i_2.e)
        e2.x_2.y(composer, localMap, p3.i_2.d)
        val setCompositeHash = p3.i_2.f
        if (composer.S || composer.K() != compositeHash) {
            unnamed.a_2.r(compositeHash, composer, compositeHash, setCompositeHash)
        }
        e2.x_2.y(composer, resolvedModifier, p3.i_2.c)
        val baseTextStyle = TextStyles.titleStyle
        val fontSize = dg.f7_2.b(10)
        val textColor: Long
        if (isSelected) {
            composer.V(-1981665865)
            textColor = (composer.j(colorsLocal) as b2.g0_2).b
            composer.p(false)
        } else {
            composer.V(-1981663403)
            textColor = (composer.j(colorsLocal) as b2.g0_2).a
            composer.p(false)
        }
        val finalTextStyle = a4.r0_2.a(baseTextStyle, textColor, fontSize, null, null, 0L, 0, 0L, null, null, 16777212)
        // dirty shl 3 and 112 moves label's bits into the 0x70 slot. For example, label marked
        // changed gives 4 shl 3 = 32.
        dg.y_2.a(null, label, finalTextStyle, 0, 0, 0, composer, dirty shl 3 and 112, 57)
        composer.p(true)
    } else {
        composer.Q()
    }
    val scopeUpdate = composer.r()
    if (scopeUpdate != null) {
        // The original changed, not dirty, is stored, so a re-run compares the arguments again.
        scopeUpdate.d = b2.q2_2(label, option, selected, onSelected, changed, 2)
    }
}

fun ConsignmentCard(
    consignment: ConModel,
    viewModel: ActionDispatcher,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(1375401743)
    // consignment gives 4 or 2 and viewModel gives 32 or 16. The body may be skipped only when
    // localChanged and 19 equals 18.
    val localChanged =
        (if (composer.h(consignment)) 4 else 2) or changed or (if (composer.h(viewModel)) 32 else 16)
    if (composer.N(localChanged and 1, (localChanged and 19) != 18)) {
        val fontStyle = a4.r0_2(AppColors.cardTextColor, dg.f7_2.b(14), null, null, null, 0L, 0, 0L, 16777212)
        val cardModifier = cardModifier()
        val clickableModifier = clickableModifier(composer, cardModifier, viewModel, consignment)
        val cardPadding = b2.g_2.n(8f, 62)
        b2.g_2.b(
            clickableModifier,
            q1.e_2.b(8f),
            null,
            cardPadding,
            null,
            mainContentRow(fontStyle, consignment, viewModel, composer),
            composer,
            196608,
            20
        )
    } else {
        composer.Q()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = ConsignmentLambda(consignment, viewModel, changed)
    }
}

/**
 * تعریف Modifier پرکنندهٔ کارت.
 */
private fun cardModifier(): FillElement {
    return androidx.compose.foundation.layout.c_2.a
}

/**
 * ایجاد کلیک‌پذیری با استفاده از Action Lambda.
 */
private fun clickableModifier(
    composer: e2.q_2,
    cardModifier: FillElement,
    viewModel: ActionDispatcher,
    consignment: ConModel
): q2.r_2 {
    // Using or instead of || makes both checks run on every call. The action is rebuilt when
    // either check reports true or when the stored value is e2.l_2.a.
    val shouldRecompose = composer.h(viewModel) or composer.h(consignment)
    var action = composer.K()
    if (shouldRecompose || action === e2.l_2.a) {
        action = ActionLambda(14, viewModel, consignment)
        composer.g0(action)
    }
    return androidx.compose.foundation.a_2.d(cardModifier, false, null, action as zk.a_2, 7)
}

/**
 * محتوای اصلی کارت مرسوله.
 */
private fun mainContentRow(
    fontStyle: a4.r0_2,
    consignment: ConModel,
    viewModel: ActionDispatcher,
    composer: e2.q_2
) = m2.i_2.d(
    1508834781,
    ConsignmentCardContent(
        consignment,
        viewModel,
        fontStyle,
        3
    ),
    composer
)
