package app.ui

import account.AccountUseCase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.NavigationEffectHandler
import app.profile.ProfileViewModel
import app.snackbar.SnackBarType
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import app.ui.state.ShowSnackBarEvent
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import availability.DisableEnableUseCase
import buildconfig.BuildConfigProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.SignOutUseCase
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.disableEnable.DisableEnableRepositoryImpl
import veldetra.app.presentation.util.service.SyncLocationService
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ProfileContentTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    private fun profileVm(users: app.login.userdata.UserInfoRepository): ProfileViewModel {
        val auth = AuthRepositoryImpl(StandIn.api(AuthApis::class.java, "1001"), StandIn.safeApiCall)
        return ProfileViewModel(
            StandIn.app, LocalUserMainInfoReader(users), UserMainInfoSaver(users), SignOutUseCase(auth), AccountUseCase(auth),
            DisableEnableUseCase(DisableEnableRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            BuildConfigProviderImpl(), StandIn.errors, StandIn.strings,
        )
    }

    @Test
    fun theSwitchTakenByTheBackendIsSavedInTheStoredUser() {
        StandIn.backend.reset()
        val users = StandIn.signedInStore()
        val vm = profileVm(users)
        // false asks the backend to disable the driver.
        vm.onStatusChange(false)
        // The switch being off with loading ended means the backend's answer was applied.
        StandIn.await { !vm.state.value.userEnable.enable && !vm.state.value.userEnable.isLoading }
        // The user is saved in the background (UserMainInfoSaver), so the stored flag follows a moment later.
        StandIn.await { !LocalUserMainInfoReader(users).getUserMainInfo().isUserEnable }
    }

    @Test
    fun logOutEndsTheSessionClearsTheUserAndOpensTheLogInFlow() {
        StandIn.backend.reset()
        val users = StandIn.signedInStore()
        val vm = profileVm(users)
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            val snackBar = SnackBarUtil(SnackbarHostState(), rememberCoroutineScope())
            NavHost(nav, "profile-screen") {
                // Navigation effects from the content go through NavigationEffectHandler on this
                // controller; it!! throws if a null effect is passed.
                composable("profile-screen") { ProfileScreenUtils.ProfileContent(vm, snackBar) { NavigationEffectHandler(nav, 14)(it!!) } }
                // The log-in graph is a bare Text here; only reaching its route is checked.
                composable("login-flow-nested-graph") { Text("log-in") }
            }
        }
        // The stored user's name must be on screen before logging out.
        rule.onNodeWithText(LocalUserMainInfoReader(users).getUserMainInfo().fullName).assertExists()
        rule.onNodeWithText(StandIn.app.getString(R.string.logout)).performClick()
        StandIn.await { nav.currentDestination?.route == "login-flow-nested-graph" }
        // An empty userNo shows the stored user was cleared.
        StandIn.await { LocalUserMainInfoReader(users).getUserMainInfo().userNo == "" }
        // Only one routed destination remains: the profile was popped, not left under the log-in
        // flow.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route != null })
        // The location upload stops too (left running, its token-less uploads end the log-in flow's screens).
        assertEquals(SyncLocationService::class.java.name, shadowOf(StandIn.app).nextStoppedService?.component?.className)
    }

    @Test
    fun aPickedPictureReachesTheBackendAndItsAnswerIsShown() {
        StandIn.backend.reset()
        val vm = profileVm(StandIn.signedInStore())
        val effects = StandIn.effectsOf(vm)
        // A real JPEG in the cache dir, so onImageSelected reads it through a file URI.
        val picked = java.io.File(StandIn.app.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.onImageSelected(Uri.fromFile(picked))
        StandIn.await { effects.isNotEmpty() }
        assertEquals(ShowSnackBarEvent("profile picture updated", SnackBarType.Success, null, null), effects.single())
        val sent = StandIn.backend.store.profilePics.getValue("1001")
        assertEquals(6, BitmapFactory.decodeByteArray(sent, 0, sent.size).width)
        // Loading has ended once the answer is shown.
        assertFalse(vm.state.value.isLoading)
    }
}
