/*
 * Checks that losing the session on the server sends the app back to log-in and clears the stored
 * user. The app starts logged in, with a session saved before startApp. Once the run sheet tab is
 * visible, the session is removed from the backend. Tapping the tab then forces a request that
 * cannot be renewed. The test waits for the phone number screen and an empty user number, then
 * presses back and checks that the route stays put.
 */
package app.navigation2

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.route
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class LogoutCallbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSessionTheServerNoLongerRenewsEndsInTheLogInFlowAndClearsTheUser() {
        backend.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val users = (app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository
        runBlocking {
            users.saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001")))
        }
        val scenario = startApp()
        val runsheet = app.getString(R.string.runsheet)
        compose.await { compose.onAllNodes(hasText(runsheet)).fetchSemanticsNodes().isNotEmpty() }
        // The server forgets the app's session: the next request gets 401 and its refresh 403. Other
        // sessions stay, so no app of an earlier test is logged out into this one.
        synchronized(backend.store) { backend.store.sessions.remove(users.loadUserInfo().accessToken) }
        compose.onNodeWithText(runsheet).performClick()
        compose.awaitRoute(scenario, "phoneNumberEntry-screen")
        // An empty user number shows that the stored user was cleared.
        compose.await { users.loadUserInfo().userNo == "" }
        // Back on the log-in screen does not lead into the list of the user logged out.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // waitForIdle lets the back press settle before the route is read.
        compose.waitForIdle()
        // Still being on phone entry means back did not return to the list.
        assertEquals("phoneNumberEntry-screen", scenario.route())
    }
}

