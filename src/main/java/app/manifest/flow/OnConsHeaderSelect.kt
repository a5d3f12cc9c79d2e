/*
 * Action carrying the picked tab; ConsStateUpdate applies it to consTableState.
 */
package app.manifest.flow

data class OnConsHeaderSelect(
    val tab: ConsTab
) : ManifestBase()
