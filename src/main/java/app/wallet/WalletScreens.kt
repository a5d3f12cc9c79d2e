/*
 * Builds the wallet screens from a WalletViewModel's state through direct Composer calls. Each
 * method opens a restart group, records which arguments changed, runs or skips its body, and
 * registers a lambda that reruns it with the same arguments. walletScreen shows a Surface and,
 * while a remembered flag is true, walletDialog, which derives text field colors from the error
 * and amount. walletContent shows placeholder rows, an empty message or a pull-to-refresh list.
 * withdrawButton draws the balance card. Groups and nodes must open and close in matched pairs,
 * and rememberedValue reads must keep their order, because the composer matches them by position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterialApi::class)

package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.LoweredPolicies
import app.compose.call
import app.events.LoadWallet
import app.ui.components.AppText
import app.theme.LightGrayBackground as PlaceholderColor
import app.snackbar.SnackBarUtil
import app.state.WalletState
import app.state2.WalletViewModel
import app.coroutines.ThemeColors
import app.consignment.ui.ScreenLambda
import app.walletscreen.WithdrawDialogContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TextFieldColors
import veldetra.driver.sapost.R
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy as o0
import androidx.compose.ui.Alignment as j
import androidx.compose.ui.text.style.TextAlign

/**
 * These aliases only rename runtime types. walletContent reads walletVm.state through the
 * MutableState alias and casts its value to WalletState.
 */
private typealias h1_2 = androidx.compose.runtime.MutableState<*>
private typealias r2_2 = androidx.compose.runtime.State<Any?>
private typealias z0_2 = androidx.compose.runtime.MutableState<Any?>
private typealias v0_2 = Any
private typealias a0_2 = () -> ComposeUiNode

