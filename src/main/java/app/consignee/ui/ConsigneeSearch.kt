package app.consignee.ui

import app.text.style.r0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.theme.AppColors
import app.theme.TextStyles
import app.coroutines.a4_2
import app.coroutines.a7_2
import app.coroutines.b1_2
import app.coroutines.g6_2
import app.coroutines.l3_2
import app.coroutines.n3_2
import app.coroutines.s1_2
import app.ui.p1_2
import app.ui.pa_2
import veldetra.driver.sapost.R
import app.calendar.f7_2
import app.calendar.y_2
import e2.r2_2
import e2.x_2
import e2.z0_2
import java.util.Locale
import k1.u0_2
import kk.a0_2
import p3.o1_2
import p3.y0_2
import q3.m2_2
import q3.r1_2
import r1.p0_2
import x2.h0_2

// Cached composable lambdas.
@JvmField
val cancelButtonLambda = m2.c_2(g6_2(19), false, -397267330)

@JvmField
val dialogLambda = m2.c_2(g6_2(20), false, -867471654)

fun showFilterableList(
    titleText: String,
    enabled: Boolean,
    query: String?,
    filteredListOptions: zk.c_2,
    listItemText: zk.c_2,
    onItemSelected: zk.c_2,
    isSelectable: Boolean,
    showDivider: Boolean,
    showHeader: Boolean,
    showSupporting: Boolean,
    alphaFactor: Float,
    itemCount: Int,
    modifier: q2.r_2?,
    composer: e2.q_2,
    changed: Int,
    changed2: Int
) {
    composer.X(1300227064)
    // Bit flags telling the composer which arguments changed since the last composition.
    var dirty = changed or (if (composer.f(titleText)) 4 else 2)
    val enabledDefault = changed2 and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 32 else 16)
    }
    var dirtyArgs = dirty or (if (composer.f(query)) 256 else 128) or (if (composer.h(filteredListOptions)) 2048 else 1024) or
            (if (composer.h(onItemSelected)) 131072 else 65536)
    val selectableDefault = changed2 and 0x40
    var dirtyFlags: Int
    if (selectableDefault != 0) {
        dirtyFlags = dirtyArgs or 0x180000
    } else {
        dirtyFlags = dirtyArgs or (if (composer.g(isSelectable)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.g(showDivider)) 8388608 else 4194304)
    }
    val headerDefault = changed2 and 0x100
    if (headerDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.g(showHeader)) 67108864 else 33554432)
    }
    // Bits 28–29 are always set, so the group above showHeader never reads as unchanged.
    val dirtyAll = dirtyFlags or 0x30000000
    val enabledOut: Boolean
    val modifierOut: q2.r_2?
    val showHeaderOut: Boolean
    val alphaOut: Float
    val selectableFinal: Boolean
    var showSupportingOut = showSupporting
    var itemCountOut = itemCount
    // The body is skipped only when bit 0 is clear and every tracked group holds its lower value
    // (2, 16, 128, …), which is written when the comparison call returns false. 0x12492493 masked
    // must equal 0x12492492 for that.
    if (composer.N(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378)) {
        enabledOut = if (enabledDefault != 0) true else enabled
        val selectableOut = if (selectableDefault != 0) true else isSelectable
        val showHeaderLocal = if (headerDefault != 0) true else showHeader
        val width = 320f
        val dividerKeys = arrayOf<Any?>(showDivider)
        val dividerChanged = if ((0x1c00000 and dirtyAll) == 8388608) 1 else 0
        var titleFactory = composer.K()
        val empty = e2.l_2.a
        if (dividerChanged != 0 || titleFactory == empty) {
            titleFactory = LocationRepository(showDivider, 0)
            composer.g0(titleFactory)
        }
        val z0Title = n2.j.d(dividerKeys, titleFactory as zk.a_2, composer, 0) as z0_2
        val queryKeys = arrayOf<Any?>(query)
        // Same pattern for query: 256 is 2 in the group at bit 7, written when composer.f(query)
        // returns true.
        val queryChanged = if ((dirtyAll and 0x380) == 256) 1 else 0
        var queryFactory = composer.K()
        if (queryChanged != 0 || queryFactory == empty) {
            queryFactory = j6.g_2(query, 1)
            composer.g0(queryFactory)
        }
        val queryState = n2.j.d(queryKeys, queryFactory as zk.a_2, composer, 0) as z0_2
        val expandedKeys = arrayOf<Any?>()
        var expandedFactory = composer.K()
        // Built once per slot. The expanded state factory has no keys and is never rebuilt.
        if (expandedFactory == empty) {
            expandedFactory = lb.c_2(20)
            composer.g0(expandedFactory)
        }
        val expandedState = n2.j.d(expandedKeys, expandedFactory as zk.a_2, composer, 48) as z0_2
        var flagHolder = composer.K()
        if (flagHolder == empty) {
            flagHolder = x_2.t(false)
            composer.g0(flagHolder)
        }
        val flagState = flagHolder as z0_2
        val localsI = composer.j(r1_2.i) as v2.i_2
        val textKeys = arrayOf<Any?>()
        // The text and filter factories both depend on the queryState object. A new queryState
        // rebuilds both.
        val textStale = composer.f(queryState)
        var textFactory = composer.K()
        if (textStale || textFactory == empty) {
            textFactory = b1_2(queryState, 23)
            composer.g0(textFactory)
        }
        val textState = n2.j.d(textKeys, textFactory as zk.a_2, composer, 0) as z0_2
        val filterKeys = arrayOf<Any?>()
        val filterStale = composer.f(queryState)
        var filterFactory = composer.K()
        if (filterStale || filterFactory == empty) {
            filterFactory = b1_2(queryState, 24)
            composer.g0(filterFactory)
        }
        val filterState: r2_2 = n2.j.d(filterKeys, filterFactory as zk.a_2, composer, 0) as z0_2
        // The effect block is recreated when either the text or the filter state object changes.
        // It is then handed to x_2.e with the fixed key a0_2.a.
        val effectStale = composer.f(textState) or composer.f(filterState)
        var effectBlock = composer.K()
        if (effectStale || effectBlock == empty) {
            effectBlock = lb.f_2(textState, filterState, null, 12)
            composer.g0(effectBlock)
        }
        val effect = effectBlock as zk.e_2
        x_2.e(composer, a0_2.a, effect)
        // Filtering reads filterState, not textState. The value is lowercased with the default
        // locale before filteredListOptions sees it.
        val value = filterState.getValue() as String
        val locale = Locale.getDefault()
        val lowerQuery = value.lowercase(locale)
        val list = filteredListOptions.invoke(lowerQuery) as List<*>
        // Expansion needs isSelectable (default true) and a true title state. The stored expanded
        // flag alone is not enough.
        val canExpand = if (selectableOut && z0Title.getValue() as Boolean) true else false
        val expanded = if (expandedState.getValue() as Boolean && canExpand) true else false
        showFieldLabel(titleText, enabledOut, selectableOut, null, composer,
            ((dirtyAll shr 12) and 0x380) or (dirtyAll and 0x7e), 8)
        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
        // A non-selectable list is drawn at 0.4 alpha, a selectable one at full alpha.
        val boxModifier = p1_2.a(fill, if (selectableOut) 1.0f else 0.4f)
        val boxPolicy = k1.o_2.d(q2.c_2.a, false)
        val keyHash = x_2.p(composer)
        val localMap = composer.l()
        val materialized = q2.a_2.c(composer, boxModifier)
        val nodeFactory = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, boxPolicy, p3.i_2.e)
        x_2.y(composer, localMap, p3.i_2.d)
        val setKeyHash = p3.i_2.f
        // The key hash is written when a node is being inserted or the stored hash differs from
        // the current one.
        if (composer.S || !(composer.K() == keyHash)) {
            unnamed.a_2.r(keyHash, composer, keyHash, setKeyHash)
        }
        x_2.y(composer, materialized, p3.i_2.c)
        // The expanded-change callback captures canExpand and expanded by value. It is rebuilt
        // whenever either of them or the state object changes.
        val changeStale = composer.g(canExpand) or composer.f(expandedState) or composer.g(expanded)
        var expandedChange = composer.K()
        if (changeStale || expandedChange == empty) {
            expandedChange = FallbackReason(canExpand, expanded, expandedState)
            composer.g0(expandedChange)
        }
        s1_2.a(expanded, expandedChange as zk.c_2, fill,
            m2.i_2.d(902958228,
                EmptyResponse(canExpand, expandedState, selectableOut, localsI, queryState, textState, showHeaderLocal,
                    width, expanded, flagState, z0Title, titleText, onItemSelected, list, listItemText), composer),
            composer, 3456)
        composer.p(true)
        // After composing, the restart lambda gets the default modifier, showSupporting = true,
        // 320 in the alphaFactor position and itemCount = 20. The caller's values for these are
        // not passed on.
        val defaultModifier = q2.o_2.b
        modifierOut = defaultModifier
        showSupportingOut = true
        showHeaderOut = showHeaderLocal
        alphaOut = width
        selectableFinal = selectableOut
        itemCountOut = 20
    } else {
        // On the skip path the caller's values are forwarded unchanged, including showSupporting
        // and itemCount.
        composer.Q()
        enabledOut = enabled
        modifierOut = modifier
        showHeaderOut = showHeader
        alphaOut = alphaFactor
        selectableFinal = isSelectable
    }
    // Lets the composer re-run this function with the resolved arguments on recomposition.
    val scope = composer.r()
    if (scope != null) {
        scope.d = FilterableListContent(titleText, enabledOut, query, filteredListOptions, listItemText, onItemSelected,
            selectableFinal, showDivider, showHeaderOut, showSupportingOut, alphaOut, itemCountOut, modifierOut, changed,
            changed2)
    }
}

