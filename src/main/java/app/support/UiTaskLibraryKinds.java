/*
 * A five-field command object whose invoke does work only when which is 1 or 2, and always returns
 * Unit. Case 1 copies three values onto a controller. Case 2 checks the controller's current value
 * and anchors, then starts one of two groups of z_2.x calls in the given scope.
 */
package app.support;

import app.coroutines.e3_2;
import app.coroutines.k6_2;
import app.coroutines.l6;
import app.coroutines.q3_2;
import app.coroutines.r3;
import e1.g1_2;
import kl.w_2;
import kl.z_2;
import kotlin.Unit;

/**
 * UiTask's cases 1 and 2, moved here unchanged and left out of the build: they are material3's modal
 * bottom sheet code (SheetState's anchors and its partial-expand/hide on a back press or scrim tap) over
 * the sheet's non-public internals (SheetState's anchoredDraggableState and its anchor map, the
 * animateTo suspend lambdas) under obfuscated names (k6_2, l6, g1_2, e3_2, r3, q3_2). The app shows its
 * sheets through material3's public ModalBottomSheet, which does this itself; nothing constructs these
 * cases.
 */
public final class UiTaskLibraryKinds implements kotlin.jvm.functions.Function0<Unit> {
    public final int which;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Values are stored as given, with no checks; a which other than 1 or 2 yields an object whose
     * invoke does nothing.
     */
    public UiTaskLibraryKinds(Object first, Object second, Object third, Object fourth, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Unit invoke() {
        switch (this.which) {
            case 1:
                k6_2 sheetController = (k6_2) this.first;
                g1_2 sheetAnchors = (g1_2) this.second;
                g1_2 sheetAnchors2 = (g1_2) this.third;
                g1_2 sheetAnchors3 = (g1_2) this.fourth;
                // second, third and fourth go to e, f and c in that order, so swapping constructor
                // arguments changes which slot each value fills.
                sheetController.e = sheetAnchors;
                sheetController.f = sheetAnchors2;
                sheetController.c = sheetAnchors3;
                return Unit.INSTANCE;
            case 2:
                k6_2 sheetController2 = (k6_2) this.first;
                w_2 coroutineScope = (w_2) this.second;
                e1.e_2 animatedValueHolder = (e1.e_2) this.third;
                zk.a_2 actionClickHandler = (zk.a_2) this.fourth;
                // Moves to the partial state only when the sheet is Expanded and a
                // PartiallyExpanded anchor exists; otherwise launches r3 mode 1 and attaches the
                // click handler to that job.
                if (((l6) sheetController2.d.g.getValue()) == l6.Expanded && sheetController2.d.d().a.containsKey(l6.PartiallyExpanded)) {
                    // This branch passes the scope twice: once with an e3_2 around
                    // animatedValueHolder, and once with an r3 around the controller and 0.
                    z_2.x(coroutineScope, null, new e3_2(animatedValueHolder, null, 1), 3);
                    z_2.x(coroutineScope, null, new r3(sheetController2, null, 0), 3);
                } else {
                    // This branch leaves animatedValueHolder unused and calls c0 on z_2.x's return
                    // value, with the click handler wrapped in q3_2.
                    z_2.x(coroutineScope, null, new r3(sheetController2, null, 1), 3).c0(new q3_2(0, actionClickHandler));
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
