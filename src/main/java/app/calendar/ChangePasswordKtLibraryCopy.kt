/*
 * Keeps one lazily created ViewModelFactory in a top-level field and looks entries up in it by
 * key. The first getViewModel call creates the factory with argument 2 and stores it, and every
 * later call reuses that instance.
 */
package app.calendar

import app.theme.ViewModelFactory

// A copy of an ML Kit internal (a synchronized, lazily created instance map keyed by options: the
// first commit kept it in ChangePasswordKt.kt), moved here unchanged and left out of the build: its
// types stand under invented names (app.theme.ViewModelFactory, ViewModelKey, ViewModelEntry) for
// ML Kit's obfuscated internal classes, which exist nowhere in the tree and are not ML Kit's public
// API. Nothing calls getViewModel.

/**
 * Created on the first getViewModel call, then shared by every later call.
 */
@JvmField
var factory: ViewModelFactory? = null

/**
 * The lock makes concurrent first calls share one factory rather than each creating one.
 */
@Synchronized
fun ViewModelKey.getViewModel(): ViewModelEntry {
    // The elvis branch builds and stores a factory only while the field is null, so calls made
    // through this function build it at most once.
    val current = factory ?: ViewModelFactory(2).also { factory = it }
    // The cast throws if the factory returns something other than a ViewModelEntry.
    return current.get(this) as ViewModelEntry
}
