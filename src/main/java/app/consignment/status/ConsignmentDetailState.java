/*
 * Abstract base with no members for detail events, under ConsignmentEvent.
 */
package app.consignment.status;

public abstract class ConsignmentDetailState extends ConsignmentEvent {

   public ConsignmentDetailState() {
   }
}
