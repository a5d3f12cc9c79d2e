/*
 * Builds consignee form widgets by driving the Compose runtime directly: a filterable dropdown
 * field, a full-screen action bar surface, a caption row with an optional unit hint and red
 * asterisk, a labeled text field, a phone-number search field and a bottom-sheet search dialog,
 * plus a helper that keeps up to five matching items. Each of the six composable functions opens a
 * restart group, folds per-argument change bits into dirty masks, then either emits content or
 * skips to the group end, and finally registers a lambda that calls itself again with the resolved
 * arguments. Remembered slots are read and written by position, so the order of rememberedValue
 * calls inside a body must stay fixed. Layout nodes are emitted by hand in a fixed sequence: start
 * a reusable node, create or reuse it, set the measure policy, locals, key hash and modifier, then
 * end it. showFilterableList and showLabeledTextField draw their captions through showFieldLabel
 * and pass it a repacked dirty mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.consignee.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.basicTextFieldWithDecoration
import app.calendar.outlinedTextField
import app.compose.LoweredPolicies
import app.compose.call
import app.consignee.ui.MeasurementUnit as CellInfoComparator
import app.theme.AppColors
import app.theme.TextStyles
import app.coroutines.b1_2
import app.coroutines.g6_2
import app.coroutines.l3_2
import app.coroutines.n3_2
import app.ui.components.AppText
import veldetra.driver.sapost.R
import java.util.Locale

/**
 * Untyped state aliases. Every read through them is cast where it is used (as Boolean, as String),
 * so a holder that stores another type fails at that cast.
 */
private typealias z0_2 = MutableState<Any?>
private typealias r2_2 = State<Any?>

// Cached composable lambdas.
@JvmField
val cancelButtonLambda = composableLambdaInstance(-397267330, false, g6_2(19))

/**
 * Drag handle content for the ModalBottomSheet in showConsigneeSearchDialog. Holding it in a
 * top-level field means every composition passes the same lambda instance.
 */
@JvmField
val dialogLambda = composableLambdaInstance(-867471654, false, g6_2(20))

/**
 * Parameter names do not match their roles. isRequired becomes showFieldLabel's showRequired (the
 * asterisk), enabled gates expansion and dims the field, readOnly feeds the menu content, and
 * alphaFactor is reported back as the 320f width. When the body runs, the restart lambda gets
 * 320f, 20, Modifier and true for alphaFactor, itemCount, modifier and showSupporting, whatever
 * was passed. When the body is skipped, the passed values are kept.
 */
