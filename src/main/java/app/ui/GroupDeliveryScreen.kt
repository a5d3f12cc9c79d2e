/*
 * Builds the group delivery screen and its dialogs from ConsignmentViewModel state, and turns the
 * view model's effect flow into local flags that open those dialogs. groupDeliveryScreen shows
 * either a full-screen scanner or the list with its search field. A chosen reason is routed to the
 * view model, and a ShowSignatureDialogEvent carries a submitted status whose code, kept in saved
 * state, opens NegativeStatusDialog for the proof. GroupDeliveryEffects collects the same flow for
 * snackbars and navigation, handling effects the screen ignores.
 */
package app.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import app.calendar.AppTextField
import app.calendar.DrawableIcon
import app.calendar.ReasonSelector
import app.calendar.ScannerScreen
import app.calendar.isValidBarcode
import app.camera.AttachmentsPicker
import app.camera.SignaturePad
import app.consignment.actions.AgentSelected
import app.consignment.actions.ConsAction
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.OnDismiss
import app.session.MultiCallback
import app.consignment.actions.OnRefresh
import app.consignment.actions.ShowSignatureDialogEvent
import app.consignment.actions.ShowSnackBar
import app.consignment.actions.TruthIntegrity
import app.consignment.ui3.PartyRole
import app.delivery.ui.DeliveryTextUtils
import app.session.EventRouter
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.text.style.ConsTabEffect
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import app.ui.consignments.GroupDeliveryCard
import kotlinx.coroutines.flow.Flow
import unnamed.PictureSelector
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import veldetra.driver.sapost.R

/**
 * Group delivery (route groupDelivery-screen): a consignment number typed or scanned joins the
 * group, a card's icon takes it out; the buttons deliver the whole group, or fail it with a reason
 * and the customer's code, or a signature and pictures. The view model's sheet effects open here.
 */
@Composable
fun groupDeliveryScreen(groupDeliveryVm: ConsignmentViewModel) {
    val state by groupDeliveryVm.state
    // These three flags use plain remember, so they reset to closed if the activity is recreated.
    val showScanner = remember { mutableStateOf(false) }
    val showReasons = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    // The reason's code, the dialog's text and lines are saved: the camera takes the screen away.
    val negativeStatus = rememberSaveable { mutableStateOf<String?>(null) }
    // A constant key starts the collector once while this screen stays in composition; it is not
    // restarted for a different view model.
    LaunchedEffect(key1 = "viewModel_SideEffect") {
        // The OTP step's effect is a consignment-detail action, so the flow is read untyped.
        (groupDeliveryVm.effect as Flow<Any>).collect { effect ->
            when (effect) {
                // Only these three kinds of effect are handled here and all others pass without
                // action. A ShowSignatureDialogEvent whose dialogVisible is false sets the code to
                // null, which closes NegativeStatusDialog.
                ConsTabEffect(27) -> showReasons.value = true
                ConsTabEffect(29) -> showConfirm.value = true
                is ShowSignatureDialogEvent -> negativeStatus.value = effect.submittedStatus.takeIf { effect.dialogVisible }?.code
            }
        }
    }
    // While the scanner is open, the early return skips the list and every dialog below.
    if (showScanner.value) {
        ScannerScreen(
            Modifier.fillMaxSize(),
            onCloseScanner = { showScanner.value = false },
            onCaptureBarcode = { text ->
                // Text that fails isValidBarcode leaves the scanner open; a number is looked up.
                if (isValidBarcode(text)) {
                    // Scanned text goes through the same router call as typing in the search
                    // field, then OnRefresh runs the search just as the keyboard's search action
                    // does.
                    EventRouter(groupDeliveryVm, 3)(text)
                    groupDeliveryVm.sendEvent(OnRefresh)
                    showScanner.value = false
                }
            },
        )
        return
    }
    // With no dispatcher owner in the composition, the back button does nothing.
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize()) {
        BackButton { back?.onBackPressed() }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each keystroke is routed to the view model. The field shows state.searchbarText
            // back, plus a small spinner while searchConLoading is true.
            AppTextField(
                Modifier.weight(1f), value = state.searchbarText, singleLine = true,
                onValueChange = { EventRouter(groupDeliveryVm, 3)(it) },
                label = stringResource(R.string.consignmentNo),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { groupDeliveryVm.sendEvent(OnRefresh) }),
                trailingIcon = { if (state.searchConLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) },
            )
            DrawableIcon(R.drawable.barcode_ic, Modifier.padding(start = 8.dp).size(40.dp).clickable { showScanner.value = true })
        }
        // Weight 1f gives the list the remaining height and keeps the group buttons pinned below
        // it.
        LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // A consignment the server refused stands first, outlined.
            items(state.consList) { item ->
                GroupDeliveryCard(groupDeliveryVm, item, { MultiCallback(0, groupDeliveryVm)(it.con.consignmentNo) }, !item.isSuccess)
            }
        }
        DeliveryTextUtils.renderGroupDeliveryButtons(groupDeliveryVm)
        Spacer(Modifier.height(16.dp))
    }

    // Yes closes the dialog and then sends ConsAction; No and outside taps only close it.
    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            text = { AppText(text = stringResource(R.string.submitCustomerOtp)) },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    groupDeliveryVm.sendEvent(ConsAction)
                }) { AppText(text = stringResource(R.string.yes)) }
            },
            dismissButton = { TextButton(onClick = { showConfirm.value = false }) { AppText(text = stringResource(R.string.no)) } },
        )
    }
    if (showReasons.value) {
        // Created inside the if, so the choice starts empty each time the dialog opens again.
        val selected = remember { mutableStateOf<String?>(null) }
        // Reasons come from the already fetched status list. Submit is enabled only once one is
        // chosen, and the chosen StatusModel itself is routed.
        val reasons = state.fetchStatusStateListState.statuses
        AlertDialog(
            onDismissRequest = { showReasons.value = false },
            title = { AppText(text = stringResource(R.string.submitNotDeliveryTitle), style = TextStyles.titleStyle) },
            text = { ReasonSelector(Modifier.fillMaxWidth(), reasons, selected) },
            confirmButton = {
                ActionButton(onClick = {
                    showReasons.value = false
                    EventRouter(groupDeliveryVm, 4)(reasons.first { it.code == selected.value })
                }, text = stringResource(R.string.submit), enabled = selected.value != null)
            },
        )
    }
    // The saved code is looked up in the current status list. If it is not there, for example
    // while the list is still empty after recreation, no dialog shows, but the code stays saved.
    negativeStatus.value?.let { code -> state.fetchStatusStateListState.statuses.firstOrNull { it.code == code } }
        ?.let { status -> NegativeStatusDialog(groupDeliveryVm, status, negativeStatus) }
}

