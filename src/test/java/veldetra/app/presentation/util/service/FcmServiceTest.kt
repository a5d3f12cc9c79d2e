/*
 * Drives FcmService directly, created through Robolectric with user 1001 saved under a live
 * backend session. The first test follows a new token to the backend's token store, then sends two
 * pushes through the notification manager and NotificationHelper's ringtone player. The second
 * test posts a push before the app opens and checks that opening the consignment list clears it.
 * It then reassigns a pickup on the backend and sends a ride-gone push, expecting the list to drop
 * that consignment.
 */
package veldetra.app.presentation.util.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import app.testing.StandIn
import app.ui.NotificationHelper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.driver.ApplicationClass
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewTokenReachesTheServerAndAMessageBecomesANotificationRingingTheAlarm() {
        val backend = StandIn.backend.apply { reset() }
        val app = StandIn.app as ApplicationClass
        StandIn.safeApiCall
        runBlocking {
            ((app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository)
                .saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001")))
        }
        // create() runs only onCreate; the service is neither started nor bound, and its callbacks
        // are called by hand below.
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        val token = FirebaseMessaging.getInstance().token.result
        service.onNewToken(token)
        // The token reaches the backend on another thread, so the store is polled instead of read
        // once.
        StandIn.await { backend.store.fcmToken("1001") == token }

        val ringtone = Uri.parse("android.resource://" + app.packageName + "/" + R.raw.ringtone)
        // ShadowMediaPlayer plays only data sources it has media info for. This registers the
        // ringtone's URI with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), ShadowMediaPlayer.MediaInfo(1000, 0))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "CN 1001"); putString("body", "a new pickup") }))
        val nm = app.getSystemService(NotificationManager::class.java)!!
        // single() also fails if the push produced more than one notification.
        val posted = shadowOf(nm).allNotifications.single()
        assertEquals("CN 1001", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("a new pickup", posted.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(nm.getNotificationChannel(posted.channelId))
        assertTrue(NotificationHelper.ringtonePlayer!!.isPlaying)
        // A second push rings anew: the first alarm is let go, not left looping.
        val first = NotificationHelper.ringtonePlayer!!
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "CN 1002") }))
        // A MediaPlayer enters END only after release(), so this shows the first player was
        // released when the second push rang.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
    }

    @Test
    fun theListClearsThePushesAndARideGonePushWhileItIsOpenRefetchesTheSheetShown() {
        val backend = StandIn.backend.apply { reset() }
        val app = StandIn.app as ApplicationClass
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        runBlocking {
            ((app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository)
                .saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001")))
        }
        // A pickup push (ongoing, it cannot be swiped away) is cleared once the list opens.
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "a new pickup") }))
        val nm = app.getSystemService(NotificationManager::class.java)!!
        // One notification before launch, so the zero after launch shows that the list cleared it.
        assertEquals(1, shadowOf(nm).allNotifications.size)
        startApp()
        fun shown(cn: String) = compose.onAllNodes(hasText(cn)).fetchSemanticsNodes().isNotEmpty()
        compose.await { shown("VD10000011") }
        assertEquals(0, shadowOf(nm).allNotifications.size)
        // Another driver takes the pickup; the server pushes that the ride is gone.
        synchronized(backend.store) { backend.store.cons.first { it.number == "VD10000011" }.wire.addProperty("pickup_man", "1002") }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "REMOTERIDE_GONE"); putString("title", "a ride is gone") }))
        // The consignment disappears once the list fetches its sheet again after the push.
        compose.await { !shown("VD10000011") }
    }
}
