/*
 * Builds an error snackbar whose text is the view model's mapping of the captured FailureReason.
 * Its retry action is a ConsignmentNavigationCallback over the same consignment number. The two
 * cases differ only in that action's selector: 0 gives a retry that reloads the consignment, and
 * any other value passes 1, which hands a status submission on instead.
 */
package app.consignment.status;

import app.resource.FetchStringResource;
import app.result.FailureReason;
import app.snackbar.SnackBarType;

import veldetra.driver.sapost.R;

import kotlin.jvm.functions.Function0;

public final class ConsignmentRetryCallback implements Function0
{

	   public ConsignmentRetryCallback(ConsignmentDetailViewModel viewModel, FailureReason reason, String cn, int switchingField) {
	      this.$switching_field = switchingField;
	      this.this$0 = viewModel;
	      this.$reason = reason;
	      this.$cn = cn;
	   }

	   @Override
	   public final Object invoke() {
	      ConsignmentDetailViewModel viewModel;
	      switch(this.$switching_field) {
	      case 0:
	         viewModel = this.this$0;
	         return new ShowConDetailSnackBar(viewModel.errorMessageMapper.map(this.$reason), SnackBarType.Error, FetchStringResource.fetch(viewModel.fetchStringResource, R.string.retry), new ConsignmentNavigationCallback(viewModel, this.$cn, 0));
	      // Any selector other than 0 lands here, so a value such as 5 also yields navigation
	      // selector 1.
	      default:
	         viewModel = this.this$0;
	         return new ShowConDetailSnackBar(viewModel.errorMessageMapper.map(this.$reason), SnackBarType.Error, FetchStringResource.fetch(viewModel.fetchStringResource, R.string.retry), new ConsignmentNavigationCallback(viewModel, this.$cn, 1));
	      }
	   }

	   public final int $switching_field;
	   public final FailureReason $reason;
	   public final String $cn;
	   public final ConsignmentDetailViewModel this$0;


	}