fun setStateValue(state: z0_2, value: Boolean) {
    state.setValue(value)
}

fun showActionBar(
    enabled: Boolean,
    titleRes: Int,
    submitTextRes: Int,
    editTextRes: Int,
    showBack: Boolean,
    content: m2.c_2?,
    onBackBtnClick: zk.a_2,
    showSubmit: Boolean,
    onSubmitBtnClick: zk.a_2,
    showDivider: Boolean,
    actionHandler: zk.a_2?,
    composer: e2.q_2,
    changed: Int,
    changed2: Int
) {
    composer.X(1152243940)
    val enabledDefault = changed2 and 1
    var dirty: Int
    if (enabledDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = changed or (if (composer.g(enabled)) 4 else 2)
    } else {
        dirty = changed
    }
    val dirtyTitle = dirty or (if (composer.d(titleRes)) 32 else 16)
    // submitTextRes is compared only when its default bit (changed2 and 4) is clear. Otherwise the
    // group reads 128.
    val submitBits = if ((changed2 and 4) == 0 && composer.d(submitTextRes)) 256 else 128
    val dirtySubmit = dirtyTitle or submitBits
    // The editTextRes group is always marked (0x400) because both compose branches replace
    // editTextRes with R.string.editConsignment.
    val dirtyEdit = dirtySubmit or 0x400
    val backDefault = changed2 and 0x10
    val dirtyBack: Int
    if (backDefault != 0) {
        // With the back default set, 0x6400 marks both the showBack group and the editTextRes
        // group.
        dirtyBack = dirtySubmit or 0x6400
    } else {
        dirtyBack = dirtyEdit or (if (composer.g(showBack)) 16384 else 8192)
    }
    val dirtyOnBack = dirtyBack or (if (composer.h(onBackBtnClick)) 1048576 else 524288)
    val submitDefault = changed2 and 0x80
    val dirtyShowSubmit: Int
    if (submitDefault != 0) {
        dirtyShowSubmit = dirtyOnBack or 0xc00000
    } else {
        dirtyShowSubmit = dirtyOnBack or (if (composer.g(showSubmit)) 8388608 else 4194304)
    }
    val dirtyAll = dirtyShowSubmit or (if (composer.h(onSubmitBtnClick)) 67108864 else 33554432) or
            (if (composer.g(showDivider)) 536870912 else 268435456)
    val actionDefault = changed2 and 0x400
    val dirtyAction = if (actionDefault != 0) 6 else if (composer.h(actionHandler)) 4 else 2
    var submitValue = false
    // enabled defaults to true and showSubmit to false, unless the matching default bit is clear.
    var enabledValue = true
    var enabledOut = enabled
    var submitTextOut = submitTextRes
    var editTextOut = editTextRes
    var showBackOut = showBack
    var showSubmitOut = showSubmit
    val action: zk.a_2?
    if (composer.N(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (dirtyAction and 3) != 2)) {
        composer.S()
        // When bit 0 of changed is set and composer.x() is false, the incoming values are kept as
        // they are. Only action is taken from the caller.
        if ((changed and 1) != 0 && !composer.x()) {
            composer.Q()
            action = actionHandler
        } else {
            if (enabledDefault == 0) {
                enabledValue = enabled
            }
            // A defaulted submit text becomes R.string.newConSubmit.
            if ((changed2 and 4) != 0) {
                submitTextOut = R.string.newConSubmit
            }
            // A defaulted showBack is false.
            if (backDefault != 0) {
                showBackOut = false
            }
            if (submitDefault == 0) {
                submitValue = showSubmit
            }
            var actionValue: zk.a_2?
            if (actionDefault != 0) {
                editTextOut = R.string.editConsignment
                actionValue = null
            } else {
                actionValue = actionHandler
                editTextOut = R.string.editConsignment
            }
            action = actionValue
            showSubmitOut = submitValue
            enabledOut = enabledValue
        }
        composer.q()
        a7_2.a(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0f, 0.0f, null,
            m2.i_2.d(-188698263, ActionLambda(enabledOut, titleRes, onBackBtnClick, showSubmitOut, content,
                submitTextOut, onSubmitBtnClick, showDivider, showBackOut, editTextOut, action), composer),
            composer, 12582918, 126)
    } else {
        composer.Q()
        action = actionHandler
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = TruthIntegrity(enabledOut, titleRes, submitTextOut, editTextOut, showBackOut, content,
            onBackBtnClick, showSubmitOut, onSubmitBtnClick, showDivider, action, changed, changed2)
    }
}

