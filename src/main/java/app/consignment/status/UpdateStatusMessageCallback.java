/*
 * Turns an UpdateStatusResponseModel into an effect that carries the server message, with the
 * selector choosing the kind. Selectors 0 and 3 give a Success ShowConDetailSnackBar, and 1 and
 * any value above 3 give an Error one. Selector 2 gives a ShowSign2 whose type follows the
 * response's result flag.
 */
package app.consignment.status;

import app.snackbar.SnackBarType;

import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel;

import kotlin.jvm.functions.Function0;

public final class UpdateStatusMessageCallback implements Function0
{
	   public UpdateStatusMessageCallback(UpdateStatusResponseModel response, int switchingField) {
	      this.$switching_field = switchingField;
	      this.response = response;
	   }

	   @Override
	   public final Object invoke() {
	      switch(this.$switching_field) {
	      case 0:
	         return new ShowConDetailSnackBar(this.response.getMessage(), SnackBarType.Success, null, null);
	      case 1:
	         return new ShowConDetailSnackBar(this.response.getMessage(), SnackBarType.Error, null, null);
	      case 2:
	         UpdateStatusResponseModel model = this.response;
	         // Both branches build the same ShowSign2: its type is Success when the result is true
	         // and Error when it is false, and 12 is passed either way.
	         return model.getResult()
	            ? new ShowSign2(model.getMessage(), model.getResult() ? SnackBarType.Success : SnackBarType.Error, 12)
	            : new ShowSign2(model.getMessage(), model.getResult() ? SnackBarType.Success : SnackBarType.Error, 12);
	      case 3:
	         return new ShowConDetailSnackBar(
	            this.response.getMessage(), SnackBarType.Success, null, null
	         );
	      default:
	         return new ShowConDetailSnackBar(
	            this.response.getMessage(), SnackBarType.Error, null, null
	         );
	      }
	   }

	   public final int $switching_field;
	   public final UpdateStatusResponseModel response;
	}
