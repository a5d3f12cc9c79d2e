/*
 * Maps an integer index to one zero-argument factory, so a single class can stand in for many
 * provider lambdas. Each invoke builds or fetches its value anew. The values include navigation
 * entries and events, state holders seeded with fixed values, a random id, a sized disk cache, a
 * main-thread handler and date values. Some branches only read a holder, such as a composition
 * local, and return null or Unit. Any index not listed yields a SessionHolder with null.
 */
package app.consignment.actions

import android.os.Handler
import android.os.Looper
import android.os.StatFs
import androidx.lifecycle.s0_2
import app.cache.SizedDiskCache
import app.dashboard.events.DefaultEvent
import app.consignment.search.NavigateToGroupDeliveryScreen
import app.consignment.search.NavigateToManifestScreen
import app.dashboard.events.ShowSnackBar
import calendar.PersianDateUtils
import app.factory.FactoryBuilder
import app.home.HomeEntry
import app.initializers.InitializerFunctions
import app.locals.CompositionLocals
import app.locals.ScreenLocals
import app.manifest.flow.ManifestFlowEntry
import app.profile.ProfileEntry
import app.runtime.RuntimeErrors
import app.runtime.StateFactory
import app.session.SessionHolder
import app.settings.SettingsEntry
import app.settings.SettingsToggle
import app.snackbar.SnackBarType
import app.storage.FileStores
import app.ui.theme.ButtonShapes
import app.uilocals.UiLocals
import app.navigation.state.StateHandleViewModel
import java.util.UUID
import kotlin.random.Random

class ServiceProvider(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> EmptyResponse(
                entryPoint = EntryPoint.Delivery,
                isReturn = false
            )

            1 -> HomeEntry

            // A new random UUID string on each call, so separate invocations do not share an id.
            2 -> UUID.randomUUID().toString()

            3 -> {
                // Only touches the holder so that it gets initialized
                CompositionLocals.local
                null
            }

            4 -> {
                // Same pattern as index 3: the holder is read for its side effect and null is
                // returned; index 5 does the same.
                ScreenLocals.local
                null
            }

            5 -> {
                UiLocals.local
                null
            }

            6 -> {
                val fileSystem = FileStores.system
                // The cache lives in a fixed subdirectory of the temp directory.
                val directory = FileStores.tempDirectory.resolve("coil3_disk_cache")
                // The size is 2% of the filesystem figure, clamped to 10 to 250 MiB. A 64 GiB
                // volume gives about 1.28 GiB, which is capped to 250 MiB. A 200 MiB volume gives
                // 4 MiB, which is raised to 10 MiB.
                val diskCacheSize = try {
                    // mkdir comes first because StatFs needs an existing path; if the directory
                    // already exists, mkdir just returns false.
                    val cacheDir = directory.toFile().apply { mkdir() }
                    val statFs = StatFs(cacheDir.absolutePath)
                    // Block count times block size is the total size of the filesystem, not its
                    // free space.
                    val availableBytes: Long = statFs.blockCountLong * statFs.blockSizeLong
                    (availableBytes * 0.02).toLong().coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024)
                } catch (e: Exception) {
                    // Any exception, such as StatFs rejecting the path, falls back to the 10 MiB
                    // floor.
                    10L * 1024 * 1024
                }
                SizedDiskCache(diskCacheSize, fileSystem, directory)
            }

            7 -> RuntimeErrors.runtimeError("Unexpected call to default provider")

            // Each call makes a new state holder; this one starts true, and index 10 starts false.
            8 -> StateFactory.stateOf(true)

            // Random value from 65536 up to Int.MAX_VALUE
            9 -> Random.nextInt(2147418112) + 65536

            10 -> StateFactory.stateOf(false)

            11 -> ManifestFlowEntry

            12 -> SettingsEntry

            // Indexes 13 and 14 give toggles that differ only in their initial flag.
            13 -> SettingsToggle(true)

            14 -> SettingsToggle(false)

            15 -> StateFactory.stateOf("0")

            16 -> s0_2()

            17 -> {
                val builder = FactoryBuilder(11)
                val initializer = InitializerFunctions(19)
                // The initializer must be registered before build, since the built result is what
                // this branch returns.
                builder.addInitializer(StateHandleViewModel::class, initializer)
                builder.build()
            }

            18 -> {
                // Read for its side effect; the shape itself is discarded and Unit is returned.
                ButtonShapes.buttonShape
                Unit
            }

            19 -> DefaultEvent

            // Indexes 20 and 22 differ only in isTruthProtocol.
            20 -> NavigateToManifestScreen(isTruthProtocol = false)

            21 -> NavigateToGroupDeliveryScreen()

            22 -> NavigateToManifestScreen(isTruthProtocol = true)

            // Indexes 23 and 24 build the same error snackbar, with a fixed Persian message and
            // both trailing arguments null.
            23 -> ShowSnackBar("مرسوله ای یافت نشد", SnackBarType.Error, null, null)

            24 -> ShowSnackBar("مرسوله ای یافت نشد", SnackBarType.Error, null, null)

            25 -> {
                // Computed on each call, so the range follows the device's current date; index 26
                // does the same for the month start.
                val dates = PersianDateUtils.todayRange()
                dates
            }

            26 -> {
                val date = PersianDateUtils.currentMonthStart()
                date
            }

            27 -> ProfileEntry

            // The handler is bound to the main looper, so work posted to it runs on the main
            // thread.
            28 -> Handler(Looper.getMainLooper())

            else -> SessionHolder(null)
        }
    }
}