fun showFieldLabel(
    title: String,
    showRequired: Boolean,
    showStar: Boolean,
    align: CellInfoComparator?,
    composer: e2.q_2,
    changed: Int,
    changed2: Int
) {
    composer.X(-2096113812)
    var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    val requiredDefault = changed2 and 2
    if (requiredDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(showRequired)) 32 else 16)
    }
    val starDefault = changed2 and 4
    if (starDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(showStar)) 256 else 128)
    }
    val alignDefault = changed2 and 8
    if (alignDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        // align is compared by ordinal, with null mapped to -1. Null and a present value therefore
        // always differ.
        dirty = dirty or (if (composer.d(if (align == null) -1 else align.ordinal)) 2048 else 1024)
    }
    var showRequiredOut = showRequired
    var showStarOut = showStar
    var align1: CellInfoComparator?
    if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
        // Defaults: showRequired false, showStar true, align null.
        showRequiredOut = if (requiredDefault != 0) false else showRequired
        showStarOut = if (starDefault != 0) true else showStar
        align1 = if (alignDefault != 0) null else align
        val verticalAlignment = q2.c_2.k
        val rowPolicy = u0_2.a(k1.i_2.a, verticalAlignment, composer, 48)
        val keyHash = x_2.p(composer)
        val localMap = composer.l()
        val base = q2.o_2.b
        val materialized = q2.a_2.c(composer, base)
        val nodeFactory = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, rowPolicy, p3.i_2.e)
        x_2.y(composer, localMap, p3.i_2.d)
        val setKeyHash = p3.i_2.f
        if (composer.S || !(composer.K() == keyHash)) {
            unnamed.a_2.r(keyHash, composer, keyHash, setKeyHash)
        }
        x_2.y(composer, materialized, p3.i_2.c)
        // showStar only sets opacity, 1.0 or 0.4. The same alpha applies to the title and the
        // asterisk.
        val alpha = if (showStarOut) 1.0f else 0.4f
        val titleModifier = p1_2.a(base, alpha)
        val bodyStyle = TextStyles.body
        y_2.a(titleModifier, title, r0_2.a(bodyStyle, x2.r_2.b, f7_2.b(13), null, null, 0L, 0, 0L, null,
            null, 16777212), 0, 0, 0, composer, (dirty shl 3) and 0x70, 56)
        if (align1 == null) {
            // Each branch opens a group with its own key, so switching between hint and no hint
            // replaces the group instead of reusing its slots.
            composer.V(226055490)
            composer.p(false)
        } else {
            composer.V(226055491)
            val hintModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.c_2.p(base), 5f, 0f, 0.0f, 0.0f, 12)
            val hintStyle = r0_2.a(TextStyles.caption, AppColors.hint, f7_2.b(9), null, null, 0L, 0, 0L, null, null,
                16777212)
            // The hint is the label of align wrapped in parentheses, for example "(label)".
            y_2.a(hintModifier, o1_2.v("(", pa_2.b(align1.labelRes, composer), ")"), hintStyle, 3, 0, 0,
                composer, 6, 48)
            composer.p(false)
        }
        // The asterisk is shown only when showRequired is true.
        if (showRequiredOut) {
            composer.V(226485430)
            val starModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.c_2.p(base), 5f, 0f, 0.0f, 0.0f, 12)
            val starAlignment = q2.c_2.l
            y_2.a(p1_2.a(starModifier.i(VerticalAlignElement(starAlignment)), alpha), "*",
                r0_2.a(bodyStyle, x2.r_2.f, f7_2.b(16), null, null, 0L, 0, 0L, null, null, 16777212),
                3, 0, 0, composer, 48, 48)
        } else {
            composer.V(224720538)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.Q()
        align1 = align
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = FieldLabelContent(title, showRequiredOut, showStarOut, align1, changed, changed2)
    }
}

