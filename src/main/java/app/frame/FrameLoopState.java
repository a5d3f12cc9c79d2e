/*
 * Continuation record for BarcodeScanned.moveTo. The spilled fields keep its locals across a
 * suspension, and each resumption re-enters moveTo with 0 as its first argument and this record.
 */
package app.frame;

public final class FrameLoopState extends qk.c_2 {
    public BarcodeScanned spilledOwner;
    public int spilledTarget;
    public int spilledCounter;
    public Object result;
    public int label;
    public final BarcodeScanned owner;

    public FrameLoopState(BarcodeScanned owner, qk.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.moveTo(0, this);
    }
}
