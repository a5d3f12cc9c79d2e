package app.calendar

/**
 * Builds the trace of [group] in [writer], walking up through its parent groups.
 * Returns an empty list when the writer is closed or empty.
 */
fun collectWriterTrace(writer: e2.h2_2, dataOffset: Int?, group: Int, parentGroup: Int?): List<*> {
    var offset: Any? = dataOffset
    if (!writer.w && writer.p() != 0) {
        val builder: e1.b2_2 = p2.h_2(writer)
        var parent: Int
        // A given parentGroup wins. Otherwise writer.v is used, and a negative value falls back to
        // looking up the parent of group.
        if (parentGroup != null) {
            parent = parentGroup
        } else {
            parent = writer.v
            if (parent < 0) {
                parent = writer.D(writer.b, group)
            }
        }
        // Without dataOffset the offset is derived. For example, with i 10, M 4 and extra 2 it
        // gives 8. A missing writer.s entry adds 0.
        if (dataOffset == null) {
            val slotOffset = writer.i - writer.M(writer.b, writer.r(group))
            val extra = (writer.s?.b(group) as b1.e0_2?)?.b ?: 0
            offset = slotOffset + extra
        }
        var current = group
        while (current >= 0) {
            builder.q(writer.N(current), offset)
            offset = writer.b(current)
            // next is taken before current moves up. A negative parent ends the walk after the
            // current group is added.
            val next = if (parent >= 0) writer.D(writer.b, parent) else parent
            current = parent
            parent = next
        }
        return builder.b as ArrayList<*>
    }
    return emptyList<Any?>()
}

/**
 * Searches the groups in [start, end) of [reader], depth first, for the group holding [context].
 */
fun findContextGroup(reader: e2.d2_2, context: e2.t_2, start: Int, end: Int): Int? {
    val groups = reader.b
    var index = start
    while (index < end) {
        // index of the next sibling group
        val next = groups[index * 5 + 3] + index
        if (reader.j(index) && reader.i(index) == 206 && reader.p(groups, index) == e2.r_2.e) {
            val holder = reader.h(index, 0) as? e2.n_2
            if (holder != null && holder.a == context) {
                return index
            }
        }
        // Recursion covers only the children, from index + 1 up to the next sibling.
        if (reader.d(index)) {
            val found = findContextGroup(reader, context, index + 1, next)
            if (found != null) {
                return found
            }
        }
        index = next
    }
    return null
}

/**
 * Builds the trace of [group] in [reader], walking up through its parent groups.
 */
fun collectReaderTrace(reader: e2.d2_2, group: Int, dataOffset: Int?): ArrayList<*> {
    var offset: Any? = dataOffset
    val builder: e1.b2_2 = p2.h_2(reader)
    var current = group
    var parent = reader.q(current)
    var anchor: e2.a_2 = reader.a(current)
    while (current >= 0) {
        // After the first entry, each offset is the anchor of the child just left.
        builder.q(reader.a.k(current), offset)
        offset = anchor
        current = parent
        if (parent >= 0) {
            anchor = reader.a(parent)
            parent = reader.q(parent)
        }
    }
    return builder.b as ArrayList<*>
}