/**
 * The failed delivery's proof for the reason [status]: the customer's code, or (the code's link)
 * the receiver's signature and pictures. Submitting fails the whole group with it.
 */
@Composable
private fun NegativeStatusDialog(groupDeliveryVm: ConsignmentViewModel, status: StatusModel, shown: MutableState<String?>) {
    val state by groupDeliveryVm.state
    // otpMode decides both the content and the submit rule. It is read from state on every
    // recomposition, so the dialog switches mode when the view model changes it.
    val otpMode = state.dynamicUpdateStatusState.showOtpSection
    val code = rememberSaveable { mutableStateOf("") }
    // listSaver stores the signature lines as a plain list and rebuilds a snapshot list on
    // restore, so drawn lines survive the camera taking the screen.
    val lines = rememberSaveable(saver = listSaver({ it.toList() }, { it.toMutableStateList() })) { mutableStateListOf<String>() }
    val name = rememberSaveable { mutableStateOf("") }
    // Dismissing sends OnDismiss and clears the saved code, which removes the dialog at the next
    // composition.
    Dialog(
        onDismissRequest = {
            groupDeliveryVm.sendEvent(OnDismiss)
            shown.value = null
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Platform width is off, so the surface spans the screen minus its own 16dp padding.
        Surface(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(12.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AppText(text = status.persianShort, style = TextStyles.titleStyle)
                if (otpMode) {
                    AppText(text = stringResource(R.string.deliveryOtpPromptMessage))
                    AppTextField(
                        Modifier.fillMaxWidth(), value = code.value, onValueChange = { code.value = it }, singleLine = true,
                        keyboardType = KeyboardType.Number, label = stringResource(R.string.submitCustomerOtp),
                    )
                    // This button sends AgentSelected to the view model rather than opening
                    // anything itself.
                    TextButton(onClick = { groupDeliveryVm.sendEvent(AgentSelected) }) {
                        AppText(text = stringResource(R.string.attachments))
                    }
                } else {
                    // The pad writes strokes into lines and the typed name into name.
                    SignaturePad(lines, Modifier.fillMaxWidth().height(220.dp), PartyRole.RECEIVER, name)
                    // Pictures live in view-model state, not here. The camera goes through
                    // TruthIntegrity, a picked picture through PictureSelector and removal through
                    // router call 1.
                    AttachmentsPicker(
                        Modifier.fillMaxWidth().height(112.dp), Modifier.size(96.dp), state.selectedPictures,
                        onOpenCamera = { groupDeliveryVm.sendEvent(TruthIntegrity) },
                        onPictureSelected = { picture, uri -> PictureSelector(groupDeliveryVm)(picture, uri) },
                        onRemove = { EventRouter(groupDeliveryVm, 1)(it) },
                    )
                }
                // Submit routes a list: the single code in OTP mode, otherwise a copy of the
                // lines; the saved code is then cleared. Enabling needs a non-blank code, or at
                // least one line or picture, so one picture with no signature is enough.
                ActionButton(
                    Modifier.fillMaxWidth(),
                    onClick = {
                        // The code, or the signature's lines, travel as the group's description.
                        EventRouter(groupDeliveryVm, 0)(if (otpMode) listOf(code.value) else lines.toList())
                        shown.value = null
                    },
                    text = stringResource(R.string.submit), isLoading = state.isLoading,
                    enabled = if (otpMode) code.value.isNotBlank() else lines.isNotEmpty() || state.selectedPictures.isNotEmpty(),
                )
            }
        }
    }
}

/**
 * What the group delivery hands outside its screen: its snackbars, and the camera for a failed
 * delivery's picture (route GroupDelivery-screen, in the GroupDeliveryFlow graph).
 */
@Composable
fun GroupDeliveryEffects(groupDeliveryVm: ConsignmentViewModel, snackBarUtil: SnackBarUtil, navController: NavHostController) {
    // Keyed on the view model, so a new one restarts the collector. It acts only on ShowSnackBar
    // and ConsTabEffect(28), neither of which groupDeliveryScreen handles.
    LaunchedEffect(groupDeliveryVm) {
        (groupDeliveryVm.effect as Flow<Any>).collect { effect ->
            if (effect is ShowSnackBar) snackBarUtil.showSnackBar(effect.message, effect.snackBarType)
            if (effect == ConsTabEffect(28)) navController.navigate("GroupDeliveryFlow")
        }
    }
}
