package app.compose;

import app.consignee.PickupViewModel;

import e2.q_2;
import e2.x_2;

import kk.a0_2;

import zk.a_2;
import zk.c_2;
import zk.e_2;

/**
 * Forwards all nine stored values, in constructor order, to showParcelTypeSection; the
 * constructor's flags argument is not kept.
 */
public final class ToggleBar implements e_2 {
    public final PickupViewModel state;
    public final a_2 leadingContent;
    public final a_2 trailingContent;
    public final a_2 titleContent;
    public final a_2 subtitleContent;
    public final a_2 actionContent;
    public final boolean enabled;
    public final boolean selected;
    public final c_2 handler;

    public ToggleBar(PickupViewModel pickupViewModel, a_2 leadingContent, a_2 trailingContent, a_2 titleContent, a_2 subtitleContent, a_2 actionContent, boolean enabled, boolean selected, c_2 handler, int flags) {
        this.state = pickupViewModel;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
        this.actionContent = actionContent;
        this.enabled = enabled;
        this.selected = selected;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is read but discarded; x_2.B(100887985) is always passed
        // instead.
        int changedFlags = x_2.B(100887985);
        ConsignmentScreensKt.showParcelTypeSection(this.state, this.leadingContent, this.trailingContent, this.titleContent, this.subtitleContent, this.actionContent, this.enabled, this.selected, this.handler, composer, changedFlags);
        return a0_2.a;
    }
}
