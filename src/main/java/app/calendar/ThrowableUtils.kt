package app.calendar

/**
 * Attaches the frames from [computeFrames] to this throwable as a suppressed exception,
 * unless one is already attached. If computing the frames fails, that failure is attached instead.
 * Returns whether any frames were attached.
 */
fun Throwable.addSuppressedFrom(computeFrames: () -> List<*>): Boolean {
	// An existing p2.d_2 makes repeat calls no-ops, so frames attach at most once.
	if (suppressedExceptions.any { it is p2.d_2 }) {
		return false
	}
	var attached = false
	val suppressed: Throwable? = try {
		val frames = computeFrames()
		attached = frames.isNotEmpty()
		if (frames.isNotEmpty()) p2.d_2(frames) else null
	}
	catch (e1: Throwable) {
		e1
	}
	if (suppressed != null) {
		addSuppressed(suppressed)
	}
	return attached
}
