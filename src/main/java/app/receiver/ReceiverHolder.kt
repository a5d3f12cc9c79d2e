/*
 * Manages one LocationTracker broadcast receiver on the host's context, with the filter supplied
 * by createFilter, and leaves counts, values and ranges to subclasses. register always unregisters
 * first, so at most one registration exists, and unregister tolerates a receiver that was never
 * registered. Menu items are wrapped once and cached, and updateRange reuses one two-element
 * array.
 */
package app.receiver

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem

import b1.t0_2

abstract class ReceiverHolder {
    @JvmField var context: Context? = null
    @JvmField var host: ReceiverHost? = null
    @JvmField var menuItemHoverListeners: t0_2<y4.a_2, MenuItem?>? = null
    /**
     * Only the no-argument constructor allocates this array; updateRange fails on line!! for
     * holders built any other way.
     */
    @JvmField var line: IntArray? = null
    lateinit var text: String

    constructor(context: Context) {
        this.context = context
    }

    constructor() {
        line = IntArray(2)
    }

    constructor(host: ReceiverHost) {
        this.host = host
    }

    abstract fun getCount(): Int
    abstract fun refresh()
    abstract fun getValues(range: Int): IntArray?
    abstract fun getRange(valueIndex: Int): IntArray?
    @JvmField var receiver: LocationTracker? = null

    /**
     * Unregisters first, then returns early if the filter has no actions, leaving nothing
     * registered. The LocationTracker is created once, and host must be set.
     */
    fun register() {
        unregister()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (receiver == null) {
            receiver = LocationTracker(this)
        }
        host!!.context.registerReceiver(receiver, filter)
    }

    fun unregister() {
        val variable = receiver
        if (variable != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; swallowing it lets unregister run repeatedly, and receiver is
                // cleared either way.
                host!!.context.unregisterReceiver(variable)
            } catch (exception: IllegalArgumentException) {
                // Ignore
            }
            receiver = null
        }
    }

    abstract fun createFilter(): IntentFilter

    /**
     * Only y4.a_2 items are wrapped through n.t_2, with the wrapper cached per item in a lazily
     * created map so the same wrapper is returned each time; other items pass through unchanged.
     */
    fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is y4.a_2) {
            val menuItem = item
            if (menuItemHoverListeners == null) {
                menuItemHoverListeners = t0_2<y4.a_2, MenuItem?>(0)
            }
            var `object` = menuItemHoverListeners!!.get(menuItem)
            if (`object` == null) {
                val wrappedMenuItem: MenuItem? = n.t_2(context, menuItem)
                menuItemHoverListeners!![menuItem] = wrappedMenuItem
                `object` = wrappedMenuItem
            }
            return `object`
        }
        return item
    }

    /**
     * Returns the shared array, which the next call overwrites: (3, 7) gives [3, 7], while (3, 3)
     * or (-1, 2) give null.
     */
    fun updateRange(value1: Int, value2: Int): IntArray? {
        if (value1 >= 0 && value2 >= 0 && value1 != value2) {
            val range = line!!
            range[0] = value1
            range[1] = value2
            return range
        }
        return null
    }
}
