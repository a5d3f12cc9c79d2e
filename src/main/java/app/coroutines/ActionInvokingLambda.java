/*
 * Adapts a no-argument action into a one-argument callback, where kind picks how the argument is
 * cast and the action runs on every invoke. Kinds 0 and 1 return Unit, and any other kind returns
 * the action's result as a float.
 */
package app.coroutines;

import geometry.PointerPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvokingLambda implements Function1 {
   public final int kind;
   public final Function0 action;

   public ActionInvokingLambda(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(Object p1) {
      // Kind 0 expects a Throwable and kind 1 a PointerPosition, and both ignore the value once it
      // is cast. For any other kind, p1 must be a Float and the action must return a Number, or a
      // cast throws ClassCastException.
      Object o = switch (this.kind) {
         case 0 -> {
            Throwable error = (Throwable) p1;
            this.action.invoke();
            yield Unit.INSTANCE;
         }
         case 1 -> {
            PointerPosition position = (PointerPosition) p1;
            this.action.invoke();
            yield Unit.INSTANCE;
         }
         default -> {
            ((Float) p1).floatValue();
            yield ((Number) this.action.invoke()).floatValue();
         }
      };
      return o;
   }
}
