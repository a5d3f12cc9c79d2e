/*
 * Runs one bitmap through BitmapProcessor.process inside a coroutine body and returns the
 * processed value, or null when processing throws. The constructor captures the bitmap and a case
 * selector. create copies both into a new instance bound to the given scope and continuation.
 * invoke calls create and then runs invokeSuspend on that copy with Unit. All three selector
 * values follow the same steps, and the body makes no suspending call.
 */
package app.consignment.status;

import app.calendar.BitmapProcessor;
import app.calendar.ResultFunctions;

import android.graphics.Bitmap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapUploadLambda extends SuspendLambda implements Function2
{

	   public BitmapUploadLambda(Bitmap inputBitmap, Continuation completion, int switchingField) {
	      // The 2 is the lambda's arity for SuspendLambda: a scope argument plus the continuation,
	      // matching Function2.
	      super(2, completion);
	      this.$switching_field = switchingField;
	      this.$inputBitmap = inputBitmap;
	   }

	   @Override
	   public final Continuation create(Object value, Continuation completion) {
	      // Every case passes its own selector to the new instance, so a copy keeps the case of
	      // the instance it came from; the incoming value is stored as that copy's scope.
	      switch(this.$switching_field) {
	      case 0: {
	         BitmapUploadLambda lambda = new BitmapUploadLambda(this.$inputBitmap, completion, 0);
	         lambda.scope = value;
	         return lambda;
	      }
	      case 1: {
	         BitmapUploadLambda lambda = new BitmapUploadLambda(this.$inputBitmap, completion, 1);
	         lambda.scope = value;
	         return lambda;
	      }
	      default: {
	         BitmapUploadLambda lambda = new BitmapUploadLambda(this.$inputBitmap, completion, 2);
	         lambda.scope = value;
	         return lambda;
	      }
	      }
	   }

	   @Override
	   public final Object invoke(Object value, Object completion) {
	      int switchingField = this.$switching_field;
	      CoroutineScope coroutineScope = (CoroutineScope)value;
	      Continuation continuation = (Continuation)completion;
	      switch(switchingField) {
	      case 0:
	         // The work runs on the fresh copy from create, not on this instance, so each call
	         // gets its own scope field.
	         return ((BitmapUploadLambda)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
	      case 1:
	         return ((BitmapUploadLambda)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
	      default:
	         return ((BitmapUploadLambda)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
	      }
	   }

	   @Override
	   public final Object invokeSuspend(Object value) {
	      int switchingField = this.$switching_field;
	      Object empty = null;
	      Bitmap inputBitmap = this.$inputBitmap;
	      switch(switchingField) {
	      case 0: {
	         CoroutineScope coroutineScope = (CoroutineScope)this.scope;
	         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	         // A failure in the resume value is raised here, before the bitmap is touched.
	         ResultFunctions.throwOnFailure(value);
	         Object processed;
	         // Any Throwable from process, errors included, is caught and wrapped by
	         // ResultFunctions.createFailure, so no exception reaches the caller from this step.
	         try {
	            processed = BitmapProcessor.process(inputBitmap);
	         } catch (Throwable e) {
	            processed = ResultFunctions.createFailure(e);
	         }

	         // Example: if process throws, the wrapped failure is a Result.Failure and the caller
	         // gets null; if process returns a bitmap, that same object is returned. A null from
	         // process also comes back as null.
	         return !(processed instanceof Result.Failure) ? processed : empty;
	      }
	      case 1: {
	         CoroutineScope coroutineScope = (CoroutineScope)this.scope;
	         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	         ResultFunctions.throwOnFailure(value);
	         Object processed;
	         try {
	            processed = BitmapProcessor.process(inputBitmap);
	         } catch (Throwable e) {
	            processed = ResultFunctions.createFailure(e);
	         }

	         return !(processed instanceof Result.Failure) ? processed : empty;
	      }
	      default: {
	         CoroutineScope coroutineScope = (CoroutineScope)this.scope;
	         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	         ResultFunctions.throwOnFailure(value);
	         Object processed;
	         try {
	            processed = BitmapProcessor.process(inputBitmap);
	         } catch (Throwable e) {
	            processed = ResultFunctions.createFailure(e);
	         }

	         return !(processed instanceof Result.Failure) ? processed : empty;
	      }
	      }
	   }

	   /**
	    * Set once at construction; 0 and 1 pick their own branches and any other value picks the
	    * default branch.
	    */
	   public final int $switching_field;
	   public final Bitmap $inputBitmap;
	   public Object scope;
	}
