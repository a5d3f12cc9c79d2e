/*
 * Coroutine body that handles each Result of a status request for ConsignmentDetailViewModel.
 * Selector 0 handles a status-list fetch and any other value handles a status update. In both, a
 * loading result, a success and an error each reduce the view model's state, and the last two may
 * emit effects. create copies the captured view model, type, number and remarks into a new
 * instance that holds the result, and invoke runs invokeSuspend on that copy and returns Unit. On
 * an error, each case emits a ConsignmentCallback that carries the same type, number and remarks
 * so its retry can rebuild the call.
 */
package app.consignment.status;

import app.calendar.ResultFunctions;
import app.capture.CapturedFrame;
import app.collections.TrackedIterator;
import app.coroutines.StateUpdateLambda;
import app.dispatch2.UploadList;
import app.result.ErrorResult;
import app.result.FailureReason;
import app.result.ResourceLoading;
import app.result.Result;
import app.result.Success;
import app.text.style.ConsTab;
import app.ui.event.UiEvent;

import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel;
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.FetchStatusListResponseModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ListIterator;

public final class StatusUpdateLambda extends SuspendLambda implements Function2
{

	   public StatusUpdateLambda(ConsignmentDetailViewModel viewModel, ConsignmentType2 consignmentType, String cnNo, String remarks, Continuation completion, int switchingField) {
	      // Arity 2: the incoming Result plus the continuation.
	      super(2, completion);
	      this.$switching_field = switchingField;
	      this.this$0 = viewModel;
	      this.$consignmentType = consignmentType;
	      this.$cnNo = cnNo;
	      this.$remarks = remarks;
	   }

	   @Override
	   public final Continuation create(Object value, Continuation completion) {
	      switch(this.$switching_field) {
	      case 0: {
	         StatusUpdateLambda lambda = new StatusUpdateLambda(this.this$0, this.$consignmentType, this.$cnNo, this.$remarks, completion, 0);
	         // The Result to handle is stored on the copy, and invokeSuspend reads it back from
	         // there.
	         lambda.result = value;
	         return lambda;
	      }
	      default: {
	         StatusUpdateLambda lambda = new StatusUpdateLambda(this.this$0, this.$consignmentType, this.$cnNo, this.$remarks, completion, 1);
	         lambda.result = value;
	         return lambda;
	      }
	      }
	   }

	   @Override
	   public final Object invoke(Object value, Object completion) {
	      int switchingField = this.$switching_field;
	      Result state = (Result)value;
	      Continuation continuation = (Continuation)completion;
	      switch(switchingField) {
	      case 0: {
	         StatusUpdateLambda lambda = (StatusUpdateLambda)create(state, continuation);
	         Unit unit = Unit.INSTANCE;
	         // The value of invokeSuspend is dropped and Unit is returned; the body makes no
	         // suspending call.
	         lambda.invokeSuspend(unit);
	         return unit;
	      }
	      default: {
	         StatusUpdateLambda lambda = (StatusUpdateLambda)create(state, continuation);
	         Unit unit = Unit.INSTANCE;
	         lambda.invokeSuspend(unit);
	         return unit;
	      }
	      }
	   }

