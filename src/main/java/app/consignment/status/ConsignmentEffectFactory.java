/*
 * Holds deferred actions for ConsignmentDetailViewModel, chosen by a selector. Cases 0 and 1 build
 * a ShowSign2 or an error snackbar from string resources. Cases 2 and 3 do work on the view model
 * first, and cases 4 and up dispatch a fixed singleton event. invoke returns the built effect for
 * 0, 1 and 3 and Unit for every other case, so callers must expect both kinds of result.
 */
package app.consignment.status;

import app.resource.FetchStringResource;
import app.snackbar.SnackBarType;
import app.ui.event.UiEvent;

import veldetra.driver.sapost.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsignmentEffectFactory implements Function0
{

	   public ConsignmentEffectFactory(ConsignmentDetailViewModel viewModel, int switchingField) {
	      this.$switching_field = switchingField;
	      this.this$0 = viewModel;
	   }

	   @Override
	   public final Object invoke() {
	      switch(this.$switching_field) {
	      case 0:
	         return new ShowSign2(FetchStringResource.fetch(this.this$0.fetchStringResource, R.string.emptyPicture), null, 14);
	      case 1:
	         return new ShowConDetailSnackBar(FetchStringResource.fetch(this.this$0.fetchStringResource, R.string.consignmentNotFound), SnackBarType.Error, null, null);
	      case 2: {
	         ConsignmentDetailViewModel viewModel = this.this$0;
	         // Returns Unit rather than an effect; a ConsignmentLaunchLambda with selector 0 is
	         // passed to kl.z_2.x together with the view model's o0.g value.
	         kl.z_2.x(androidx.lifecycle.o0.g(viewModel), null, new ConsignmentLaunchLambda(viewModel, null, 0), 3);
	         return Unit.INSTANCE;
	      }
	      case 3: {
	         UiEvent event = new UiEvent(17);
	         ConsignmentDetailViewModel viewModel = this.this$0;
	         // The view model is reduced with the event before the timeout snackbar is built, so
	         // the state change happens even if the caller drops the returned effect.
	         viewModel.reduce(event);
	         SnackBarType type = SnackBarType.Error;
	         String message = FetchStringResource.fetch(viewModel.fetchStringResource, R.string.serverTimeoutError);
	         return new ShowConDetailSnackBar(message, type, null, null);
	      }
	      case 4:
	         this.this$0.dispatch(CloseButtonClick.INSTANCE);
	         return Unit.INSTANCE;
	      case 5:
	         this.this$0.dispatch(RetryClick.INSTANCE);
	         return Unit.INSTANCE;
	      case 6:
	         this.this$0.dispatch(ScanFailureButtonClick.INSTANCE);
	         return Unit.INSTANCE;
	      // Selectors 7 and 8 both dispatch DriverSelected; any value above 8 dispatches
	      // AgentSelected.
	      case 7:
	         this.this$0.dispatch(DriverSelected.INSTANCE);
	         return Unit.INSTANCE;
	      case 8:
	         this.this$0.dispatch(DriverSelected.INSTANCE);
	         return Unit.INSTANCE;
	      default:
	         this.this$0.dispatch(AgentSelected.INSTANCE);
	         return Unit.INSTANCE;
	      }
	   }

	   public final int $switching_field;
	   public final ConsignmentDetailViewModel this$0;
	}
