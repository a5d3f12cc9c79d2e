package app.holders

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp

@RunWith(RobolectricTestRunner::class)
class InfrastructureSyncTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun afterTheLogInTheNineReferenceListsLandInTheAppsDatabase() {
        backend.reset()
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository)
                .saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001")))
        }
        startApp()
        val db = (component.appDatabaseProvider.get() as AppDatabase).openHelper.readableDatabase
        val tables = listOf("states", "cities", "customers", "services", "statuses", "agents", "drivers", "boxes", "content")
        fun empty() = tables.filter { db.query("SELECT count(*) FROM $it").use { c -> c.moveToFirst(); c.getInt(0) } == 0 }
        compose.await { empty().isEmpty() }
    }
}
