/*
 * Runs one of several unrelated actions chosen by an integer kind, using the payload given at
 * construction as that action's only input, so one Function0 type can stand in for many small
 * lambdas. Each branch casts the payload to the type it expects, so a kind paired with the wrong
 * payload fails with a ClassCastException when invoked. Branches that act only for their side
 * effect return Unit. The others return what they build: a database or open helper, a list of
 * file-system roots, a serial descriptor or its hash, a UI event, or a memory cache. Any kind
 * outside 0 to 14 builds the cache.
 */
package app.dispatch2

import actions.ActionDispatcher
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import builders.DescriptorBuilder
import veldetra.app.domain.model.home.profile.LogOutModel
import veldetra.app.domain.model.profile.messages.MessagesList
import database.OpenHelper
import database.OpenHelperFactory
import driver.DatabaseDriver
import filters.FilterLambda
import holders.ValueHolder
import inputs.LaunchInputs
import intents.DefaultIntent
import java.io.File
import java.net.URI
import java.util.Collections
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import launcher.ResultLauncher
import lazyvalue.PendingCall
import memory.StrongCache
import memory.TwoLevelCache
import messageevents.ClearEvent
import app.ui.state.ShowSnackBarEvent
import messages.MessagesViewModel
import okio.Path.Companion.toPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import owner.HostObserver
import owner.LifecycleHost
import profile.ProfileSnackBarEvent
import providers.ValueProvider
import refs.DatabaseRef
import app.snackbar.SnackBarType
import support.SharedCallback

/**
 * kind selects the branch in invoke and payload is its input; both are public JVM fields fixed at
 * construction.
 */
class SwitchTask(@JvmField val kind: Int, @JvmField val payload: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val observer = payload as SnapshotStateObserver
                // Notify every scope map of its invalidated scopes until no changes are pending
                do {
                    // The lock serialises notification passes. Because the lock is re-entrant, a
                    // nested call from an onChanged callback on the same thread gets in, and the
                    // sendingNotifications flag makes it skip notifying instead of iterating the
                    // maps again.
                    synchronized(observer.observedScopeMapsLock) {
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                observer.observedScopeMaps.forEach { scopeMap ->
                                    val invalidated = scopeMap.invalidated
                                    invalidated.forEach(scopeMap.onChanged)
                                    // Clearing after the callbacks reports each invalidated scope
                                    // once, so a later pass sees only scopes invalidated since
                                    // then.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            1 -> {
                (payload as ActionDispatcher).dispatch(DefaultIntent)
                return Unit
            }
            // The driver is opened with the name ":memory:" instead of a file path.
            2 -> return (payload as DatabaseDriver).open(":memory:")
            3 -> {
                val call = payload as PendingCall
                return call.target.create(call.argument)
            }
            4 -> {
                val resourceFileSystem = payload as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem
                // Directories on the class path
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        // Only file: URLs are kept, each turned into a path on the system file
                        // system and paired with that file system.
                        Pair(systemFileSystem, File(url.toURI()).toString().toPath())
                    }
                }
                // Jar files on the class path, found by their manifests
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // A manifest inside a jar has a URL like
                    // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF; any other form is skipped.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.indexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // substring(4, suffixStart) drops the leading "jar:" and everything from "!",
                    // so the example gives file:/libs/a.jar, which File turns into a local path.
                    val jarPath = File(URI.create(urlString.substring(4, suffixStart))).toString().toPath()
                    val zip = openZip(jarPath, systemFileSystem, FilterLambda(14))
                    // Each jar is opened as a zip file system and read from its root.
                    Pair(zip, ResourceFileSystem.ROOT)
                }
                // Directory roots come before jar roots in the returned list.
                return fileRoots + jarRoots
            }
            5 -> return (payload as ValueProvider).provide()
            6 -> {
                val host = payload as LifecycleHost
                // The observer is given the host itself, so it can act on that host when lifecycle
                // events arrive.
                host.lifecycle.addObserver(HostObserver(host, 0))
                return Unit
            }
            7 -> {
                (payload as MessagesViewModel).dispatch(ClearEvent)
                return Unit
            }
            8 -> {
                val serializer = payload as PolymorphicSerializer<*>
                // The descriptor has the fixed name "kotlinx.serialization.Polymorphic" with the
                // open polymorphic kind, and the builder gets the serializer to add its elements.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = DescriptorBuilder(14, serializer)
                )
                // Wrapping the descriptor with the serializer's base class ties it to that base
                // class.
                return ContextDescriptor(descriptor, serializer.baseClass)
            }
            9 -> return ((payload as ArrayList<*>)[0] as fl.k_2).e()
            10 -> {
                val message = (payload as MessagesList).message
                return ShowSnackBarEvent(message, SnackBarType.Error)
            }
            11 -> {
                (payload as ResultLauncher).launch(LaunchInputs.create())
                return Unit
            }
            12 -> {
                val descriptor = payload as SerialDescriptorImpl
                // The hash covers the descriptor together with its type-parameter descriptors.
                return descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            13 -> {
                val factory = payload as OpenHelperFactory
                val context = factory.context
                val name = factory.name
                val ref = DatabaseRef()
                // The reference starts empty when the helper receives it.
                ref.value = null
                val callback = factory.callback
                val helper: SQLiteOpenHelper = OpenHelper(context, name, ref, callback)
                // The write-ahead logging setting is copied from the factory before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                return helper
            }
            14 -> {
                val model = payload as LogOutModel
                return ProfileSnackBarEvent(model.message, SnackBarType.Error, null, null)
            }
            else -> {
                val context = (payload as ValueHolder).value as Context
                // The strong cache gets 20% of the app's memory class, or 15% on a low-RAM device.
                // If the system service is missing, the !! throws and the catch keeps 0.2.
                var percent = 0.2
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Both fixed values pass this check; it fails only if percent falls outside 0 to
                // 1.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                // The same weak cache goes to both the strong cache and the two-level cache, so
                // they share it.
                val weakCache = SharedCallback(7, 0.toByte())
                // The default of 256 MB stays if the lookup throws. Example: 256 × 1048576 × 0.2 =
                // 53687091.2, which truncates to 53687091 bytes. On a low-RAM device with a 128 MB
                // class, 0.15 × 134217728 truncates to 20132659 bytes.
                var memoryClass = 256
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    // With FLAG_LARGE_HEAP set, the app's larger heap limit is used instead of the
                    // normal memory class.
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // Memory class is in megabytes
                val strongCache = StrongCache((percent * (memoryClass * 1048576L)).toLong(), weakCache)
                return TwoLevelCache(strongCache, weakCache)
            }
        }
    }
}