fun showFilterableList(
    label: String,
    isRequired: Boolean = true,
    selectedText: String?,
    search: (String) -> Any?,
    itemLabel: (Any?) -> Any?,
    onItemSelected: (Any?) -> Any?,
    enabled: Boolean = true,
    isError: Boolean,
    readOnly: Boolean = true,
    showSupporting: Boolean = true,
    alphaFactor: Float = 320f,
    itemCount: Int = 20,
    modifier: Modifier? = Modifier,
    composer: Composer,
    changed: Int = 0,
    changed2: Int = 0
) {
    // Both branches fall through to endRestartGroup below, so the group opened here is closed on
    // every path.
    composer.startRestartGroup(1300227064)
    // Bit flags telling the composer which arguments changed since the last composition.
    var dirty = changed or (if (composer.changed(label)) 4 else 2)
    // changed2 carries one "use the default" bit per defaultable argument: 2 for isRequired, 0x40
    // for enabled and 0x100 for readOnly. A defaulted argument gets both bits of its group (0x30
    // here). The skip test checks only the lower bit, so a defaulted argument reads as unchanged
    // and never forces the body to run.
    val enabledDefault = changed2 and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        // The comparison is skipped when the caller already filled this group in changed; the
        // caller's bits are then used as given.
        dirty = dirty or (if (composer.changed(isRequired)) 32 else 16)
    }
    // Each argument owns three bits starting at bit 1 + 3 × position. The higher bit (4, 32, 256,
    // ...) means the argument differs from the last composition, and the lower bit (2, 16, 128,
    // ...) means it is equal. itemLabel at position 4 (bits 13–15) is not compared here, so its
    // group holds only what the caller put in changed.
    var dirtyArgs = dirty or (if (composer.changed(selectedText)) 256 else 128) or (if (composer.changedInstance(search)) 2048 else 1024) or
            (if (composer.changedInstance(onItemSelected)) 131072 else 65536)
    val selectableDefault = changed2 and 0x40
    var dirtyFlags: Int
    if (selectableDefault != 0) {
        dirtyFlags = dirtyArgs or 0x180000
    } else {
        dirtyFlags = dirtyArgs or (if (composer.changed(enabled)) 1048576 else 524288)
    }
    // isError has no default bit, so it is compared whenever the caller left its group (bits
    // 22–24) empty.
    if ((changed and 0xc00000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(isError)) 8388608 else 4194304)
    }
    val headerDefault = changed2 and 0x100
    if (headerDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(readOnly)) 67108864 else 33554432)
    }
    // Bits 28–29 are always set, so the group above readOnly never reads as unchanged.
    val dirtyAll = dirtyFlags or 0x30000000
    val enabledOut: Boolean
    val modifierOut: Modifier?
    val showHeaderOut: Boolean
    val alphaOut: Float
    val selectableFinal: Boolean
    var showSupportingOut = showSupporting
    var itemCountOut = itemCount
    // 0x12492493 keeps bit 0 plus the lower bit of each group from bit 1 to bit 28, and 306783378
    // is 0x12492492, the same mask without bit 0. The two are equal only when every group reads
    // unchanged and bit 0 is clear. Any changed argument, or bit 0 set by a forced restart, makes
    // the body run.
    if (composer.shouldExecute((dirtyAll and 0x12492493) != 306783378, dirtyAll and 1)) {
        // enabledOut holds isRequired (true when defaulted) and becomes the showRequired argument
        // of showFieldLabel.
        enabledOut = if (enabledDefault != 0) true else isRequired
        // selectableOut holds enabled (true when defaulted). It gates expansion, sets the 0.4
        // alpha when false and is passed as showFieldLabel's showStar.
        val selectableOut = if (selectableDefault != 0) true else enabled
        val showHeaderLocal = if (headerDefault != 0) true else readOnly
        // The width handed to the menu content is fixed at 320f; the alphaFactor argument is not
        // read on this path.
        val width = 320f
        val dividerKeys = arrayOf<Any?>(isError)
        // 0x1c00000 isolates the isError group at bits 22–24. It equals 8388608 (4 in that group)
        // only when composer.changed(isError) reported a new value, which is when the factory must
        // be rebuilt.
        val dividerChanged = if ((0x1c00000 and dirtyAll) == 8388608) 1 else 0
        var titleFactory = composer.rememberedValue()
        val empty = Composer.Empty
        // The factory is rebuilt on first composition or after isError changed. Because isError is
        // also the rememberSaveable key, a new isError value reinitialises z0Title from the new
        // factory.
        if (dividerChanged != 0 || titleFactory == empty) {
            titleFactory = LocationRepository(isError, 0)
            composer.updateRememberedValue(titleFactory)
        }
        val z0Title = composer.call { rememberSaveable(*dividerKeys, init = titleFactory as () -> Any) } as z0_2
        val queryKeys = arrayOf<Any?>(selectedText)
        // Same pattern for selectedText: 256 is 2 in the group at bit 7, written when composer.changed(selectedText)
        // returns true.
        val queryChanged = if ((dirtyAll and 0x380) == 256) 1 else 0
        // Reads the next remembered slot. Slots are positional, so adding or reordering a
        // rememberedValue call above shifts every later one.
        var queryFactory = composer.rememberedValue()
        if (queryChanged != 0 || queryFactory == empty) {
            // Rebuilt when selectedText changed. selectedText is also the saveable key, so a new
            // selectedText reinitialises queryState, while an unchanged one keeps its stored value
            // across recompositions and state restoration.
            queryFactory = j6.g_2(selectedText, 1)
            composer.updateRememberedValue(queryFactory)
        }
        val queryState = composer.call { rememberSaveable(*queryKeys, init = queryFactory as () -> Any) } as z0_2
        val expandedKeys = arrayOf<Any?>()
        var expandedFactory = composer.rememberedValue()
        // Created once. With no keys, the saved expanded value survives every argument change.
        if (expandedFactory == empty) {
            expandedFactory = lb.c_2(20)
            composer.updateRememberedValue(expandedFactory)
        }
        val expandedState = composer.call { rememberSaveable(*expandedKeys, init = expandedFactory as () -> Any) } as z0_2
        var flagHolder = composer.rememberedValue()
        // A plain remembered state, not a saveable one, so it starts false again after state
        // restoration, unlike the states around it.
        if (flagHolder == empty) {
            flagHolder = mutableStateOf(false)
            composer.updateRememberedValue(flagHolder)
        }
        val flagState = flagHolder as z0_2
        val localsI = composer.consume(LocalFocusManager)
        val textKeys = arrayOf<Any?>()
        // The factories for textState and filterState are rebuilt when the queryState object
        // changes. However, rememberSaveable with no keys runs its init only on first use, so a
        // rebuilt factory has no effect once a value is stored.
        val textStale = composer.changed(queryState)
        var textFactory = composer.rememberedValue()
        if (textStale || textFactory == empty) {
            textFactory = b1_2(queryState, 23)
            composer.updateRememberedValue(textFactory)
        }
        val textState = composer.call { rememberSaveable(*textKeys, init = textFactory as () -> Any) } as z0_2
        val filterKeys = arrayOf<Any?>()
        val filterStale = composer.changed(queryState)
        var filterFactory = composer.rememberedValue()
        if (filterStale || filterFactory == empty) {
            filterFactory = b1_2(queryState, 24)
            composer.updateRememberedValue(filterFactory)
        }
        // Typed as read-only State because this code only reads it.
        val filterState: r2_2 = composer.call { rememberSaveable(*filterKeys, init = filterFactory as () -> Any) } as z0_2
        // The effect block is rebuilt when either state object changes. LaunchedEffect keyed on
        // Unit, however, starts its coroutine once while this call stays in the composition, and
        // that coroutine runs the effect instance captured at that first start.
        val effectStale = composer.changed(textState) or composer.changed(filterState)
        var effectBlock = composer.rememberedValue()
        if (effectStale || effectBlock == empty) {
            effectBlock = lb.f_2(textState, filterState, null, 12)
            composer.updateRememberedValue(effectBlock)
        }
        val effect = effectBlock as lb.f_2
        composer.call { LaunchedEffect(Unit) { effect(this) } }
        // Filtering reads filterState, not textState. The value is lowercased with the default
        // locale before search sees it.
        val value = filterState.value as String
        // Using the default locale makes the lowering locale-sensitive: with a Turkish default,
        // "I" becomes a dotless "ı". takeFirstMatches uses Locale.ROOT instead.
        val locale = Locale.getDefault()
        val lowerQuery = value.lowercase(locale)
        // search runs on every execution of the body, not only when the text changes. A null or
        // non-List result fails this cast.
        val list = search.invoke(lowerQuery) as List<*>
        // Expansion needs enabled (default true) and a true title state. The stored expanded
        // flag alone is not enough.
        val canExpand = if (selectableOut && z0Title.value as Boolean) true else false
        // Example: a stored expanded value of true with enabled false gives canExpand false, so
        // expanded is false and the menu stays closed.
        val expanded = if (expandedState.value as Boolean && canExpand) true else false
        // The flags are repacked for showFieldLabel. dirtyAll and 0x7e keeps the label and
        // isRequired groups as its title and showRequired. Shifting right by 12 moves the enabled
        // group from bits 19–21 to bits 7–9, the showStar slot. changed2 value 8 marks align as
        // defaulted, so showFieldLabel uses null and draws no unit hint.
        showFieldLabel(label, enabledOut, selectableOut, null, composer,
            ((dirtyAll shr 12) and 0x380) or (dirtyAll and 0x7e), 8)
        val fill: Modifier = Modifier.fillMaxWidth()
        // The whole box is drawn at 0.4 alpha when enabled is false; the caption emitted above is
        // not inside it.
        val boxModifier = fill.alpha(if (selectableOut) 1.0f else 0.4f)
        // A box layout anchored TopStart that does not pass minimum constraints on to its
        // children.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(boxModifier)
        val nodeFactory = ComposeUiNode.Constructor
        // On first insertion a new layout node is created; otherwise the existing one is reused.
        // The Updater sets below apply a value only when it differs from the stored one.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written on insertion or when it differs from the remembered
        // copy, which keeps the node's key hash in step with its position in the composition.
        if (composer.inserting || !(composer.rememberedValue() == keyHash)) {
            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        val changeStale = composer.changed(canExpand) or composer.changed(expandedState) or composer.changed(expanded)
        var expandedChange = composer.rememberedValue()
        if (changeStale || expandedChange == empty) {
            // The expansion callback is rebuilt whenever canExpand, the expanded state object or
            // the derived expanded value changes, so it captures the current canExpand.
            expandedChange = FallbackReason(canExpand, expanded, expandedState)
            composer.updateRememberedValue(expandedChange)
        }
        // Built on every execution rather than remembered. It receives the states, the focus
        // manager, the filtered list and the callbacks that the menu body uses.
        val menuContent =
                EmptyResponse(canExpand, expandedState, selectableOut, localsI, queryState, textState, showHeaderLocal,
                    width, expanded, flagState, z0Title, label, onItemSelected, list, itemLabel)
        // The dropdown box gets the plain fill modifier; the dimming alpha comes from the
        // enclosing box node.
        composer.call { ExposedDropdownMenuBox(expanded, expandedChange as (Boolean) -> Unit, fill) { menuContent(this, currentComposer, 0) } }
        // Closes the box node opened above. startReusableNode and endNode must stay paired.
        composer.endNode()
        // These are the values the restart lambda passes back, so a restart sees the defaults
        // already resolved.
        val defaultModifier = Modifier
        modifierOut = defaultModifier
        showSupportingOut = true
        showHeaderOut = showHeaderLocal
        alphaOut = width
        selectableFinal = selectableOut
        itemCountOut = 20
    } else {
        // On a skip nothing is emitted, and the restart lambda gets the arguments as passed.
        composer.skipToGroupEnd()
        enabledOut = isRequired
        modifierOut = modifier
        showHeaderOut = readOnly
        alphaOut = alphaFactor
        selectableFinal = enabled
    }
    // Lets the composer re-run this function with the resolved arguments on recomposition.
    val scope = composer.endRestartGroup()
    // endRestartGroup returns null when no restart scope is needed. Otherwise the lambda
    // re-invokes this function with bit 0 of changed set; the skip mask includes bit 0, so the
    // restart always runs the body.
    if (scope != null) {
        scope.updateScope { c, _ -> showFilterableList(label, enabledOut, selectedText, search, itemLabel, onItemSelected,
            selectableFinal, isError, showHeaderOut, showSupportingOut, alphaOut, itemCountOut, modifierOut, c, updateChangedFlags(changed or 1),
            changed2) }
    }
}

