/*
 * Kinds 0 and 1 advance a SliderController frame at index by the input taken as a Long duration.
 * Other kinds store the lookup's entry at index into an ObjectRef and return it.
 */
package app.state3

import kotlin.jvm.internal.Ref
import lookup.IndexedLookup

public class SwitchFunction1(private val target: Any, private val index: Int, private val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0, 1 -> {
                // Number.toLong truncates fractions, so 16.7 becomes 16.
                val duration = (input as Number).toLong()
                (target as SliderController).advanceFrame(index, duration)
            }

            else -> {
                val result = input as IndexedLookup<*>
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = result.lookupAt(index)
                ref.element
            }
        }
    }
}
