/*
 * Both callbacks read fields that the component sets in onCreate. A new token is uploaded on
 * GlobalScope with the IO dispatcher. A message is matched to a NotificationType, given its
 * channel, and posted with the app's foreground state.
 */
package veldetra.app.presentation.util.service

import account.TokenUseCase as UpdateFcmTokenUseCase
import android.app.ActivityManager
import android.app.NotificationManager
import app.ui.NotificationHelper
import app.user.info.LocalUserMainInfoReader
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import config.BuildConfig
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification.NotificationType

/**
 * Firebase Cloud Messaging: a new registration token goes to the server (/update_token) under the
 * stored user's number; a message becomes a notification of the type its data names ("type"), by
 * default the one that rings the alarm until the app is opened. The service component sets the use
 * cases when the service is created.
 */
class FcmService : FirebaseMessagingService() {
    lateinit var updateFcmTokenUseCase: UpdateFcmTokenUseCase
    lateinit var fetchUserMainInfoUseCase: LocalUserMainInfoReader
    lateinit var buildConfig: BuildConfig

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as FcmService_GeneratedInjector).injectFcmService(this)
        super.onCreate()
    }

    // The token upload of app.coroutines2.MultiActionCoroutine (its case 12).
    override fun onNewToken(token: String) {
        val entity = this
        // Nothing here catches a failure inside the coroutine, and the upload is not cancelled
        // when the service is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            // The user number is fetched first; if that call throws, the token is not updated.
            entity.updateFcmTokenUseCase.repository.updateFcmToken(
                entity.fetchUserMainInfoUseCase.getUserMainInfo().userNo,
                token,
            )
        }
    }

    /**
     * The id passed to notify is the current millisecond time cut to Int, so messages usually show
     * as separate notifications instead of replacing one another.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Matching is by exact constant name, so "GPS_ISSUE" selects GPS_ISSUE, while "GpsIssue"
        // or a missing type falls back to REMOTERIDE_SAPOST.
        val type = NotificationType.entries.firstOrNull { it.name == message.data["type"] }
            ?: NotificationType.REMOTERIDE_SAPOST
        NotificationHelper.createNotificationChannel2(this, type, buildConfig)
        // Title and body prefer the notification payload and fall back to the data entries of the
        // same name, so either can be null.
        val notification = NotificationHelper.buildNotification(
            this, isAppRunningInForeground(), type,
            message.notification?.title ?: message.data["title"],
            message.notification?.body ?: message.data["body"],
            buildConfig,
        )
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * Counts as foreground only when a process with this package's name has IMPORTANCE_FOREGROUND;
     * a null process list gives false.
     */
    private fun isAppRunningInForeground(): Boolean =
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses.orEmpty().any {
            it.processName == packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
}
