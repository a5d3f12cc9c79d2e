/*
 * Collector whose b method ignores its input and updates BarcodeScanned state according to mode.
 * Mode 0 clears pendingValue to null; any other mode copies the index of the visible item into
 * currentIndexState.
 */
package app.frame;

import kk.a0_2;

import m1.r_2;

public final class FrameCollector implements nl.g_2 {
    public final int mode;
    public final BarcodeScanned owner;

    public FrameCollector(BarcodeScanned owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object b(Object input, ok.c_2 continuation) {
        switch (this.mode) {
            case 0: {
                this.owner.pendingValue.setValue(null);
                return a0_2.a;
            }
            default: {
                BarcodeScanned owner = this.owner;
                r_2 item = owner.visibleItem();
                if (item != null) {
                    int index = item.a;
                    // The write is skipped when no item is visible or when its index already
                    // matches currentIndex.
                    if (index != owner.currentIndex()) {
                        owner.currentIndexState.setValue(index);
                    }
                }
                return a0_2.a;
            }
        }
    }
}
