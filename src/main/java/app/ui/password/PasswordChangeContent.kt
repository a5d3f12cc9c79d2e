package app.ui.password

import app.text.style.r0_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.calendar.AppTextField
import app.calendar.ChangePasswordScreen
import app.calendar.DriverSelected
import app.changepassword.ChangePasswordViewModel
import app.consignments.list.TaskCoroutine
import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.PasswordChangeState
import app.snackbar.SnackBarController
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.BackPressHandler
import app.ui.StringResources
import app.ui.actions.FocusAction
import app.ui.back.ExitAction
import app.ui.compose2.ActionButton
import app.ui.icons.PasswordVisibilityIcon
import app.ui.input.FilteredInputAction
import veldetra.driver.sapost.R
import e2.l_2
import e2.q_2
import e2.x_2
import e2.z0_2
import f4.h0_2
import q3.m2_2
import q3.r1_2
import q3.s1_2
import r1.n0_2
import r1.o0
import r1.p0_2

/**
 * Mode 0 draws the change-password content; any other mode re-runs the whole screen.
 */
class PasswordChangeContent private constructor(
    private val mode: Int,
    private val viewModel: ChangePasswordViewModel,
    private val effectHandler: SnackBarController,
    private val onResult: (Any?) -> Unit,
) : (q_2, Int) -> Unit {

    /**
     * Builds mode 0. The parameters are ordered differently from the primary constructor, so
     * callers pass onResult before effectHandler.
     */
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

    /**
     * Every callback below is stored after its first creation and reused. It is rebuilt only when
     * its key check reports true or the slot read back is l_2.a.
     */
    override fun invoke(composer: q_2, changed: Int) {

        if (mode != 0) {
            // Re-runs the screen when its scope is recomposed.
            ChangePasswordScreen.render(viewModel, effectHandler, onResult, composer, x_2.B(1))
            // Mode 1 ends here and never reaches the content body below.
            return
        }

        // The condition is derived from the low two bits of changed. When it fails, the else
        // branch bypasses the whole body.
        if (composer.N(changed and 1, (changed and 3) != 2)) {

            // This unchecked cast throws ClassCastException if the state holds any other type.
            val state = viewModel.state.value as PasswordChangeState
            // The value may be null; the Done handler below checks for that before use.
            val focusManager = composer.j(r1_2.p) as m2_2?
            val modifier = androidx.compose.foundation.layout.c_2.c
            val arrangement = k1.i_2.c
            val alignment = q2.c_2.m
            val measurePolicy = k1.s_2.a(arrangement, alignment, composer, 0)
            val startRestartGroupHash = x_2.p(composer)
            val currentCompositionLocalScope = composer.l()
            val composedModifier = q2.a_2.c(composer, modifier)
            val onApplyCallback = p3.i_2.b
            composer.Z()
            if (composer.S) {
                composer.k(onApplyCallback)
            } else {
                composer.j0()
            }
            val initBlock = p3.i_2.e
            x_2.y(composer, measurePolicy, initBlock)
            val updateCallback = p3.i_2.d
            x_2.y(composer, currentCompositionLocalScope, updateCallback)
            val applyBlock = p3.i_2.f
            // This re-runs on the first pass (composer.S) or when the hash read back differs from
            // the one taken at the start.
            if (composer.S || composer.K() != startRestartGroupHash) {
                unnamed.a_2.r(startRestartGroupHash, composer, startRestartGroupHash, applyBlock)
            }
            val modifierBlock = p3.i_2.c
            x_2.y(composer, composedModifier, modifierBlock)
            val stringResource = StringResources.get(R.string.changePassword, composer)
            val rememberChanged = composer.h(viewModel)
            val onSaveCallback = composer.K()
            val empty = l_2.a
            // This is keyed on viewModel, so a new ViewModelAction(viewModel, 0) replaces the
            // stored one when the view model changes.
            val onBackClick = if (rememberChanged || onSaveCallback === empty) {
                val newCallback = ViewModelAction(viewModel, 0)
                composer.g0(newCallback)
                newCallback
            } else {
                onSaveCallback
            }
            BackButton.render(stringResource, false, onBackClick as () -> Unit, composer, 0, 2)
            val padding = androidx.compose.foundation.layout.a_2.m(modifier, 16f, 0.0f, 2)
            val measurePolicy2 = k1.s_2.a(arrangement, alignment, composer, 0)
            val startRestartGroupHash2 = x_2.p(composer)
            val currentCompositionLocalScope2 = composer.l()
            val composedModifier2 = q2.a_2.c(composer, padding)
            composer.Z()
            if (composer.S) {
                composer.k(onApplyCallback)
            } else {
                composer.j0()
            }
            x_2.y(composer, measurePolicy2, initBlock)
            x_2.y(composer, currentCompositionLocalScope2, updateCallback)
            if (composer.S || composer.K() != startRestartGroupHash2) {
                unnamed.a_2.r(startRestartGroupHash2, composer, startRestartGroupHash2, applyBlock)
            }
            x_2.y(composer, composedModifier2, modifierBlock)
            val fillAlignment = q2.o_2.b
            // The gaps passed in this block are 40, 8 between each label and its field, 16 between
            // groups, and 80 before the button.
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 40f))

            val showState = composer.K()
            // This flag is created once and never re-keyed, so it survives view model changes.
            // Each field keeps its own flag.
            val cacheShowState = if (showState === empty) {
                val newState = x_2.t(false)
                composer.g0(newState)
                newState
            } else {
                showState
            }
            val showPassword = cacheShowState as z0_2
            val density = composer.j(r1_2.i) as v2.i_2

            // ── Current Password ──
            val currentPasswordLabel = StringResources.get(R.string.currentPassword, composer)
            val labelStyle = TextStyles.label
            val labelColor = x2.r_2.b
            DriverSelected.render(
                null,
                currentPasswordLabel,
                r0_2.a(labelStyle, labelColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                0, 0, 0, composer, 0, 57
            )
            val composableLambda = composer.K()
            val cacheRange = if (composableLambda === empty) {
                // Printable ASCII from space (0x20) to tilde (0x7E). The range is stored on the
                // first pass only.
                val newRange = ' '..'~'
                composer.g0(newRange)
                newRange
            } else {
                composableLambda
            }
            val allowedChars = cacheRange as CharRange
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 8f))
            val fieldModifier = androidx.compose.foundation.layout.c_2.a
            val noTransformation = h0_2.a
            // The field text is shown as typed when the flag is true. Otherwise a new f4.s_2() is
            // built on every pass.
            val visualTransformation = if (showPassword.value as Boolean) noTransformation else f4.s_2()
            // This differs from the confirm field's options only in the second argument: 6 here, 7
            // there.
            val keyboardOptions = p0_2(0, 6, 119)
            val rememberChanged2 = composer.h(density)
            val newKeyboardFactory = composer.K()
            val cacheKeyboardFactory = if (rememberChanged2 || newKeyboardFactory === empty) {
                // Keyed on density. The new-password field uses the same type with 5 instead of 4.
                FocusAction(density, 4)
                    .also { composer.g0(it) }
            } else {
                newKeyboardFactory
            }
            val keyboardActions = o0(null, cacheKeyboardFactory as (n0_2) -> Unit, null, 59)
            // Uses `or` rather than `||`, so both composer.h calls run on every pass and the
            // sequence of calls stays fixed. The same holds at 355, 356, 389 and 391.
            val rememberChanged3 = composer.h(viewModel) or composer.h(allowedChars)
            val cacheOldPassState = composer.K()

            val onOldPasswordChange = if (rememberChanged3 || cacheOldPassState === empty) {
                // Only the current-password field is filtered through allowedChars. The other two
                // fields pass text straight to viewModel.onEvent.
                val newOldPasswordChange = FilteredInputAction(20, viewModel, allowedChars)
                composer.g0(newOldPasswordChange)
                newOldPasswordChange
            } else {
                cacheOldPassState
            }
            AppTextField.render(
                fieldModifier, false, state.oldPassword, onOldPasswordChange as (String) -> Unit,
                0L, 0, null, null, 0, 0, 0, false, null, keyboardOptions, keyboardActions, null,
                m2.i_2.d(1860204076, PasswordVisibilityIcon(showPassword, 4, 0.toByte()), composer),
                visualTransformation, false, null, false, composer, 6, 1575936, 0, 1875954
            )

            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 16f))

            // ── New Password ──
            DriverSelected.render(
                null,
                StringResources.get(R.string.newPassword, composer),
                r0_2.a(labelStyle, labelColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                0, 0, 0, composer, 0, 57
            )

            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 8f))

            val newPassState = composer.K()
            val cacheNewPassState = if (newPassState === empty) {
                x_2.t(false)
                    .also { composer.g0(it) }
            } else {
                newPassState
            }
            val showNewPassword = cacheNewPassState as z0_2
            val visualTransformation2 = if (showNewPassword.value as Boolean) noTransformation else f4.s_2()
            val keyboardOptions2 = p0_2(0, 6, 119)

            val rememberKeyboardFactory = composer.h(density)
            val cacheKeyboardFactory2 = composer.K()
            val value = if (rememberKeyboardFactory || cacheKeyboardFactory2 === empty) {
                FocusAction(density, 5)
                    .also { composer.g0(it) }
            } else {
                cacheKeyboardFactory2
            }
            val keyboardActions2 = o0(null, value as (n0_2) -> Unit, null, 59)
            val rememberNewPassword = composer.h(viewModel)
            val cacheNewPasswordChange = composer.K()
            val onNewPasswordChange = if (rememberNewPassword || cacheNewPasswordChange === empty) {
                val newNewPasswordChange: (String) -> Unit = { viewModel.onEvent(NewPasswordChange(it)) }
                composer.g0(newNewPasswordChange)
                newNewPasswordChange
            } else {
                cacheNewPasswordChange
            }
            AppTextField.render(
                fieldModifier, false, state.newPassword, onNewPasswordChange as (String) -> Unit,
                0L, 0, null, null, 0, 0, 0, false, null, keyboardOptions2, keyboardActions2, null,
                m2.i_2.d(397003683, PasswordVisibilityIcon(showNewPassword, 5, 0.toByte()), composer),
                visualTransformation2, false, null, false, composer, 6, 1575936, 0, 1875954
            )

            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 16f))

            // ── Confirm Password ──
            DriverSelected.render(
                null,
                StringResources.get(R.string.confirmPassword, composer),
                r0_2.a(labelStyle, labelColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                0, 0, 0, composer, 0, 57
            )

            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 8f))

            val confirmPassState = composer.K()
            val cacheConfirmPassState = if (confirmPassState === empty) {
                x_2.t(false)
                    .also { composer.g0(it) }
            } else {
                confirmPassState
            }
            val showConfirmPassword = cacheConfirmPassState as z0_2
            val visualTransformation3 = if (!(showConfirmPassword.value as Boolean)) f4.s_2() else noTransformation
            val keyboardOptions3 = p0_2(0, 7, 119)

            val rememberFocusManager = composer.f(focusManager)
            val cacheFocusManager = composer.K()
            val value2 = if (rememberFocusManager || cacheFocusManager === empty) {
                // With a null focusManager, pressing Done does nothing.
                val newOnDone: (n0_2) -> Unit = {
                    if (focusManager != null) {
                        (focusManager as s1_2).a()
                    }
                }
                composer.g0(newOnDone)
                newOnDone
            } else {
                cacheFocusManager
            }
            // This is the only field whose action goes in the first slot. The other two fields use
            // the second slot with mask 59.
            val keyboardActions3 = o0(value2 as (n0_2) -> Unit, null, null, 62)

            val rememberChanged4 = composer.h(viewModel)
            val cacheKeyboardFactory4 = composer.K()
            val onConfirmPasswordChange = if (rememberChanged4 || cacheKeyboardFactory4 === empty) {
                val newConfirmPasswordChange: (String) -> Unit = { viewModel.onEvent(ConfirmPasswordChange(it)) }
                composer.g0(newConfirmPasswordChange)
                newConfirmPasswordChange
            } else {
                cacheKeyboardFactory4
            }
            AppTextField.render(
                fieldModifier, false, state.confirmNewPassword, onConfirmPasswordChange as (String) -> Unit,
                0L, 0, null, null, 0, 0, 0, false, null, keyboardOptions3, keyboardActions3, null,
                m2.i_2.d(-1502912796, PasswordVisibilityIcon(showConfirmPassword, 6, 0.toByte()), composer),
                visualTransformation3, false, null, false, composer, 6, 1575936, 0, 1875954
            )

            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(fillAlignment, 80f))


            // Each field needs at least 6 characters. For example, "abcde" (length 5) in any field
            // keeps the button disabled. Only lengths are checked here.
            val isFormValid = state.oldPassword.length > 5 &&
                    state.newPassword.length > 5&&
                    state.confirmNewPassword.length > 5
            val stringResource2 = StringResources.get(R.string.submitBtn, composer)
            val loading = state.loading
            val rememberChanged5=composer.h(viewModel)
             val onSaveCallback1=composer.K()
            val onClickSubmit = if (rememberChanged5 || onSaveCallback1 === empty) {
                val newSubmitAction = ViewModelAction(viewModel, 1)
                composer.g0(newSubmitAction)
                newSubmitAction
            } else {
                onSaveCallback1
            }
            // The button receives both loading and isFormValid. Tapping it runs
            // ViewModelAction(viewModel, 1).
            ActionButton.render(
                fieldModifier, 0L, onClickSubmit as () -> Unit, stringResource2, 0L, loading,
                0.0f, 0L, null, isFormValid, composer, 6, 466
            )
            // There are two calls here, matching the two composer.Z() blocks opened above. Keep
            // the counts equal.
            composer.p(true)
            composer.p(true)

            // ── Side Effect ──
            val rememberChanged6 = composer.h(viewModel)
            val rememberChanged7 = rememberChanged6 or composer.f(onResult)
            val rememberChanged8 = rememberChanged7 or composer.h(effectHandler)
            val cacheViewModelCoroutine = composer.K()
            // Rebuilt when any of viewModel, onResult or effectHandler changes, so the effect
            // never holds stale references.
            val viewModelCoroutine = if (rememberChanged8 || cacheViewModelCoroutine === empty) {
                  TaskCoroutine(viewModel, onResult, effectHandler, null, 21).also {
                    composer.g0(it)
                }
            } else {
                cacheViewModelCoroutine
            }
            // "viewModel_SideEffect" is the literal key passed along with the task.
            x_2.e(composer, "viewModel_SideEffect", viewModelCoroutine as Function2<*,*,*>)

            val cacheTime = composer.K()
            // The time is read once, on the first pass, and kept in state. Later passes reuse that
            // value, and ExitAction receives the state holder itself.
            val callerTime = if (cacheTime === empty) {
                val newCachedTime = x_2.t(System.currentTimeMillis())
                composer.g0(newCachedTime)
                newCachedTime
            } else {
                cacheTime
            }
            val detectionTime = callerTime as z0_2

            val cacheTargetClass = composer.j(AndroidCompositionLocals_androidKt.b) as Context
            val key = composer.K()
            val cacheKey = if (key === empty) {
                // The string is resolved on the first pass only. Because the slot is filled once,
                // later configuration changes do not re-read it.
                val newTargetClass = cacheTargetClass.getString(R.string.ExitOfScreenToastMessage)
                composer.g0(newTargetClass)
                newTargetClass
            } else {
                key
            }
            val cacheTargetName = cacheKey as String
            val value3 = composer.h(viewModel)
            val context = composer.h(cacheTargetClass)
            val message =value3 or context
            val data = cacheTargetName
            val snackbarMessage = message or composer.f(data)
            val value5 = composer.K()
            // Rebuilt when viewModel, the context or the cached message changes.
            val snackBarHostState = if (snackbarMessage || value5 === empty) {
              ExitAction(detectionTime, viewModel, cacheTargetClass, cacheTargetName, 8)
                    .also { composer.g0(it) }
            } else {
                value5
            }
            // The back handler receives the ExitAction built above.
            BackPressHandler.render(false, snackBarHostState as () -> Unit, composer, 0, 1)
        } else {
            composer.Q()
        }
    }
}
