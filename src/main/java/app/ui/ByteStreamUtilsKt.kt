/*
 * Reads an InputStream to its end into one byte array, and turns values into n_2 trees in two
 * ways. toEntityValue works on plain Kotlin values: null, strings, numbers, booleans, maps and
 * lists. It recurses into map values and list items. toCoreValue works on w3_2 objects and
 * recurses into their nested lists.
 */
package app.ui

import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.w3_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    // The starting capacity is 8192, or more when available() guesses more, so there is less
    // regrowth; the result length never depends on that guess.
    val output = ByteArrayOutputStream(max(8192, available()))
    val buffer = ByteArray(8192)
    while (true) {
        val bytesRead = read(buffer)
        // read returns a negative count only at end of stream; any other count, even 0, is copied
        // and the loop goes on.
        if (bytesRead < 0) {
            break
        }
        output.write(buffer, 0, bytesRead)
    }
    return output.toByteArray()
}

fun Any?.toEntityValue(): n_2 {
    return when (this) {
        // null maps to n_2.b0 instead of throwing.
        null -> n_2.b0
        is String -> q_2(this)
        is Double -> g_2((this as Double).toDouble())
        is Long -> g_2((this as Long).toDouble())
        is Int -> g_2((this as Int).toDouble())
        is Boolean -> e_2(this)
        is Map<*, *> -> {
            k_2().also { map ->
                for (key in keys) {
                    // The value is converted before the key is checked, so a null-keyed entry with
                    // an unsupported value still throws.
                    val mappedValue = this.get(key).toEntityValue()
                    // Entries with a null key are dropped.
                    if (key != null) {
                        // Non-string keys are stored by toString(), so the keys 1 and "1" give the
                        // same key string.
                        map.k(if (key is String) { (key as String) } else { key.toString() }, mappedValue)
                    }
                }
            }
        }
        is List<*> -> {
            d_2().also { list ->
                for (item in (this as List<*>)) {
                    // Items are converted and passed to v one by one in list order.
                    list.v(list.t(), item.toEntityValue())
                }
            }
        }
        else -> throw IllegalArgumentException("Invalid value type")
    }
}

fun w3_2?.toCoreValue(): n_2 {
    if (this == null) {
        // A null object returns n_2.a0, not the b0 that toEntityValue uses for null.
        return n_2.a0
    }
    // The switch is on x() minus one, so x() equal to 2 selects case 1; results of 0 or above 4
    // throw.
    return when (x() - 1) {
        // Each scalar case checks its flag first; when the flag is false, n_2.h0 or a g_2 or e_2
        // holding null is returned.
        1 -> if (r()) q_2(s()) else n_2.h0
        2 -> if (v()) g_2(w()) else g_2(null)
        3 -> if (t()) e_2(u()) else e_2(null)
        4 -> {
            val list: MutableList<w3_2> = p()
            val arrayList: MutableList<n_2> = ArrayList<n_2>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                // Nested w3_2 items are converted recursively and keep their order.
                arrayList.add(iterator.next().toCoreValue())
            }
            o_2(q(), arrayList)
        }
        else -> {
            throw IllegalArgumentException("Unknown type found. Cannot convert entity")
        }
    }
}
