/*
 * Base for index mappers built on single moves. Subclasses supply nextIndex and previousIndex,
 * which return -1 when no move exists. The two-step methods succeed only when two moves in a row
 * exist, yet they return the index after the first move. The companion reads Bundle values, and
 * its OrThrow readers call keyNotFoundError when the read gives no value.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import java.util.ArrayList

abstract class TwoStepIndexMapper : IndexMapper {

    /**
     * Example: with indices 0 to 2 and a next of i+1 up to 2, nextTwoStep(0) returns 1, while
     * nextTwoStep(1) gives -1 because 2 has no next.
     */
    override fun nextTwoStep(index: Int): Int {
        val x = nextIndex(index)
        if (x == -1) return -1
        if (nextIndex(x) == -1) return -1
        return x
    }

    override fun previousTwoStep(index: Int): Int {
        val y = previousIndex(index)
        if (y == -1) return -1
        if (previousIndex(y) == -1) return -1
        return y
    }

    override fun previousStep(index: Int): Int = previousIndex(index)

    override fun nextStep(index: Int): Int = nextIndex(index)

    abstract fun nextIndex(index: Int): Int

    abstract fun previousIndex(index: Int): Int

    companion object {
        @JvmStatic
        fun getIntOrThrow(key: String, bundle: Bundle): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // MIN_VALUE may be stored; a second read with another default tells a missing key apart.
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                keyNotFoundError(key)
            }
            return value
        }

        @JvmStatic
        fun getBundleOrThrow(key: String, bundle: Bundle): Bundle =
            bundle.getBundle(key) ?: keyNotFoundError(key)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getBundleListOrThrow(key: String, bundle: Bundle): ArrayList<Bundle> {
            val clazz = Bundle::class.java
            // API 34 and later use the typed overload; older versions use the deprecated one.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(key, clazz)
            } else {
                bundle.getParcelableArrayList<Bundle>(key)
            }
            return list ?: keyNotFoundError(key)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNullValue(key: String, bundle: Bundle): Boolean =
            bundle.containsKey(key) && bundle.get(key) == null
    }
}
