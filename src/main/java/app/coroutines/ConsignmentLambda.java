/*
 * Restart lambda with two shapes, chosen by the constructor that built it. Kind 0 calls the button
 * composable again with its stored modifier, shape, colors, elevation, stroke, padding and
 * content. Kind 1 calls the consignment card again with its scroll position, model, options and
 * four callbacks. The generic Object fields hold values of a different type for each kind and are
 * cast back in invoke. Each call passes the composer from p1 and a change mask built from the
 * stored flags, then returns Unit.
 */
package app.coroutines;

import basics.StrokeSpec;
import cards.ConsignmentCards;
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;
import graphics.OutlineShape;
import insets.PaddingSpec;
import items.ItemOptions;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableBlock;
import modifiers.UiModifier;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import sheets.ScrollPosition;

public final class ConsignmentLambda implements Function2 {
   /**
    * Set to 0 by the button constructor and to 1 by the card constructor; invoke treats any value
    * other than 0 as the card.
    */
   public final int kind;
   public final Function0 onClick;
   /**
    * The field slots are shared between kinds: first is a UiModifier for kind 0 but a
    * ScrollPosition for kind 1, and the same holds for second through seventh.
    */
   public final Object first;
   public final boolean enabled;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Function seventh;
   /**
    * For kind 0, flags gives the button's change mask and extraFlags is passed through unchanged.
    * For kind 1 the roles swap: flags goes to the card as a plain argument and extraFlags gives
    * the mask.
    */
   public final int flags;
   public final int extraFlags;

   public ConsignmentLambda(
      Function0 onClick,
      UiModifier first,
      boolean enabled,
      OutlineShape second,
      ButtonColorSet third,
      ButtonElevation fourth,
      StrokeSpec fifth,
      PaddingSpec sixth,
      ComposableBlock seventh,
      int flags,
      int extraFlags
   ) {
      this.kind = 0;
      this.onClick = onClick;
      this.first = first;
      this.enabled = enabled;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            UiModifier modifier = (UiModifier) this.first;
            OutlineShape shape = (OutlineShape) this.second;
            ButtonColorSet colors = (ButtonColorSet) this.third;
            ButtonElevation elevation = (ButtonElevation) this.fourth;
            StrokeSpec stroke = (StrokeSpec) this.fifth;
            PaddingSpec padding = (PaddingSpec) this.sixth;
            ComposableBlock content = (ComposableBlock) this.seventh;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            // The Integer cast on p2 above only checks its type, since the mask comes from the
            // stored flags. OR-ing in 1 sets bit 0, the same bit that shouldRun takes as its first
            // argument elsewhere in this package.
            int changed = ChangeFlags.update(this.flags | 1);
            ButtonComposables.button(this.onClick, modifier, this.enabled, shape, colors, elevation, stroke, padding, content, composer, changed, this.extraFlags);
            break;
         }
         default: {
            ScrollPosition position = (ScrollPosition) this.first;
            ConModel model = (ConModel) this.second;
            ItemOptions options = (ItemOptions) this.third;
            Function1 firstCallback = (Function1) this.fourth;
            Function1 secondCallback = (Function1) this.fifth;
            Function1 thirdCallback = (Function1) this.sixth;
            Function1 fourthCallback = (Function1) this.seventh;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).intValue();
            // Here extraFlags gives the mask, because flags is an ordinary int argument of
            // consignmentCard.
            int changed = ChangeFlags.update(this.extraFlags | 1);
            ConsignmentCards.consignmentCard(
               position,
               model,
               this.flags,
               options,
               firstCallback,
               secondCallback,
               thirdCallback,
               fourthCallback,
               this.onClick,
               this.enabled,
               composer,
               changed
            );
            break;
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Kind-1 constructor. Its parameter order differs from the field order, with flags third and
    * onClick and enabled near the end, so callers must follow this signature and not the field
    * layout.
    */
   public ConsignmentLambda(
      ScrollPosition first,
      ConModel second,
      int flags,
      ItemOptions third,
      Function1 fourth,
      Function1 fifth,
      Function1 sixth,
      Function1 seventh,
      Function0 onClick,
      boolean enabled,
      int extraFlags
   ) {
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.flags = flags;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.onClick = onClick;
      this.enabled = enabled;
      this.extraFlags = extraFlags;
   }
}
