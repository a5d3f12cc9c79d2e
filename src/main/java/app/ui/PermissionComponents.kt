/*
 * Shows app content behind one Android runtime permission. PermissionRequest finds the enclosing
 * Activity, builds a permission state for it and connects an activity-result launcher to that
 * state. It shows appContent once the status is Granted. While the status is Denied, it either
 * launches the system request from a LaunchedEffect or, after a refusal has set the saved
 * showRationale flag, shows PermissionSettingsButton. That is a dialog that cannot be dismissed
 * and holds PermissionRow, whose button opens the app's settings page. Each function folds its
 * arguments' change marks into dirty, lets the body be skipped when nothing changed, and registers
 * a re-run with the same arguments.
 */
@file:JvmName("PermissionComponents")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalPermissionsApi::class)

package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.calendar.DrawableIcon
import app.compose.call
import app.permission.PermissionType
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionLifecycleCheckerEffect
import com.google.accompanist.permissions.PermissionStatus
import veldetra.driver.sapost.R

/**
 * نمایش ساختار اصلی درخواست مجوز و مدیریت وضعیت آن.
 */
fun PermissionRequest(
    appContent: (Composer, Int) -> Unit,
    isPermanentlyDenied: Boolean,
    onDenySelected: () -> Unit,
    permissionsType: PermissionType,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-909359881)
    // 32 marks isPermanentlyDenied as changed and 16 as unchanged; 256 and 128 do the same for
    // onDenySelected. appContent and permissionsType are not compared, so their bits come only
    // from changed.
    val dirty = changed or (if (composer.changed(isPermanentlyDenied)) 32 else 16) or
            (if (composer.changedInstance(onDenySelected)) 256 else 128)
    // Bit 0 forces the body to run. Skipping is allowed only when dirty masked with 0x493 equals
    // 1170. Example: changed 0x402, with both compared arguments unchanged, gives 0x402 or 16 or
    // 128 = 1170.
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val inputs = arrayOf<Any>()
        val deniedFlagBits = dirty and 0x70
        // Each rememberedValue/updateRememberedValue pair uses the next slot in turn, so these
        // pairs must run in the same order on every composition.
        var stateInit = composer.rememberedValue()
        val empty = Composer.Empty
        // Because rememberSaveable has no inputs, it calls init only when it has no stored or
        // restored value. So isPermanentlyDenied only seeds showRationale, and later changes to it
        // do not reset the flag.
        if (deniedFlagBits == 32 || stateInit === empty) {
            stateInit = { mutableStateOf(isPermanentlyDenied) }
            composer.updateRememberedValue(stateInit)
        }
        val showRationale: MutableState<Boolean> = composer.call { rememberSaveable(*inputs, init = stateInit as () -> MutableState<Boolean>) }
        val permission = permissionsType.permission
        // A value of 256 in the 0x380 bits means onDenySelected changed. That, or a new
        // showRationale object, rebuilds the callback so it captures both current values.
        val resultChanged = ((dirty and 0x380) == 256) or composer.changed(showRationale)
        var onResult = composer.rememberedValue()
        if (resultChanged || onResult === empty) {
            // A refusal is reported to the caller and turns the settings dialog on.
            onResult = { granted: Boolean -> if (!granted) { onDenySelected(); showRationale.value = true } }
            composer.updateRememberedValue(onResult)
        }
        val onPermissionResult = onResult as (Boolean) -> Unit
        composer.startReplaceGroup(923020361)
        composer.startReplaceGroup(1424240517)
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceGroup(-1903070007)
        val permissionChanged = composer.changed(permission)
        var stateHolder = composer.rememberedValue()
        // The state is rebuilt only on first composition or when the permission string changes.
        // The loop unwraps ContextWrapper layers until it reaches an Activity; a theme wrapper
        // around an Activity, for example, takes one step. A context that is not a ContextWrapper
        // throws before any Activity is found.
        if (permissionChanged || stateHolder === empty) {
            // یافتن Activity در زنجیرهٔ ContextWrapper
            var current: Context = context
            while (true) {
                if (current !is ContextWrapper) {
                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                }
                if (current is Activity) {
                    stateHolder = MutablePermissionState(permission, context, current)
                    composer.updateRememberedValue(stateHolder)
                    break
                }
                current = current.baseContext
            }
        }
        val request = stateHolder as MutablePermissionState
        composer.endReplaceGroup()
        // The permission is checked again when the lifecycle resumes, so a grant made on the
        // settings page opened by PermissionRow is seen on return.
        composer.call { PermissionLifecycleCheckerEffect(request) }
        val contract = ActivityResultContracts.RequestPermission()
        composer.startReplaceGroup(-1903069605)
        val launcherChanged = composer.changed(request) or composer.changedInstance(onPermissionResult)
        var launcherCallback = composer.rememberedValue()
        // The status is refreshed before onPermissionResult runs, so the next composition sees the
        // new status and showRationale together.
        if (launcherChanged || launcherCallback === empty) {
            launcherCallback = { granted: Boolean -> request.refreshPermissionStatus(); onPermissionResult(granted) }
            composer.updateRememberedValue(launcherCallback)
        }
        val onLauncherResult = launcherCallback as (Boolean) -> Unit
        composer.endReplaceGroup()
        val launcher = composer.call { rememberLauncherForActivityResult(contract, onLauncherResult) }
        // The launcher is attached to the state while both are in composition and detached on
        // dispose. Because the effect is keyed on both, a new request or launcher attaches again.
        composer.call { DisposableEffect(request, launcher) { request.launcher = launcher; onDispose { request.launcher = null } } }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val status = request.status
        val requestChanged = composer.changed(request)
        var statusEffect = composer.rememberedValue()
        if (requestChanged || statusEffect === empty) {
            statusEffect = suspend { Log.d("permissionLog", "permissionState status changed to ${request.status} with hashCode ${request.status.hashCode()} ") }
            composer.updateRememberedValue(statusEffect)
        }
        composer.call { LaunchedEffect(status) { (statusEffect as suspend () -> Unit)() } }
        // Both log effects are keyed on their value. Their lambdas are rebuilt under the same
        // rules as the remembered values above.
        val deniedKey = isPermanentlyDenied
        var deniedEffect = composer.rememberedValue()
        if (deniedFlagBits == 32 || deniedEffect === empty) {
            deniedEffect = suspend { Log.d("permissionLog", "isPermanentlyDenied is : $isPermanentlyDenied ") }
            composer.updateRememberedValue(deniedEffect)
        }
        composer.call { LaunchedEffect(deniedKey) { (deniedEffect as suspend () -> Unit)() } }
        val currentStatus = request.status
        // Status Granted shows appContent and Denied goes to the denial branch. Any other subtype
        // throws NoWhenBranchMatchedException.
        if (currentStatus is PermissionStatus.Granted) {
            composer.startReplaceGroup(1914663509)
            appContent.invoke(composer, 6)
            composer.endReplaceGroup()
        } else {
            if (currentStatus !is PermissionStatus.Denied) {
                composer.startReplaceGroup(-2016448252)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceGroup(1914772009)
            // The status is read again here. Denied supplies shouldShowRationale, which chooses
            // between the two request paths below.
            val latestStatus = request.status
            val shouldShow = if (latestStatus == PermissionStatus.Granted) {
                false
            } else {
                if (latestStatus !is PermissionStatus.Denied) {
                    throw NoWhenBranchMatchedException()
                }
                latestStatus.shouldShowRationale
            }
            // The Unit key is constant, so these effects restart only when their lambda
            // instance changes, that is, when request changes.
            val unitKey = Unit
            // If Denied.shouldShowRationale is false, the outcome depends on showRationale. When it
            // is false, the permission is requested; when it is true, the settings button is shown.
            // If it is true, the permission is requested again.
            if (!shouldShow) {
                // For example, on first launch the status is Denied with shouldShowRationale false
                // and showRationale is false, so the effect below launches the request. If the
                // user refuses, the callback refreshes the status, calls onDenySelected and sets
                // showRationale to true. The next composition then shows the settings dialog.
                composer.startReplaceGroup(1914827685)
                if (!(showRationale.value as Boolean)) {
                    composer.startReplaceGroup(1914884942)
                    val effectChanged = composer.changed(request)
                    var requestEffect = composer.rememberedValue()
                    if (effectChanged || requestEffect === empty) {
                        requestEffect = suspend { request.launchPermissionRequest() }
                        composer.updateRememberedValue(requestEffect)
                    }
                    // LaunchedEffect(Unit) starts when this branch enters composition and is
                    // cancelled when the branch leaves it.
                    composer.call { LaunchedEffect(unitKey) { (requestEffect as suspend () -> Unit)() } }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1915044406)
                    // Passing 6 gives PermissionSettingsButton non-zero permission bits, so it
                    // skips its own comparison.
                    PermissionSettingsButton(permissionsType, composer, 6)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                // Distinct replace-group keys keep this effect apart from the one above, so moving
                // between the branches disposes one effect and starts the other.
                composer.startReplaceGroup(1915151294)
                val effectChanged = composer.changed(request)
                var requestEffect = composer.rememberedValue()
                if (effectChanged || requestEffect === empty) {
                    requestEffect = suspend { request.launchPermissionRequest() }
                    composer.updateRememberedValue(requestEffect)
                }
                composer.call { LaunchedEffect(unitKey) { (requestEffect as suspend () -> Unit)() } }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Re-running this scope calls the function again with the same arguments; changed or 1
        // sets bit 0, so the body is not skipped.
        endRestartGroup.updateScope { c, _ -> PermissionRequest(appContent, isPermanentlyDenied, onDenySelected, permissionsType, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * نمایش کارت مربوط به نوع مجوز.
 */
fun PermissionRow(permission: PermissionType, composer: Composer, changed: Int) {
    composer.startRestartGroup(-430418977)
    // Only the enum ordinal is compared: 4 if it differs from last time, 2 if not. The body may be
    // skipped when (dirty and 3) is 2.
    val dirty = (if (composer.changed(permission.ordinal)) 4 else 2) or changed
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val fill: Modifier = Modifier.fillMaxWidth()
        val shape = RoundedCornerShape(4.dp)
        // The padding comes after the border in the chain, so it insets the content inside the
        // border.
        composer.call { Card(
            (
                fill
                    .background(
                        Color.White,
                        shape
                    ).border(1.dp, AppColors.borderColor, RoundedCornerShape(4.dp))
            ).padding(10.dp)
        ) {
            // The card's content (ScreenContentLambda's default kind, out of the build): a centred
            // column with icon, message and a settings button, separated by spacers of 15, 30 and 10.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(15.dp))
                DrawableIcon(permission.iconRes, Modifier.size(90.dp), LocalContentColor.current)
                Spacer(Modifier.height(30.dp))
                AppText(text = stringResource(permission.messageRes), style = TextStyles.bodyStyle)
                Spacer(Modifier.height(10.dp))
                val context = LocalContext.current
                // Opens this app's page in the system settings, where the permission can be granted.
                val openSettings = remember(context) {
                    {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is
                        // not an Activity.
                        context.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
                ActionButton(Modifier, onClick = openSettings, text = stringResource(R.string.setting), height = 35.dp, fontSize = 12.sp)
            }
        } }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> PermissionRow(permission, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * نمایش محتوای مجوز رد شده.
 */
fun PermissionSettingsButton(permission: PermissionType, composer: Composer, changed: Int) {
    composer.startRestartGroup(2009056396)
    // When (changed and 6) is 0, the caller passed nothing about permission and the ordinal is
    // compared here; otherwise the caller's bits are used as given. For example, called with 6,
    // dirty is 6 and (6 and 3) = 2, so the first shouldExecute argument is false.
    val dirty = if ((changed and 6) == 0) {
        (if (composer.changed(permission.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        var onDismiss = composer.rememberedValue()
        // The no-op dismiss callback is created once and then reused, so Dialog gets the same
        // instance on each composition.
        if (onDismiss === Composer.Empty) {
            onDismiss = {}
            composer.updateRememberedValue(onDismiss)
        }
        // The dialog cannot be dismissed: the way on is through the settings.
        composer.call { Dialog(
            onDismiss as () -> Unit,
            DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) { PermissionRow(permission, currentComposer, 0) } }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> PermissionSettingsButton(permission, c, updateChangedFlags(changed or 1)) }
    }
}
