package veldetra.app.presentation.screens.activity

import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider

import app.mapper.d_2

import app.ui.f1_2
import app.ui.h1_2

import app.viewmodel2.e_2

import g6.z_2

import gk.b_2

import javax.inject.Inject

import camera.m_2

import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer

import receiver.AuthenticateBroadcastReceiver
import receiver.FakeLocationBroadcastReceiver

class MainActivity : AppCompatActivity(), b_2 {
    lateinit var fakeLocationBroadCast: FakeLocationBroadcastReceiver
    lateinit var authenticateBroadcast: AuthenticateBroadcastReceiver

    @Inject
    lateinit var userMainInfoSaver: f8.b_2

    @Inject
    lateinit var locationTracker: z_2

    var extrasHolder: d_2? = null

    val state = mutableStateOf(false)

    var injected = false

    private val activityComponentManager: ek.b_2 by lazy { ek.b_2(this, 0) }

    init {
        // Injects the fields once, as soon as a context is available
        addOnContextAvailableListener {
            // The flag keeps injection to a single run even if the listener fires again.
            if (!injected) {
                injected = true
                (b() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This also performs super.onCreate, so it has to stay the first call here.
        initViewModelExtras(savedInstanceState)
        // Guarded so the app keeps running even if MapLibre cannot initialise.
        try {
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
        // The app locale is set only when none is chosen, so an existing choice is never replaced
        // with Persian.
        if (currentLocale.isEmpty){
            val locales = LocaleListCompat.forLanguageTags("fa")
            AppCompatDelegate.setApplicationLocales(locales)
        }

        supportActionBar?.hide()

        tg.a_2.a()
        fakeLocationBroadCast = FakeLocationBroadcastReceiver { }
        authenticateBroadcast = AuthenticateBroadcastReceiver { }

        // Not exported, so only broadcasts sent from this app reach these receivers.
        ContextCompat.registerReceiver(this, fakeLocationBroadCast, IntentFilter("com.veldetra.app.DetectFakeLocation"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, authenticateBroadcast, IntentFilter("com.veldetra.app.AuthenticateBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED)

        setContent {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {}
        }

    }

    override fun onStart() {
        super.onStart()
        // Stop and release a media player that is still left over
        val mp = h1_2.a
        // The field is cleared before the player is stopped, so it never points at a released
        // player.
        h1_2.a = null
        mp?.let {
            // Each call is guarded on its own, so a failing stop still lets release run.
            try { it.stop() } catch (_: Exception) {}
            try { it.release() } catch (_: Exception) {}
        }
    } // end onStart()

    override fun onDestroy() {
        // This also performs super.onDestroy before the extras are dropped.
        clearViewModelExtras()
        // These calls pair with the two registrations made in onCreate.
        unregisterReceiver(fakeLocationBroadCast)
        unregisterReceiver(authenticateBroadcast)
    }

    override fun b(): Any {
        return componentManager().b()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            // A new factory is built on every access, wrapping the platform default.
            val entryPoint = f1_2.a(dk.a_2::class.java, this) as z8.b_2
            val creators = entryPoint.a()
            return e_2(creators, defaultFactory, m_2(entryPoint.a, entryPoint.b))
        }

    /**
     * Returns the componentManager of this class
     */
    fun componentManager(): ek.b_2 {
        return activityComponentManager
    }

    // Hands the default creation extras to the retained holder when it has none yet
    fun initViewModelExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retainedComponentManager = componentManager().d as ek.b_2
        val holder = (ek.b_2.d(retainedComponentManager.b, retainedComponentManager.d as MainActivity)
            .a(ek.d_2::class) as ek.d_2).c
        extrasHolder = holder
        // Only the first call fills the holder, and extras already present are left untouched.
        if (holder.b == null) {
            val extras = defaultViewModelCreationExtras
            // Filling requires holder.a to be true; otherwise this throws IllegalStateException.
            if (!holder.a) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.b = extras
        }
    }

    fun clearViewModelExtras() {
        super.onDestroy()
        extrasHolder?.b = null
    }

    companion object {
        const val defaultValue = 0
    }

}
