/*
 * Compose screens show one consignment's details: a spinner while loading, an error view with
 * retry, a full-screen status view, the detail list with actions or a modal status sheet, or a
 * scanner. consignmentScreen reads the view model's state and keeps its own flags for sheet,
 * scanner and selected status. It loads the consignment once and starts collectConsignmentEffects
 * with those flags. consignmentBottomSheet draws the detail body and switches between a picture
 * camera, a shimmer placeholder, and the list with either the action buttons or the modal status
 * sheet.
 */
package app.consignment.ui

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R
import app.consignment.status.ConsignmentDetailViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.consignment.status.CloseButtonClick
import app.consignment.status.ConsignmentType2 as ConsignmentType
import app.consignment.status.OnPictureSelected
import app.ui.ConsignmentActionsSection
import app.calendar.VectorIcon as AppIcon
import app.ui.components.AppText
import androidx.compose.foundation.lazy.LazyColumn as ChipGroup
import app.calendar.ScannerScreen
import app.calendar.rememberShimmerBrush
import app.camera.ScanMode
import app.snackbar.SnackBarUtil
import app.theme.ColorConstants
import app.theme.TextStyles
import app.ui.compose2.ActionButton
import consignment.ConsignmentDetailsScreen

@Composable
fun ConsignmentTopBar(model: ConModel, viewModel: ConsignmentDetailViewModel) {
    val style = TextStyles.titleStyle.copy(color = ColorConstants.textColorFirst)
    Row(modifier = Modifier.fillMaxWidth()) {
        AppIcon(
            Modifier.size(24.dp).clickable { viewModel.sendEvent(CloseButtonClick.INSTANCE) },
            Icons.AutoMirrored.Filled.ArrowBack,
            ColorConstants.iconColor
        )
        AppText(
            Modifier.padding(start = 16.dp),
            stringResource(R.string.consignmentDetail),
            style.copy(fontSize = 16.sp)
        )
        AppText(
            Modifier.padding(start = 8.dp),
            model.consignmentNo,
            style.copy(fontSize = 16.sp)
        )
    }
}

