/*
 * True for a key absent from owner.keys(); both kind branches run the identical check.
 */
package app.navigation.state

import app.navigation.core.ArgumentKeys

class MissingKeyPredicate(
    private val owner: ArgumentKeys,
    private val kind: Int,
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        return when (kind) {
            0 -> owner.keys().contains(key).not()
            else -> owner.keys().contains(key).not()
        }
    }
}
