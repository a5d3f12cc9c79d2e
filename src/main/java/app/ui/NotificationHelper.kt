/*
 * Builds Android notifications and notification channels for each NotificationType.
 * buildNotification sets title, text, icon, priority and visibility, then switches on the type to
 * add a sound, a tap intent that opens MainActivity, an ongoing flag, or side effects. For
 * REMOTERIDE_SAPOST it starts a looping ringtone through a MediaPlayer kept in the companion,
 * which is shared by all calls. For REMOTERIDE_GONE it sends a broadcast.
 * createNotificationChannel2 registers a high-importance channel on Android 8.0 and later, and
 * sets that channel's sound by type.
 */
package app.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.driver.sapost.R
import config.BuildConfig
import notification.NotificationType
import java.io.IOException

abstract class NotificationHelper {
    @Throws(IOException::class)
    abstract fun write(id: ByteArray, tracks: Int, delay: Int)

    companion object {
        // Only one player is kept: each REMOTERIDE_SAPOST build releases the previous player
        // before creating a new one, and a failed start leaves this null.
        var ringtonePlayer: MediaPlayer? = null

        fun buildNotification(
            context: Service,
            isForeground: Boolean,
            notificationType: NotificationType,
            title: String?,
            body: String?,
            buildConfig: BuildConfig?
        ): Notification {
            // The suffix is added only when buildConfig is non-null, e.g. channelName alone
            // becomes channelName followed by "_V34".
            val versionSuffix = "_V34".takeIf { buildConfig != null } ?: ""
            val builder = NotificationCompat.Builder(context, notificationType.channelName + versionSuffix)

            builder.setSmallIcon(R.drawable.app_logo)
            builder.setContentTitle(title)
            builder.setContentText(body)
            // Priority and builder sound apply to devices before Android 8.0; on later versions
            // the channel's importance and sound govern.
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "notification_action"
            // Tapping starts MainActivity in a fresh task with prior activities cleared, and the
            // action lets the activity tell this launch apart.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with the same intent means every call resolves to the same
            // PendingIntent; FLAG_IMMUTABLE meets the Android 12 rule that mutability be stated.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            when (notificationType) {
                NotificationType.REMOTERIDE -> {
                    builder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone))
                    // The tap intent is attached for this type only when the app is not in the
                    // foreground.
                    if (!isForeground) {
                        builder.setContentIntent(pendingIntent)
                    }
                }

                NotificationType.REMOTERIDE_SAPOST -> {
                    // This type sounds through a looping player on the alarm stream rather than
                    // through the notification, since its channel is made silent below.
                    val ringtoneUri =
                        Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone)
                    try {
                        ringtonePlayer?.release()
                        ringtonePlayer = MediaPlayer()
                        ringtonePlayer?.setDataSource(context, ringtoneUri)
                        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        ringtonePlayer?.setAudioStreamType(AudioManager.STREAM_ALARM)
                        // setDataSource must precede prepare, and prepare must finish before
                        // start; the loop runs until something releases the player.
                        ringtonePlayer?.prepare()
                        ringtonePlayer?.setLooping(true)
                        ringtonePlayer?.start()
                    }catch (e: Exception){
                        Log.i("AlaramReciever","notification sound failed: ${e.message}")
                        // The shared field is cleared first, then stop and release each get their
                        // own try, so a failing stop still lets release run; the notification is
                        // still built.
                        val player = ringtonePlayer
                        ringtonePlayer=null
                        if (player!=null) {
                            try {
                                player.stop()
                            } catch (e: Exception) {
                            }
                            try {
                                player.release()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    builder.setContentIntent(pendingIntent)
                    // An ongoing notification cannot be swiped away by the user.
                    builder.setOngoing(true)
                }

                NotificationType.REMOTERIDE_GONE -> {
                    builder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone))
                    val intent = Intent()
                    // The broadcast is limited to this app's package and is sent while building,
                    // so every build of this type fires it.
                    intent.action = "com.veldetra.app.Receive_notification_foreground"
                    intent.setPackage(context.packageName);
                    context.sendBroadcast(intent)
                    Log.d("FCM", "isAppRunningInForeground is true and broadcast sent")
                }

                // No sound is set for this type, only the tap intent and the ongoing flag.
                NotificationType.GPS_ISSUE -> {
                    builder.setContentIntent(pendingIntent)
                    builder.setOngoing(true)

                }
            }
            return builder.build()
        }

        fun createNotificationChannel2(
            context: Context,
            notificationType: NotificationType,
            buildConfig: BuildConfig?
        ) {
            // Channels exist only from Android 8.0; below that the call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId: String = notificationType.channelId
                val channelName = context.resources.getString(notificationType.descriptionResId)
                // Only the display name gets the suffix; the channel id stays
                // notificationType.channelId.
                val finalChanelName =
                    notificationType.channelName + "_V34".takeIf { buildConfig != null }.orEmpty()
                val notificationChannel =
                    NotificationChannel(channelId, finalChanelName, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = channelName
                when (notificationType) {
                    NotificationType.REMOTERIDE -> {
                        val attributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        notificationChannel.setSound(
                            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone),
                            attributes
                        )
                    }

                    NotificationType.REMOTERIDE_SAPOST -> {
                        // A silent channel leaves the looping MediaPlayer as the only sound for
                        // this type.
                        notificationChannel.setSound(null, null)
                    }

                    NotificationType.REMOTERIDE_GONE -> {
                        val attributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        notificationChannel.setSound(
                            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone),
                            attributes
                        )
                    }

                    NotificationType.GPS_ISSUE -> {}
                }
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Recreating an existing id updates its name and description only; Android keeps
                // the sound and importance set when the channel was first made.
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
