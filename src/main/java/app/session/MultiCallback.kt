package app.session

import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.OnItemRemove
import app.dispatch2.DispatchEntry
import app.dispatch2.DispatchRequest
import app.dispatch2.TruthIntegrity
import j3.LocationTracker
import kl.SelectionBasis

class MultiCallback(private val kind: Int, private val delegate: Any?) : (Any?) -> Any? {

	/**
	 * With a null delegate, invoking only checks that the argument is a Boolean; nothing is set.
	 */
	constructor() : this(2, null)

	constructor(a: (Any?) -> Any?) : this(1, a)

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p: Any?): Any? {
		when (kind) {
			0 -> (delegate as ConsignmentViewModel).post(OnItemRemove(p as String))
			1 -> {
				// Integer division truncates, so 2_500_000 ns gives 2 ms.
				val nanos: Long = (p as Number).toLong()
				// Nanoseconds to milliseconds
				return (delegate as (Any?) -> Any?).invoke(nanos / 1_000_000L)
			}
			2 -> {
				val enabled = p as Boolean
				(delegate as LocationTracker?)?.enabled = enabled
			}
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
				return DispatchEntry(id, deferred, delegate as ((Any?) -> Any?)?)
			}
		}
		return Unit
	}
}
