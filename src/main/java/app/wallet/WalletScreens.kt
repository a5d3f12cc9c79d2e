package app.wallet

import ComposeOutlines
import androidx.compose.foundation.layout.FillElement
import app.common.RestartLambda
import app.components.AppText
import app.components.PlaceholderColor
import app.composables.DialogRestart
import app.composables.MaterialPartLambda
import app.composables.MaterialSlotLambda
import app.composables.StateLambda
import app.composables.WalletContentRestart
import app.snackbar.SnackBarUtil
import app.state.WalletState
import app.state2.WalletViewModel
import app.coroutines.ThemeColors
import app.walletscreen.WalletScaffoldContent
import app.coroutines.g0_2
import app.coroutines.h0_2
import app.coroutines.m7_2
import app.coroutines.r7_2
import app.ui.cb_2
import app.ui.nd_2
import app.ui.pa_2
import app.ui.yd_2
import app.ui.zd_2
import veldetra.driver.sapost.R
import app.calendar.c9
import app.calendar.r6_2
import app.calendar.s6_2
import e2.h1_2
import e2.l_2
import e2.n1_2
import e2.q_2
import e2.r2_2
import e2.s2_2
import e2.t1_2
import e2.v0_2
import e2.x_2
import e2.z0_2
import k1.q0_2
import k1.s_2
import k1.t_2
import k1.u0_2
import k1.w0_2
import app.layout.o0
import p3.a0_2
import q2.j
import q2.r_2

/**
 * Each function here ends by storing a restart object built from its original arguments and
 * `changed`, not from `dirty`, so a re-run starts the bit checks over.
 */
object WalletScreens {
    @JvmField
    val headerLambda: m2.c_2 = m2.c_2(MaterialSlotLambda(6), false, 210291743)

    @JvmField
    val footerLambda: m2.c_2 = m2.c_2(MaterialPartLambda(1), false, 1610495757)

