/*
 * Drives the splash screen: on creation it writes the build's version code into SplashState, then
 * starts three flows in viewModelScope that run side by side, two status-list downloads and an app
 * version check. A true check result leads to a session refresh when a stored access token exists,
 * or to the login action otherwise; a false one keeps the store link and asks the UI to show the
 * new-version prompt, whose button comes back here as OpenStoreEvent. Errors from these flows
 * become view-state effects.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import account.SessionUseCase as RefreshTokenUseCase
import account.TokenUseCase as UpdateFcmTokenUseCase
import app.errors.ErrorMessageMapper
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.database.seeding.NegativeStatusesRepository as DispatchWrapper
import config.BuildConfig
import kotlinx.coroutines.flow.flow
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import consignment.FetchStatusListUseCase as StatusRequestFactory
import app.navigation.ui.ActionLambda
import app.coroutines.SuspendActionLambda
import app.session2.SessionSyncCoroutine
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.ui.base.UiState
import app.ui.base.ViewModelEvent
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import util.CheckAppVersionUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashViewModel(
    private val context: Context,
    val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    val updateUserMainInfoUseCase: UserMainInfoSaver,
    val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val checkAppVersionUseCase: CheckAppVersionUseCase,
    private val buildConfigProvider: BuildConfig,
    val fetchInfrastructureRemoteDataUseCase: ProviderHolder,
    val insertInfrastructureLocalDataUseCase: SettingsHolder,
    private val fetchStatusListUseCase: StatusRequestFactory,
    @JvmField val errorMessageMapper: ErrorMessageMapper,
    private val statusRepository: DispatchWrapper,
    @JvmField val fetchStringResource: FetchStringResource
) : BaseViewModel2<UiState, ViewModelEvent, AbstractViewState>() {

    // Store link opened by the new-version button
    private var url = ""

    init {
        mutableStateOf(true)
        // Every setState block casts to SplashState; this holds only because createInitialState
        // returns a SplashState, and any other state would throw ClassCastException.
        setState { (this as SplashState).copy(versionCode = buildConfigProvider.VERSION_CODE.toString()) }
        // Both calls return at once after launching their flows, so the status downloads and the
        // version check run concurrently rather than one after the other.
        viewModelScope.launch {
            fetchStatusLists()
            checkAppVersion()
        }
    }

    fun refreshSession() {
        setState { (this as SplashState).copy(isLoading = true) }
        val loginUser = fetchUserMainInfoUseCase.getUserMainInfo()
        // With an empty access token no refresh is attempted and ActionLogin is emitted instead.
        if (loginUser.accessToken.isNotEmpty()) {
            // Each emission of the refresh flow is handed, together with this view model, to a new
            // SessionSyncCoroutine.
            refreshTokenUseCase()
                .onEach { SessionSyncCoroutine().refreshSession(this, it) }
                .launchIn(viewModelScope)
        } else {
            setEffect { ActionLogin }
        }
    }

    fun checkAppVersion() {
        checkAppVersionUseCase().onEach { resource ->
            if (resource is ResourceLoading) {
                setState { (this as SplashState).copy(isLoading = true) }
            }
            if (resource is Success) {
                val checkVersion = resource.data
                setState { (this as SplashState).copy(isLoading = false) }
                // A true result moves on to the session refresh, which sets isLoading back to
                // true.
                if (checkVersion.result) {
                    refreshSession()
                } else {
                    // The link is kept so that handleEvent can open it when OpenStoreEvent
                    // arrives.
                    url = checkVersion.url
                    checkVersion.version
                    setEffect { ShowNewVersionEvent }
                }
            }
            if (resource is ErrorResult) {
                val error = resource.error
                setState { (this as SplashState).copy(isLoading = false) }
                val message = errorMessageMapper.map(error)
                // The snack bar's retry checks the version again (ActionLambda kind 12).
                setEffect { ActionLambda(12, message, this@SplashViewModel)() as AbstractViewState }
            }
        }.launchIn(viewModelScope)
    }

    fun fetchStatusLists() {
        // Request "1" is stored as pickup statuses and request "0" below as delivery statuses;
        // both flows are launched independently, so either may finish first.
        fetchStatusListUseCase.createStatusRequest("1").onEach { resource ->
            if (resource is ResourceLoading) {
                Log.d("SplashScreenVm", "Fetching pickup statuses: Loading...")
            }
            if (resource is Success) {
                Log.d("SplashScreenVm", "Fetching pickup statuses: Success. Saving to DB...")
                // insertStatuses returns a cold flow, so the empty onEach plus launchIn is what
                // actually runs the save.
                statusRepository.insertStatuses(resource.data.statusList, isPickup = true)
                    .onEach { }
                    .launchIn(viewModelScope)
            }
            if (resource is ErrorResult) {
                val error = resource.error
                Log.e("SplashScreenVm", "Error fetching pickup statuses: $error")
                // An error on either list is reported through a LazyErrorAction effect but does
                // not stop the version check, which runs in its own flow.
                setEffect(LazyErrorAction(this, error, 1) as () -> AbstractViewState)
            }
        }.launchIn(viewModelScope)

        fetchStatusListUseCase.createStatusRequest("0").onEach { resource ->
            if (resource is ResourceLoading) {
                Log.d("SplashScreenVm", "Fetching delivery statuses: Loading...")
            }
            if (resource is Success) {
                Log.d("SplashScreenVm", "Fetching delivery statuses: Success. Saving to DB...")
                statusRepository.insertStatuses(resource.data.statusList, isPickup = false)
                    .onEach { }
                    .launchIn(viewModelScope)
            }
            if (resource is ErrorResult) {
                val error = resource.error
                Log.e("SplashScreenVm", "Error fetching delivery statuses: $error")
                setEffect(LazyErrorAction(this, error, 1) as () -> AbstractViewState)
            }
        }.launchIn(viewModelScope)
    }

    override fun handleEvent(event: ViewModelEvent) {
        // Only OpenStoreEvent is handled; any other event throws NoWhenBranchMatchedException.
        when (event) {
            is OpenStoreEvent -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // FLAG_ACTIVITY_NEW_TASK is needed because the stored Context need not be an
                // Activity, and starting an activity from outside one requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun createInitialState(): UiState {
        return SplashState()
    }

    /**
     * Stores a status list in the negative-statuses table, the pickup list flagged apart from the
     * delivery list.
     */
    private fun DispatchWrapper.insertStatuses(statuses: List<StatusModel>, isPickup: Boolean) =
        flow(SuspendActionLambda.saveNegativeStatuses(statuses, isPickup, this))
}
