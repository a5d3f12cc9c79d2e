/*
 * Carries the suspended state of ConsignmentViewModel.collectAttachmentIdsJson between
 * resumptions: saved locals in the L$ and I$ fields, the resume point in label and the latest
 * result.
 */
package app.consignment.actions;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveStatusContinuation extends ContinuationImpl {
    public Iterator L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public final ConsignmentViewModel this$0;
    public Collection L$0;
    public int label;
    public Object result;

    public SaveStatusContinuation(ConsignmentViewModel consignmentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = consignmentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed before
        // collectAttachmentIdsJson is re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectAttachmentIdsJson(this);
    }
}
