/*
 * Draws the change-password screen as a function object that takes a Composer and change flags. It
 * emits two nested column nodes directly: a full-size outer column with a back button, and a
 * padded inner column with three password fields and a submit button. Field text comes from the
 * view model's PasswordChangeState, and every edit goes back to the view model as an event or
 * through FilteredInputAction. Callbacks, visibility flags and cached values live in composer
 * slots, which must be read in the same order on every pass. A launched coroutine handles side
 * effects, and UiTask takes system back presses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.password

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.calendar.AppTextField
import app.calendar.ChangePasswordScreen
import app.changepassword.ChangePasswordViewModel
import app.compose.LoweredPolicies
import app.compose.call
import app.effects.handlePasswordChangeSideEffects
import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.PasswordChangeState
import app.snackbar.SnackBarUtil as SnackBarController
import app.support.UiTask
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.actions.FocusAction
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import app.ui.icons.PasswordVisibilityIcon
import app.ui.input.FilteredInputAction
import veldetra.driver.sapost.R
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions as o0
import androidx.compose.foundation.text.KeyboardOptions
import kotlinx.coroutines.CoroutineScope

/**
 * Remembered slots come back as Any?, so each visibility flag is first viewed as
 * MutableState<Any?> and its value cast to Boolean, while the icons get the same object cast to
 * MutableState<Boolean>.
 */
private typealias z0_2 = androidx.compose.runtime.MutableState<Any?>

/**
 * Mode 0 draws the change-password content; any other mode re-runs the whole screen.
 */
