package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import callbacks.PermissionResultCallback
import app.compose.ui.ScreenContentLambda
import dialogs.DismissAction
import permission.ComposableBlock
import permission.DenialFlagEffect
import permission.PermissionStatusLogger
import permission.PermissionType
import state.BooleanStateInit
import theme.AppColors

/**
 * نمایش ساختار اصلی درخواست مجوز و مدیریت وضعیت آن.
 */
fun PermissionRequest(
    appContent: m2.c_2,
    isPermanentlyDenied: Boolean,
    onDenySelected: zk.a_2,
    permissionsType: PermissionType,
    composer: e2.q_2,
    changed: Int
) {
    composer.X(-909359881)
    // The flags for appContent and permissionsType come only from the caller's changed bits and
    // are not computed here.
    val dirty = changed or (if (composer.g(isPermanentlyDenied)) 32 else 16) or
            (if (composer.h(onDenySelected)) 256 else 128)
    if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
        val inputs = arrayOf<Any>()
        val deniedFlagBits = dirty and 0x70
        var stateInit = composer.K()
        val empty = e2.l_2.a
        // deniedFlagBits == 32 means isPermanentlyDenied changed, so the state initializer is
        // rebuilt with the new value.
        if (deniedFlagBits == 32 || stateInit === empty) {
            stateInit = BooleanStateInit(isPermanentlyDenied, 1)
            composer.g0(stateInit)
        }
        val showRationale: e2.r2_2 = n2.j.d(inputs, stateInit as zk.a_2, composer, 0) as e2.z0_2
        val permission = permissionsType.permission
        // (dirty and 0x380) == 256 means onDenySelected changed.
        val resultChanged = ((dirty and 0x380) == 256) or composer.f(showRationale)
        var onResult = composer.K()
        if (resultChanged || onResult === empty) {
            onResult = PermissionResultCallback(26, onDenySelected, showRationale)
            composer.g0(onResult)
        }
        val onPermissionResult = onResult as zk.c_2
        // Every composer.W and composer.V here must stay matched by a composer.p(false). The two
        // calls at 551 and 552 close the groups opened at 516 and 515.
        composer.W(923020361)
        composer.W(1424240517)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        composer.W(-1903070007)
        val permissionChanged = composer.f(permission)
        var stateHolder = composer.K()
        // The Context chain is walked until an Activity is found. An Activity is itself a
        // ContextWrapper, so it passes the first check. A chain that ends in a non-wrapper throws.
        if (permissionChanged || stateHolder === empty) {
            // یافتن Activity در زنجیرهٔ ContextWrapper
            var current: Context = context
            while (true) {
                if (current !is ContextWrapper) {
                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                }
                if (current is Activity) {
                    // The original context is passed along with the Activity that was found.
                    stateHolder = le.a_2(permission, context, current)
                    composer.g0(stateHolder)
                    break
                }
                current = current.baseContext
            }
        }
        val request = stateHolder as le.a_2
        composer.p(false)
        dg.o6_2.a(request, null, composer, 0)
        val contract = androidx.fragment.app.b1_2(3)
        composer.W(-1903069605)
        val launcherChanged = composer.f(request) or composer.h(onPermissionResult)
        var launcherCallback = composer.K()
        if (launcherChanged || launcherCallback === empty) {
            launcherCallback = d1.c_2(22, request, onPermissionResult)
            composer.g0(launcherCallback)
        }
        val onLauncherResult = launcherCallback as zk.c_2
        composer.p(false)
        val launcher = cg.eb_2.a(contract, onLauncherResult, composer, 8)
        e2.x_2.c(request, launcher, d1.c_2(21, request, launcher), composer)
        composer.p(false)
        composer.p(false)
        val status = request.b()
        val requestChanged = composer.f(request)
        var statusEffect = composer.K()
        if (requestChanged || statusEffect === empty) {
            statusEffect = PermissionStatusLogger(request, null, 0)
            composer.g0(statusEffect)
        }
        e2.x_2.e(composer, status, statusEffect as zk.e_2)
        val deniedKey = isPermanentlyDenied
        var deniedEffect = composer.K()
        // This effect is keyed on isPermanentlyDenied, and its lambda is rebuilt only when that
        // flag changed.
        if (deniedFlagBits == 32 || deniedEffect === empty) {
            deniedEffect = DenialFlagEffect(isPermanentlyDenied, null)
            composer.g0(deniedEffect)
        }
        e2.x_2.e(composer, deniedKey, deniedEffect as zk.e_2)
        val currentStatus = request.b()
        // Status le.c_2 shows appContent and le.b_2 goes to the denial branch. Any other subtype
        // throws a5.l_2.
        if (currentStatus is le.c_2) {
            composer.V(1914663509)
            appContent.invoke(composer, 6)
            composer.p(false)
        } else {
            if (currentStatus !is le.b_2) {
                composer.V(-2016448252)
                composer.p(false)
                throw a5.l_2()
            }
            composer.V(1914772009)
            val latestStatus = request.b()
            val shouldShow = if (latestStatus == le.c_2.a) {
                false
            } else {
                if (latestStatus !is le.b_2) {
                    throw a5.l_2()
                }
                latestStatus.a
            }
            // The kk.a0_2.a key is constant, so these effects restart only when their lambda
            // instance changes, that is, when request changes.
            val unitKey = kk.a0_2.a
            // If le.b_2.a is false, the outcome depends on showRationale. When it is false, logger
            // mode 1 runs; when it is true, the settings button is shown. If le.b_2.a is true,
            // mode 2 runs.
            if (!shouldShow) {
                composer.V(1914827685)
                if (!(showRationale.getValue() as Boolean)) {
                    composer.V(1914884942)
                    val effectChanged = composer.f(request)
                    var requestEffect = composer.K()
                    if (effectChanged || requestEffect === empty) {
                        requestEffect = PermissionStatusLogger(request, null, 1)
                        composer.g0(requestEffect)
                    }
                    e2.x_2.e(composer, unitKey, requestEffect as zk.e_2)
                    composer.p(false)
                } else {
                    composer.V(1915044406)
                    // Passing 6 fills the permission slot bits, so PermissionSettingsButton skips
                    // its own ordinal comparison.
                    PermissionSettingsButton(permissionsType, composer, 6)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                composer.V(1915151294)
                val effectChanged = composer.f(request)
                var requestEffect = composer.K()
                if (effectChanged || requestEffect === empty) {
                    requestEffect = PermissionStatusLogger(request, null, 2)
                    composer.g0(requestEffect)
                }
                e2.x_2.e(composer, unitKey, requestEffect as zk.e_2)
                composer.p(false)
            }
            composer.p(false)
        }
    } else {
        composer.Q()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        // The restart lambda receives the caller's original changed value.
        endRestartGroup.d = b2.k1_2(appContent, isPermanentlyDenied, onDenySelected, permissionsType, changed)
    }
}