/**
 * Writes a Boolean into an untyped state holder, and any composition reading that state is
 * scheduled to recompose.
 */
fun setStateValue(state: z0_2, value: Boolean) {
    state.value = value
}

/**
 * Wraps the ActionLambda bar content in a Surface that fills the screen. Defaults come from
 * changed2: value 1 for enabled (true), 4 for submitTextRes (R.string.newConSubmit), 0x10 for
 * showBack (false), 0x80 for showSubmit (false) and 0x400 for actionHandler (null). Whenever
 * defaults are resolved, editTextRes is replaced by R.string.editConsignment.
 */
fun showActionBar(
    enabled: Boolean,
    titleRes: Int,
    submitTextRes: Int,
    editTextRes: Int,
    showBack: Boolean,
    content: ((Composer, Int) -> Unit)?,
    onBackBtnClick: () -> Unit,
    showSubmit: Boolean,
    onSubmitBtnClick: () -> Unit,
    isLoading: Boolean,
    actionHandler: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changed2: Int
) {
    composer.startRestartGroup(1152243940)
    val enabledDefault = changed2 and 1
    var dirty: Int
    if (enabledDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = changed or (if (composer.changed(enabled)) 4 else 2)
    } else {
        dirty = changed
    }
    // titleRes is compared unconditionally.
    val dirtyTitle = dirty or (if (composer.changed(titleRes)) 32 else 16)
    // submitTextRes is compared only when it is not defaulted; a defaulted one is marked equal
    // (128).
    val submitBits = if ((changed2 and 4) == 0 && composer.changed(submitTextRes)) 256 else 128
    val dirtySubmit = dirtyTitle or submitBits
    // editTextRes is not compared. Its group always gets 0x400, its lower "equal" bit, so it never
    // makes the body run by itself.
    val dirtyEdit = dirtySubmit or 0x400
    val backDefault = changed2 and 0x10
    val dirtyBack: Int
    if (backDefault != 0) {
        // A defaulted showBack sets both bits of its group plus the editTextRes bit. content
        // (position 5, bits 16–18) is never compared, so its group holds only what the caller set
        // in changed.
        dirtyBack = dirtySubmit or 0x6400
    } else {
        dirtyBack = dirtyEdit or (if (composer.changed(showBack)) 16384 else 8192)
    }
    val dirtyOnBack = dirtyBack or (if (composer.changedInstance(onBackBtnClick)) 1048576 else 524288)
    val submitDefault = changed2 and 0x80
    val dirtyShowSubmit: Int
    if (submitDefault != 0) {
        dirtyShowSubmit = dirtyOnBack or 0xc00000
    } else {
        dirtyShowSubmit = dirtyOnBack or (if (composer.changed(showSubmit)) 8388608 else 4194304)
    }
    val dirtyAll = dirtyShowSubmit or (if (composer.changedInstance(onSubmitBtnClick)) 67108864 else 33554432) or
            (if (composer.changed(isLoading)) 536870912 else 268435456)
    val actionDefault = changed2 and 0x400
    // actionHandler is the eleventh argument and the first group of a second mask: 6 when
    // defaulted, 4 when its instance changed and 2 when equal. The skip test runs the body unless
    // this group reads 2 in its low bits.
    val dirtyAction = if (actionDefault != 0) 6 else if (composer.changedInstance(actionHandler)) 4 else 2
    // These initial values double as defaults: submitValue false is what showSubmit becomes when
    // defaulted, and enabledValue true is what enabled becomes.
    var submitValue = false
    var enabledValue = true
    var enabledOut = enabled
    var submitTextOut = submitTextRes
    var editTextOut = editTextRes
    var showBackOut = showBack
    var showSubmitOut = showSubmit
    val action: (() -> Unit)?
    if (composer.shouldExecute((dirtyAll and 0x12492493) != 306783378 || (dirtyAction and 3) != 2, dirtyAll and 1)) {
        // startDefaults and endDefaults bracket the resolution of default arguments, so the
        // composer can tell whether the defaults must be recomputed.
        composer.startDefaults()
        // When bit 0 of changed is set and composer.defaultsInvalid is false, the incoming values are kept as
        // they are. Only action is taken from the caller.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            // Inside startDefaults this skips only the defaults group; the bar below is still
            // emitted with the caller's values.
            composer.skipToGroupEnd()
            action = actionHandler
        } else {
            if (enabledDefault == 0) {
                enabledValue = enabled
            }
            // A defaulted submit text resolves to R.string.newConSubmit.
            if ((changed2 and 4) != 0) {
                submitTextOut = R.string.newConSubmit
            }
            if (backDefault != 0) {
                showBackOut = false
            }
            if (submitDefault == 0) {
                submitValue = showSubmit
            }
            var actionValue: (() -> Unit)?
            if (actionDefault != 0) {
                // Both branches set R.string.editConsignment, so on this path editTextRes is
                // always replaced and only actionValue depends on the default bit.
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
        composer.endDefaults()
        // All resolved values go to ActionLambda, which is constructed on every execution rather
        // than remembered.
        val barContent = ActionLambda(enabledOut, titleRes, onBackBtnClick, showSubmitOut, content,
                submitTextOut, onSubmitBtnClick, isLoading, showBackOut, editTextOut, action)
        composer.call { Surface(Modifier.fillMaxSize()) { barContent(currentComposer, 0) } }
    } else {
        // On the skip path nothing is emitted, and the restart lambda gets the arguments
        // unchanged.
        composer.skipToGroupEnd()
        action = actionHandler
    }
    val scope = composer.endRestartGroup()
    // The restart passes the resolved values with bit 0 set and the same changed2. With valid
    // defaults, the defaults branch then keeps those values as they are.
    if (scope != null) {
        scope.updateScope { c, _ -> showActionBar(enabledOut, titleRes, submitTextOut, editTextOut, showBackOut, content,
            onBackBtnClick, showSubmitOut, onSubmitBtnClick, isLoading, action, c, updateChangedFlags(changed or 1), changed2) }
    }
}

/**
 * Draws a caption row with the title, an optional parenthesised unit label and an optional red
 * asterisk. showStar picks the alpha for the title and asterisk (1.0 or 0.4) and defaults to true;
 * showRequired defaults to false; align defaults to null. changed2 values 2, 4 and 8 mark those
 * three as defaulted.
 */
fun showFieldLabel(
    title: String,
    showRequired: Boolean,
    showStar: Boolean,
    align: CellInfoComparator?,
    composer: Composer,
    changed: Int,
    changed2: Int
) {
    composer.startRestartGroup(-2096113812)
    // title is compared only when the caller left its group empty.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
    val requiredDefault = changed2 and 2
    if (requiredDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(showRequired)) 32 else 16)
    }
    val starDefault = changed2 and 4
    if (starDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(showStar)) 256 else 128)
    }
    val alignDefault = changed2 and 8
    if (alignDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        // align is compared by ordinal, with null counted as -1. Switching from null to the first
        // constant compares -1 with 0 and marks it changed.
        dirty = dirty or (if (composer.changed(if (align == null) -1 else align.ordinal)) 2048 else 1024)
    }
    // The skip test below uses 0x493, which is bit 0 plus the lower bits 1, 4, 7 and 10 of the
    // four groups. 1170 is 0x492, so the body is skipped only when all four groups read equal and
    // bit 0 is clear.
    var showRequiredOut = showRequired
    var showStarOut = showStar
    var align1: CellInfoComparator?
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        showRequiredOut = if (requiredDefault != 0) false else showRequired
        showStarOut = if (starDefault != 0) true else showStar
        align1 = if (alignDefault != 0) null else align
        val verticalAlignment = Alignment.CenterVertically
        // A row with Start arrangement and vertically centred children, so the title, hint and
        // asterisk are laid out left to right in that order.
        val rowPolicy = LoweredPolicies.row(Arrangement.Start, verticalAlignment, composer, 48)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val base = Modifier
        val materialized = composer.materialize(base)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || !(composer.rememberedValue() == keyHash)) {
            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        val alpha = if (showStarOut) 1.0f else 0.4f
        val titleModifier = base.alpha(alpha)
        val bodyStyle = TextStyles.bodyStyle
        // The title is always black at 13 sp, applied on top of the shared body style.
        composer.call { AppText(titleModifier, title, bodyStyle.copy(color = Color.Black, fontSize = 13.sp)) }
        // Each branch opens a group with its own key, so switching align between null and a value
        // replaces the hint group instead of reusing its slots.
        if (align1 == null) {
            composer.startReplaceGroup(226055490)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(226055491)
            val hintModifier =
                base.wrapContentWidth().padding(start = 5.dp)
            val hintStyle = TextStyles.bodyStyle.copy(color = AppColors.hint, fontSize = 9.sp)
            // The hint text is the unit's labelRes string in parentheses: a string X shows as
            // "(X)" at 9 sp in the hint colour.
            val label = composer.call { stringResource(align1.labelRes) }
            composer.call { AppText(hintModifier, "(" + label + ")", hintStyle, TextAlign.Center) }
            composer.endReplaceGroup()
        }
        // The asterisk is red at 16 sp, aligned to the bottom of the row and dimmed with the same
        // alpha as the title.
        if (showRequiredOut) {
            composer.startReplaceGroup(226485430)
            val starModifier =
                base.wrapContentWidth().padding(start = 5.dp)
            val starAlignment = Alignment.Bottom
            composer.call { AppText(starModifier.then(VerticalAlignElement(starAlignment)).alpha(alpha), "*",
                bodyStyle.copy(color = Color.Red, fontSize = 16.sp),
                TextAlign.Center) }
        } else {
            // Without an asterisk, an empty group with a different key is opened. Both branches
            // close at the shared endReplaceGroup below.
            composer.startReplaceGroup(224720538)
        }
        composer.endReplaceGroup()
        // Closes the row node.
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
        // On a skip the restart lambda gets align as passed; the other two outputs were already
        // initialised from the arguments.
        align1 = align
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showFieldLabel(title, showRequiredOut, showStarOut, align1, c, updateChangedFlags(changed or 1), changed2) }
    }
}

