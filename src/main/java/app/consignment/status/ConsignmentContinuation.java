/*
 * Continuation frame passed to ConsignmentDetailViewModel.collectPodJson. The iterator, collection
 * and int fields are slots that method can keep between resumptions.
 */
package app.consignment.status;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsignmentContinuation extends ContinuationImpl
{

	   public ConsignmentContinuation(ConsignmentDetailViewModel viewModel, ContinuationImpl completion) {
	      super(completion);
	      this.this$0 = viewModel;
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      this.result = result;
	      // Setting the top bit of label follows the Kotlin coroutine convention that lets the
	      // callee recognise a resumed frame of its own.
	      this.label |= Integer.MIN_VALUE;
	      return this.this$0.collectPodJson(this);
	   }

	   public Iterator iterator;
	   public Collection collection;
	   public int step;
	   public int index;
	   public int label;
	   public final ConsignmentDetailViewModel this$0;
	   public Object result;
	   public int total;
	}
