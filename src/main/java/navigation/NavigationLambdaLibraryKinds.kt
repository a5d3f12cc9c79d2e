/*
 * Picks an action by kind. Kind 6 casts the argument to a map and returns n2.c_2's result for it.
 * Kind 28 calls each function in o2.m_2.i with the argument while holding the lock on o2.m_2.c,
 * then returns Unit. Any other kind returns Unit.
 */
package navigation

/**
 * NavigationLambda's library kinds, moved here unchanged: kind 6 restores a SaveableStateHolder
 * (its class is private to runtime-saveable), kind 28 dispatches to the snapshot apply observers
 * (private to the Compose runtime). Out of the build.
 */
class NavigationLambdaLibraryKinds(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // An argument that is not a Map throws ClassCastException before n2.c_2 is reached.
            6 -> n2.c_2(arg as Map<*, *>)
            // Passes the value to every registered observer while holding the lock
            28 -> {
                // The lock is held while every observer runs. A slow observer blocks other users
                // of o2.m_2.c, and one that throws skips the observers after it.
                synchronized(o2.m_2.c) {
                    val observers = o2.m_2.i as List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as (Any?) -> Any?).invoke(arg)
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
