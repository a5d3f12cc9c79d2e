/*
 * Runs one of four lookups chosen by id, each casting value and extra to its own types. Kind 1
 * scans the slot table for the first group key or slot datum that is extra, or that is an e2.a2_2
 * whose a is extra, and turns that location into frames followed by composer.D(). Kind 9 checks
 * every output's use case against the stream use cases the camera characteristics report. Any id
 * other than 1, 9 and 16 builds a zl.d1_2 from extra and the entry count and adds each entry's
 * name.
 */
package app.navigation.ui

/**
 * ActionLambda's library kinds, moved here unchanged: 1 the slot-table search of Compose's
 * composition tracing (runtime internals), 9 CameraX's stream-use-case check (camera-camera2
 * internals), 16 an unidentified library registration, and the first commit's else kind
 * (kotlinx.serialization's enum descriptor). Out of the build.
 */
class ActionLambdaLibraryKinds(private val id:Int, private val value:Any, private val extra:Any?){
	operator fun invoke() = when(id){
		// Returns an empty list when composer.C is false or extra is never found.
		1->{
			// Finds where the value sits in the slot table and builds its composition trace
			val composer = (value as p2.b_2).a
			val table = composer.c
			var frames: Collection<Any?> = emptyList()
			if (composer.C) {
				val reader = table.d()
				var group = 0
				var location: p2.g_2? = null
				try {
					// A group whose key matches wins before its slots are checked. Only the first
					// match anywhere is kept.
					search@ while (group < table.b) {
						if (reader.l(group)) {
							val key = reader.n(group)
							// The comparison uses identity (===), so an equal but distinct object
							// does not match.
							if (key === extra || (key as? e2.a2_2)?.a === extra) {
								// A null slot records that the match was the group key itself and
								// not one of its slots.
								location = p2.g_2(group, null)
								// The innermost loop here is the search loop, so this break also
								// ends the scan.
								break
							}
						}
						val groups = reader.b
						val slotStart = e2.g2_2.c(groups, group)
						val next = group + 1
						// Each group uses 5 ints. A slot range ends where the next group's slots
						// start (group 3 reads index 19). The last group ends at reader.e.
						val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
						var slot = 0
						while (slot < slotCount) {
							val data = reader.h(group, slot)
							if (data === extra || (data as? e2.a2_2)?.a === extra) {
								location = p2.g_2(group, slot)
								break@search
							}
							slot++
						}
						group = next
					}
				} finally {
					// The reader is closed even if a lookup throws.
					reader.c()
				}
				// With no match, the result stays the empty list and composer.D() is not added.
				if (location != null) {
					val locationGroup = location.a
					val dataOffset = location.b
					if (composer.C) {
						val traceReader = table.d()
						try {
							frames = dg.l8_2.c(traceReader, locationGroup, dataOffset)
						} finally {
							traceReader.c()
						}
					}
					// Any located frames come before those from composer.D().
					frames = frames + composer.D()
				}
			}
			frames
		}
		9->{
			val characteristics = (value as u.w1_2).m
			val outputs = extra as List<*>
			var supported = false
			// Below API 33, or when no use cases are reported, this returns false. With no
			// outputs, all() gives true.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				val useCases = characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
				if (useCases != null && useCases.isNotEmpty()) {
					val useCaseSet = HashSet<Long>()
					// Collecting into a set gives each output's check below a constant-time
					// lookup.
					for (useCase in useCases) {
						useCaseSet.add(useCase)
					}
					// Every output must be listed, so a single unsupported output makes the result
					// false.
					supported = outputs.all { useCaseSet.contains((it as h0.o2_2).c.a) }
				}
			}
			supported
		}
		16->{
			dg.r6_2.f(kk.k_2(value as ed.f_2, extra as kotlin.jvm.internal.f_2))
		}
		else->{
			val serializer = value as zl.y_2
			val entries = serializer.a
			// extra and entries.size are passed together, and each entry's name is added below.
			val descriptor: zl.d1_2 = zl.x_2(extra as String, entries.size)
			// Entry names are added in their order in entries.
			for (entry in entries) {
				descriptor.k(entry.name, false)
			}
			descriptor
		}
	}
}
