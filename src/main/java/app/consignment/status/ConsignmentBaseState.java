/*
 * Abstract base with no members, a ConsignmentBaseEvent and so a ViewModelEffect.
 */
package app.consignment.status;

public abstract class ConsignmentBaseState extends ConsignmentBaseEvent {

   public ConsignmentBaseState() {
   }
}
