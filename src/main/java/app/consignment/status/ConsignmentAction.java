/*
 * Abstract base with no members that places actions under ConsignmentBaseState.
 */
package app.consignment.status;

public abstract class ConsignmentAction extends ConsignmentBaseState {

   public ConsignmentAction() {
   }
}
