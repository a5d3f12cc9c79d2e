/*
 * A function object whose invoke acts by kind: it sets a flag on its delegate, resumes its
 * delegate, or wraps the argument in a DispatchEntry with a fresh id from a shared counter.
 */
package app.session

import app.dispatch2.DispatchEntry
import app.dispatch2.DispatchRequest
import app.dispatch2.TruthIntegrity
import j3.LocationTracker
import kl.SelectionBasis

/**
 * MultiCallback's kinds 2, 3 and the default with kind 2's constructor, moved here unchanged and
 * left out of the build (the nested class keeps MultiCallback's name so they stand as written):
 * library bodies over types under invented names that exist nowhere (j3.LocationTracker,
 * kl.SelectionBasis, app.dispatch2.DispatchRequest/DispatchEntry/TruthIntegrity).
 */
class MultiCallbackOtherKinds {
/**
 * kind picks the branch in invoke, and delegate is cast differently per kind, so it must hold the
 * type that kind expects.
 */
class MultiCallback(private val kind: Int, private val delegate: Any?) : (Any?) -> Any? {

	/**
	 * With a null delegate, invoking only checks that the argument is a Boolean; nothing is set.
	 */
	constructor() : this(2, null)

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p: Any?): Any? {
		when (kind) {
			2 -> {
				// A null or non-Boolean argument throws here, before the delegate is touched.
				val enabled = p as Boolean
				(delegate as LocationTracker?)?.enabled = enabled
			}
			// Kind 3 ignores its argument.
			3 ->
				(delegate as SelectionBasis).resumeWith(Result.success(Unit))
			else -> {
				val deferred = p as DispatchRequest
				// The read and increment share the lock, so concurrent callers never receive the
				// same id.
				val id = synchronized(TruthIntegrity.lock) {
					val next = TruthIntegrity.nextId
					TruthIntegrity.nextId = next + 1
					next
				}
				// With nextId at 7, the entry gets 7 and the counter is left at 8.
				return DispatchEntry(id, deferred, delegate as ((Any?) -> Any?)?)
			}
		}
		return Unit
	}
}
}
