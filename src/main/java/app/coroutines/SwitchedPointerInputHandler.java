/*
 * Pointer-input handler that starts one of eight gesture routines on a PointerInputScope, chosen
 * by kind and fed by one target object cast to what that routine needs. Each branch calls a
 * suspending helper with the given continuation. It returns COROUTINE_SUSPENDED unchanged when the
 * helper suspends, and Unit when the helper finishes. The routines are repeated gesture loops, tap
 * detection, a task built with a press tracker, a drag controller with start, update, end and
 * cancel callbacks, drags that report to a list, and a drag-state task.
 */
package app.coroutines;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import animation.DragStartCallback;
import basics.DragSource;
import basics.DragStartBlock;
import basics.DragUpdateCallback;
import basics.HandleTarget;
import app.render.DispatchLambda;
import content.PointerStateGestureBlock;
import coroutines.ScopeBuilders;
import app.session.DragGestureTask;
import draggable.DragState;
import gestures.DragController;
import gestures.DragEndCallback;
import gestures.DragEndHandlers;
import gestures.DragGestures;
import gestures.DragStartHandlers;
import gestures.GestureLoops;
import gestures.PressTracker;
import gestures.TapConfig;
import gestures.TapGestures;
import gesturetasks.DragStateTask;
import gesturetasks.SelectionGestureTask;
import handles.DragCallback;
import app.keyvalue.ValueRef;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import lists.ListCallback;
import pointerstate.PointerState;

import java.util.List;

public final class SwitchedPointerInputHandler implements PointerInputEventHandler {
   public final int kind;
   public final Object target;

   /**
    * kind picks the branch in invoke (0 to 6, with any other value going to the DragState case).
    * target must have the type that branch casts to, or invoke throws ClassCastException.
    */
   public SwitchedPointerInputHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      int kind = this.kind;
      Object target = this.target;
      Object unit = Unit.INSTANCE;

      switch (kind) {
         case 0: {
            Object result = GestureLoops.repeatGestures(scope, new GestureLoopBlock((GestureTarget) target, null, 0), continuation);
            // Passing the suspended marker through lets the coroutine resume later; any finished
            // result is replaced with Unit, so callers never see the helper's value.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         case 1: {
            Function0 action = (Function0) target;
            // Each detected tap runs the action through ActionInvokingLambda kind 1, which ignores
            // the tap position.
            Object result = TapGestures.detectTaps(scope, null, new ActionInvokingLambda(1, action), continuation, 7);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         case 2: {
            DragSource dragSource = (DragSource) target;
            DragStartBlock startBlock = new DragStartBlock(dragSource, null);
            DispatchLambda dispatch = new DispatchLambda(11, dragSource);
            TapConfig tapConfig = TapGestures.DEFAULT_CONFIG;
            PressTracker pressTracker = new PressTracker(scope);
            Object result = ScopeBuilders.runInScope(new SelectionGestureTask(scope, startBlock, dispatch, pressTracker, null), continuation);
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The repeated checks come down to one rule: the suspended marker passes through, and
            // anything else becomes Unit.
            if (result != suspended) {
               result = unit;
            }
            if (result != suspended) {
               result = unit;
            }
            return result == suspended ? result : unit;
         }
         case 3: {
            Object result = GestureLoops.repeatGestures(scope, new GestureLoopBlock((HandleTarget) target, null, 2), continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         case 4: {
            // One ValueRef is given to the drag, start and update callbacks, so all three share
            // the same holder during a drag.
            ValueRef ref = new ValueRef();
            DragController controller = (DragController) target;
            DragCallback dragCallback = new DragCallback(2, controller, ref);
            DragStartCallback startCallback = new DragStartCallback(ref, scope, controller, 5);
            // The same DragEndCallback class handles end (0) and cancel (1), told apart by its
            // second argument.
            DragEndCallback endCallback = new DragEndCallback(controller, 0);
            DragEndCallback cancelCallback = new DragEndCallback(controller, 1);
            DragUpdateCallback updateCallback = new DragUpdateCallback(4, ref, controller);
            Object result = ScopeBuilders.runInScope(
               new DragGestureTask(controller, scope, dragCallback, startCallback, endCallback, cancelCallback, updateCallback, null, 2),
               continuation
            );
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         case 5: {
            List list = (List) target;
            // Drags use the default start, end and cancel handlers; only the drag handler depends
            // on the list, which is wrapped in ListCallback kind 1.
            ListCallback listCallback = new ListCallback(1, list);
            float threshold = DragGestures.DEFAULT_THRESHOLD;
            Object result = DragGestures.detectDrags(
               scope, DragStartHandlers.DEFAULT, DragEndHandlers.ON_END, DragEndHandlers.ON_CANCEL, listCallback, continuation
            );
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         case 6: {
            Object result = GestureLoops.repeatGestures(scope, new PointerStateGestureBlock((PointerState) target, null), continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         default: {
            DragState dragState = (DragState) target;
            // Any kind above 6 runs a DragStateTask kind 6 on the given DragState, with the same
            // rule of passing the suspended marker through or returning Unit.
            Object result = ScopeBuilders.runInScope(new DragStateTask(scope, dragState, null, 6), continuation);
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
               result = unit;
            }
            return result == suspended ? result : unit;
         }
      }
   }
}
