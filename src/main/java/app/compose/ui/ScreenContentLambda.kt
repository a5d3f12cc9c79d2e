/*
 * Serves as one Function3 for several unrelated call sites, choosing its body from kind and
 * casting captured to the type that body needs. Kind 0 is a measure block, and kinds 1 to 4 and
 * the fallback branch are composable bodies that take a Composer and change flags in the second
 * and third arguments. Kind 5 forwards an error, and kinds 6 and 7 release a Mutex or a Semaphore.
 * Only kind 0 returns a layout result; every other branch returns Unit. A captured value of the
 * wrong type for its kind fails with ClassCastException on the first invoke.
 */
package app.compose.ui

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext

import app.actions.ErrorHandler
import app.actions.RetryClick
import app.button.AppButton
import app.calendar.Forbidden
import app.calendar.Icons
import app.calendar.TextViews
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerUtils
import app.coroutines.CircularProgress
import app.coroutines.ColorLocals
import app.coroutines.ColorSet
import app.graphics.ColorValues
import app.graphics.Shapes
import app.helpers.ComposeHelpers
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.Spacers
import app.lazy.LazyItemScope
import app.measure.Measurable
import app.measure.MeasureScope
import app.modifier.Alignment
import app.modifier.EmptyModifier
import app.modifier.UiSupport
import app.node.NodeSetters
import app.placement.PlaceBlock
import app.retry.RetryViewModel
import app.settings.ContextAction
import app.status.StatusMessage
import app.theme.TextStyles
import app.sync.LockWaiter
import app.sync.Mutex
import app.sync.Semaphore
import app.text.TextStyle
import app.ui.ConsNumberChanged
import app.ui.StringResources
import app.unit.Constraints
import app.unit.ConstraintsSupport
import app.unit.Dp
import app.withdraw.WithdrawState

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R