	   @Override
	   public final Object invokeSuspend(Object value) {
	      int switchingField = this.$switching_field;
	      Unit unit = Unit.INSTANCE;
	      switch(switchingField) {
	      case 0: {
	         Result state = (Result)this.result;
	         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	         ResultFunctions.throwOnFailure(value);
	         ConsignmentDetailViewModel viewModel = this.this$0;
	         if (state instanceof ResourceLoading) {
	            viewModel.reduce(new UiEvent(23));
	         }

	         if (state instanceof Success) {
	            // The success data must be a FetchStatusListResponseModel; any other payload
	            // throws ClassCastException here.
	            FetchStatusListResponseModel response = (FetchStatusListResponseModel)((Success)state).data;
	            // The response is reduced into state before its result flag is read, so state is
	            // updated whether the flag is true or false.
	            viewModel.reduce(new StateUpdateLambda(7, response));
	            if (response.getResult()) {
	               UploadList uploads = viewModel.uploads;
	               // The list iterator must be a TrackedIterator or the casts below throw. Each
	               // frame's metadata is reset before the list is cleared, because clearing alone
	               // would leave the metadata on any frame still referenced elsewhere.
	               ListIterator iterator = uploads.listIterator();

	               while(((TrackedIterator)iterator).hasNext()) {
	                  ((CapturedFrame)((TrackedIterator)iterator).next()).metadata.setValue(null);
	               }

	               uploads.clear();
	               viewModel.emitEffect(new ConsTab(26));
	            } else {
	               // With result false, a p0_2 effect carrying the response is emitted and the
	               // upload list is left as it was.
	               viewModel.emitEffect(new androidx.lifecycle.p0_2(8, response));
	            }
	         }

	         if (state instanceof ErrorResult) {
	            // The state is reduced first and then a ConsignmentCallback with selector 0 is
	            // emitted. When invoked, it maps this reason to text and offers a retry built with
	            // DeferredStatusCall selector 0.
	            FailureReason reason = ((ErrorResult)state).reason;
	            viewModel.reduce(new UiEvent(24));
	            viewModel.emitEffect(
	               new ConsignmentCallback(
	                  viewModel,
	                  reason,
	                  this.$consignmentType,
	                  this.$cnNo,
	                  this.$remarks,
	                  0
	               )
	            );
	         }

	         return unit;
	      }
	      default: {
	         Result state = (Result)this.result;
	         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	         ResultFunctions.throwOnFailure(value);
	         ConsignmentDetailViewModel viewModel = this.this$0;
	         if (state instanceof ResourceLoading) {
	            viewModel.reduce(new UiEvent(25));
	         }

	         if (state instanceof Success) {
	            // The success data must be an UpdateStatusResponseModel; any other payload throws
	            // ClassCastException here.
	            UpdateStatusResponseModel response = (UpdateStatusResponseModel)((Success)state).data;
	            // State is updated from the response before either outcome is handled.
	            viewModel.reduce(new StatusUpdateReducer(response, 1));
	            if (response.getResult()) {
	               ConsignmentType2 consignmentType = this.$consignmentType;
	               viewModel.emitEffect(new androidx.lifecycle.p0_2(9, consignmentType));
	               viewModel.emitEffect(new UpdateStatusMessageCallback(response, 3));
	               // Example: a successful update of type ArrivalOrigin emits the p0_2 and
	               // success-message effects, then reloads the consignment and emits no ConsTab. A
	               // successful update of any type other than the two arrival types emits
	               // ConsTab(23) instead of reloading.
	               if (consignmentType != ConsignmentType2.ArrivalOrigin && consignmentType != ConsignmentType2.ArrivalDestination) {
	                  viewModel.emitEffect(new ConsTab(23));
	               } else {
	                  // The number comes from the view model's current ConDetailState, not from
	                  // the captured $cnNo.
	                  viewModel.loadConsignment(((ConDetailState)viewModel.state.getValue()).consignment.getConsignmentNo());
	               }
	            } else {
	               // With result false, selector 4 falls to the default branch and yields an Error
	               // snackbar with the server message.
	               viewModel.emitEffect(new UpdateStatusMessageCallback(response, 4));
	            }
	         }

	         if (state instanceof ErrorResult) {
	            FailureReason reason = ((ErrorResult)state).reason;
	            viewModel.reduce(new UiEvent(26));
	            // Unlike case 0, the reason is mapped to text now, and the five-argument
	            // ConsignmentCallback constructor is used, whose retry runs DeferredStatusCall
	            // selector 1.
	            String message = viewModel.errorMessageMapper.map(reason);
	            viewModel.emitEffect(
	               new ConsignmentCallback(
	                  message,
	                  viewModel,
	                  this.$consignmentType,
	                  this.$cnNo,
	                  this.$remarks
	               )
	            );
	         }

	         return unit;
	      }
	      }
	   }

	   /**
	    * 0 runs the FetchStatusListResponseModel branch; any other value runs the
	    * UpdateStatusResponseModel branch.
	    */
	   public final int $switching_field;
	   public final ConsignmentDetailViewModel this$0;
	   public final ConsignmentType2 $consignmentType;
	   public final String $cnNo;
	   public final String $remarks;
	   /**
	    * Set by create; each copy handles exactly one emitted Result.
	    */
	   public Object result;
}