class PasswordChangeContent private constructor(
    private val mode: Int,
    private val viewModel: ChangePasswordViewModel,
    private val effectHandler: SnackBarController,
    private val onResult: (Any?) -> Unit,
) : (Composer, Int) -> Unit {

    // Builds the drawing variant (mode 0); the restart constructor below takes effectHandler
    // before onResult plus a trailing Int, which is how the two overloads are told apart.
    constructor(
        viewModel: ChangePasswordViewModel,
        onResult: (Any?) -> Unit,
        effectHandler: SnackBarController,
    ) : this(0, viewModel, effectHandler, onResult)

    // The last argument is not used.
    constructor(
        viewModel: ChangePasswordViewModel,
        effectHandler: SnackBarController,
        onResult: (Any?) -> Unit,
        changed: Int,
    ) : this(1, viewModel, effectHandler, onResult)

    // Called with the caller's change flags; only the two low bits of changed are inspected, and
    // mode 1 instances ignore the flags entirely.
    override fun invoke(composer: Composer, changed: Int) {

        if (mode != 0) {
            // Re-runs the screen when its scope is recomposed.
            composer.call { ChangePasswordScreen(viewModel, effectHandler, onResult) }
            return
        }

        // When the two low bits of changed equal 2, the parameters are reported unchanged and
        // shouldExecute may let the composer skip, in which case the else branch keeps the
        // previous output. For example, changed = 6 gives 6 and 3 = 2, a skip candidate, while
        // changed = 1 gives 1, so the body runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {

            // The cast assumes the view model's state always holds a PasswordChangeState; any
            // other value throws ClassCastException during composition.
            val state = viewModel.state.value as PasswordChangeState
            // This holds the software keyboard controller, which may be null; only the confirm
            // field's Done action uses it.
            val focusManager = composer.consume(LocalSoftwareKeyboardController)
            val modifier = Modifier.fillMaxSize()
            val arrangement = Arrangement.Top
            val alignment = Alignment.Start
            // The outer column fills the screen, stacks its children from the top and aligns them
            // to the start edge.
            val measurePolicy = LoweredPolicies.column(arrangement, alignment, composer, 0)
            val startRestartGroupHash = composer.compoundKeyHash
            val currentCompositionLocalScope = composer.currentCompositionLocalMap
            val composedModifier = composer.materialize(modifier)
            val onApplyCallback = ComposeUiNode.Constructor
            // A layout node is created on first composition and reused afterwards; the Updater
            // calls below must come after it starts and before endNode, in this order: measure
            // policy, locals, key hash, modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(onApplyCallback)
            } else {
                composer.useNode()
            }
            val initBlock = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, initBlock)
            val updateCallback = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalScope, updateCallback)
            val applyBlock = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the slot holding the previous
            // hash differs. This slot read counts in the remember order like every other
            // rememberedValue call.
            if (composer.inserting || composer.rememberedValue() != startRestartGroupHash) {
                composer.updateRememberedValue(startRestartGroupHash); composer.apply(startRestartGroupHash, applyBlock)
            }
            val modifierBlock = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(composedModifier, modifierBlock)
            val stringResource = composer.call { stringResource(R.string.changePassword) }
            // Every remember in this method follows one pattern: read the next slot, and rebuild
            // it when it holds Composer.Empty (first composition) or a keyed input changed. Slots
            // are consumed strictly in call order, so adding, removing or reordering any
            // rememberedValue, changed or changedInstance call shifts every later slot and breaks
            // the casts that follow.
            val rememberChanged = composer.changedInstance(viewModel)
            val onSaveCallback = composer.rememberedValue()
            val empty = Composer.Empty
            val onBackClick = if (rememberChanged || onSaveCallback === empty) {
                // The back button gets ViewModelAction built with 0; the submit button below uses
                // the same class built with 1.
                val newCallback = ViewModelAction(viewModel, 0)
                composer.updateRememberedValue(newCallback)
                newCallback
            } else {
                onSaveCallback
            }
            composer.call { BackButton(stringResource, onBack = onBackClick as () -> Unit) }
            // The inner column reuses the full-size modifier with 16 dp of horizontal padding, so
            // the form sits inside the outer column below the back button.
            val padding = modifier.padding(horizontal = 16.dp)
            val measurePolicy2 = LoweredPolicies.column(arrangement, alignment, composer, 0)
            val startRestartGroupHash2 = composer.compoundKeyHash
            val currentCompositionLocalScope2 = composer.currentCompositionLocalMap
            val composedModifier2 = composer.materialize(padding)
            // Same node sequence as the outer column, now nested inside it until the first
            // endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(onApplyCallback)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy2, initBlock)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalScope2, updateCallback)
            if (composer.inserting || composer.rememberedValue() != startRestartGroupHash2) {
                composer.updateRememberedValue(startRestartGroupHash2); composer.apply(startRestartGroupHash2, applyBlock)
            }
            Updater<ComposeUiNode>(composer).set(composedModifier2, modifierBlock)
            val fillAlignment = Modifier
            composer.call { Spacer(fillAlignment.height(40.dp)) }

            // Visibility flag for the current-password field, created once as false (masked) and
            // never rekeyed, so it survives recomposition but resets when this content leaves
            // composition.
            val showState = composer.rememberedValue()
            val cacheShowState = if (showState === empty) {
                val newState = mutableStateOf(false)
                composer.updateRememberedValue(newState)
                newState
            } else {
                showState
            }
            val showPassword = cacheShowState as z0_2
            // This is the focus manager; it keys the FocusAction instances used as the Next
            // actions of the first two fields.
            val density = composer.consume(LocalFocusManager)

            // ── Current Password ──
            val currentPasswordLabel = composer.call { stringResource(R.string.currentPassword) }
            val labelStyle = TextStyles.bodyStyle
            val labelColor = Color.Black
            composer.call { AppText(
                Modifier,
                currentPasswordLabel,
                labelStyle.copy(color = labelColor),
            ) }
            val composableLambda = composer.rememberedValue()
            val cacheRange = if (composableLambda === empty) {
                // The printable ASCII range from space to tilde, remembered once and handed to
                // FilteredInputAction for the current-password field.
                val newRange = ' '..'~'
                composer.updateRememberedValue(newRange)
                newRange
            } else {
                composableLambda
            }
            val allowedChars = cacheRange as CharRange
            composer.call { Spacer(fillAlignment.height(8.dp)) }
            val fieldModifier = Modifier.fillMaxWidth()
            val noTransformation = VisualTransformation.None
            // Read again on each composition, so toggling showPassword through the icon switches
            // between plain text and masked dots.
            val visualTransformation = if (showPassword.value as Boolean) noTransformation else PasswordVisualTransformation()
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            val rememberChanged2 = composer.changedInstance(density)
            val newKeyboardFactory = composer.rememberedValue()
            val cacheKeyboardFactory = if (rememberChanged2 || newKeyboardFactory === empty) {
                // Rebuilt only when the focus manager instance changes; the 4 and 5 passed to the
                // two FocusAction instances are their only difference.
                FocusAction(density, 4)
                    .also { composer.updateRememberedValue(it) }
            } else {
                newKeyboardFactory
            }
            val keyboardActions = o0(onNext = cacheKeyboardFactory as (KeyboardActionScope) -> Unit)
            // Using `or` evaluates both checks every time, which keeps their slot reads in order;
            // `||` would skip the second read whenever the first is true.
            val rememberChanged3 = composer.changedInstance(viewModel) or composer.changedInstance(allowedChars)
            val cacheOldPassState = composer.rememberedValue()

            val onOldPasswordChange = if (rememberChanged3 || cacheOldPassState === empty) {
                // Only the current-password field goes through FilteredInputAction, built from 20,
                // the view model and the character range; the other two fields send their raw
                // text.
                val newOldPasswordChange = FilteredInputAction(20, viewModel, allowedChars)
                composer.updateRememberedValue(newOldPasswordChange)
                newOldPasswordChange
            } else {
                cacheOldPassState
            }
            // The field shows state.oldPassword, so what appears is whatever the view model holds
            // on the next composition, not the keystroke itself.
            composer.call { AppTextField(
                fieldModifier, false, state.oldPassword, onOldPasswordChange as (String) -> Unit,
                keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
                trailingIcon = { PasswordVisibilityIcon(showPassword as MutableState<Boolean>) },
                visualTransformation = visualTransformation,
            ) }

            composer.call { Spacer(fillAlignment.height(16.dp)) }

            // ── New Password ──
            composer.call { AppText(
                Modifier,
                composer.call { stringResource(R.string.newPassword) },
                labelStyle.copy(color = labelColor),
            ) }

            composer.call { Spacer(fillAlignment.height(8.dp)) }

            val newPassState = composer.rememberedValue()
            val cacheNewPassState = if (newPassState === empty) {
                mutableStateOf(false)
                    .also { composer.updateRememberedValue(it) }
            } else {
                newPassState
            }
            val showNewPassword = cacheNewPassState as z0_2
            val visualTransformation2 = if (showNewPassword.value as Boolean) noTransformation else PasswordVisualTransformation()
            val keyboardOptions2 = KeyboardOptions(imeAction = ImeAction.Next)

            val rememberKeyboardFactory = composer.changedInstance(density)
            val cacheKeyboardFactory2 = composer.rememberedValue()
            val value = if (rememberKeyboardFactory || cacheKeyboardFactory2 === empty) {
                FocusAction(density, 5)
                    .also { composer.updateRememberedValue(it) }
            } else {
                cacheKeyboardFactory2
            }
            val keyboardActions2 = o0(onNext = value as (KeyboardActionScope) -> Unit)
            val rememberNewPassword = composer.changedInstance(viewModel)
            val cacheNewPasswordChange = composer.rememberedValue()
            val onNewPasswordChange = if (rememberNewPassword || cacheNewPasswordChange === empty) {
                // Each edit sends the whole new text to the view model as NewPasswordChange; the
                // field displays state.newPassword on the next composition.
                val newNewPasswordChange: (String) -> Unit = { viewModel.sendEvent(NewPasswordChange(it)) }
                composer.updateRememberedValue(newNewPasswordChange)
                newNewPasswordChange
            } else {
                cacheNewPasswordChange
            }
            composer.call { AppTextField(
                fieldModifier, false, state.newPassword, onNewPasswordChange as (String) -> Unit,
                keyboardOptions = keyboardOptions2, keyboardActions = keyboardActions2,
                trailingIcon = { PasswordVisibilityIcon(showNewPassword as MutableState<Boolean>) },
                visualTransformation = visualTransformation2,
            ) }

            composer.call { Spacer(fillAlignment.height(16.dp)) }

            // ── Confirm Password ──
            composer.call { AppText(
                Modifier,
                composer.call { stringResource(R.string.confirmPassword) },
                labelStyle.copy(color = labelColor),
            ) }

            composer.call { Spacer(fillAlignment.height(8.dp)) }

            val confirmPassState = composer.rememberedValue()
            val cacheConfirmPassState = if (confirmPassState === empty) {
                mutableStateOf(false)
                    .also { composer.updateRememberedValue(it) }
            } else {
                confirmPassState
            }
            val showConfirmPassword = cacheConfirmPassState as z0_2
            // The same toggle as the other fields with the test inverted: the field is masked
            // while the flag is false.
            val visualTransformation3 = if (!(showConfirmPassword.value as Boolean)) PasswordVisualTransformation() else noTransformation
            // Done instead of Next marks this as the last field, and its action hides the keyboard
            // rather than moving focus.
            val keyboardOptions3 = KeyboardOptions(imeAction = ImeAction.Done)

            val rememberFocusManager = composer.changed(focusManager)
            val cacheFocusManager = composer.rememberedValue()
            // Pressing Done hides the software keyboard when a controller exists; with a null
            // controller it does nothing.
            val value2 = if (rememberFocusManager || cacheFocusManager === empty) {
                val newOnDone: (KeyboardActionScope) -> Unit = {
                    if (focusManager != null) {
                        focusManager.hide()
                    }
                }
                composer.updateRememberedValue(newOnDone)
                newOnDone
            } else {
                cacheFocusManager
            }
            val keyboardActions3 = o0(onDone = value2 as (KeyboardActionScope) -> Unit)

            val rememberChanged4 = composer.changedInstance(viewModel)
            val cacheKeyboardFactory4 = composer.rememberedValue()
            val onConfirmPasswordChange = if (rememberChanged4 || cacheKeyboardFactory4 === empty) {
                // Each edit sends the whole confirm text as ConfirmPasswordChange, the same way
                // the new-password field sends its text.
                val newConfirmPasswordChange: (String) -> Unit = { viewModel.sendEvent(ConfirmPasswordChange(it)) }
                composer.updateRememberedValue(newConfirmPasswordChange)
                newConfirmPasswordChange
            } else {
                cacheKeyboardFactory4
            }
            composer.call { AppTextField(
                fieldModifier, false, state.confirmNewPassword, onConfirmPasswordChange as (String) -> Unit,
                keyboardOptions = keyboardOptions3, keyboardActions = keyboardActions3,
                trailingIcon = { PasswordVisibilityIcon(showConfirmPassword as MutableState<Boolean>) },
                visualTransformation = visualTransformation3,
            ) }

            composer.call { Spacer(fillAlignment.height(80.dp)) }


            // Submit is enabled only when all three fields hold at least six characters. For
            // example, an old password of "abc123" (length 6) passes, while "abc12" (length 5)
            // disables the button. This check does not compare the new and confirm values.
            val isFormValid = state.oldPassword.length > 5 &&
                    state.newPassword.length > 5&&
                    state.confirmNewPassword.length > 5
            val stringResource2 = composer.call { stringResource(R.string.submitBtn) }
            // While loading is true the button shows its loading state; enabled still follows
            // isFormValid independently.
            val loading = state.loading
            val rememberChanged5=composer.changedInstance(viewModel)
             val onSaveCallback1=composer.rememberedValue()
            val onClickSubmit = if (rememberChanged5 || onSaveCallback1 === empty) {
                val newSubmitAction = ViewModelAction(viewModel, 1)
                composer.updateRememberedValue(newSubmitAction)
                newSubmitAction
            } else {
                onSaveCallback1
            }
            composer.call { ActionButton(
                fieldModifier, onClick = onClickSubmit as () -> Unit, text = stringResource2, isLoading = loading,
                enabled = isFormValid
            ) }
            // The first endNode closes the inner padded column and the second the outer full-size
            // column; they must pair with the two startReusableNode calls.
            composer.endNode()
            composer.endNode()

            // ── Side Effect ──
            val rememberChanged6 = composer.changedInstance(viewModel)
            // Chained with `or` so that all three changed checks run on every pass and their slots
            // stay aligned.
            val rememberChanged7 = rememberChanged6 or composer.changed(onResult)
            val rememberChanged8 = rememberChanged7 or composer.changedInstance(effectHandler)
            val cacheViewModelCoroutine = composer.rememberedValue()
            val viewModelCoroutine = if (rememberChanged8 || cacheViewModelCoroutine === empty) {
                  // The task passes the view model, the result callback and the snackbar
                  // controller to handlePasswordChangeSideEffects.
                  val effectTask: suspend CoroutineScope.() -> Unit = { handlePasswordChangeSideEffects(viewModel, onResult, effectHandler) }
                  effectTask.also {
                    composer.updateRememberedValue(it)
                }
            } else {
                cacheViewModelCoroutine
            }
            // The key is a constant string, so the coroutine starts when this content enters
            // composition and keeps the block it started with; a newly remembered block does not
            // restart it.
            composer.call { LaunchedEffect("viewModel_SideEffect", viewModelCoroutine as suspend CoroutineScope.() -> Unit) }

            val cacheTime = composer.rememberedValue()
            val callerTime = if (cacheTime === empty) {
                // Time of first composition in epoch milliseconds, held as state and handed to
                // UiTask; it is never refreshed on later compositions.
                val newCachedTime = mutableStateOf(System.currentTimeMillis())
                composer.updateRememberedValue(newCachedTime)
                newCachedTime
            } else {
                cacheTime
            }
            val detectionTime = callerTime as z0_2

            val cacheTargetClass = composer.consume(LocalContext)
            val key = composer.rememberedValue()
            val cacheKey = if (key === empty) {
                // The exit message is read from resources once; this slot is rebuilt only when
                // empty, so a later context change does not reload it.
                val newTargetClass = cacheTargetClass.getString(R.string.ExitOfScreenToastMessage)
                composer.updateRememberedValue(newTargetClass)
                newTargetClass
            } else {
                key
            }
            val cacheTargetName = cacheKey as String
            val value3 = composer.changedInstance(viewModel)
            val context = composer.changedInstance(cacheTargetClass)
            val message =value3 or context
            val data = cacheTargetName
            // UiTask is rebuilt when the view model, the context or the message changes; the
            // message is the cached string, so in effect only the first two can trigger a rebuild.
            val snackbarMessage = message or composer.changed(data)
            val value5 = composer.rememberedValue()
            val snackBarHostState = if (snackbarMessage || value5 === empty) {
              // Built from the timestamp state, the view model, the context, the exit message and
              // 8.
              UiTask(detectionTime, viewModel, cacheTargetClass, cacheTargetName, 8)
                    .also { composer.updateRememberedValue(it) }
            } else {
                value5
            }
            // While this content is composed, the system back press goes to UiTask, not to the
            // BackButton's ViewModelAction.
            composer.call { BackHandler(onBack = snackBarHostState as () -> Unit) }
        } else {
            // Skipping leaves every node and remembered slot from the previous composition as they
            // were.
            composer.skipToGroupEnd()
        }
    }
}
