/*
 * Bundles several Compose screens and widgets into one callable object. Each constructor decides
 * which kind value and which arguments go into the first, second and extra slots. invoke casts
 * those slots back to concrete types in the branch that matches kind. Kind 0 and the default
 * branch build full forms over a view model's state, send user actions to it, and start a one-time
 * side-effect collector that reports through callback and a snack bar helper. Kinds 1, 2, 5 and 6
 * hand the slots to other composables, kind 3 lays out consignment tabs, a pager and floating
 * buttons, and kind 4 draws a single radio button.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import com.google.accompanist.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.text.input.KeyboardType
import app.calendar.AppTextField
import app.consignment.list.ConsignmentPage
import app.consignment.list.ConsignmentTab
import app.consignment.list.PrimaryFabIcon
import app.consignment.list.SecondaryFabIcon
import app.consignment.list.SelectionFabContent
import app.consignment.search.ConsListViewModel
import app.theme.ColorConstants.DividerColor
import com.google.accompanist.pager.HorizontalPager as AppHorizontalPager
import veldetra.app.domain.model.util.conType.ConsignmentType
import kotlinx.coroutines.CoroutineScope
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.ui.BackButton as TopBar
import app.ui.ImagePickerCard
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import app.theme.AppColors.border as CancelBorderColor
import app.theme.AppColors.text as CancelTextColor
import app.theme.AppColors.border as FieldBorderColor
import app.theme.AppColors.text as TextColor
import app.theme.LightGrayBackground as LightGrayColor
import app.theme.TextStyles.bodyStyle as BodyTextStyle
import bc.EmptyResponse
import bc.FallbackReason
import bc.Forbidden
import bc.LocationTrackerProvider
import bc.SampleOrigin
import bc.SupportState
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import veldetra.driver.sapost.R
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.ui.consignmentScreen
import app.ui.OtpVerifyContent
import app.ui.renderOtpBar
import auth.verifyotp.VerifyOtpViewModel
import app.effects.handleProfileSideEffects
import app.profile.ProfileViewModel
import app.theme.AppFontFamily
import app.theme.TextStyles.bodyStyle as CaptionTextStyle
import app.ui.ProfileDetails
import app.ui.StatusSwitch
import app.ui.components.LottieLoader
import app.ui.state.UserProfileState

/** The two screens built with the view-model constructor: customer support (kind 0) and the profile. */
private typealias BaseViewModel = app.ui.base.BaseViewModel2<*, *, *>
/**
 * Type of the state that the view-model constructor stores in extra; kind 0 casts it to
 * SupportState and the default branch to UserProfileState.
 */
private typealias BaseState = app.ui.base.UiState

/**
 * Composable content shared by several screens; [kind] selects which one is drawn.
 */
