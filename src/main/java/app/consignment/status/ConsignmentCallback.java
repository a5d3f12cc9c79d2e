/*
 * Builds a retry snackbar effect after a failed status call or, for any other selector, resets
 * form state and notifies a callback. Cases 0 and 1 both return a ShowConDetailSnackBarMessage of
 * type Error with the retry label and a DeferredStatusCall that carries the view model,
 * consignment type, number and remarks along with the case's own number. They differ in where the
 * text comes from: case 0 maps a FailureReason through the view model's error mapper when invoked,
 * and case 1 uses a string that is already mapped. The reset case returns Unit.
 */
package app.consignment.status;

import app.resources.FetchStringResource;
import app.result.FailureReason;
import app.snackbar.SnackBarType;
import androidx.compose.runtime.MutableState;

import veldetra.driver.sapost.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// The captured fields are shared between the cases and hold different values in each.
public final class ConsignmentCallback implements Function0
{

	   /**
	    * Cases 0 and 2 read the fields in the order given here. In case 2 (any value other than 0
	    * or 1) they hold a callback and four MutableStates.
	    */
	   public ConsignmentCallback(Object viewModel, Object reason, Object consignmentType, Object cnNo, Object remarks, int switchingField) {
	      this.$switching_field = switchingField;
	      this.this$0 = viewModel;
	      this.$reason = reason;
	      this.$consignmentType = consignmentType;
	      this.$cnNo = cnNo;
	      this.$remarks = remarks;
	   }

	   /**
	    * Arguments land in fields whose names do not match them: the message goes to $cnNo, the
	    * consignment number to $remarks and the remarks to $reason. Case 1 of invoke reads them
	    * back from those same fields, so both places must change together.
	    */
	   public ConsignmentCallback(String message, ConsignmentDetailViewModel viewModel, ConsignmentType2 consignmentType, String cnNo, String remarks) {
	      this.$switching_field = 1;
	      this.$cnNo = message;
	      this.this$0 = viewModel;
	      this.$consignmentType = consignmentType;
	      this.$remarks = cnNo;
	      this.$reason = remarks;
	   }

	   @Override
	   public final Object invoke() {
	      switch(this.$switching_field) {
	      case 0: {
	         ConsignmentDetailViewModel viewModel = (ConsignmentDetailViewModel)this.this$0;
	         FailureReason reason = (FailureReason)this.$reason;
	         ConsignmentType2 consignmentType = (ConsignmentType2)this.$consignmentType;
	         String cnNo = (String)this.$cnNo;
	         String remarks = (String)this.$remarks;
	         // The retry action is a DeferredStatusCall over the captured view model, type, number
	         // and remarks, with selector 0 to match this case.
	         return new ShowConDetailSnackBarMessage(viewModel.getErrorMessageMapper().map(reason), SnackBarType.Error, FetchStringResource.fetch(viewModel.getFetchStringResource(), R.string.retry), new DeferredStatusCall(viewModel, consignmentType, cnNo, remarks, 0));
	      }
	      case 1: {
	         String message = (String)this.$cnNo;
	         ConsignmentDetailViewModel viewModel = (ConsignmentDetailViewModel)this.this$0;
	         ConsignmentType2 consignmentType = (ConsignmentType2)this.$consignmentType;
	         String cnNo = (String)this.$remarks;
	         String remarks = (String)this.$reason;
	         return new ShowConDetailSnackBarMessage(message, SnackBarType.Error, FetchStringResource.fetch(viewModel.getFetchStringResource(), R.string.retry), new DeferredStatusCall(viewModel, consignmentType, cnNo, remarks, 1));
	      }
	      default: {
	         Function1 callback = (Function1)this.this$0;
	         MutableState firstFlag = (MutableState)this.$reason;
	         MutableState firstText = (MutableState)this.$consignmentType;
	         MutableState secondText = (MutableState)this.$cnNo;
	         MutableState secondFlag = (MutableState)this.$remarks;
	         // The order is kept on purpose: the first flag is set and both texts are cleared
	         // before the callback runs with null, and the second flag is set only after the
	         // callback returns. If the callback throws, the second flag stays unchanged.
	         Boolean value = Boolean.TRUE;
	         firstFlag.setValue(value);
	         firstText.setValue("");
	         secondText.setValue("");
	         callback.invoke(null);
	         secondFlag.setValue(value);
	         return Unit.INSTANCE;
	      }
	      }
	   }

	   /**
	    * Set once at construction; 0 and 1 pick the snackbar branches and any other value picks
	    * the reset branch.
	    */
	   public final int $switching_field;
	   public final Object $reason;

	   public final Object $consignmentType;

	   public final Object $cnNo;

	   public final Object this$0;


	public final Object $remarks;
	}
