/*
 * Applies the result of a consignment check to the screen state. With kind 0, it removes the
 * consignment's packages from the expected list, adds the consignment to approved and clears the
 * input. Otherwise, it records the consignment as failed. Both paths switch the selected tab.
 */
package app.manifest.flow

import veldetra.app.domain.model.home.manifest.CheckCnModel

// kind 0: consignment accepted, otherwise: consignment failed
class ConsSubmitUpdate(
    private val consTableState: ConsTableState,
    private val checkCn: CheckCnModel,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as ConsScreenState
        return when(kind) {
            0 -> {
                val newTab = ConsTab.SUBMITTED_CONS
                val expectedCons = consTableState.expectedCons
                val approvedCons = consTableState.approvedCons
                // These are the MutableLists held by the constructor's consTableState. They are
                // edited in place, and the resulting copy shares the same list objects.
                expectedCons.removeAll(checkCn.packageList)
                // The contains check keeps numbers unique: a second accepted check for the same
                // consignment leaves approvedCons unchanged.
                if(!approvedCons.contains(checkCn.consignmentNo)) {
                    approvedCons.add(checkCn.consignmentNo)
                }
                p1.copy(
                    inputConsignmentNumber = "",
                    consTableState = consTableState.copy(
                        expectedCons = expectedCons,
                        approvedCons = approvedCons,
                        selectedTab = newTab
                    )
                )
            }
            else -> {
                val newTab = ConsTab.FAILED_CONS
                val failedCons = consTableState.failedCons
                if(!failedCons.contains(checkCn.consignmentNo)) {
                    failedCons.add(checkCn.consignmentNo)
                }
                // Unlike the accepted path, the typed consignment number is left in the input.
                p1.copy(consTableState = consTableState.copy(
                    failedCons = failedCons,
                    selectedTab = newTab
                ))
            }
        }
    }
}
