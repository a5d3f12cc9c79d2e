/*
 * Navigation event for the manifest screen; senderCode defaults to empty.
 */
package app.consignment.search

data class NavigateToManifestScreen(
    val selectedFromScanner: Boolean,
    val senderCode: String = ""
) : NavigationEvent()
