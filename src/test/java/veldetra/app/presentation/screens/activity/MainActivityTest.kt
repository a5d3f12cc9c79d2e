/*
 * Launches MainActivity against the backend and follows the start-up through the navigation route
 * and the Compose tree. startApp, await and their neighbours are shared with the service tests.
 * await moves the paused main looper on in step with real time, so both background work and
 * delayed main-thread work get to run. Each test starts from a reset backend. Before launching, it
 * sets up what the start depends on: a saved user and session, granted permissions or a raised app
 * version.
 */
package veldetra.app.presentation.screens.activity

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import app.testing.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.backend.BackendStandIn
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.driver.ApplicationClass
import veldetra.driver.sapost.R

/** The backend stand-in the start talks to (the tests' one; it sets veldetra.base_url). */
internal val backend: BackendStandIn get() = StandIn.backend

internal val app: ApplicationClass get() = ApplicationProvider.getApplicationContext()

/** The start as a user makes it: the stand-in running, MainActivity launched. */
internal fun startApp(): ActivityScenario<MainActivity> {
    // The value is dropped; the read makes sure StandIn.backend is reached before the activity
    // launches.
    backend.baseUrl
    return ActivityScenario.launch(MainActivity::class.java)
}

internal fun ActivityScenario<MainActivity>.route(): String? {
    var route: String? = null
    // onActivity runs the block on the main thread and returns once it has finished, so route is
    // set before it is returned.
    onActivity { route = it.navController.currentDestination?.route }
    return route
}

/** Waits (the main looper's clock moving on, for the app's delays) until [done] holds. */
internal fun ComposeTestRule.await(done: () -> Boolean) = waitUntil(30_000) {
    // The clock moves no faster than real time: the app's short delays (200 ms after a user is saved
    // in the background) wait for real work on other threads.
    Thread.sleep(50)
    // Advances the paused main looper's clock by the same 50 ms and runs whatever fell due.
    // waitUntil gives up after 30 s.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    done()
}

internal fun ComposeTestRule.awaitRoute(scenario: ActivityScenario<MainActivity>, route: String) =
    await { scenario.route() == route }

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun resetBackend() = backend.reset()

    @Test
    fun withoutSavedUserTheStartOpensThePhoneNumberEntry() {
        val scenario = startApp()
        compose.awaitRoute(scenario, "phoneNumberEntry-screen")
        compose.onNode(hasSetTextAction()).assertExists()
    }

    @Test
    fun withSavedUserTheStartRenewsTheSessionAndOpensTheConsignmentsList() {
        // A live session for 1001, saved as the user's access token below, so the app starts
        // signed in.
        val token = backend.store.newSession("1001")
        // Taken from the app's own component, so the user is stored where the app's repository
        // reads it.
        val users = (app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get()
        runBlocking {
            (users as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = token)
            )
        }
        // The list shows its sheets (not the permission screen).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // The session was renewed (the old token is gone) and the FCM token synced for the user.
        assertEquals(null, backend.store.sessions[token])
        compose.await { backend.store.fcmTokens["1001"] != null }
        // The splash saved the reason lists, the pickup ones flagged.
        val db = (app.generatedComponent() as AppComponent).appDatabaseProvider.get() as AppDatabase
        compose.await { runBlocking { db.boxDao().getPickupStatuses() }.isNotEmpty() }
    }

    @Test
    fun anOlderVersionShowsTheForceUpdateDialogAndStaysOnTheSplash() {
        // The version handler answers result false whenever the version the app sends is below
        // this one.
        backend.store.appVersion = 35
        val scenario = startApp()
        val title = app.getString(R.string.newAppVersionTitle)
        // Counting nodes tolerates there being none yet, where onNodeWithText would fail at once.
        // The check repeats until the dialog appears.
        compose.await { compose.onAllNodesWithTextCount(title) > 0 }
        compose.onNodeWithText(title).assertExists()
        assertEquals("splash-screen", scenario.route())
    }
}

private fun ComposeTestRule.onAllNodesWithTextCount(text: String) =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
