/*
 * Hosts the Compose main screen and wires Hilt injection by hand: a context-available listener
 * injects fields once, a lazily built component manager supplies the generated component, and Hilt
 * wraps the default view-model factory. onCreate first runs initViewModelExtras, which calls
 * super.onCreate and seeds the saved-state holder. It then starts MapLibre, defaults the app
 * locale to "fa", registers two app-private receivers and sets the content. onDestroy mirrors
 * this, calling super.onDestroy through clearViewModelExtras before unregistering the receivers.
 */
package veldetra.app.presentation.screens.activity

import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import app.navigation2.LogoutCallback
import app.navigation2.MainScreenContent

import app.ui.NotificationHelper

import app.user.info.UserMainInfoSaver

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import dagger.hilt.internal.GeneratedComponentManagerHolder

import javax.inject.Inject

import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer

import receiver.AuthenticateBroadcastReceiver
import receiver.FakeLocationBroadcastReceiver

class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Both receivers are assigned in onCreate and unregistered in onDestroy, so they must be set
     * before onDestroy runs.
     */
    lateinit var fakeLocationBroadCast: FakeLocationBroadcastReceiver
    lateinit var authenticateBroadcast: AuthenticateBroadcastReceiver

    @Inject
    lateinit var userMainInfoSaver: UserMainInfoSaver

    // The NavHostController of the main screen; MainScreenContent sets it.
    lateinit var navController: NavHostController

    /**
     * Kept so clearViewModelExtras clears the same holder that initViewModelExtras obtained; it
     * stays null until onCreate.
     */
    var extrasHolder: SavedStateHandleHolder? = null

    val showWarning = mutableStateOf(false)

    /**
     * Stops a second injection if the context-available listener fires again.
     */
    var injected = false

    /**
     * Built on first use, so generatedComponent and the extras holder both come from one manager
     * instance.
     */
    private val activityComponentManager: ActivityComponentManager by lazy { ActivityComponentManager(this) }

    init {
        // Injects the fields once, as soon as a context is available
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first because it contains the super.onCreate call that the rest of setup
        // depends on.
        initViewModelExtras(savedInstanceState)
        // Guarded so the app keeps running even if MapLibre cannot initialise.
        try {
            // The key comes from the application's manifest meta-data and is null when that entry
            // or the meta-data is missing.
            MapLibre.getInstance(
                applicationContext,
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("org.maplibre.android.API_KEY"),
                WellKnownTileServer.MapLibre
            )
        } catch (t: Throwable) {
            Log.e("MainActivity", "MapLibre unavailable, map disabled", t)
        }

        val currentLocale = AppCompatDelegate.getApplicationLocales()
        // Only applies "fa" when no per-app locale is set, so a locale already chosen is kept.
        if (currentLocale.isEmpty){
            val locales = LocaleListCompat.forLanguageTags("fa")
            AppCompatDelegate.setApplicationLocales(locales)
        }

        supportActionBar?.hide()

        // Each receiver gets its own LogoutCallback, built with 0 for the fake-location receiver
        // and 1 for the authentication one.
        fakeLocationBroadCast = FakeLocationBroadcastReceiver(LogoutCallback(this, 0))
        authenticateBroadcast = AuthenticateBroadcastReceiver(LogoutCallback(this, 1))

        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach these receivers.
        ContextCompat.registerReceiver(this, fakeLocationBroadCast, IntentFilter("com.veldetra.app.DetectFakeLocation"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, authenticateBroadcast, IntentFilter("com.veldetra.app.AuthenticateBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)

        setContent {
            MainScreenContent(this, 0)()
        }

    }

    override fun onStart() {
        super.onStart()
        // Stop and release a media player that is still left over
        val mp = NotificationHelper.ringtonePlayer
        // The shared field is cleared before stopping, and stop and release each have their own
        // try so a failing stop still lets release run.
        NotificationHelper.ringtonePlayer = null
        mp?.let {
            try { it.stop() } catch (_: Exception) {}
            try { it.release() } catch (_: Exception) {}
        }
    } // end onStart()

    override fun onDestroy() {
        clearViewModelExtras()
        // This runs after super.onDestroy, which was already called inside clearViewModelExtras.
        unregisterReceiver(fakeLocationBroadCast)
        unregisterReceiver(authenticateBroadcast)
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            // Wrapping the default factory through Hilt lets Hilt-provided view models be created
            // for this activity.
            return DefaultViewModelFactories.getActivityFactory(this, defaultFactory)
        }

    /**
     * Returns the componentManager of this class
     */
    override fun componentManager(): ActivityComponentManager {
        return activityComponentManager
    }

    // Hands the default creation extras to the retained holder when it has none yet
    fun initViewModelExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        extrasHolder = holder
        // Extras are set only when the holder reports invalid, so an existing holder keeps its
        // extras.
        if (holder.isInvalid) {
            val extras = defaultViewModelCreationExtras
            holder.setExtras(extras)
        }
    }

    fun clearViewModelExtras() {
        // Calls the framework onDestroy on behalf of onDestroy, then clears the holder if
        // initViewModelExtras ever set it.
        super.onDestroy()
        extrasHolder?.clear()
    }

    companion object {
        const val defaultValue = 0
    }

}
