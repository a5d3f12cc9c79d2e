/*
 * Restart lambda for four action-driven composables: kind 0 a plain button, kind 1 an icon toggle,
 * kind 2 an action item, and any other kind an action row. Each typed constructor fixes the kind
 * and writes its parameters into shared generic fields. invoke casts them back, adds the composer
 * from p1 and a change mask, and calls the matching composable. action and enabled mean the same
 * in every kind, while primary, secondary, third, fourth and extra change type from kind to kind.
 */
package app.coroutines;

import fields.FieldComposables;
import graphics.OutlineShape;
import icons.IconPainter;
import insets.PaddingSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableBlock;
import models.RowModel;
import modifiers.UiModifier;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import visuals.ImageAsset;

public final class SwitchedComposableLambda implements Function2 {
   /**
    * Set to 2, 3, 1 or 0 by whichever of the four constructors was used.
    */
   public final int kind;
   public final Object extra;
   public final Function0 action;
   public final Object primary;
   public final Object secondary;
   public final boolean enabled;
   public final Object third;
   public final Object fourth;
   /**
    * For kinds 1 to 3 this is the source of the change mask; kind 0 passes it unchanged as
    * plainButton's last argument.
    */
   public final int flags;

   /**
    * Builds kind 2, the action item: extra holds the content block and secondary the trailing
    * Function2.
    */
   public SwitchedComposableLambda(
      ComposableBlock extra, Function0 action, UiModifier primary, Function2 secondary, boolean enabled, ItemColorSet third, PaddingSpec fourth, int flags
   ) {
      this.kind = 2;
      this.extra = extra;
      this.action = action;
      this.primary = primary;
      this.secondary = secondary;
      this.enabled = enabled;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            UiModifier modifier = (UiModifier) this.primary;
            OutlineShape shape = (OutlineShape) this.secondary;
            ButtonColorSet colors = (ButtonColorSet) this.third;
            PaddingSpec padding = (PaddingSpec) this.fourth;
            ComposableBlock content = (ComposableBlock) this.extra;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            // The plain button's mask comes from this fixed constant and not from stored flags,
            // which go separately as the last argument.
            int changed = ChangeFlags.update(805306369);
            ButtonComposables.plainButton(this.action, modifier, this.enabled, shape, colors, padding, content, composer, changed, this.flags);
            break;
         }
         case 1: {
            IconPainter painter = (IconPainter) this.secondary;
            ImageAsset firstImage = (ImageAsset) this.third;
            ImageAsset secondImage = (ImageAsset) this.fourth;
            UiModifier modifier = (UiModifier) this.primary;
            IconColorSet colors = (IconColorSet) this.extra;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            int changed = ChangeFlags.update(this.flags | 1);
            IconComposables.iconToggle(painter, this.action, firstImage, secondImage, modifier, this.enabled, colors, composer, changed);
            break;
         }
         case 2: {
            ComposableBlock content = (ComposableBlock) this.extra;
            UiModifier modifier = (UiModifier) this.primary;
            Function2 trailing = (Function2) this.secondary;
            ItemColorSet colors = (ItemColorSet) this.third;
            PaddingSpec padding = (PaddingSpec) this.fourth;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            int changed = ChangeFlags.update(this.flags | 1);
            ActionComposables.actionItem(content, this.action, modifier, trailing, this.enabled, colors, padding, composer, changed);
            break;
         }
         default: {
            RowModel model = (RowModel) this.primary;
            Function0 firstAction = (Function0) this.secondary;
            Function0 secondAction = (Function0) this.third;
            Function0 thirdAction = (Function0) this.fourth;
            Function1 onChange = (Function1) this.extra;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            int changed = ChangeFlags.update(this.flags | 1);
            FieldComposables.actionRow(model, this.action, firstAction, secondAction, thirdAction, this.enabled, onChange, composer, changed);
            break;
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Builds kind 3: primary is the RowModel, secondary, third and fourth are three more actions,
    * and extra is the change callback.
    */
   public SwitchedComposableLambda(
      RowModel primary, Function0 action, Function0 secondary, Function0 third, Function0 fourth, boolean enabled, Function1 extra, int flags
   ) {
      this.kind = 3;
      this.primary = primary;
      this.action = action;
      this.secondary = secondary;
      this.third = third;
      this.fourth = fourth;
      this.enabled = enabled;
      this.extra = extra;
      this.flags = flags;
   }

   /**
    * Builds kind 1: secondary is the painter, third and fourth are the two images, and extra is
    * the icon colors.
    */
   public SwitchedComposableLambda(
      IconPainter secondary, Function0 action, ImageAsset third, ImageAsset fourth, UiModifier primary, boolean enabled, IconColorSet extra, int flags
   ) {
      this.kind = 1;
      this.secondary = secondary;
      this.action = action;
      this.third = third;
      this.fourth = fourth;
      this.primary = primary;
      this.enabled = enabled;
      this.extra = extra;
      this.flags = flags;
   }

   /**
    * Builds kind 0. invoke builds this kind's mask from a constant, and flags is kept only for
    * plainButton's last argument.
    */
   public SwitchedComposableLambda(
      Function0 action,
      UiModifier primary,
      boolean enabled,
      OutlineShape secondary,
      ButtonColorSet third,
      PaddingSpec fourth,
      ComposableBlock extra,
      int changed,
      int flags
   ) {
      this.kind = 0;
      this.action = action;
      this.primary = primary;
      this.enabled = enabled;
      this.secondary = secondary;
      this.third = third;
      this.fourth = fourth;
      this.extra = extra;
      this.flags = flags;
   }
}
