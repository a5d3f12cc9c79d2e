/*
 * Carries a consignment string and its sender code together as one HomeAction.
 */
package app.consignment.search

data class OnConsignmentSelect(
    val consignment:String,
    val senderCode:String
) : HomeAction()