fun showLabeledTextField(
    modifier: q2.r_2?,
    enabled: Boolean,
    title: String,
    text: String,
    maxLength: Int,
    maxLines: Int,
    onValueChange: zk.c_2,
    isError: Boolean,
    showLeading: Boolean,
    showSupport: Boolean,
    keyboardOptions: p0_2?,
    keyboardActions: r1.o0?,
    align: CellInfoComparator?,
    readOnly: Boolean,
    fieldEnabled: Boolean,
    trailing: zk.e_2?,
    composer: e2.q_2,
    changed: Int,
    changed2: Int,
    changed3: Int
) {
    composer.X(797915664)
    val modifierDefault = changed3 and 1
    var dirty: Int
    var modifierOut: q2.r_2?
    if (modifierDefault != 0) {
        dirty = changed or 6
        modifierOut = modifier
    } else {
        modifierOut = modifier
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    }
    val enabledDefault = changed3 and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 32 else 16)
    }
    val titleChanged = composer.f(title)
    var dirtyFlags = dirty or (if (titleChanged) 256 else 128)
    val textChanged = composer.f(text)
    dirtyFlags = dirtyFlags or (if (textChanged) 2048 else 1024)
    val maxLengthDefault = changed3 and 0x10
    if (maxLengthDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.d(maxLength)) 16384 else 8192)
    }
    val maxLinesDefault = changed3 and 0x20
    if (maxLinesDefault != 0) {
        dirtyFlags = dirtyFlags or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.d(maxLines)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.h(onValueChange)) 1048576 else 524288)
    }
    val errorDefault = changed3 and 0x80
    if (errorDefault != 0) {
        dirtyFlags = dirtyFlags or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.g(isError)) 8388608 else 4194304)
    }
    val leadingDefault = changed3 and 0x100
    if (leadingDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.g(showLeading)) 67108864 else 33554432)
    }
    val supportDefault = changed3 and 0x200
    if (supportDefault != 0) {
        dirtyFlags = dirtyFlags or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.g(showSupport)) 536870912 else 268435456)
    }
    var dirtyOptions = (if ((changed2 and 6) == 0) changed2 or (if (composer.f(keyboardOptions)) 4 else 2) else changed2) or
            (if (composer.f(keyboardActions)) 32 else 16)
    val alignDefault = changed3 and 0x1000
    if (alignDefault != 0) {
        dirtyOptions = dirtyOptions or 0x180
    } else if ((changed2 and 0x180) == 0) {
        dirtyOptions = dirtyOptions or (if (composer.d(if (align == null) -1 else align.ordinal)) 256 else 128)
    }
    val readOnlyDefault = changed3 and 0x2000
    var dirtyReadOnly: Int
    if (readOnlyDefault != 0) {
        dirtyReadOnly = dirtyOptions or 0xc00
    } else {
        dirtyReadOnly = if ((changed2 and 0xc00) == 0) dirtyOptions or (if (!composer.g(readOnly)) 1024 else 2048) else dirtyOptions
    }
    val fieldEnabledDefault = changed3 and 0x4000
    if (fieldEnabledDefault != 0) {
        dirtyReadOnly = dirtyReadOnly or 0x6000
    } else if ((changed2 and 0x6000) == 0) {
        dirtyReadOnly = dirtyReadOnly or (if (composer.g(fieldEnabled)) 16384 else 8192)
    }
    val trailingDefault = changed3 and 0x8000
    val dirtyExtra: Int
    if (trailingDefault != 0) {
        dirtyExtra = dirtyReadOnly or 0x30000
    } else {
        dirtyExtra = dirtyReadOnly or (if (composer.h(trailing)) 131072 else 65536)
    }
    var enabledOut = enabled
    var maxLengthOut = maxLength
    var maxLinesOut = maxLines
    var isErrorOut = isError
    var showLeadingOut = showLeading
    var showSupportOut = showSupport
    var readOnlyOut = readOnly
    var fieldEnabledOut = fieldEnabled
    var trailing1: zk.e_2?
    var align1: CellInfoComparator?
    if (composer.N(dirtyFlags and 1, (dirtyFlags and 0x12492493) != 306783378 || (dirtyExtra and 0x12493) != 74898)) {
        val base = q2.o_2.b
        if (modifierDefault != 0) {
            modifierOut = base
        }
        if (enabledDefault != 0) {
            enabledOut = true
        }
        // Defaults: maxLength 30, maxLines 1, isError false, showLeading false, showSupport false,
        // readOnly false, fieldEnabled true.
        maxLengthOut = if (maxLengthDefault != 0) 30 else maxLength
        maxLinesOut = if (maxLinesDefault != 0) 1 else maxLines
        if (errorDefault != 0) {
            isErrorOut = false
        }
        showLeadingOut = if (leadingDefault != 0) false else showLeading
        if (supportDefault != 0) {
            showSupportOut = false
        }
        align1 = null
        trailing1 = null
        if (alignDefault == 0) {
            align1 = align
        }
        readOnlyOut = if (readOnlyDefault != 0) false else readOnly
        if (fieldEnabledDefault != 0) {
            fieldEnabledOut = true
        }
        if (trailingDefault == 0) {
            trailing1 = trailing
        }
        val columnPolicy = k1.s_2.a(k1.i_2.c, q2.c_2.m, composer, 0)
        val keyHash = x_2.p(composer)
        val localMap = composer.l()
        val materialized = q2.a_2.c(composer, modifierOut)
        val nodeFactory = p3.i_2.b
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = p3.i_2.e
        x_2.y(composer, columnPolicy, setPolicy)
        val setLocals = p3.i_2.d
        x_2.y(composer, localMap, setLocals)
        val setKeyHash = p3.i_2.f
        if (composer.S || !(composer.K() == keyHash)) {
            unnamed.a_2.r(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = p3.i_2.c
        x_2.y(composer, materialized, setModifier)
        // isErrorOut goes into the showRequired slot, so the asterisk appears exactly when the
        // field is in error. The false goes into showStar, so the label is always drawn at 0.4
        // alpha.
        showFieldLabel(title, isErrorOut, false, align1, composer,
            ((dirtyFlags shr 6) and 0xe) or ((dirtyFlags shr 18) and 0x70) or ((dirtyExtra shl 3) and 0x1c00), 4)
        val fieldModifier: y0_2
        // An enabled field fills the row. A disabled one takes a weight of 1 (fill = true)
        // instead.
        if (enabledOut) {
            fieldModifier = androidx.compose.foundation.layout.c_2.a
        } else {
            // The literal 1.0 is always greater than zero, so this check never fires.
            if (!(1.0f > 0.0)) {
                l1.a_2.a("invalid weight; must be greater than zero")
            }
            fieldModifier = LayoutWeightElement(1.0f, true)
        }
        val verticalAlignment = q2.c_2.k
        val rowPolicy = u0_2.a(k1.i_2.a, verticalAlignment, composer, 48)
        val rowKeyHash = x_2.p(composer)
        val rowLocalMap = composer.l()
        val rowMaterialized = q2.a_2.c(composer, base)
        composer.Z()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.j0()
        }
        x_2.y(composer, rowPolicy, setPolicy)
        x_2.y(composer, rowLocalMap, setLocals)
        if (composer.S || !(composer.K() == rowKeyHash)) {
            unnamed.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        x_2.y(composer, rowMaterialized, setModifier)
        val fontSize = f7_2.b(16)
        val shifted = dirtyFlags shr 3
        val shiftedExtra = dirtyExtra shl 9
        dg.x_2.b(fieldModifier, readOnlyOut, text, onValueChange, fontSize, 0, null, null, 0, maxLinesOut, maxLengthOut,
            showLeadingOut, null, keyboardOptions, keyboardActions, null, null, null, showSupportOut, null,
            fieldEnabledOut, composer,
            ((dirtyExtra shr 6) and 0x70) or 0x6000 or (shifted and 0x380) or ((dirtyFlags shr 9) and 0x1c00) or
                    ((dirtyFlags shl 12) and 0x70000000),
            ((dirtyFlags shr 12) and 0xe) or ((dirtyFlags shr 21) and 0x70) or (shiftedExtra and 0x1c00) or
                    (shiftedExtra and 0xe000) or (shifted and 0xe000000),
            (dirtyExtra shr 12) and 0xe, 758240)
        // Each branch opens a keyed group. The trailing content is placed after the text field
        // inside the same row.
        if (trailing1 == null) {
            composer.V(602942472)
        } else {
            composer.V(602942473)
            trailing1.invoke(composer, (dirtyExtra shr 15) and 0xe)
        }
        // Closes the trailing group, then the row, then the column, in reverse order of opening.
        composer.p(false)
        composer.p(true)
        composer.p(true)
    } else {
        composer.Q()
        trailing1 = trailing
        align1 = align
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = LabeledTextFieldContent(modifierOut, enabledOut, title, text, maxLengthOut, maxLinesOut,
            onValueChange, isErrorOut, showLeadingOut, showSupportOut, keyboardOptions, keyboardActions, align1,
            readOnlyOut, fieldEnabledOut, trailing1, changed, changed2, changed3)
    }
}

fun showSearchField(onValueChange: zk.c_2?, composer: e2.q_2, changed: Int) {
    composer.X(1145264588)
    val dirty = changed or (if (composer.h(onValueChange)) 4 else 2)
    val unchanged = false
    if (composer.N(dirty and 1, (dirty and 3) != 2)) {
        val keyboard = composer.j(r1_2.p) as m2_2
        var searchHolder = composer.K()
        val empty = e2.l_2.a
        if (searchHolder == empty) {
            // The search text starts empty and survives recompositions in this slot.
            searchHolder = x_2.t("")
            composer.g0(searchHolder)
        }
        val searchText = searchHolder as z0_2
        val spacing = 8f
        // The same 8 value sizes the leading spacer and is passed to q1.e_2.b for the field
        // background.
        k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(q2.o_2.b, spacing))
        val fieldModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.a, AppColors.searchFieldBackground,
                q1.e_2.b(spacing)), 3f)
        val hint = pa_2.b(R.string.searchMobile, composer)
        val value = searchText.getValue() as String
        // onSearch is rebuilt when the keyboard local changes or the onValueChange group reads 4
        // (composer.h returned true).
        val stale = composer.f(keyboard) or ((dirty and 0xe) == 4 || unchanged)
        var onSearch = composer.K()
        if (stale || onSearch == empty) {
            onSearch = n3_2(searchText, keyboard, onValueChange, 15)
            composer.g0(onSearch)
        }
        val onSearchAction = onSearch as zk.c_2
        val actions = r1.o0(null, null, onSearchAction, 47)
        val options = p0_2(9, 3, 115)
        var onTextChange = composer.K()
        // The text-change lambda is created once because it only touches searchText.
        if (onTextChange == empty) {
            onTextChange = ab.f_2(searchText, 11)
            composer.g0(onTextChange)
        }
        dg.x_2.a(fieldModifier, value, onTextChange as zk.c_2, 0L, 3, null,
            m2.i_2.d(-2018128544, ac.d_2(searchText, keyboard, onValueChange, 15), composer),
            m2.i_2.d(-2008357983, b2.a_2(searchText, 3, 0.toByte()), composer), hint, 0L, 0, 11,
            true, options, actions, composer, 14156160, 28032, 69160)
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = SearchFieldContent(onValueChange, changed, 0)
    }
}