class ChatScreenContent private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val extra: Any?,
) : @Composable () -> Unit {

    /**
     * Always kind 4. The time window to draw goes in first and the currently chosen one in second.
     * extra holds a second listener that invoke calls right after callback when the button is
     * clicked.
     */
    constructor(
        first: TimeWindowModel,
        second: TimeWindowModel,
        callback: (Any?) -> Unit,
        extra: (Any?) -> Unit,
    ) : this(4, first, second, callback, extra)

    /**
     * Lets the caller pick the kind, and stores arguments in the slots they are named for, so
     * extra here is the third argument. If the third argument is a SnackBarUtil, Kotlin overload
     * resolution picks the more specific constructor below instead, which stores the arguments in
     * a different order.
     */
    constructor(
        first: Any?,
        second: Any?,
        extra: Any?,
        callback: (Any?) -> Unit,
        unused: Int,
        kind: Int,
    ) : this(kind, first, second, callback, extra)

    /**
     * Matches kinds 1, 2 and 5, whose branches read the snack bar helper from second and their own
     * object (detail id, consignment type, OTP view model) from extra, which here is the second
     * argument.
     */
    constructor(
        first: Any?,
        extra: Any?,
        snackBarUtil: SnackBarUtil,
        callback: (Any?) -> Unit,
        unused: Int,
        kind: Int,
    ) : this(kind, first, snackBarUtil, callback, extra)

    /**
     * Always kind 3. The pager state, the coroutine scope and the list view model land in first,
     * second and extra respectively.
     */
    constructor(
        pagerState: PagerState,
        scope: CoroutineScope,
        viewModel: ConsListViewModel,
        callback: (Any?) -> Unit,
    ) : this(3, pagerState, scope, callback, viewModel)

    /**
     * Used for kind 0 and for any kind without its own branch. The state snapshot goes in extra
     * and most displayed values come from it, although a few flags are read again from the view
     * model.
     */
    constructor(
        viewModel: BaseViewModel,
        callback: (Any?) -> Unit,
        snackBarUtil: SnackBarUtil,
        state: BaseState,
        kind: Int,
    ) : this(kind, viewModel, snackBarUtil, callback, state)

    /**
     * Each branch casts the slots to the types it needs. A kind paired with the wrong constructor
     * therefore fails with a ClassCastException on first composition, not when the object is
     * built.
     */
    @Composable
    override fun invoke() {
        // Kinds 0 to 6 have their own branch. Any other value, for example 7 or -1, falls through
        // to the profile screen in else.
        when (kind) {
            0 -> {
                val viewModel = first as SupportViewModel
                val snackBarUtil = second as SnackBarUtil
                val state = extra as SupportState
                Column(Modifier.fillMaxSize()) {
                    // Back is sent to the view model as the Forbidden event rather than handled
                    // here.
                    TopBar(
                        title = stringResource(R.string.customer_support),
                        onBack = { viewModel.sendEvent(Forbidden) },
                    )
                    Column(
                        Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 20.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Column {
                            // Subject field. Each keystroke becomes a SampleOrigin event carrying
                            // the new text. The text shown is whatever the view model writes back
                            // to state.code, with maxLength 35 passed to the field.
                            AppTextField(
                                modifier = Modifier.fillMaxWidth(),
                                value = state.code,
                                onValueChange = { viewModel.sendEvent(SampleOrigin(it)) },
                                keyboardType = KeyboardType.Uri,
                                placeholder = { SubjectPlaceholder() },
                                maxLength = 35,
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = Color.White,
                                    unfocusedContainerColor = Color.White,
                                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                                    unfocusedBorderColor = LightGrayColor,
                                    unfocusedPlaceholderColor = TextColor,
                                ),
                                shape = RoundedCornerShape(4),
                            )
                            Spacer(Modifier.height(20.dp))
                            AppText(
                                text = stringResource(R.string.enterMessageText),
                                style = BodyTextStyle,
                            )
                            Spacer(Modifier.height(8.dp))
                            // Message field, 250 dp tall with up to 8 visible lines and maxLength
                            // 500. Edits go back as EmptyResponse events, and the shown text comes
                            // from state.message.
                            AppTextField(
                                modifier = Modifier.fillMaxWidth().height(250.dp),
                                value = state.message,
                                onValueChange = { viewModel.sendEvent(EmptyResponse(it)) },
                                keyboardType = KeyboardType.Uri,
                                maxLines = 8,
                                maxLength = 500,
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = LightGrayColor,
                                    unfocusedContainerColor = LightGrayColor,
                                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                                    unfocusedBorderColor = FieldBorderColor,
                                    unfocusedPlaceholderColor = TextColor,
                                ),
                            )
                        }
                        // Both buttons take weight 1, so they split the row equally. While the
                        // cancel button is hidden, Send alone fills the width.
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The cancel button is hidden while the message is being sent.
                            if (!state.isLoading) {
                                ActionButton(
                                    modifier = Modifier.weight(1f),
                                    color = Color.White,
                                    onClick = { viewModel.sendEvent(FallbackReason) },
                                    text = stringResource(R.string.cancel),
                                    textColor = CancelTextColor,
                                    border = BorderStroke(1.dp, CancelBorderColor),
                                )
                            }
                            // Send is enabled only when both texts are non-empty; for example,
                            // subject "A" with an empty message keeps it disabled. A tap is sent
                            // as the LocationTrackerProvider event, and isLoading drives the
                            // button's busy look.
                            ActionButton(
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                onClick = { viewModel.sendEvent(LocationTrackerProvider) },
                                text = stringResource(R.string.send),
                                textColor = Color.White,
                                isLoading = state.isLoading,
                                enabled = state.code.length > 0 && state.message.length > 0,
                            )
                        }
                    }
                }
                // The constant key starts the effect once when this content enters composition,
                // and recomposition does not restart it. It is cancelled when the content leaves,
                // so side effects are collected only while this screen is shown.
                LaunchedEffect("viewModel_SideEffect") {
                    handleSupportSideEffects(viewModel, callback, snackBarUtil)
                }
            }

            // Detail screen. Drawing and event handling are delegated to consignmentScreen, with
            // the id taken from extra.
            1 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val id = extra as String
                val snackBarUtil = second as SnackBarUtil
                consignmentScreen(viewModel, id, snackBarUtil, callback)
            }

            // The OTP bar is delegated to renderOtpBar, with the consignment type taken from
            // extra.
            2 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val snackBarUtil = second as SnackBarUtil
                val type = extra as ConsignmentType2
                renderOtpBar(viewModel, snackBarUtil, type, callback)
            }

            3 -> {
                val pagerState = first as PagerState
                val scope = second as CoroutineScope
                val viewModel = extra as ConsListViewModel
                Column {
                    HorizontalDivider(modifier = Modifier.height(1.dp), color = DividerColor)
                    // The selected tab follows the pager's current page, so tabs and pager stay in
                    // step through the shared pagerState. The scope is passed on to the tabs.
                    TabRow(selectedTabIndex = pagerState.currentPage) {
                        ConsignmentTabs(pagerState, scope, viewModel)
                    }
                    Box(Modifier.fillMaxSize()) {
                        // Read once per composition; the manifest button check below uses this
                        // snapshot.
                        val state = viewModel.state.value
                        // One page per ConsignmentTab entry, so adding an enum value adds a page.
                        // Each page draws itself from its index and the shared view model.
                        AppHorizontalPager(
                            count = ConsignmentTab.values().size,
                            modifier = Modifier,
                            state = pagerState,
                        ) { page ->
                            ConsignmentPage(page, viewModel, callback)
                        }
                        Column(
                            Modifier.wrapContentSize().padding(10.dp).align(Alignment.BottomStart),
                        ) {
                            // The primary button appears only when the state allows creating a
                            // manifest. The secondary button below it is always shown.
                            if (state.createManifestVisible) {
                                FloatingActionButton(
                                    onClick = { viewModel.onPrimaryActionClick() },
                                    containerColor = MaterialTheme.colorScheme.primary,
                                ) {
                                    PrimaryFabIcon()
                                }
                            }
                            FloatingActionButton(
                                onClick = { viewModel.onSecondaryActionClick() },
                                containerColor = MaterialTheme.colorScheme.primary,
                            ) {
                                SecondaryFabIcon()
                            }
                        }
                        // The selection button appears only when the list has items and the chosen
                        // type is a pickup sheet or a run sheet. For any other type, or an empty
                        // list, it is absent. It sits at the bottom end, opposite the column at
                        // the bottom start.
                        val consignmentType = viewModel.state.value.selectedConsignmentType
                        if (state.consList.isNotEmpty() &&
                            (consignmentType == ConsignmentType.PICKUP_SHEET || consignmentType == ConsignmentType.RUNSHEET)
                        ) {
                            FloatingActionButton(
                                onClick = { viewModel.onSelectionActionClick() },
                                modifier = Modifier.padding(10.dp).align(Alignment.BottomEnd),
                                containerColor = MaterialTheme.colorScheme.primary,
                            ) {
                                SelectionFabContent(viewModel)
                            }
                        }
                    }
                }
            }

            4 -> {
                val timeWindow = first as TimeWindowModel
                val selected = second as TimeWindowModel
                val onSelected = extra as (Any?) -> Unit
                // Selected when this window equals the current one. A click passes the window
                // first to callback and then to the listener held in extra, in that order.
                RadioButton(
                    selected = timeWindow == selected,
                    onClick = {
                        callback(timeWindow)
                        onSelected(timeWindow)
                    },
                )
            }

            5 -> {
                val name = first as String
                // Here the OTP view model comes from extra and the name from first, matching the
                // constructor that takes a SnackBarUtil.
                val viewModel = extra as VerifyOtpViewModel
                val snackBarUtil = second as SnackBarUtil
                OtpVerifyContent(name, viewModel, snackBarUtil, callback)
            }

            // The three strings are passed positionally in slot order: first, second, extra.
            6 -> {
                val first = first as String
                val second = second as String
                val extra = extra as String
                ImagePickerCard(first, second, extra, callback)
            }

            else -> {
                // The default branch draws the profile: a status switch row, the picture card, the
                // details and a centred version caption.
                val viewModel = first as ProfileViewModel
                val snackBarUtil = second as SnackBarUtil
                val state = extra as UserProfileState
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    Column {
                        Row(
                            Modifier.fillMaxWidth().height(40.dp).background(Color.White),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The busy flag comes from the view model's current state, while the
                            // switch value comes from the state passed in extra. While busy, a
                            // loader replaces the switch.
                            if (!viewModel.state.value.userEnable.isLoading) {
                                StatusSwitch(false, { viewModel.onStatusChange(it) }, state.userEnable.enable)
                            } else {
                                LottieLoader(
                                    R.raw.loading_black_balls,
                                    Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp).size(55.dp),
                                    2.5f,
                                )
                            }
                        }
                        // Card fields come from the passed state, and a picked image is forwarded
                        // to onImageSelected.
                        ImagePickerCard(state.userFullName, state.userMobile, state.userPicture, { viewModel.onImageSelected(it) })
                        ProfileDetails(viewModel)
                    }
                    // Version string shown full width and centred at 16 sp, with 4 dp below it.
                    AppText(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        text = state.versionCode,
                        style = CaptionTextStyle.copy(
                            color = TextColor,
                            fontSize = 16.sp,
                            fontFamily = AppFontFamily,
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
                // Dimmed overlay that swallows clicks while loading.
                if (viewModel.state.value.isLoading) {
                    Box(
                        Modifier.fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.3f))
                            .clickable {},
                    ) {
                        // A 30 dp loader strip centred in the overlay. Its own empty click handler
                        // also consumes taps on the strip.
                        Box(
                            Modifier.fillMaxWidth()
                                .height(30.dp)
                                .clickable {}
                                .align(Alignment.Center),
                        ) {
                            LottieLoader(R.raw.three_dots_loader, Modifier.align(Alignment.Center))
                        }
                    }
                }
                // The same one-time collection as kind 0, but with the profile handler. It runs
                // only while kind selects this branch and the content stays in composition.
                LaunchedEffect("viewModel_SideEffect") {
                    handleProfileSideEffects(viewModel, callback, snackBarUtil)
                }
            }
        }
    }
}