/**
 * نمایش کارت مربوط به نوع مجوز.
 */
fun PermissionRow(permission: PermissionType, composer: e2.q_2, changed: Int) {
    composer.X(-430418977)
    val dirty = (if (composer.d(permission.ordinal)) 4 else 2) or changed
    if (composer.N(dirty and 1, (dirty and 3) != 2)) {
        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
        val shape = q1.e_2.b(4f)
        b2.g_2.b(
            androidx.compose.foundation.layout.a_2.k(
                cg.hd_2.b(
                    androidx.compose.foundation.a_2.b(
                        fill,
                        x2.r_2.e,
                        shape
                    ), 1f, AppColors.borderColor, q1.e_2.b(4f)
                ), 10f
            ),
            null,
            null,
            null,
            null,
            m2.i_2.d(622203437, ScreenContentLambda(8, permission), composer),
            composer,
            196608,
            30
        )
    } else {
        composer.Q()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = ComposableBlock(permission, changed)
    }
}

/**
 * نمایش محتوای مجوز رد شده.
 */
fun PermissionSettingsButton(permission: PermissionType, composer: e2.q_2, changed: Int) {
    composer.X(2009056396)
    // The ordinal is compared only when the caller left bits 0x6 clear.
    val dirty = if ((changed and 6) == 0) {
        (if (composer.d(permission.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if (composer.N(dirty and 1, (dirty and 3) != 2)) {
        var onDismiss = composer.K()
        // onDismiss has no keys, so it is created once and never rebuilt.
        if (onDismiss === e2.l_2.a) {
            onDismiss = DismissAction(15)
            composer.g0(onDismiss)
        }
        dg.c9.a(
            onDismiss as zk.a_2,
            q4.p_2(4),
            m2.i_2.d(-1563415659, ComposableBlock(permission), composer),
            composer,
            438,
            0
        )
    } else {
        composer.Q()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = b2.u1_2(permission, changed, 4)
    }
}
