/*
 * Checks that a user-name log-in fills the app's database with the nine reference lists and keeps
 * the session afterwards. The test navigates straight to the user-name screen, types into the
 * first two text fields (user name, then password) and submits with the password's IME action. It
 * waits for the saved user, then polls the database until every listed table has at least one row.
 * Finally it confirms that the list screen is shown with user 1001 still stored.
 */
package app.holders

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.route
import veldetra.app.presentation.screens.activity.startApp

@RunWith(RobolectricTestRunner::class)
class InfrastructureSyncTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun afterTheLogInTheNineReferenceListsLandInTheAppsDatabase() {
        backend.reset()
        val scenario = startApp()
        compose.awaitRoute(scenario, "phoneNumberEntry-screen")
        scenario.onActivity { it.navController.navigate("UserNameLoginScreen-screen") }
        compose.awaitRoute(scenario, "UserNameLoginScreen-screen")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("driver1")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret1")
        // (the password's Done key logs in as the button does; the small screen leaves the button below it)
        compose.onAllNodes(hasSetTextAction())[1].performImeAction()
        // The user is saved in the background within the 200 ms the syncs wait (the looper's clock stands still here).
        val component = app.generatedComponent() as AppComponent
        val users = component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository
        // StandIn.await polls here instead of compose.await, until the background save has stored
        // user 1001.
        StandIn.await { users.loadUserInfo().userNo == "1001" }

        val db = (component.appDatabaseProvider.get() as AppDatabase).openHelper.readableDatabase
        val tables = listOf("states", "cities", "customers", "services", "statuses", "agents", "drivers", "boxes", "content")
        // Returns the names of the tables whose count(*) is zero, so an empty result means all
        // nine have rows. Each cursor is closed by use once its single row is read.
        fun empty() = tables.filter { db.query("SELECT count(*) FROM $it").use { c -> c.moveToFirst(); c.getInt(0) } == 0 }
        compose.await { empty().isEmpty() }
        // The session stays: the user is kept and the app stays off the log-in flow.
        compose.awaitRoute(scenario, "consignmentsList-screen")
        assertEquals("1001", users.loadUserInfo().userNo)
    }
}
