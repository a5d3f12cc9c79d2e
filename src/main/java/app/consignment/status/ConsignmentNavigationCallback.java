/*
 * Follow-up action for one consignment number, chosen by a selector. Case 0 reloads the
 * consignment through the view model, and case 1 passes a StatusSubmitCoroutine with the number to
 * kl.z_2.x. Any other value dispatches a ConsignmentNoAction that wraps the number. Every case
 * returns Unit.
 */
package app.consignment.status;

import app.status.StatusSubmitCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsignmentNavigationCallback implements Function0
{

	   public ConsignmentNavigationCallback(ConsignmentDetailViewModel viewModel, String cn, int switchingField) {
	      this.$switching_field = switchingField;
	      this.this$0 = viewModel;
	      this.$cn = cn;
	   }

	   @Override
	   public final Object invoke() {
	      switch(this.$switching_field) {
	      case 0:
	         this.this$0.loadConsignment(this.$cn);
	         break;
	      case 1: {
	         ConsignmentDetailViewModel viewModel = this.this$0;
	         kl.z_2.x(androidx.lifecycle.o0.g(viewModel), null, new StatusSubmitCoroutine(viewModel, this.$cn, null, 7), 3);
	         break;
	      }
	      default: {
	         ConsignmentNoAction action = new ConsignmentNoAction(this.$cn);
	         this.this$0.dispatch(action);
	         break;
	      }
	      }

	      return Unit.INSTANCE;
	   }

	   public final int $switching_field;
	   public final String $cn;
	   public final ConsignmentDetailViewModel this$0;
	}
