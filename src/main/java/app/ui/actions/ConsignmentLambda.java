/*
 * A two-argument composable body whose behaviour depends on the mode field set by the constructor.
 * In mode 0 it passes a ConModel and a dispatcher to SelectorComponents.ConsignmentCard. In mode 1
 * it passes an icon and a remembered ActionLambda click handler to s_2.b. The model and state
 * fields hold the objects for whichever mode is set, and invoke casts them back by mode. Both
 * branches return a0_2.a.
 */
package app.ui.actions;

import app.navigation.ui.ActionLambda;

import app.ui.AppIcons;
import app.ui.SelectorComponents;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import d3.f_2;

import app.calendar.s_2;

import e2.l_2;
import e2.q_2;
import e2.x_2;
import e2.z0_2;

import kk.a0_2;

import q2.o_2;

import zk.e_2;

public final class ConsignmentLambda implements e_2 {

    public final int mode;

    public final Object model;

    public final Object state;

    public ConsignmentLambda(ConModel model, ba.b_2 dispatcher, int mode) {
        this.mode = 0;
        this.model = model;
        this.state = dispatcher;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.mode) {
            case 0:
                {
                    ConModel model = (ConModel) this.model;
                    ba.b_2 dispatcher = (ba.b_2) this.state;
                    q_2 composer = (q_2) composerArg;
                    ((Integer) flagsArg).getClass();
                    SelectorComponents.ConsignmentCard(model, dispatcher, composer,
                            x_2.B(1));
                    return a0_2.a;
                }
            default:
                {
                    zk.c_2 model = (zk.c_2) this.model;
                    z0_2 state = (z0_2) this.state;
                    q_2 composer = (q_2) composerArg;
                    int flags = (Integer) flagsArg;
                    // Passes bit 0 of flags and whether the low two bits differ from 2. For
                    // example, flags 2 gives (0, false) and flags 3 gives (1, true). When N
                    // returns false, the else branch calls Q instead of building the icon.
                    if (composer.N((flags
                            & 1), ((flags
                            & 3) != 2))) {
                        f_2 icon = AppIcons.getIcon();
                        boolean changed = composer.f(model);
                        Object cached = composer.K();
                        // The handler is rebuilt only when f reports that model changed or K
                        // returns the l_2.a marker; otherwise the object returned by K is reused.
                        if (changed || cached == l_2.a) {
                            cached = new ActionLambda(7, state, model);
                            // Stores the new handler so the next pass can reuse it through K.
                            composer.g0(cached);
                        }
                        zk.a_2 handler = (zk.a_2) cached;
                        s_2.b(androidx.compose.foundation.a_2.d(o_2.b, false, null, handler,
                                        7),
                                icon, 0L, composer, 0, 4);
                    } else {
                        composer.Q();
                    }
                    return a0_2.a;
                }
        }
    }

    /**
     * Sets mode 1, so invoke takes the default branch.
     */
    public ConsignmentLambda(zk.c_2 callback, z0_2 state) {
        this.mode = 1;
        this.model = callback;
        this.state = state;
    }
}
