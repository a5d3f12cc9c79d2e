/*
 * A two-argument callback that calls FlowUtils.render with the step provider, modifier chain,
 * callback, modifier source and layout config captured at construction. Each call passes the
 * composer it receives, the stored changed flags with the lowest bit set, and the stored default
 * flags, each first passed through x_2.B.
 */
package app.util;

import app.steps.StepProvider;
import app.ui.FlowUtils;
import e2.q_2;
import e2.x_2;
import kk.a0_2;
import app.layout.k_2;
import q2.r_2;
import zk.c_2;
import zk.e_2;

public final class StepInvoker implements e_2 {
    public final StepProvider stepProvider;
    public final r_2 modifierChain;
    public final c_2 callback;
    public final q2.e_2 modifierSource;
    public final k_2 layoutConfig;
    /**
     * These flags are kept from construction and reused on every call, so repeated invocations
     * pass identical flags.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public StepInvoker(StepProvider stepProvider, r_2 modifierChain, c_2 callback, q2.e_2 modifierSource, k_2 layoutConfig, int changedFlags, int defaultFlags) {
        this.stepProvider = stepProvider;
        this.modifierChain = modifierChain;
        this.callback = callback;
        this.modifierSource = modifierSource;
        this.layoutConfig = layoutConfig;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        q_2 composer = (q_2) composerObject;
        ((Integer) changedObject).getClass();
        StepProvider stepProvider = this.stepProvider;
        r_2 modifierChain = this.modifierChain;
        c_2 callback = this.callback;
        q2.e_2 modifierSource = this.modifierSource;
        k_2 layoutConfig = this.layoutConfig;
        // ORing with 1 sets the lowest bit, so stored flags of 6 become 7 before x_2.B. The
        // default flags get no such bit.
        int changed = x_2.B(this.changedFlags | 1);
        int defaults = x_2.B(this.defaultFlags);
        FlowUtils.render(stepProvider, modifierChain, callback, modifierSource, layoutConfig, composer, changed, defaults);
        return a0_2.a;
    }
}
