/*
 * Drives the whole app from a logged-in start to the run sheet tab and then into the create flow.
 * A session for user 1001 is made on the backend and saved in the local user repository before
 * startApp, so the app opens on the consignments list without passing through log-in. Each step
 * waits on a route or on visible text before the next one acts, because the screens load
 * asynchronously and a click on a node not yet shown would fail.
 */
package app.consignments

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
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
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ConsignmentsListContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theStartedAppShowsTheDriversRunSheetAndItsCreateButtonOpensTheCreateFlow() {
        // The backend is reset first so that sessions and sheets left by other tests don't carry
        // into this one.
        backend.reset()
        // Location, camera and notification permissions are granted and GPS is enabled up front,
        // so the run starts as if the driver had already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val token = backend.store.newSession("1001")
        // The repository is taken from the app's own component, so the saved user is the one the
        // started app reads.
        val users = (app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get()
        runBlocking {
            (users as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = token)
            )
        }
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // The first sheet (pickup) has loaded and the pager has settled before the tab is tapped.
        compose.await { compose.onAllNodes(androidx.compose.ui.test.hasText("VD10000011")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.runsheet)).performClick()
        compose.await { compose.onAllNodes(androidx.compose.ui.test.hasText("Narges Hosseini")).fetchSemanticsNodes().isNotEmpty() }
        // The create button (the run sheet's floating buttons: create, then group delivery) opens the create flow.
        val buttons = compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // The button is picked by its position from the end of the clickable Button nodes: the
        // last is group delivery and the one before it is create. A button added after create
        // would shift this index.
        buttons[buttons.fetchSemanticsNodes().size - 2].performClick()
        compose.awaitRoute(scenario, "CreateConsignment-screen")
    }
}