// One lambda class for several call sites; [kind] picks the body.
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; any value other than 0 to 7 falls through to the status-screen
     * branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any?

    constructor(kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Builds the mutex-release variant directly, with kind 6 and the mutex as captured.
     */
    constructor(mutex: Mutex, waiter: LockWaiter) {
        kind = 6
        captured = mutex
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val heightProvider = captured as Function0<*>
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // heightProvider is read on every measure, so a changed height takes effect on the
                // next layout pass.
                val heightDp = (heightProvider.invoke() as Dp).value
                val minHeight = ConstraintsSupport.constrainHeight(
                    constraints.value,
                    if (!Dp.equalsValue(heightDp, Float.NaN)) scope.roundToPx(heightDp) else 0
                )
                // The child is measured with constraints derived from the incoming ones and
                // minHeight, and the layout below takes the child's own width and height, so this
                // node is exactly the child's size.
                val placeable = measurable.measure(Constraints.copyOf(constraints.value, 0, 0, minHeight, 0, 11))
                val width = placeable.width
                val height = placeable.height
                val placeBlock = PlaceBlock(placeable, 4)
                return scope.layout(width, height, emptyMap(), placeBlock)
            }
            1 -> {
                val model = captured as ConModel
                val composer = second as Composer
                val changed = third as Int
                // The caller's change flags decide whether this body runs; when it is skipped, the
                // previous output stays in place.
                if (composer.skipOrNot(changed and 1, (changed and 0x11) != 16)) {
                    ConsNumberChanged.show(model, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val state = captured as WithdrawState
                val composer = second as Composer
                val changed = third as Int
                if (composer.skipOrNot(changed and 1, (changed and 0x11) != 16)) {
                    // The two branches open groups with different keys, so switching between
                    // loading and idle replaces the slot contents instead of reusing one branch's
                    // state for the other.
                    if (state.loading) {
                        composer.startGroup(-1157717356)
                        CircularProgress.indicator(
                            androidx.compose.foundation.layout.c_2.j(EmptyModifier.INSTANCE, 22f),
                            0L, 2f, 0L, 0, 0.0f, composer, 390, 58
                        )
                        composer.endNode(false)
                    } else {
                        composer.startGroup(-1157508416)
                        TextViews.text(
                            null, StringResources.get(R.string.withdraw, composer), null,
                            0, 0, 0, composer, 0, 61
                        )
                        composer.endNode(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val text = captured as String
                val composer = second as Composer
                val changed = third as Int
                if (composer.skipOrNot(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = BoxPolicies.measurePolicy(Alignment.TOP_START, false)
                    val keyHash = ComposerUtils.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = UiSupport.materialize(composer, fillMaxSize)
                    val factory = NodeSetters.CONSTRUCTOR
                    // The setters below write to the node just created or reused, so they must
                    // follow createNode or useNode and come before the text, which becomes the
                    // node's child.
                    composer.startReplaceableGroup()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.setNodeValue(composer, boxPolicy, NodeSetters.SET_MEASURE_POLICY)
                    ComposerUtils.setNodeValue(composer, localMap, NodeSetters.SET_LOCALS)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                    val baseStyle = TextStyles.DEFAULT
                    // The text style is TextStyles.DEFAULT copied with ColorValues.DEFAULT and
                    // Forbidden.toTextSize(18) as its font size.
                    val fontSize = Forbidden.toTextSize(18)
                    val style = TextStyle.copyWith(
                        baseStyle, ColorValues.DEFAULT, fontSize, null, null, 0L, 0, 0L, null, null, 16777212
                    )
                    val center = Alignment.CENTER
                    TextViews.text(
                        androidx.compose.foundation.layout.b_2.a.a(EmptyModifier.INSTANCE, center),
                        text, style, 0, 0, 0, composer, 0, 56
                    )
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val viewModel = captured as RetryViewModel
                val itemScope = first as LazyItemScope
                val composer = second as Composer
                var changed = third as Int
                // This is the same flag step as in LabelContent, but keyed on the LazyItemScope:
                // if the caller left mask 6 clear, 4 is recorded when the scope changed and 2 when
                // it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                if (composer.skipOrNot(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = EmptyModifier.INSTANCE
                    val itemModifier = androidx.compose.foundation.lazy.a_2.b(
                        itemScope,
                        androidx.compose.foundation.layout.c_2.d(modifier, 180f)
                    )
                    // An outer box with centred alignment holds an inner column; both nodes share
                    // the same factory and setter references, and the two endNode calls at the end
                    // close the column first, then the box.
                    val boxPolicy = BoxPolicies.measurePolicy(Alignment.CENTER, false)
                    val keyHash = ComposerUtils.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = UiSupport.materialize(composer, itemModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReplaceableGroup()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposerUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposerUtils.setNodeValue(composer, localMap, setLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposerUtils.setNodeValue(composer, materialized, setModifier)
                    // onRetry is rebuilt only when the view model instance changes or the slot is
                    // empty, so the column keeps the same click lambda across recompositions.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onRetry = composer.rememberedValue()
                    if (viewModelChanged || onRetry === ComposerEmpty.VALUE) {
                        onRetry = RetryClick(viewModel, 0)
                        composer.updateRememberedValue(onRetry)
                    }
                    val clickable = androidx.compose.foundation.a_2.d(
                        modifier, false, null, onRetry as Function0<Unit>, 7
                    )
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignment.START, composer, 0)
                    val columnKeyHash = ComposerUtils.currentCompositeKeyHash(composer)
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnMaterialized = UiSupport.materialize(composer, clickable)
                    composer.startReplaceableGroup()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    ComposerUtils.setNodeValue(composer, columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerUtils.setNodeValue(composer, columnMaterialized, setModifier)
                    // The icon tint is read from ColorLocals.CURRENT at this point in the
                    // composition.
                    Icons.icon(
                        R.drawable.retry_ic,
                        androidx.compose.foundation.layout.c_2.j(modifier, 60f),
                        (composer.consume(ColorLocals.CURRENT) as ColorSet).color,
                        composer, 48, 0
                    )
                    TextViews.text(modifier, StringResources.get(R.string.retry, composer), null, 0, 0, 0, composer, 6, 60)
                    composer.endNode(true)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val handler = captured as ErrorHandler
                // Only first is used, as a possibly null Throwable; second and third are ignored.
                handler.invoke(first as Throwable?)
                return Unit
            }
            6 -> {
                val mutex = captured as Mutex
                // The owner field is cleared through ownerUpdater before unlock(null) is called,
                // so the mutex holds no owner when it is released; all three arguments are
                // ignored.
                Mutex.ownerUpdater.set(mutex, null)
                mutex.unlock(null)
                return Unit
            }
            7 -> {
                val semaphore = captured as Semaphore
                // Releases one permit of the captured semaphore; the arguments are ignored.
                semaphore.release()
                return Unit
            }
            else -> {
                // Fallback for every other kind: builds a status screen from StatusMessage's
                // iconRes and messageRes.
                val status = captured as StatusMessage
                val composer = second as Composer
                val changed = third as Int
                if (composer.skipOrNot(changed and 1, (changed and 0x11) != 16)) {
                    val background = ColorValues.DEFAULT
                    val shape = Shapes.DEFAULT
                    val modifier = EmptyModifier.INSTANCE
                    val backgroundModifier = androidx.compose.foundation.a_2.b(modifier, background, shape)
                    val centerHorizontally = Alignment.CENTER_HORIZONTALLY
                    // The column centres its children horizontally and stacks them from the top:
                    // the icon, the message text, then the settings button, separated by
                    // Spacers.spacer calls given 15, 30 and 10.
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, centerHorizontally, composer, 48)
                    val keyHash = ComposerUtils.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = UiSupport.materialize(composer, backgroundModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReplaceableGroup()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.setNodeValue(composer, columnPolicy, NodeSetters.SET_MEASURE_POLICY)
                    ComposerUtils.setNodeValue(composer, localMap, NodeSetters.SET_LOCALS)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, 15f))
                    Icons.icon(
                        status.iconRes,
                        androidx.compose.foundation.layout.c_2.j(modifier, 90f),
                        (composer.consume(ColorLocals.CURRENT) as ColorSet).color,
                        composer, 48, 0
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, 30f))
                    TextViews.text(
                        null, StringResources.get(status.messageRes, composer), TextStyles.DEFAULT,
                        0, 0, 0, composer, 384, 57
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, 10f))
                    // The context comes from LocalContext, and openSettings is rebuilt only when
                    // that instance changes or the slot is empty.
                    val context = composer.consume(LocalContext) as Context
                    val contextChanged = composer.changedInstance(context)
                    var openSettings = composer.rememberedValue()
                    if (contextChanged || openSettings === ComposerEmpty.VALUE) {
                        openSettings = ContextAction(context, 4)
                        composer.updateRememberedValue(openSettings)
                    }
                    // AppButton.button receives openSettings as its Function0 and the localised
                    // setting string, with a text size from Forbidden.toTextSize(12).
                    AppButton.button(
                        modifier, 0L, openSettings as Function0<Unit>,
                        StringResources.get(R.string.setting, composer), 0L, false, 35,
                        Forbidden.toTextSize(12), null, false, composer, 14155782, 818
                    )
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