fun showConsigneeSearchDialog(
    enabled: Boolean,
    consigneesList: List<*>,
    onDismiss: zk.a_2,
    onSubmitSearch: zk.c_2,
    onConsigneeSelect: zk.c_2,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(181329765)
    // onDismiss is not compared. The skip mask 0x2493 leaves its group at bit 7 out, so a new
    // onDismiss alone does not recompose the sheet.
    val dirty = changed or (if (composer.g(enabled)) 4 else 2) or (if (composer.h(consigneesList)) 32 else 16) or
            (if (composer.h(onSubmitSearch)) 2048 else 1024) or (if (composer.h(onConsigneeSelect)) 16384 else 8192)
    if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        var confirmChange = composer.K()
        val empty = e2.l_2.a
        if (confirmChange == empty) {
            // The sheet-state confirmation callback is created once and never rebuilt.
            confirmChange = o9.a_2(2)
            composer.g0(confirmChange)
        }
        val sheetState = a4_2.f(confirmChange as zk.c_2, composer, 54, 0)
        val color = x2.r_2.e
        // The sheet is given a fixed 500 size through c_2.d.
        val sheetModifier = androidx.compose.foundation.layout.c_2.d(q2.o_2.b, 500f)
        var dismissHolder = composer.K()
        // Created once per slot, so onDismissRequest keeps the first onDismiss it saw.
        // SheetBodyContent receives the current onDismiss on each recomposition.
        if (dismissHolder == empty) {
            dismissHolder = l3_2(27, onDismiss)
            composer.g0(dismissHolder)
        }
        val onDismissRequest = dismissHolder as zk.a_2
        val sheetContent = m2.i_2.d(1458632903,
            SheetBodyContent(onSubmitSearch, enabled, consigneesList, onDismiss, onConsigneeSelect), composer)
        a4_2.a(onDismissRequest, sheetModifier, sheetState, 0.0f, false, h0_2.a, color, 0L, 0.0f, 0L, dialogLambda,
            null, null, sheetContent, composer, 1769520, 3078, 7064)
    } else {
        composer.Q()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = GnssStatusCallback(enabled, consigneesList, onDismiss, onSubmitSearch, onConsigneeSelect, changed)
    }
}

// Collects at most five items accepted by the predicate; strings are lowercased (root locale) before testing.
fun List<*>.takeFirstMatches(predicate: zk.c_2): ArrayList<Any?> {
    val matches = ArrayList<Any?>()
    val iterator: Iterator<*> = this.iterator()
    var count = 0
    // Iteration stops after five matches, so later items are never tested. An empty list or no
    // match returns an empty list.
    while (iterator.hasNext() && count < 5) {
        val item = iterator.next()
        val matched: Boolean
        if (item is String) {
            // Strings are tested in lowercase with the root locale. The original item, with its
            // case unchanged, is what gets added.
            val lower = item.lowercase(Locale.ROOT)
            matched = predicate.invoke(lower) as Boolean
        } else {
            matched = predicate.invoke(item) as Boolean
        }
        if (matched) {
            matches.add(item)
            count++
        }
    }
    return matches
}