object WalletScreens {
    @JvmStatic
    fun walletContent(isLoading: Boolean, walletVm: WalletViewModel, modifier: Modifier, composer: Composer, changed: Int) {
        val topCenter: j = Alignment.TopCenter
        val start: Alignment.Horizontal = Alignment.Start
        val center: j = Alignment.Center
        val state: h1_2 = walletVm.state
        composer.startRestartGroup(-773862018)
        // isLoading adds 4 if it changed and 2 if not. walletVm adds 32 or 16, compared by
        // instance. changed is not consulted first, so both comparisons run on every call.
        val dirty = changed or (if (composer.changed(isLoading)) 4 else 2) or (if (composer.changedInstance(walletVm)) 32 else 16)
        // With isLoading and walletVm unchanged and changed 0, dirty is 18, and 18 and 0x93 is 18,
        // not 146. The 128 bit that 146 needs can only come from changed here.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // transactions is read once before the branch, so the empty check and the list lambda
            // use the same list instance.
            val transactions = (state.value as WalletState).transactions
            val companionModifier: Modifier.Companion = Modifier
            if (isLoading) {
                // Placeholder rows while loading
                composer.startReplaceGroup(-946030913)
                // The loading layout is a Box carrying the caller's modifier plus fillMaxSize,
                // holding a Column that holds six rows. Each node opens before its children and
                // closes with endNode after them.
                val fillMaxSize = Modifier.fillMaxSize()
                val boxModifier: Modifier = modifier.then(fillMaxSize)
                val boxPolicy: o0 = maybeCachedBoxMeasurePolicy(center, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized: Modifier = composer.materialize(boxModifier)
                val constructor: a0_2 = ComposeUiNode.Constructor
                // Every node follows the same steps. The node is created on first insertion and
                // reused afterwards. Then the measure policy, locals, key hash and modifier are
                // set. The key hash is applied only when inserting or when the remembered hash
                // differs.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                // The inner column gets fillMaxSize alone. The caller's modifier applies only to
                // the outer box.
                val columnPolicy: MeasurePolicy = LoweredPolicies.column(Arrangement.Top, start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized: Modifier = composer.materialize(fillMaxSize)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                composer.startReplaceGroup(-1684443236)
                // Each of the six iterations adds a 16 dp spacer and then a full-width 55 dp row
                // with a 6 dp rounded placeholder background. That gives 6 × (16 + 55) = 426 dp of
                // stacked content.
                for (index in 0 until 6) {
                    composer.call { Spacer(companionModifier.size(16.dp)) }
                    val placeholderModifier: Modifier = Modifier.fillMaxWidth().height(55.dp)
                    val placeholderShape = RoundedCornerShape(6.dp)
                    val rowModifier: Modifier = placeholderModifier.background(PlaceholderColor, placeholderShape)
                    val rowPolicy: MeasurePolicy = LoweredPolicies.row(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized: Modifier = composer.materialize(rowModifier)
                    val rowConstructor: a0_2 = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setRowKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    // The row has no children, so its node closes right away.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // The first endNode closes the column and the second closes the box, matching the
                // two startReusableNode calls before the loop.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-945182722)
                // A Boolean state starting at false is remembered across recompositions. This
                // method only reads it, to feed rememberPullRefreshState and both indicators.
                var refreshingState = composer.rememberedValue()
                val empty: v0_2 = Composer.Empty
                if (refreshingState === empty) {
                    refreshingState = mutableStateOf(false)
                    composer.updateRememberedValue(refreshingState)
                }
                val isRefreshing: r2_2 = refreshingState as z0_2
                val refreshing = isRefreshing.value as Boolean
                val vmChanged = composer.changedInstance(walletVm)
                // The refresh callback is rebuilt only when walletVm is a different instance, so a
                // pull sends LoadWallet to the current view model. Otherwise
                // rememberPullRefreshState gets the same lambda instance as before.
                var onRefresh = composer.rememberedValue()
                if (vmChanged || onRefresh === empty) {
                    onRefresh = { walletVm.sendEvent(LoadWallet) }
                    composer.updateRememberedValue(onRefresh)
                }
                val refreshState = composer.call { rememberPullRefreshState(refreshing, onRefresh as () -> Unit) }
                // An empty list shows a centered message instead of the list. Both cases keep
                // pullRefresh and the indicator.
                val noTransactions = transactions.isEmpty()
                val boxScope = BoxScopeInstance
                if (noTransactions) {
                    // Empty state message
                    composer.startReplaceGroup(-944893895)
                    val fillMaxSize = Modifier.fillMaxSize()
                    val boxPolicy: o0 = maybeCachedBoxMeasurePolicy(center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized: Modifier = composer.materialize(fillMaxSize)
                    val constructor: a0_2 = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // In the empty case, pullRefresh and a remembered vertical scroll state sit on
                    // the inner column rather than on a list.
                    val columnModifier: Modifier = fillMaxSize.pullRefresh(refreshState).verticalScroll(composer.call { rememberScrollState() })
                    val columnPolicy: MeasurePolicy = LoweredPolicies.column(Arrangement.Center, start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized: Modifier = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    composer.call { AppText(fillMaxSize, stringResource(R.string.emptyTransaction), textAlign = TextAlign.Center) }
                    // This endNode closes the column, so the indicator that follows becomes a
                    // child of the box, aligned to its top center over the message. The next
                    // endNode closes the box.
                    composer.endNode()
                    composer.call { PullRefreshIndicator(isRefreshing.value as Boolean, refreshState, boxScope.run { companionModifier.align(topCenter) }) }
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // Transaction list
                    composer.startReplaceGroup(-943837632)
                    val fillMaxSize = Modifier.fillMaxSize()
                    // This box aligns children at top start, unlike the centered boxes above. Only
                    // the indicator overrides that with its own top center alignment.
                    val boxPolicy: o0 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized: Modifier = composer.materialize(fillMaxSize)
                    val constructor: a0_2 = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    // Here the caller's modifier goes on the LazyColumn rather than the box,
                    // followed by fillMaxSize and pullRefresh.
                    val listModifier: Modifier = modifier.then(fillMaxSize).pullRefresh(refreshState)
                    val spacing = Arrangement.spacedBy(2.dp)
                    val zero = 0f
                    // Items are spaced 2 dp apart, and the list has 80 dp of bottom padding with
                    // zero on the other sides.
                    val contentPadding = PaddingValues(zero.dp, zero.dp, zero.dp, 80.dp)
                    // The content lambda is recreated only when transactions is a different
                    // instance. A list changed in place keeps the old lambda, which holds a
                    // reference to that same list object.
                    val listChanged = composer.changedInstance(transactions) or composer.changed(false)
                    var listContent = composer.rememberedValue()
                    if (listChanged || listContent === empty) {
                        // Id 0 makes WalletListLambda add one item per transaction, each drawn by
                        // TransactionItemRenderer id 0 as a TransactionItem.
                        listContent = WalletListLambda(0, transactions)
                        composer.updateRememberedValue(listContent)
                    }
                    composer.call { LazyColumn(listModifier, contentPadding = contentPadding, verticalArrangement = spacing, content = listContent as LazyListScope.() -> Unit) }
                    composer.call { PullRefreshIndicator(isRefreshing.value as Boolean, refreshState, boxScope.run { companionModifier.align(topCenter) }) }
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // This closes the replace group of the non-loading case, after the inner
                // empty-or-list group has closed.
                composer.endReplaceGroup()
            }
        } else {
            // When no tracked argument changed and skipping is allowed, the previous output is
            // kept without running the body.
            composer.skipToGroupEnd()
        }
        // endRestartGroup gives null when there is nothing to restart. Otherwise the lambda reruns
        // walletContent with the same arguments and changed with its 1 bit set.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> walletContent(isLoading, walletVm, modifier, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Draws a full-width card with 16 dp corners and 6 dp elevation. Its content comes from a
     * WalletBalanceCard built with a horizontal gradient, the click callback and the balance.
     */
    @JvmStatic
    fun withdrawButton(balance: Long, onWithdrawClicked: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(655515865)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(balance)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onWithdrawClicked)) 32 else 16)
        }
        // The 4 bit of defaults marks modifier as omitted. Its slot in dirty is set to 0x180
        // without a comparison, and Modifier is substituted once the body runs. For example,
        // defaults 4 with balance and callback unchanged gives 2 or 16 or 0x180, which is 402, and
        // 402 and 0x93 is 146.
        val modifierDefault = defaults and 4
        var currentModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            currentModifier = modifier
        } else if ((changed and 0x180) == 0) {
            currentModifier = modifier
            // Otherwise, when changed says nothing about modifier, it is compared: 256 if changed,
            // 128 if not.
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        } else {
            currentModifier = modifier
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            val gradientStart = ThemeColors.gradientStart
            val startColor = gradientStart
            val primary = composer.call { MaterialTheme.colorScheme.primary }
            val gradient: Brush = Brush.horizontalGradient(listOf(startColor, primary))
            val shape = RoundedCornerShape(16.dp)
            // A null modifier is replaced only when the 4 bit of defaults is set, so a null passed
            // without that bit throws at this !!.
            composer.call { Card(currentModifier!!.then(Modifier.fillMaxWidth()), shape, elevation = CardDefaults.cardElevation(6.dp),
                content = { with(WalletBalanceCard(gradient, onWithdrawClicked, balance)) { balanceCard() } }) }
        } else {
            composer.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            // The restart receives the current values, including currentModifier after any
            // substitution, together with the original changed and defaults.
            scope.updateScope(TaskRunLambda(balance, onWithdrawClicked, currentModifier, changed, defaults) as (Composer, Int) -> Unit)
        }
    }

    /**
     * Shows the wallet inside a full-size Surface, and shows the withdraw dialog on top while a
     * remembered flag is true.
     */
    @JvmStatic
    fun walletScreen(walletVm: WalletViewModel, snackBar: SnackBarUtil?, onNavigate: (Any?) -> Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1260586264)
        // All three arguments are compared by instance: walletVm gives 4 or 2, snackBar 32 or 16,
        // onNavigate 256 or 128. With all unchanged and changed 0, the total 2 + 16 + 128 = 146
        // matches the skip pattern.
        val dirty = changed or (if (composer.changedInstance(walletVm)) 4 else 2) or (if (composer.changedInstance(snackBar)) 32 else 16) or (if (composer.changedInstance(onNavigate)) 256 else 128)
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val value = walletVm.state.value as WalletState
            var remembered = composer.rememberedValue()
            val empty: v0_2 = Composer.Empty
            // isDrawCardOpen starts false and survives recompositions. It is handed to
            // ScreenLambda, and within this method only the dismiss callback writes it.
            if (remembered === empty) {
                remembered = mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            val isDrawCardOpen = remembered as z0_2
            // snackBar is asserted non-null when the Surface content runs, so a null snackBar
            // throws there.
            composer.call { Surface(Modifier.fillMaxSize(),
                content = { ScreenLambda(value, walletVm, onNavigate, snackBar!!, isDrawCardOpen)() }) }
            // Both branches open a replace group with different keys and share the single
            // endReplaceGroup below, so showing or hiding the dialog swaps that part of the
            // composition.
            if (isDrawCardOpen.value as Boolean) {
                composer.startReplaceGroup(1076329682)
                var onDismiss = composer.rememberedValue()
                // The dismiss lambda is created once, since it captures only the remembered state
                // object.
                if (onDismiss === empty) {
                    onDismiss = { isDrawCardOpen.value = false }
                    composer.updateRememberedValue(onDismiss)
                }
                // These flags shift walletVm's two bits up by three into walletDialog's second
                // slot and set both bits of the first slot, so onDismiss is not compared there.
                // With walletVm unchanged, 2 becomes 16, giving 22, and 22 and 0x13 is 18, so
                // walletDialog may skip.
                walletDialog(onDismiss as () -> Unit, walletVm, composer, ((dirty shl 3) and 0x70) or 6)
            } else {
                composer.startReplaceGroup(1065038490)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> walletScreen(walletVm, snackBar, onNavigate, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds text field colors from the current error and amount, then shows WithdrawDialogContent
     * in a Dialog that closes through onDismiss.
     */
    @JvmStatic
    fun walletDialog(onDismiss: () -> Unit, walletVm: WalletViewModel, composer: Composer, changed: Int) {
        composer.startRestartGroup(708557450)
        val dirtyDismiss: Int
        if ((changed and 6) == 0) {
            dirtyDismiss = changed or (if (composer.changedInstance(onDismiss)) 4 else 2)
        } else {
            dirtyDismiss = changed
        }
        val dirty = if ((changed and 0x30) == 0) dirtyDismiss or (if (composer.changedInstance(walletVm)) 32 else 16) else dirtyDismiss
        // Only two arguments are tracked, so the mask is 0x13 against 18: both unchanged and the 1
        // bit clear.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val value = walletVm.state.value as WalletState
            val balance = value.balance
            val amount = value.amount
            val error = value.error
            // An empty error string means no error throughout this method. Any non-empty error
            // also blocks submitting.
            val canSubmit = error.length == 0 && !value.isLoading
            // Field colors switch to the error color while an error message is shown
            val errorColor = ThemeColors.error
            val blankColor = Color.Transparent
            val colorScheme: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme
            // primaryColor and outlineColor start from the theme's color scheme and may be
            // overwritten below.
            var primaryColor = (composer.consume(colorScheme) as ColorScheme).primary
            val cursorColor = ThemeColors.cursor
            var outlineColor = (composer.consume(colorScheme) as ColorScheme).outline
            val focusedContainerColor: Color
            if (error.length > 0) {
                focusedContainerColor = errorColor.copy(alpha = 0.1f)
            } else {
                focusedContainerColor = ThemeColors.fieldBackground
            }
            // With an error, both containers use the error color at 10 % alpha. Otherwise they use
            // ThemeColors.fieldBackground.
            val unfocusedContainerColor = if (error.length > 0) errorColor.copy(alpha = 0.1f) else ThemeColors.fieldBackground
            val textColor = if (error.length > 0) errorColor else outlineColor
            if (error.length > 0) {
                outlineColor = errorColor
            }
            // labelColor copies primaryColor before that variable is overwritten below. With the
            // steps swapped, the label would turn transparent whenever amount is blank.
            val labelColor: Color
            if (error.length > 0) {
                labelColor = errorColor
            } else {
                labelColor = primaryColor
            }
            // The error check comes first, so an error with a blank amount still gives the error
            // color. With no error and a blank amount, the focused border is transparent.
            // Otherwise it stays the theme primary.
            if (error.length > 0) {
                primaryColor = errorColor
            } else if (amount.isBlank()) {
                primaryColor = blankColor
            }
            // The error container is transparent, and the cursor color is the same in the error
            // and normal states.
            val fieldColors: TextFieldColors = composer.call { OutlinedTextFieldDefaults.colors(focusedTextColor = textColor, unfocusedTextColor = textColor, focusedContainerColor = focusedContainerColor, unfocusedContainerColor = unfocusedContainerColor, unfocusedBorderColor = outlineColor, errorContainerColor = blankColor, focusedLabelColor = labelColor, focusedBorderColor = primaryColor, cursorColor = cursorColor, errorCursorColor = cursorColor) }
            composer.call { Dialog(onDismiss,
                content = { WithdrawDialogContent(error, canSubmit, walletVm, onDismiss, balance, amount, fieldColors, errorColor, value) }) }
        } else {
            composer.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            // The restart reruns walletDialog with the same arguments and changed with its 1 bit
            // set.
            scope.updateScope { c, _ -> walletDialog(onDismiss, walletVm, c, updateChangedFlags(changed or 1)) }
        }
    }
}
