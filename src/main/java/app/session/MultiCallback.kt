package app.session

import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.OnItemRemove

class MultiCallback(private val kind: Int, private val delegate: Any?) : (Any?) -> Any? {

	constructor(a: (Any?) -> Any?) : this(1, a)

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p: Any?): Any? {
		when (kind) {
			0 -> (delegate as ConsignmentViewModel).sendEvent(OnItemRemove(p as String))
			1 -> {
				// Integer division truncates, so 2_500_000 ns gives 2 ms.
				val nanos: Long = (p as Number).toLong()
				// Nanoseconds to milliseconds
				return (delegate as (Any?) -> Any?).invoke(nanos / 1_000_000L)
			}
			// Kinds 2, 3 and the default stand in MultiCallbackOtherKinds.kt, out of the build.
		}
		return Unit
	}
}