/**
 * Emits a column holding the caption row from showFieldLabel, then a row with the text field and
 * optional trailing content. Each defaultable argument has a default bit in changed3: 1 modifier,
 * 2 enabled, 0x10 maxLength, 0x20 maxLines, 0x80 isRequired, 0x100 acceptsText, 0x200 showSupport,
 * 0x1000 unit, 0x2000 readOnly, 0x4000 fieldEnabled and 0x8000 trailing. The arguments from
 * keyboardOptions onward are tracked in changed2's groups.
 */
fun showLabeledTextField(
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    label: String,
    value: String,
    maxLength: Int = 30,
    maxLines: Int = 1,
    onValueChange: (String) -> Unit,
    isRequired: Boolean = false,
    acceptsText: Boolean = false,
    showSupport: Boolean = false,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    unit: CellInfoComparator? = null,
    readOnly: Boolean = false,
    fieldEnabled: Boolean = true,
    trailing: ((Composer, Int) -> Unit)? = null,
    composer: Composer,
    changed: Int = 0,
    changed2: Int = 0,
    changed3: Int = 0
) {
    composer.startRestartGroup(797915664)
    val modifierDefault = changed3 and 1
    var dirty: Int
    var modifierOut: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        modifierOut = modifier
    } else {
        modifierOut = modifier
        // A non-defaulted modifier is compared even when the caller already filled its group, and
        // the result is ORed into the caller's bits.
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    }
    val enabledDefault = changed3 and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 32 else 16)
    }
    // label and value are compared unconditionally, so the caller's bits for them can only be
    // added to.
    val titleChanged = composer.changed(label)
    var dirtyFlags = dirty or (if (titleChanged) 256 else 128)
    val textChanged = composer.changed(value)
    dirtyFlags = dirtyFlags or (if (textChanged) 2048 else 1024)
    val maxLengthDefault = changed3 and 0x10
    if (maxLengthDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(maxLength)) 16384 else 8192)
    }
    val maxLinesDefault = changed3 and 0x20
    if (maxLinesDefault != 0) {
        dirtyFlags = dirtyFlags or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(maxLines)) 131072 else 65536)
    }
    // onValueChange has no default. It is compared by instance unless the caller filled its group.
    if ((changed and 0x180000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onValueChange)) 1048576 else 524288)
    }
    val errorDefault = changed3 and 0x80
    if (errorDefault != 0) {
        dirtyFlags = dirtyFlags or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(isRequired)) 8388608 else 4194304)
    }
    val acceptsTextDefault = changed3 and 0x100
    if (acceptsTextDefault != 0) {
        dirtyFlags = dirtyFlags or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(acceptsText)) 67108864 else 33554432)
    }
    val supportDefault = changed3 and 0x200
    if (supportDefault != 0) {
        dirtyFlags = dirtyFlags or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changed(showSupport)) 536870912 else 268435456)
    }
    // The second mask starts from changed2: keyboardOptions at bits 1–3, keyboardActions at 4–6
    // (always compared), unit at 7–9, readOnly at 10–12, fieldEnabled at 13–15 and trailing at
    // 16–18.
    var dirtyOptions = (if ((changed2 and 6) == 0) changed2 or (if (composer.changed(keyboardOptions)) 4 else 2) else changed2) or
            (if (composer.changed(keyboardActions)) 32 else 16)
    val alignDefault = changed3 and 0x1000
    if (alignDefault != 0) {
        dirtyOptions = dirtyOptions or 0x180
    } else if ((changed2 and 0x180) == 0) {
        dirtyOptions = dirtyOptions or (if (composer.changed(if (unit == null) -1 else unit.ordinal)) 256 else 128)
    }
    val readOnlyDefault = changed3 and 0x2000
    var dirtyReadOnly: Int
    if (readOnlyDefault != 0) {
        dirtyReadOnly = dirtyOptions or 0xc00
    } else {
        // The same encoding is written the other way round here: an unchanged readOnly gives 1024
        // and a changed one gives 2048.
        dirtyReadOnly = if ((changed2 and 0xc00) == 0) dirtyOptions or (if (!composer.changed(readOnly)) 1024 else 2048) else dirtyOptions
    }
    val fieldEnabledDefault = changed3 and 0x4000
    if (fieldEnabledDefault != 0) {
        dirtyReadOnly = dirtyReadOnly or 0x6000
    } else if ((changed2 and 0x6000) == 0) {
        dirtyReadOnly = dirtyReadOnly or (if (composer.changed(fieldEnabled)) 16384 else 8192)
    }
    val trailingDefault = changed3 and 0x8000
    val dirtyExtra: Int
    if (trailingDefault != 0) {
        dirtyExtra = dirtyReadOnly or 0x30000
    } else {
        dirtyExtra = dirtyReadOnly or (if (composer.changedInstance(trailing)) 131072 else 65536)
    }
    // The skip test below checks the first mask the same way showFilterableList does. It checks
    // the second mask with 0x12493 (bit 0 plus the lower bits of its six groups) against 74898,
    // which is 0x12492. The body runs if either mask shows a change or bit 0 is set.
    var enabledOut = enabled
    var maxLengthOut = maxLength
    var maxLinesOut = maxLines
    var isRequiredOut = isRequired
    var acceptsTextOut = acceptsText
    var showSupportOut = showSupport
    var readOnlyOut = readOnly
    var fieldEnabledOut = fieldEnabled
    var trailing1: ((Composer, Int) -> Unit)?
    var align1: CellInfoComparator?
    if (composer.shouldExecute((dirtyFlags and 0x12492493) != 306783378 || (dirtyExtra and 0x12493) != 74898, dirtyFlags and 1)) {
        val base = Modifier
        if (modifierDefault != 0) {
            modifierOut = base
        }
        if (enabledDefault != 0) {
            enabledOut = true
        }
        // Defaults: maxLength 30, maxLines 1, isRequired false, acceptsText false, showSupport false,
        // readOnly false, fieldEnabled true.
        maxLengthOut = if (maxLengthDefault != 0) 30 else maxLength
        maxLinesOut = if (maxLinesDefault != 0) 1 else maxLines
        if (errorDefault != 0) {
            isRequiredOut = false
        }
        acceptsTextOut = if (acceptsTextDefault != 0) false else acceptsText
        if (supportDefault != 0) {
            showSupportOut = false
        }
        // align1 and trailing1 start as null and take the arguments only when those arguments are
        // not defaulted.
        align1 = null
        trailing1 = null
        if (alignDefault == 0) {
            align1 = unit
        }
        readOnlyOut = if (readOnlyDefault != 0) false else readOnly
        if (fieldEnabledDefault != 0) {
            fieldEnabledOut = true
        }
        if (trailingDefault == 0) {
            trailing1 = trailing
        }
        // A column whose children are stacked top-down and aligned to the start edge.
        val columnPolicy = LoweredPolicies.column(Arrangement.Top, Alignment.Start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        // A null modifier falls back to the plain Modifier.
        val materialized = composer.materialize(modifierOut ?: Modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || !(composer.rememberedValue() == keyHash)) {
            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        // isRequiredOut goes into the showRequired slot, so the asterisk appears exactly when the
        // field is in error. The false goes into showStar, so the label is always drawn at 0.4
        // alpha.
        showFieldLabel(label, isRequiredOut, false, align1, composer,
            ((dirtyFlags shr 6) and 0xe) or ((dirtyFlags shr 18) and 0x70) or ((dirtyExtra shl 3) and 0x1c00), 4)
        // The label call above passes changed2 = 4, the showStar default bit, so showFieldLabel
        // uses true for showStar and draws the caption at full alpha. Its flags move the label
        // group (bits 7–9) to 1–3, isRequired (22–24) to 4–6, and unit from the second mask (7–9)
        // to 10–12. An enabled field fills the row width; otherwise it takes weight 1 with fill.
        val fieldModifier: Modifier
        if (enabledOut) {
            fieldModifier = Modifier.fillMaxWidth()
        } else {
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            fieldModifier = LayoutWeightElement(1.0f, true)
        }
        val verticalAlignment = Alignment.CenterVertically
        // The inner row centres the text field and the trailing content vertically.
        val rowPolicy = LoweredPolicies.row(Arrangement.Start, verticalAlignment, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
        Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
        if (composer.inserting || !(composer.rememberedValue() == rowKeyHash)) {
            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        // The field receives readOnlyOut as its read-only flag, showSupportOut as hasError and
        // fieldEnabledOut as focusable. Null keyboard options or actions fall back to the Default
        // instances. minLines is 0, and maxLines and maxLength come from the resolved values (1
        // and 30 by default).
        val fontSize = 16.sp
        val shifted = dirtyFlags shr 3
        val shiftedExtra = dirtyExtra shl 9
        composer.call { basicTextFieldWithDecoration(fieldModifier, readOnlyOut, value, onValueChange, fontSize, 0, minLines = 0, maxLines = maxLinesOut, maxLength = maxLengthOut,
            acceptsText = acceptsTextOut, keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, keyboardActions = keyboardActions ?: KeyboardActions.Default, hasError = showSupportOut,
            focusable = fieldEnabledOut) }
        // Each branch opens a keyed group. The trailing content is placed after the value field
        // inside the same row.
        if (trailing1 == null) {
            composer.startReplaceGroup(602942472)
        } else {
            composer.startReplaceGroup(602942473)
            // Shifting the second mask right by 15 passes the trailing group (bits 16–18) to the
            // lambda as bits 1–3.
            trailing1.invoke(composer, (dirtyExtra shr 15) and 0xe)
        }
        composer.endReplaceGroup()
        // The first endNode closes the inner row and the second closes the column; they pair with
        // the two startReusableNode calls.
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
        // On a skip the restart lambda gets trailing and unit as passed; the other outputs were
        // already initialised from the arguments.
        trailing1 = trailing
        align1 = unit
    }
    val scope = composer.endRestartGroup()
    // Only the first mask gets bit 0 on restart. changed2 goes through updateChangedFlags without
    // it and changed3 is passed unchanged, so the defaults resolve the same way again.
    if (scope != null) {
        scope.updateScope { c, _ -> showLabeledTextField(modifierOut, enabledOut, label, value, maxLengthOut, maxLinesOut,
            onValueChange, isRequiredOut, acceptsTextOut, showSupportOut, keyboardOptions, keyboardActions, align1,
            readOnlyOut, fieldEnabledOut, trailing1, c, updateChangedFlags(changed or 1), updateChangedFlags(changed2), changed3) }
    }
}

/**
 * A search field for phone numbers: a spacer, then an outlined field with a phone keyboard and a
 * Search IME action. onValueChange may be null; it is handed to the search action and to the
 * leading icon content.
 */
fun showSearchField(onValueChange: ((Any?) -> Any?)?, composer: Composer, changed: Int) {
    composer.startRestartGroup(1145264588)
    val dirty = changed or (if (composer.changedInstance(onValueChange)) 4 else 2)
    // Held at false, so the rebuild test below depends only on the keyboard and the onValueChange
    // group.
    val unchanged = false
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        // The keyboard controller from the composition; LocalSoftwareKeyboardController may
        // provide null.
        val keyboard = composer.consume(LocalSoftwareKeyboardController)
        var searchHolder = composer.rememberedValue()
        val empty = Composer.Empty
        if (searchHolder == empty) {
            // A plain remember, not a saveable one, so the typed text starts empty and is not kept
            // through state restoration.
            searchHolder = mutableStateOf("")
            composer.updateRememberedValue(searchHolder)
        }
        val searchText = searchHolder as z0_2
        val spacing = 8f
        // The same 8 value sizes the leading spacer and is passed to RoundedCornerShape for the field
        // background.
        composer.call { Spacer(Modifier.height(spacing.dp)) }
        val fieldModifier =
            Modifier.fillMaxWidth().height(56.dp).background(AppColors.searchFieldBackground,
                RoundedCornerShape(spacing.dp)).padding(3.dp)
        // The placeholder text comes from R.string.searchMobile.
        val hint = composer.call { stringResource(R.string.searchMobile) }
        val value = searchText.value as String
        // onSearch is rebuilt when the keyboard local changes or the onValueChange group reads 4
        // (composer.changedInstance returned true).
        val stale = composer.changed(keyboard) or ((dirty and 0xe) == 4 || unchanged)
        var onSearch = composer.rememberedValue()
        if (stale || onSearch == empty) {
            // Rebuilt when the keyboard controller or the onValueChange instance changes, so the
            // Search action uses the current callback and controller.
            onSearch = n3_2(searchText, keyboard, onValueChange, 15)
            composer.updateRememberedValue(onSearch)
        }
        val onSearchAction = onSearch as KeyboardActionScope.() -> Unit
        val actions = KeyboardActions(onSearch = onSearchAction)
        // A phone keyboard whose action key is Search; pressing that key runs onSearchAction.
        val options = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Search)
        var onTextChange = composer.rememberedValue()
        // Created once from searchText alone. Because searchText is itself remembered, the same
        // holder is captured on every composition.
        if (onTextChange == empty) {
            onTextChange = ab.f_2(searchText, 11)
            composer.updateRememberedValue(onTextChange)
        }
        // The leading and trailing icon contents are built on every execution, not remembered. The
        // field below is given maxLength 11 and the hint as its placeholder.
        val leading = ac.d_2(searchText, keyboard, onValueChange, 15)
        val trailing = b2.a_2(searchText, 3, 0.toByte())
        composer.call { outlinedTextField(fieldModifier, value, onTextChange as (String) -> Unit, height = 3,
            leadingIcon = { leading(currentComposer, 0) }, trailingIcon = { trailing(currentComposer, 0) }, placeholder = hint, maxLength = 11,
            acceptsText = true, keyboardOptions = options, keyboardActions = actions) }
    } else {
        // Nothing is emitted when onValueChange reads unchanged and no restart is forced.
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showSearchField(onValueChange, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Shows a 500 dp bottom sheet with a white, square-cornered container and dialogLambda as its drag
 * handle. Its body, SheetBodyContent, gets enabled, the list and all three callbacks.
 */
fun showConsigneeSearchDialog(
    enabled: Boolean,
    consigneesList: List<*>,
    onDismiss: () -> Unit,
    onSubmitSearch: (Any?) -> Any?,
    onConsigneeSelect: (Any?) -> Any?,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(181329765)
    // Groups: enabled at bits 1–3, consigneesList at 4–6, onDismiss at 7–9, onSubmitSearch at
    // 10–12 and onConsigneeSelect at 13–15. onDismiss is not compared, so its group holds only the
    // caller's bits. consigneesList is compared by instance, so a new list with equal contents
    // counts as changed.
    val dirty = changed or (if (composer.changed(enabled)) 4 else 2) or (if (composer.changedInstance(consigneesList)) 32 else 16) or
            (if (composer.changedInstance(onSubmitSearch)) 2048 else 1024) or (if (composer.changedInstance(onConsigneeSelect)) 16384 else 8192)
    // 0x2493 is bit 0 plus the lower bits of the five groups, and 9362 is 0x2492, so the body is
    // skipped only when all five groups read equal and bit 0 is clear.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        var confirmChange = composer.rememberedValue()
        val empty = Composer.Empty
        if (confirmChange == empty) {
            // Created once, so the same sheet-value confirmation callback is used for every
            // composition of this call.
            confirmChange = o9.a_2(2)
            composer.updateRememberedValue(confirmChange)
        }
        // skipPartiallyExpanded is true, so the sheet has no half-expanded stop; value changes are
        // passed through confirmChange.
        val sheetState = composer.call { rememberModalBottomSheetState(true, confirmChange as (SheetValue) -> Boolean) }
        val color = Color.White
        val sheetModifier = Modifier.height(500.dp)
        var dismissHolder = composer.rememberedValue()
        if (dismissHolder == empty) {
            // Remembered with no key, so it is built from the onDismiss passed at first
            // composition. Later onDismiss values reach the sheet body but not this handler.
            dismissHolder = l3_2(27, onDismiss)
            composer.updateRememberedValue(dismissHolder)
        }
        val onDismissRequest = dismissHolder as () -> Unit
        // Constructed on every execution, so the body always receives the current arguments.
        val sheetContent =
            SheetBodyContent(onSubmitSearch, enabled, consigneesList, onDismiss, onConsigneeSelect)
        // RectangleShape gives square corners, the container is white, and dragHandle draws the
        // shared dialogLambda.
        composer.call { ModalBottomSheet(onDismissRequest, sheetModifier, sheetState, shape = RectangleShape, containerColor = color,
            dragHandle = { dialogLambda(currentComposer, 0) }) { sheetContent() } }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> showConsigneeSearchDialog(enabled, consigneesList, onDismiss, onSubmitSearch, onConsigneeSelect, c, updateChangedFlags(changed or 1)) }
    }
}

// Collects at most five items accepted by the predicate; strings are lowercased (root locale) before testing.
fun List<*>.takeFirstMatches(predicate: (Any?) -> Any?): ArrayList<Any?> {
    // The result holds the original items, not their lowercased forms. Example: ["Ana", "Bob",
    // "ANDY"] with a predicate that accepts strings starting with "an" tests "ana", "bob" and
    // "andy" and returns ["Ana", "ANDY"].
    val matches = ArrayList<Any?>()
    val iterator: Iterator<*> = this.iterator()
    var count = 0
    // Iteration stops after five matches or at the end of the list. Non-matching items do not
    // count toward the limit, and an empty list returns an empty result.
    while (iterator.hasNext() && count < 5) {
        val item = iterator.next()
        val matched: Boolean
        // Only String items are lowered; other items, including null, reach the predicate
        // unchanged.
        if (item is String) {
            val lower = item.lowercase(Locale.ROOT)
            // The predicate result is cast to Boolean, so a null or non-Boolean result throws
            // here.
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
