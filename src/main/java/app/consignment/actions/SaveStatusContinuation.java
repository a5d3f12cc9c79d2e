package app.consignment.actions;

import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps collectAttachmentIdsJson's locals and resume point across suspension.
 */
public final class SaveStatusContinuation extends qk.c_2 {
    public Iterator L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public final ConsignmentViewModel this$0;
    public Collection L$0;
    public int label;
    public Object result;

    public SaveStatusContinuation(ConsignmentViewModel consignmentViewModel, qk.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = consignmentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call, so the method continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return ConsignmentViewModel.collectAttachmentIdsJson(this.this$0, this);
    }
}
