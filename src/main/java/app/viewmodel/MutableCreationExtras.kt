/*
 * Copies the given extras' entries on creation, then reads values by key with an unchecked cast.
 */
package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: AcceptanceBasis): T? {
        return extras[key] as T?
    }
}
