/*
 * Backs the profile screen. On creation it copies the saved user info and the build's version code
 * into the state. Screen actions arrive as events in handleEvent and become use-case calls, whose
 * results update the state or send snackbar and navigation effects. A status switch that the
 * server confirms is also saved back to the stored user. Log-out stops SyncLocationService,
 * overwrites the stored user and sends MenuLogin only when the server answers true. Transport
 * errors and rejected answers appear as error snackbars.
 */
package app.profile

import account.AccountUseCase
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.ui.state.ConsNumberChanged
import app.ui.state.MenuClickEvent
import app.ui.state.MenuLogin
import app.ui.state.SelectionBasis
import app.ui.state.ShowSnackBarEvent
import app.ui.state.StatusChangeEvent
import app.ui.state.UploadImageEvent
import app.ui.state.UserEnableSwitchState
import app.ui.state.UserProfileState
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import availability.DisableEnableUseCase
import config.BuildConfig
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import signin.SignOutUseCase
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.util.service.SyncLocationService

/**
 * The profile: the driver's saved name, number, mobile and picture, the on/off switch
 * (/disable_enable), a new picture (/updateProfilePic), the menu, and log-out (/logout, then the
 * location upload stops, the saved user is cleared and the log-in flow opens).
 */
class ProfileViewModel(
    private val context: Context,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val updateUserMainInfoUseCase: UserMainInfoSaver,
    private val signOutUseCase: SignOutUseCase,
    private val accountUseCase: AccountUseCase,
    private val disableEnableUseCase: DisableEnableUseCase,
    private val buildConfig: BuildConfig,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource,
) : BaseViewModel2<UserProfileState, ConsNumberChanged, SelectionBasis>() {

    /**
     * Every text field starts blank and the flag starts off until init fills them from the saved
     * info.
     */
    override fun createInitialState() =
        UserProfileState("", "", "", "", false, UserEnableSwitchState(), "", "")

    /**
     * The saved info is read once, at construction, and the state is not refreshed from storage
     * afterwards.
     */
    init {
        val info = fetchUserMainInfoUseCase.getUserMainInfo()
        reduceState {
            copy(
                userFullName = info.fullName, userNo = info.userNo, userMobile = info.mobile, userPicture = info.profilePic,
                userEnable = UserEnableSwitchState(enable = info.isUserEnable), versionCode = buildConfig.VERSION_CODE.toString(),
            )
        }
    }

    /**
     * Goes through sendEvent, so handleEvent does the work here as it does for every other action.
     */
    fun onStatusChange(enable: Boolean) = sendEvent(StatusChangeEvent(enable))

    /** The picked picture, read through the content resolver. */
    fun onImageSelected(uri: Uri) {
        // use closes the stream once decoding finishes.
        val bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        sendEvent(UploadImageEvent(bitmap))
    }

    /**
     * A ConsNumberChanged subtype that matches no branch is ignored.
     */
    override fun handleEvent(event: ConsNumberChanged) {
        // A MenuLogin click runs logOut instead of reaching the screen as an effect, while other
        // menu items are passed through unchanged.
        when (event) {
            is StatusChangeEvent -> changeStatus(event.enable)
            is UploadImageEvent -> uploadPicture(event.bitmap)
            is MenuClickEvent -> if (event.item == MenuLogin) logOut() else sendEffect { event.item }
        }
    }

    private fun changeStatus(enable: Boolean) {
        viewModelScope.launch {
            // userNo is taken from the current state, which init filled from the saved info.
            disableEnableUseCase(enable, state.value.userNo).collect { result ->
                if (result is ResourceLoading) reduceState { copy(userEnable = userEnable.copy(isLoading = true)) }
                if (result is Success) {
                    // The switch shows the requested value only when the server confirms it, so
                    // requesting enable true with a false result leaves it off.
                    val switched = if (result.data.result) enable else !enable
                    // A confirmed request is saved (the location upload reads it), as PrefsEmitter kind 3 does.
                    if (result.data.result) updateUserMainInfoUseCase.saveUser(fetchUserMainInfoUseCase().copy(isUserEnable = enable))
                    // The loading flag is cleared and the server's message is kept, whatever the
                    // answer.
                    reduceState { copy(userEnable = UserEnableSwitchState(isLoading = false, message = result.data.message, enable = switched)) }
                    // A rejected request also shows the server's message as an error.
                    if (!result.data.result) sendEffect { ShowSnackBarEvent(result.data.message, SnackBarType.Error, null, null) }
                }
                if (result is ErrorResult) {
                    // On a transport error only loading is cleared, and the switch keeps its
                    // previous enable value.
                    reduceState { copy(userEnable = userEnable.copy(isLoading = false)) }
                    sendEffect { ShowSnackBarEvent(errorMessageMapper.map(result.error), SnackBarType.Error, null, null) }
                }
            }
        }
    }

    private fun uploadPicture(bitmap: Bitmap) {
        // Compressed to JPEG at quality 80 before the coroutine starts.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        viewModelScope.launch {
            // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
            // inserts.
            accountUseCase(Base64.encodeToString(jpeg, Base64.NO_WRAP)).collect { result ->
                reduceState { copy(isLoading = result is ResourceLoading) }
                if (result is Success) {
                    // A false result still arrives as Success, so the server's message is shown as
                    // an error.
                    val type = if (result.data.result) SnackBarType.Success else SnackBarType.Error
                    sendEffect { ShowSnackBarEvent(result.data.message, type, null, null) }
                }
                if (result is ErrorResult) {
                    sendEffect { ShowSnackBarEvent(errorMessageMapper.map(result.error), SnackBarType.Error, null, null) }
                }
            }
        }
    }

    /** As the log-out's merged task (SuspendBlock 18) does: a true answer clears the saved user. */
    private fun logOut() {
        viewModelScope.launch {
            signOutUseCase().collect { result ->
                reduceState { copy(isLoading = result is ResourceLoading) }
                // Only a true answer ends the session, and a false one keeps the user signed in
                // and shows the message.
                if (result is Success && result.data.result) {
                    // The location upload ends with the session, as on the session-expiry log-out
                    // (LogoutCallback): left running, its token-less uploads end in that log-out
                    // and reset the log-in flow every 10 s.
                    context.stopService(Intent(context, SyncLocationService::class.java))
                    // The stored user is overwritten rather than deleted, so later reads get the
                    // values of a newly constructed User.
                    updateUserMainInfoUseCase.saveUser(User().toUserMainInfoModel())
                    // Sent last, after the service is stopped and the stored user overwritten.
                    sendEffect { MenuLogin }
                } else if (result is Success) {
                    sendEffect { ShowSnackBarEvent(result.data.message, SnackBarType.Error, null, null) }
                }
                // A transport error leaves the session as it was and shows the mapped message.
                if (result is ErrorResult) {
                    sendEffect { ShowSnackBarEvent(errorMessageMapper.map(result.error), SnackBarType.Error, null, null) }
                }
            }
        }
    }
}
