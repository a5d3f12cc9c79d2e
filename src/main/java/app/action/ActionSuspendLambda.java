/*
 * A two-argument suspend lambda that filters events and forwards the matching ones to the stored
 * onEvent callback, with which selecting the filter. create copies the callback, the snackbar
 * helper and which into a fresh instance and stores the incoming event on it. invoke builds that
 * instance and runs invokeSuspend at once, and invokeSuspend casts the stored event and checks its
 * type. Case 0 forwards only ScreenEvent instances, case 1 forwards the ActionEvent, and other
 * values forward only UiEvent instances. The snackbar helper is carried along, but invokeSuspend
 * never reads it.
 */
package app.action;

import a5.l_2;
import app.action.events.ActionEvent;
import app.consignee.ScopeEvent;
import app.screen.ScreenEvent;
import app.snackbar.SnackBarUtil;
import app.ui.events.UiEvent;
import app.calendar.e6_2;
import kk.a0_2;
import zk.e_2;

public final class ActionSuspendLambda extends qk.i_2 implements e_2 {
    public final int which;
    public final zk.c_2 onEvent;
    public final SnackBarUtil snackBarUtil;
    /**
     * Only create sets this field, and only on the new instance. invokeSuspend reads it, so the
     * instance that runs must be one returned by create, not the template.
     */
    public Object event;

    public ActionSuspendLambda(zk.c_2 oneArgFunction, SnackBarUtil snackBarUtil, ok.c_2 continuation, int which) {
        super(2, continuation);
        this.which = which;
        this.onEvent = oneArgFunction;
        this.snackBarUtil = snackBarUtil;
    }

    @Override
    public final ok.c_2 create(Object value, ok.c_2 continuation) {
        switch (this.which) {
            case 0:
                SnackBarUtil snackBarUtil = this.snackBarUtil;
                // Each call makes a new instance, so every event lives on its own object and
                // repeated invocations of the template never overwrite one another's event.
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda(this.onEvent, snackBarUtil, continuation, 0);
                actionSuspendLambda.event = value;
                return actionSuspendLambda;
            case 1:
                SnackBarUtil snackBarUtil2 = this.snackBarUtil;
                ActionSuspendLambda actionSuspendLambda2 = new ActionSuspendLambda(this.onEvent, snackBarUtil2, continuation, 1);
                actionSuspendLambda2.event = value;
                return actionSuspendLambda2;
            // Any which other than 0 and 1 is normalised to 2 on the copy, which still takes the
            // default branch in every method.
            default:
                SnackBarUtil snackBarUtil3 = this.snackBarUtil;
                ActionSuspendLambda actionSuspendLambda3 = new ActionSuspendLambda(this.onEvent, snackBarUtil3, continuation, 2);
                actionSuspendLambda3.event = value;
                return actionSuspendLambda3;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.which) {
            case 0:
                // The value is cast to ScopeEvent before it is stored, so a value of any other
                // type fails here with ClassCastException.
                ActionSuspendLambda actionSuspendLambda = (ActionSuspendLambda) create((ScopeEvent) value, (ok.c_2) continuation);
                a0_2 unit = a0_2.a;
                // The return value of invokeSuspend is dropped and the Unit constant is returned
                // instead. Every branch of invokeSuspend returns that same constant or throws.
                actionSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ActionSuspendLambda actionSuspendLambda2 = (ActionSuspendLambda) create((ActionEvent) value, (ok.c_2) continuation);
                a0_2 unit2 = a0_2.a;
                actionSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                ActionSuspendLambda actionSuspendLambda3 = (ActionSuspendLambda) create((ScopeEvent) value, (ok.c_2) continuation);
                a0_2 unit3 = a0_2.a;
                actionSuspendLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pk.a_2 coroutineSingletons = pk.a_2.COROUTINE_SUSPENDED;
        a0_2 unit = a0_2.a;
        zk.c_2 oneArgFunction = this.onEvent;
        switch (this.which) {
            case 0:
                ScopeEvent scopeEvent = (ScopeEvent) this.event;
                // Each branch applies e6_2.b to the resumption result before it looks at the
                // event, so anything that call throws stops the event from being forwarded.
                e6_2.b(result);
                // An event that is not a ScreenEvent is dropped without notice, and the lambda
                // still completes with Unit.
                if (scopeEvent instanceof ScreenEvent) {
                    oneArgFunction.invoke(scopeEvent);
                }
                return unit;
            case 1:
                ActionEvent actionEvent = (ActionEvent) this.event;
                e6_2.b(result);
                if (!(actionEvent instanceof ActionEvent)) {
                    throw new l_2();
                }
                oneArgFunction.invoke(actionEvent);
                return unit;
            default:
                ScopeEvent scopeEvent2 = (ScopeEvent) this.event;
                e6_2.b(result);
                if (scopeEvent2 instanceof UiEvent) {
                    oneArgFunction.invoke(scopeEvent2);
                }
                return unit;
        }
    }
}