@Composable
fun consignmentScreen(
    viewModel: ConsignmentDetailViewModel,
    consignmentNo: String,
    snackBarHostState: SnackBarUtil,
    onNavigationRequested: (Any) -> Unit
) {
    // The state is read through .value inside composition, so any change to it recomposes this
    // screen and re-evaluates which branch of the when below is shown.
    val uiState = viewModel.state
    val consignment = uiState.value.con
    // These holders stay across recompositions. In this file showScanner and selectedStatus are
    // only handed to collectConsignmentEffects and ConsignmentScanner, while showSheet is also
    // reset to false by the sheet's dismiss callback.
    val showSheet = remember { mutableStateOf(false) }
    val showScanner = remember { mutableStateOf(false) }
    val items = remember { mutableStateOf(emptyList<Any>()) }
    val selectedStatus = remember { mutableStateOf<ConsignmentType?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Branches are checked in order and the first match wins. Loading beats an error, an error
        // beats the sheet, and the scanner only shows when none of the others match. For example,
        // showSheet=true with selectedStatus=null gives the full-screen view, but with a status
        // set and showScanner=false it falls to the detail branch, where the modal sheet opens.
        when {
            uiState.value.isLoading -> {
                AnimatedVisibility(
                    visible = uiState.value.isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }

            // A network error occurred.
            uiState.value.networkErrorMessage != null -> {
                ConnectionError(
                    onRetry = { viewModel.loadConsignment(consignmentNo) },
                    text = uiState.value.networkErrorMessage ?: stringResource(R.string.unknownError)
                )
            }

            // The reasons of a negative status take the whole screen (they have their own top bar).
            showSheet.value && selectedStatus.value == null -> {
                AnimatedVisibility(visible = true) { UiRenderer(0, viewModel, null)(this, currentComposer, 0) }
            }

            !showScanner.value -> {
                AnimatedVisibility(
                    visible = !showScanner.value && consignment.consignmentNo.isNotEmpty() && !uiState.value.isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column {
                        ConsignmentTopBar(consignment, viewModel)
                        consignmentBottomSheet(viewModel, consignment, showSheet.value, selectedStatus.value) {
                            showSheet.value = false
                        }
                    }
                }
            }

            else -> {
                AnimatedVisibility(
                    visible = showScanner.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ConsignmentScanner(viewModel, showScanner)
                }
            }
        }
    }

    // This is keyed on Unit, so it runs when the screen enters composition and not on later
    // recompositions. A different consignmentNo passed later does not load again.
    LaunchedEffect(Unit) {
        viewModel.loadConsignment(consignmentNo)
    }
    // The constant key keeps this coroutine alive as long as the screen stays composed, and it is
    // cancelled when the screen leaves.
    LaunchedEffect("viewModel_SideEffect") {
        collectConsignmentEffects(
            viewModel,
            showScanner,
            onNavigationRequested,
            snackBarHostState,
            showSheet,
            selectedStatus
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun consignmentBottomSheet(
    viewModel: ConsignmentDetailViewModel,
    model: ConModel,
    showSheet: Boolean,
    selectedStatus: ConsignmentType?,
    onDismiss: () -> Unit
) {
    // These are remembered once per composition of this function. receiverName takes
    // model.receiver.fullName only on first composition and then keeps any edits. selectedItems is
    // kept between openings of the sheet unless the sheet is dismissed.
    val isCameraOpen = remember { mutableStateOf(false) }
    val selectedItems = remember { mutableStateListOf<String>() }
    val receiverName = remember { mutableStateOf(model.receiver.fullName) }

    // While the camera is open it replaces the whole body. Its close callback resets isCameraOpen,
    // and each captured picture is sent as OnPictureSelected with a null second argument.
    if (isCameraOpen.value) {
        val context = LocalContext.current
        ScannerScreen(
            Modifier.fillMaxSize(),
            { isCameraOpen.value = false },
            { },
            { viewModel.sendEvent(OnPictureSelected(it, null)) },
            ScanMode.PICTURE_CAPTURE
        )
    } else if (viewModel.state.value.isLoading) {
        // Shimmer placeholder while the consignment is loading
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().height(260.dp)
                    .background(rememberShimmerBrush(), RoundedCornerShape(6.dp))
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 16.dp, top = 13.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // weight(1f) gives the list all the height left over after the box below, so the
            // actions or sheet anchor stay at the bottom.
            ChipGroup(
                modifier = Modifier.weight(1f).padding(bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = { consignmentItems(model, viewModel) }
            )
            Box(modifier = Modifier) {
                // The action buttons and the modal sheet never show together. Opening the sheet
                // removes the actions until it is dismissed.
                if (!showSheet) {
                    Spacer(modifier = Modifier.height(5.dp))
                    ConsignmentActionsSection.renderActions(viewModel)
                } else {
                    Log.d(
                        "localDirection",
                        "out of ModalBottomSheet direction is " + LocalLayoutDirection.current.name
                    )
                    // With skipPartiallyExpanded the sheet has only hidden and expanded states.
                    // confirmValueChange always returns true, so swipes that hide it are accepted.
                    val sheetState = rememberModalBottomSheetState(
                        skipPartiallyExpanded = true,
                        confirmValueChange = { true }
                    )
                    ModalBottomSheet(
                        onDismissRequest = {
                            selectedItems.clear()
                            onDismiss()
                        },
                        // The library measures the sheet's anchors inside this modifier: the 480dp sheet stands at
                        // the bottom of a full-height box, or its "expanded" place is the screen's top.
                        modifier = Modifier.fillMaxHeight().wrapContentHeight(Alignment.Bottom).height(480.dp),
                        sheetState = sheetState
                    ) {
                        // isCameraOpen is passed in so the sheet can open the camera, which then
                        // takes over the body at the top of this function.
                        ConsignmentStatusSheet(viewModel, selectedStatus, selectedItems, receiverName, isCameraOpen)
                    }
                }
            }
        }
    }
}

@Composable
fun ConnectionError(onRetry: () -> Unit, text: String) {
    // This is a centred column with an image, the message and a retry button. In
    // consignmentScreen, the retry button calls loadConsignment again with the same consignment
    // number.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.retry_error_ic),
            contentDescription = "Internet connection error",
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(32.dp))
        Spacer(modifier = Modifier.height(8.dp))
        AppText(text = text, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(30.dp))
        ActionButton(
            Modifier,
            MaterialTheme.colorScheme.primary,
            onRetry,
            stringResource(R.string.retry),
            Color.White
        )
    }
}
