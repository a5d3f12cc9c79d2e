/*
 * Tracks the consignment lists shown per tab. The lists are mutable, so copies share them.
 */
package app.manifest.flow

data class ConsTableState(
    val isLoading: Boolean,
    val expectedCons: MutableList<String>,
    val approvedCons: MutableList<String>,
    val failedCons: MutableList<String>,
    val selectedTab: ConsTab
) {
    /**
     * Starts unloaded, with empty lists, on ALL_CONS.
     */
    constructor() : this(false, mutableListOf(), mutableListOf(), mutableListOf(), ConsTab.ALL_CONS)

}