    @JvmStatic
    fun walletContent(isLoading: Boolean, walletVm: WalletViewModel, modifier: r_2, composer: q_2, changed: Int) {
        val topCenter: j = q2.c_2.b
        val start: q2.h_2 = q2.c_2.m
        val center: j = q2.c_2.e
        val state: h1_2 = walletVm.state
        composer.X(-773862018)
        // isLoading sets bit 2 (4) or bit 1 (2), walletVm sets bit 5 (32) or bit 4 (16). Modifier
        // gets no flag of its own, so anything in bits 7 and 8 comes only from `changed`.
        val dirty = changed or (if (composer.g(isLoading)) 4 else 2) or (if (composer.h(walletVm)) 32 else 16)
        // The second argument is false only when bit 0 is clear and bits 1, 4 and 7 are all set.
        // For example, 2 | 16 | 128 = 146 gives false, while 4 | 16 | 128 masks to 144 and gives
        // true.
        if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
            // The list is read once, before branching, so both non-loading branches use the same
            // snapshot. A state that is not a WalletState throws here.
            val transactions = (state.value as WalletState).transactions
            val companionModifier: q2.o_2 = q2.o_2.b
            // While loading, the fixed placeholder rows are shown whatever the transaction list
            // holds.
            if (isLoading) {
                // Placeholder rows while loading
                composer.V(-946030913)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val boxModifier: r_2 = modifier.i(fillMaxSize)
                val boxPolicy: o0 = k1.o_2.d(center, false)
                val boxKeyHash = x_2.p(composer)
                val boxLocals: n1_2 = composer.l()
                val boxMaterialized: r_2 = q2.a_2.c(composer, boxModifier)
                val constructor: a0_2 = p3.i_2.b
                // Box, Column and Row nodes below all follow one sequence: create or reuse, then
                // measure policy, locals, key hash, modifier. Keep each copy in that order.
                composer.Z()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy: p3.h_2 = p3.i_2.e
                x_2.y(composer, boxPolicy, setMeasurePolicy)
                val setLocals: p3.h_2 = p3.i_2.d
                x_2.y(composer, boxLocals, setLocals)
                val setKeyHash: p3.h_2 = p3.i_2.f
                if (composer.S || composer.K() != boxKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier: p3.h_2 = p3.i_2.c
                x_2.y(composer, boxMaterialized, setModifier)
                val columnPolicy: t_2 = s_2.a(k1.i_2.c, start, composer, 0)
                val columnKeyHash = x_2.p(composer)
                val columnLocals: n1_2 = composer.l()
                val columnMaterialized: r_2 = q2.a_2.c(composer, fillMaxSize)
                composer.Z()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.j0()
                }
                x_2.y(composer, columnPolicy, setMeasurePolicy)
                x_2.y(composer, columnLocals, setLocals)
                if (composer.S || composer.K() != columnKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                x_2.y(composer, columnMaterialized, setModifier)
                composer.V(-1684443236)
                // Six rows, each a 16-unit spacer plus a 55-unit row, fill about 6 × 71 = 426
                // units of height.
                for (index in 0 until 6) {
                    k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.j(companionModifier, 16f))
                    val placeholderModifier: r_2 = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 55f)
                    val placeholderShape: q1.d_2 = q1.e_2.b(6f)
                    // The placeholder color is read inside the loop, so each row uses the current
                    // value.
                    val rowModifier: r_2 = androidx.compose.foundation.a_2.a(placeholderModifier, PlaceholderColor.current(composer), placeholderShape, 4)
                    val rowPolicy: w0_2 = u0_2.a(k1.i_2.a, q2.c_2.j, composer, 0)
                    val rowKeyHash = x_2.p(composer)
                    val rowLocals: n1_2 = composer.l()
                    val rowMaterialized: r_2 = q2.a_2.c(composer, rowModifier)
                    val rowConstructor: a0_2 = p3.i_2.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(rowConstructor)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, rowPolicy, p3.i_2.e)
                    x_2.y(composer, rowLocals, p3.i_2.d)
                    val setRowKeyHash: p3.h_2 = p3.i_2.f
                    if (composer.S || composer.K() != rowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                    }
                    x_2.y(composer, rowMaterialized, p3.i_2.c)
                    composer.p(true)
                }
                // These closes must stay balanced with the opens above, in reverse: loop group,
                // Column node, Box node, loading group.
                composer.p(false)
                composer.p(true)
                composer.p(true)
                composer.p(false)
            } else {
                composer.V(-945182722)
                // The refresh flag is created only when the slot reads back `empty`. It starts
                // false, and the same holder is reused on every later pass.
                var refreshingState = composer.K()
                val empty: v0_2 = l_2.a
                if (refreshingState === empty) {
                    refreshingState = x_2.t(false)
                    composer.g0(refreshingState)
                }
                val isRefreshing: r2_2 = refreshingState as z0_2
                val refreshing = isRefreshing.value as Boolean
                val vmChanged = composer.h(walletVm)
                var onRefresh = composer.K()
                // The callback is rebuilt whenever walletVm is reported changed, so it always
                // targets the current view model.
                if (vmChanged || onRefresh === empty) {
                    onRefresh = WalletRefreshLambda(walletVm, 0)
                    composer.g0(onRefresh)
                }
                val refreshState: z1.h_2 = zd_2.a(refreshing, onRefresh as zk.a_2, composer)
                val noTransactions = transactions.isEmpty()
                val boxScope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
                if (noTransactions) {
                    // Empty state message
                    composer.V(-944893895)
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy: o0 = k1.o_2.d(center, false)
                    val boxKeyHash = x_2.p(composer)
                    val boxLocals: n1_2 = composer.l()
                    val boxMaterialized: r_2 = q2.a_2.c(composer, fillMaxSize)
                    val constructor: a0_2 = p3.i_2.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy: p3.h_2 = p3.i_2.e
                    x_2.y(composer, boxPolicy, setMeasurePolicy)
                    val setLocals: p3.h_2 = p3.i_2.d
                    x_2.y(composer, boxLocals, setLocals)
                    val setKeyHash: p3.h_2 = p3.i_2.f
                    if (composer.S || composer.K() != boxKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier: p3.h_2 = p3.i_2.c
                    x_2.y(composer, boxMaterialized, setModifier)
                    // The empty-state column carries refreshState too, so the refresh gesture
                    // still works when there are no rows.
                    val columnModifier: r_2 = nd_2.c(yd_2.b(fillMaxSize, refreshState), nd_2.b(composer))
                    // This column passes 6 where the loading column passes 0, and uses k1.i_2.d
                    // instead of k1.i_2.c.
                    val columnPolicy: t_2 = s_2.a(k1.i_2.d, start, composer, 6)
                    val columnKeyHash = x_2.p(composer)
                    val columnLocals: n1_2 = composer.l()
                    val columnMaterialized: r_2 = q2.a_2.c(composer, columnModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, columnPolicy, setMeasurePolicy)
                    x_2.y(composer, columnLocals, setLocals)
                    if (composer.S || composer.K() != columnKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.y(composer, columnMaterialized, setModifier)
                    AppText.render(fillMaxSize, pa_2.b(R.string.emptyTransaction, composer), null, 3, 0, 0, composer, 6, 52)
                    composer.p(true)
                    // The indicator is placed after the column inside the same Box, aligned
                    // top-center, so it draws over the content.
                    z1.e_2.b(isRefreshing.value as Boolean, refreshState, boxScope.a(companionModifier, topCenter), 0L, 0L, composer, 64)
                    composer.p(true)
                    composer.p(false)
                } else {
                    // Transaction list
                    composer.V(-943837632)
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy: o0 = k1.o_2.d(q2.c_2.a, false)
                    val boxKeyHash = x_2.p(composer)
                    val boxLocals: n1_2 = composer.l()
                    val boxMaterialized: r_2 = q2.a_2.c(composer, fillMaxSize)
                    val constructor: a0_2 = p3.i_2.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, boxPolicy, p3.i_2.e)
                    x_2.y(composer, boxLocals, p3.i_2.d)
                    val setKeyHash: p3.h_2 = p3.i_2.f
                    if (composer.S || composer.K() != boxKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    x_2.y(composer, boxMaterialized, p3.i_2.c)
                    val listModifier: r_2 = yd_2.b(modifier.i(fillMaxSize), refreshState)
                    val spacing: k1.f_2 = k1.i_2.g(2f)
                    val zero = 0f
                    // Bottom padding is 80 and every other side is 0.
                    val contentPadding = q0_2(zero, zero, zero, 80f)
                    // The list body is rebuilt only when transactions is reported changed. The
                    // g(false) term always checks the same constant.
                    val listChanged = composer.h(transactions) or composer.g(false)
                    var listContent = composer.K()
                    if (listChanged || listContent === empty) {
                        // Id 0 makes WalletListLambda lay out transactions without item keys.
                        listContent = WalletListLambda(0, transactions)
                        composer.g0(listContent)
                    }
                    s6_2.a(listModifier, null, contentPadding, spacing, null, null, false, null, listContent as zk.c_2, composer, 24960, 490)
                    z1.e_2.b(isRefreshing.value as Boolean, refreshState, boxScope.a(companionModifier, topCenter), 0L, 0L, composer, 64)
                    composer.p(true)
                    composer.p(false)
                }
                // This closes the group opened at -945182722, after either inner branch has closed
                // its own.
                composer.p(false)
            }
        } else {
            composer.Q()
        }
        // `changed` is stored, not `dirty`, so the restart recomputes the flags.
        val scope: t1_2? = composer.r()
        if (scope != null) {
            scope.d = WalletContentRestart(isLoading, walletVm, modifier, changed)
        }
    }

    @JvmStatic
    fun withdrawButton(balance: Long, onWithdrawClicked: zk.a_2, modifier: r_2?, composer: q_2, changed: Int, defaults: Int) {
        composer.X(655515865)
        var dirty: Int
        // The balance flag is computed only when the caller left bits 1–2 at zero. Otherwise the
        // caller's bits are used as given.
        if ((changed and 6) == 0) {
            dirty = (if (composer.e(balance)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onWithdrawClicked)) 32 else 16)
        }
        // Bit 2 of `defaults` (4) means no modifier was passed. Its slot is then forced to 0x180,
        // and it is replaced by q2.o_2.b below.
        val modifierDefault = defaults and 4
        var currentModifier: r_2?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            currentModifier = modifier
        } else if ((changed and 0x180) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            currentModifier = modifier
        }
        if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
            if (modifierDefault != 0) {
                // The default is substituted only in the running branch. When the body is skipped,
                // currentModifier keeps the passed value.
                currentModifier = q2.o_2.b
            }
            val gradientStart = ThemeColors.gradientStart
            val startColor = x2.r_2(gradientStart)
            val primary = (composer.j(h0_2.a) as g0_2).a
            // The gradient runs from the theme's start color to the current primary color.
            val gradient: x2.a0_2 = lh.a_2.f(6, r6_2.g(arrayOf(startColor, x2.r_2(primary))))
            val shape: q1.d_2 = q1.e_2.b(16f)
            // The card uses a 16-unit corner radius.
            b2.g_2.b(currentModifier!!.i(androidx.compose.foundation.layout.c_2.a), shape, null, b2.g_2.n(6f, 62), null,
                m2.i_2.d(1897022923, WithdrawCardContent(gradient, onWithdrawClicked, balance), composer), composer, 196608, 20)
        } else {
            composer.Q()
        }
        val scope: t1_2? = composer.r()
        if (scope != null) {
            scope.d = WithdrawButtonRestart(balance, onWithdrawClicked, currentModifier, changed, defaults)
        }
    }

    @JvmStatic
    fun walletScreen(walletVm: WalletViewModel, snackBar: SnackBarUtil?, onNavigate: zk.c_2, composer: q_2, changed: Int) {
        composer.X(-1260586264)
        // Three flags are set: walletVm 4/2, snackBar 32/16, onNavigate 256/128.
        val dirty = changed or (if (composer.h(walletVm)) 4 else 2) or (if (composer.h(snackBar)) 32 else 16) or (if (composer.h(onNavigate)) 256 else 128)
        if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
            val value = walletVm.state.value as WalletState
            // The dialog-open flag is created once and starts false, so the dialog is closed on
            // first show.
            var remembered = composer.K()
            val empty: v0_2 = l_2.a
            if (remembered === empty) {
                remembered = x_2.t(false)
                composer.g0(remembered)
            }
            val isDrawCardOpen = remembered as z0_2
            cb_2.a(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0f,
                m2.i_2.d(1069999396, WalletScaffoldContent(value, walletVm, onNavigate, snackBar, isDrawCardOpen), composer), composer, 1572870, 62)
            // The dialog is composed only while the flag is true. Each branch opens its own group
            // key, so the single close below balances both.
            if (isDrawCardOpen.value as Boolean) {
                composer.V(1076329682)
                // onDismiss is created once, bound to the same flag holder, and never rebuilt.
                var onDismiss = composer.K()
                if (onDismiss === empty) {
                    onDismiss = StateLambda(isDrawCardOpen, 12)
                    composer.g0(onDismiss)
                }
                // Shifting left by 3 moves walletVm's bits 1–3 into bits 4–6, walletDialog's
                // walletVm slot. For example, 4 becomes 32. The constant 6 fills onDismiss's slot,
                // so walletDialog does not recompute it.
                walletDialog(onDismiss as zk.a_2, walletVm, composer, ((dirty shl 3) and 0x70) or 6)
            } else {
                composer.V(1065038490)
            }
            composer.p(false)
        } else {
            composer.Q()
        }
        val scope: t1_2? = composer.r()
        if (scope != null) {
            scope.d = RestartLambda(walletVm, snackBar, onNavigate, changed, 6)
        }
    }

    @JvmStatic
    fun walletDialog(onDismiss: zk.a_2, walletVm: WalletViewModel, composer: q_2, changed: Int) {
        composer.X(708557450)
        val dirtyDismiss: Int
        // Each parameter's flag is computed only when the caller left its slot at zero.
        if ((changed and 6) == 0) {
            dirtyDismiss = changed or (if (composer.h(onDismiss)) 4 else 2)
        } else {
            dirtyDismiss = changed
        }
        val dirty = if ((changed and 0x30) == 0) dirtyDismiss or (if (composer.h(walletVm)) 32 else 16) else dirtyDismiss
        // With two parameters, the mask 0x13 equals 18 (2 | 16) only when bit 0 is clear and bits
        // 1 and 4 are both set.
        if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
            val value = walletVm.state.value as WalletState
            val balance = value.balance
            val amount = value.amount
            val error = value.error
            // Submitting needs an empty error string and no load in progress.
            val canSubmit = error.length == 0 && !value.isLoading
            // Field colors switch to the error color while an error message is shown
            val errorColor = ThemeColors.error
            val blankColor = x2.r_2.h
            val colorScheme: s2_2 = h0_2.a
            var primaryColor = (composer.j(colorScheme) as g0_2).a
            val cursorColor = ThemeColors.cursor
            var outlineColor = (composer.j(colorScheme) as g0_2).q
            val focusedContainerColor: Long
            if (error.length > 0) {
                // With an error, the container is the error color at 0.1 alpha.
                focusedContainerColor = x2.r_2.b(0.1f, errorColor)
            } else {
                focusedContainerColor = ThemeColors.fieldBackground
            }
            // Unfocused follows the same rule as focused, so the field looks the same either way.
            val unfocusedContainerColor = if (error.length > 0) x2.r_2.b(0.1f, errorColor) else ThemeColors.fieldBackground
            // This must run before outlineColor is reassigned. Without an error, the text takes
            // the original outline color.
            val textColor = if (error.length > 0) errorColor else outlineColor
            if (error.length > 0) {
                outlineColor = errorColor
            }
            val labelColor: Long
            if (error.length > 0) {
                labelColor = errorColor
            } else {
                // This reads primaryColor before it can be reassigned below, so the label keeps
                // the theme primary when there is no error.
                labelColor = primaryColor
            }
            // An error takes precedence over the amount check. Either one replaces the theme
            // primary.
            if (error.length > 0) {
                primaryColor = errorColor
            } else if (hl.o_2.B(amount)) {
                primaryColor = blankColor
            }
            val fieldColors: r7_2 = m7_2.b(textColor, outlineColor, focusedContainerColor, unfocusedContainerColor, 0L, blankColor, labelColor, primaryColor, cursorColor, cursorColor, composer, 1744824012)
            c9.a(onDismiss, null,
                m2.i_2.d(1468324883, WithdrawDialogContent(error, canSubmit, walletVm, onDismiss, balance, amount, fieldColors, errorColor, value, 1), composer), composer,
                (dirty and 0xe) or 0x180, 2)
        } else {
            composer.Q()
        }
        val scope: t1_2? = composer.r()
        if (scope != null) {
            scope.d = DialogRestart(onDismiss, walletVm, changed, 4)
        }
    }
}
