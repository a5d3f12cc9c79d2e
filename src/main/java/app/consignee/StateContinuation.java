/*
 * Continuation object for PickupViewModel.processState. Each resume stores the incoming result,
 * sets the sign bit of labelBits and calls processState again with this same object. The other
 * public fields are not touched here.
 */
package app.consignee;

import app.continuation.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;

// Continuation state for a suspending coroutine
public final class StateContinuation extends ContinuationImpl {

    public int phase;

    public final PickupViewModel viewModel;

    // Result passed in when the coroutine resumes
    public Object result;

    public int labelBits;

    public int index;

    public Iterator iterator;

    public Collection collection;

    public int count;

    public StateContinuation(PickupViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume, so processState can carry on with this
        // continuation instead of building a new one.
        this.labelBits |= Integer.MIN_VALUE;
        return PickupViewModel.processState(this.viewModel, this);
    }
}
