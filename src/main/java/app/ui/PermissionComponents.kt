@file:JvmName("PermissionComponents")
@file:OptIn(ExperimentalPermissionsApi::class)

package app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.permission.PermissionType
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import veldetra.driver.sapost.R

/**
 * نمایش ساختار اصلی درخواست مجوز و مدیریت وضعیت آن.
 * Shows appContent once the permission is granted. Otherwise it asks for it; after a refusal
 * (or when the caller says it was refused for good) it shows the settings dialog instead.
 */
@Composable
fun PermissionRequest(
    appContent: @Composable () -> Unit,
    isPermanentlyDenied: Boolean,
    onDenySelected: () -> Unit,
    permissionsType: PermissionType,
) {
    // Kept across configuration changes; starts from the caller's flag.
    val showRationale = rememberSaveable { mutableStateOf(isPermanentlyDenied) }
    val request = rememberPermissionState(permissionsType.permission) { granted ->
        // A refusal is reported to the caller and turns the settings dialog on.
        if (!granted) {
            onDenySelected()
            showRationale.value = true
        }
    }
    LaunchedEffect(request.status) {
        Log.d("permissionLog", "permissionState status changed to ${request.status} with hashCode ${request.status.hashCode()} ")
    }
    LaunchedEffect(isPermanentlyDenied) {
        Log.d("permissionLog", "isPermanentlyDenied is : $isPermanentlyDenied ")
    }
    // Status Granted shows appContent and Denied goes to the denial branch.
    if (request.status.isGranted) {
        appContent()
    } else {
        // If the system would not show a rationale, the outcome depends on showRationale: when
        // it is false the permission is requested, when it is true the settings button is shown.
        // With a rationale due, the permission is requested again.
        if (!request.status.shouldShowRationale) {
            if (!showRationale.value) {
                LaunchedEffect(Unit) { request.launchPermissionRequest() }
            } else {
                PermissionSettingsButton(permissionsType)
            }
        } else {
            LaunchedEffect(Unit) { request.launchPermissionRequest() }
        }
    }
}

/**
 * نمایش کارت مربوط به نوع مجوز.
 * A card with the permission's icon and message and a button to the app's settings.
 */
@Composable
fun PermissionRow(permission: PermissionType) {
    val shape = RoundedCornerShape(4.dp)
    Card(
        Modifier
            .fillMaxWidth()
            .background(Color.White, shape)
            .border(1.dp, AppColors.borderColor, shape)
            .padding(10.dp)
    ) {
        // A centred column with icon, message and a settings button, separated by spacers of 15,
        // 30 and 10.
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
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            ActionButton(Modifier, onClick = openSettings, text = stringResource(R.string.setting), height = 35.dp, fontSize = 12.sp)
        }
    }
}

/**
 * نمایش محتوای مجوز رد شده.
 * The permission card in a dialog that cannot be dismissed: the way on is through the settings.
 */
@Composable
fun PermissionSettingsButton(permission: PermissionType) {
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        PermissionRow(permission)
    }
}
