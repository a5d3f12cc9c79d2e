/*
 * onStartCommand posts an ongoing low-importance notification, promotes the service to a location
 * foreground service, starts the engine and launches at most one send loop; onDestroy cancels the
 * loop, then releases the engine. Each cycle fetches a GeoInfo, broadcasts the fake-location
 * action when flagged, and collects the send flow before waiting. The scope uses the main
 * dispatcher.
 */
package veldetra.app.presentation.util.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import route.LocationUseCase
import util.FetchLocationUseCase
import veldetra.driver.sapost.R

/**
 * Foreground location service: keeps the tracking engine running and sends its location to
 * /add_geo every 10 s; when the engine judges the location fake it broadcasts
 * "com.veldetra.app.DetectFakeLocation" to the app's own package. The service component sets its
 * two use cases when the service is created.
 */
class SyncLocationService : Service() {
    lateinit var fetchLocationUseCase: FetchLocationUseCase
    lateinit var sendLocationUseCase: LocationUseCase

    /**
     * SupervisorJob keeps one failing child from cancelling the others; scope.cancel in onDestroy
     * still stops them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Assigned only by the first onStartCommand and never cleared, which is what keeps later
     * starts from launching a second loop.
     */
    private var sync: Job? = null

    fun locationComponent(): FetchLocationUseCase = fetchLocationUseCase

    /**
     * Injection precedes super.onCreate, so both use cases are set before the first start command.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as SyncLocationService_GeneratedInjector).injectSyncLocationService(this)
        super.onCreate()
    }

    /**
     * Returning null means the service cannot be bound; it runs only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_location)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
        // The location type passed here must match the foreground service type the service is
        // declared with.
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        locationComponent().repository.ensureTrackingRuntimeStarted()
        // A repeated start keeps the one running loop.
        if (sync == null) sync = scope.launch { sendLocationEvery10s() }
        // START_STICKY asks the system to recreate the service after killing it, which may call
        // this again with a null intent; the intent is not read.
        return START_STICKY
    }

    override fun onDestroy() {
        // Cancelling first stops the loop before the engine it reads is released.
        scope.cancel()
        locationComponent().repository.releaseLocationRuntimeResources()
        super.onDestroy()
    }

    // The SyncLocationService loop of app.coroutines.SuspendTaskRouter (its default case).
    private suspend fun sendLocationEvery10s() {
        // Send the current location every 10 seconds
        while (true) {
            Log.d("coroutineTest", "coroutine running")
            val geoInfo = locationComponent().repository.fetchLocation()
            if (locationComponent().repository.isLocationFake()) {
                Log.d("mockLocTest", "isLocationFake is true ")
                val pkgIntent = Intent()
                pkgIntent.setAction("com.veldetra.app.DetectFakeLocation")
                // setPackage limits delivery of this broadcast to the app's own package.
                pkgIntent.setPackage(packageName)
                sendBroadcast(pkgIntent)
            }
            Log.d("fetchLocationTest", " $geoInfo sent ")
            // collect suspends until the send flow completes and discards what it emits.
            sendLocationUseCase(geoInfo).collect()
            // The wait starts only after the send finishes, so sends come about every 10 s plus
            // the send time.
            delay(10000L)
        }
    }

    private companion object {
        const val CHANNEL_ID = "sync_location"
        const val NOTIFICATION_ID = 1001
    }
}
