/*
 * Builds a follow-up effect from the captured event. Selector 0 gives ToSubmitCustomerOtp with the
 * status id, and any other value gives a ShowSignatureDialog for the status with true. The event
 * must be an UpdateStaticStatusState, or invoke throws ClassCastException.
 */
package app.consignment.status;

import kotlin.jvm.functions.Function0;

public final class ConsignmentStateFactory implements Function0
{

	   public ConsignmentStateFactory(ConsignmentEvent event, int switchingField) {
	      this.$switching_field = switchingField;
	      this.$event = event;
	   }

	   @Override
	   public final Object invoke() {
	      switch(this.$switching_field) {
	      case 0:
	         return new ToSubmitCustomerOtp(((UpdateStaticStatusState)this.$event).status.getId());
	      default:
	         return new ShowSignatureDialog(((UpdateStaticStatusState)this.$event).status, true);
	      }
	   }

	   public final int $switching_field;
	   public final ConsignmentEvent $event;

}
