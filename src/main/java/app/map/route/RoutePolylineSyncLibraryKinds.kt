/*
 * Finishes a transition once its current state equals its target. Each visible entry is passed to
 * navigator.b().c, and then the z-index table is walked group by group, removing every key except
 * the target entry's f. The table keeps one metadata byte per slot, packed eight to a long in
 * zIndices.a, with keys in zIndices.b, the size in zIndices.e and the capacity in zIndices.d. A
 * removal writes the deleted marker into the slot's own group and into its mirrored tail copy.
 */
package app.map.route

import b1.c0_2
import e1.x1
import e2.r2_2
import g6.j
import g6.z_2
import app.map.route.i_2

/**
 * RoutePolylineSync's completeTransition, moved here unchanged: a copy of navigation-compose's
 * NavHost internals (its transition state and z-index table are not public API). Out of the build.
 */
class RoutePolylineSyncLibraryKinds {

    // Once the transition has reached its target, completes the visible entries and drops the
    // z-index of every entry other than the target.
    private fun completeTransition(
        transition: x1<j>,
        navController: z_2,
        backStackEntry: j,
        zIndices: c0_2<String>,
        visibleEntries: r2_2<List<j>>,
        navigator: i_2
    ) {
        // targetState holds the transition's target, and its value is read again for every key
        // compared below.
        val targetState = transition.d
        // When the target is some other entry and navController.b.g() is not null, nothing is
        // completed or removed.
        if (transition.a.o() == targetState.value &&
            (navController.b.g() == null || targetState.value == backStackEntry)
        ) {
            for (entry in visibleEntries.value) {
                navigator.b().c(entry)
            }

            val msbMask = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
            val metadata = zIndices.a
            val lastGroup = metadata.size - 2
            // A metadata array shorter than two longs gives a negative lastGroup, so no key is
            // removed.
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    // A copy of the group, shifted after each slot so the current slot's byte is
                    // always the low 8 bits, and writes to meta below do not change it. For
                    // example, a group of eight 0x80 bytes makes the test equal msbMask and is
                    // skipped, while a single 0x05 byte clears its high bit and the group is
                    // scanned.
                    var slots = metadata[group]
                    // groups without any full slot are skipped
                    if (((slots.inv() shl 7) and slots and msbMask) != msbMask) {
                        // The last group scans only 7 slots. With lastGroup 2, group 0 gives 8 -
                        // (1 ushr 31) = 8, and group 2 gives 8 - (-1 ushr 31) = 7.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A slot byte below 128 has its high bit clear, which marks a full
                            // slot; empty and deleted bytes are 128 or more.
                            if ((slots and 0xffL) < 128L) {
                                // Eight slots per 64-bit group, so group 1, slot 5 is index 13.
                                val index = (group shl 3) + slot
                                // A key sits in zIndices.b at the same index as its metadata slot.
                                val key = zIndices.b[index]
                                // Every key except the target's f is removed, so only the target
                                // entry keeps its z-index.
                                if (key as String != (targetState.value as j).f) {
                                    // The size is decremented once per removed key so it keeps
                                    // matching the number of full slots.
                                    zIndices.e--
                                    val meta = zIndices.a
                                    // Used only to locate the mirrored byte written two lines
                                    // below.
                                    val capacity = zIndices.d
                                    val metaIndex = index shr 3
                                    // Bit offset of the slot's byte in its group; index 13 gives
                                    // metaIndex 1 and shift 40.
                                    val shift = (index and 7) shl 3
                                    // marks the slot as deleted, also in the cloned tail group
                                    meta[metaIndex] = (meta[metaIndex] and (255L shl shift).inv()) or (254L shl shift)
                                    // For index 7 or more this resolves to metaIndex itself. With
                                    // capacity 15, index 3 gives ((3 - 7) and 15) + 7 = 19, so
                                    // group 2, the cloned copy of the first bytes.
                                    meta[(((index - 7) and capacity) + (capacity and 7)) shr 3] = meta[metaIndex]
                                    // Drops the key so the table no longer references it.
                                    zIndices.b[index] = null
                                }
                            }
                            // Moves the next slot's byte into the low 8 bits.
                            slots = slots shr 8
                        }
                        // Only the last group has fewer than 8 slots, so this is the end of the
                        // table.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    // Groups skipped by the test also reach this check, so the walk stops after
                    // lastGroup even when no short group was scanned.
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }
    }

}
