/*
 * Continuation record for DataStoreCollector.b. result keeps the resume value, and label records
 * where it stopped. Each resumption re-enters b with null as its first argument and this record.
 */
package app.frame;

import app.datastore.collect.DataStoreCollector;

public final class SuspendDelegateState extends qk.c_2 {
    public Object result;
    public int label;
    public final DataStoreCollector collector;

    public SuspendDelegateState(DataStoreCollector collector, ok.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.b(null, this);
    }
}
