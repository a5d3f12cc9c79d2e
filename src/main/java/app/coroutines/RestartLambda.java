/*
 * Restart lambda that calls one of five composables again with four stored arguments, the composer
 * from p1 and a change mask. kind picks the target: 0 layoutContent, 1 provideValues, 2 selector,
 * 3 partyList, and any other value textField. The four Object fields are cast back to the types
 * that target expects, so a kind built with the wrong argument types fails with ClassCastException
 * when invoked.
 */
package app.coroutines;

import choices.Choice;
import content.ContentProviders;
import fields.FieldComposables;
import forms.FormState;
import holders.ThemeValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableBlock;
import modifiers.UiModifier;
import app.calendar.ConsignmentPartyComposables;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import runtime.ValueState;
import app.ui.SelectorComponents;

import java.util.List;

public final class RestartLambda implements Function2 {
   /**
    * Set by the general constructor's last argument, or fixed to 1 or 4 by the two typed
    * constructors.
    */
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   /**
    * For kinds 0 to 3, flags becomes the mask through ChangeFlags.update(flags | 1). For the
    * default kind, it is passed to textField as a plain argument.
    */
   public final int flags;

   public RestartLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int flags, int kind) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            ComponentHost host = (ComponentHost) this.firstArg;
            ComponentColors colors = (ComponentColors) this.secondArg;
            TypeScale typeScale = (TypeScale) this.thirdArg;
            ComposableBlock block = (ComposableBlock) this.fourthArg;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            ComponentLayouts.layoutContent(host, colors, typeScale, block, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         case 1: {
            ThemeValues values = (ThemeValues) this.firstArg;
            // Kind 1 reads fourthArg as the block that follows the values, because the kind-1
            // constructor stores its second parameter there.
            ComposableBlock block = (ComposableBlock) this.fourthArg;
            ShapeSet shapes = (ShapeSet) this.secondArg;
            ComposableBlock content = (ComposableBlock) this.thirdArg;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            ContentProviders.provideValues(values, block, shapes, content, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         case 2: {
            String title = (String) this.firstArg;
            Choice first = (Choice) this.secondArg;
            Choice second = (Choice) this.thirdArg;
            Function1 onSelect = (Function1) this.fourthArg;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).intValue();
            SelectorComponents.selector(title, first, second, onSelect, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         case 3: {
            List list = (List) this.firstArg;
            UiModifier modifier = (UiModifier) this.secondArg;
            FormState formState = (FormState) this.thirdArg;
            ValueState valueState = (ValueState) this.fourthArg;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            ConsignmentPartyComposables.partyList(list, modifier, formState, valueState, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         default: {
            String label = (String) this.firstArg;
            Function1 onChange = (Function1) this.secondArg;
            String value = (String) this.thirdArg;
            Function0 action = (Function0) this.fourthArg;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            // The text-field mask is built from the constant 1 alone, because flags already fills
            // its own argument slot in textField.
            int changed = ChangeFlags.update(1);
            FieldComposables.textField(label, onChange, value, this.flags, action, composer, changed);
            break;
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Builds kind 4, the text field, with flags kept as textField's plain int argument and not as a
    * mask source.
    */
   public RestartLambda(String firstArg, Function1 secondArg, String thirdArg, int flags, Function0 fourthArg, int changed) {
      this.kind = 4;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.flags = flags;
      this.fourthArg = fourthArg;
   }

   /**
    * Builds kind 1. The parameter order (values, block, shapes, content) follows the argument
    * order of provideValues, while the fields they go into are named by slot.
    */
   public RestartLambda(ThemeValues firstArg, ComposableBlock fourthArg, ShapeSet secondArg, ComposableBlock thirdArg, int flags) {
      this.kind = 1;
      this.firstArg = firstArg;
      this.fourthArg = fourthArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.flags = flags;
   }
}
