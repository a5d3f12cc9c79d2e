/*
 * Restart lambda that calls one of three composables again, using four stored values plus a
 * function, the composer from p1 and the mask ChangeFlags.update(flags | 1). Kind 0 calls
 * layoutContentWithSizes, kind 1 formScreen, and any other kind itemContent. The stored fields are
 * cast per kind, so each kind works only with the argument types it was built with.
 */
package app.coroutines;

import flows.ItemFlow;
import forms.FormScreens;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableBlock;
import modifiers.UiModifier;
import navigators.RouteHandler;
import pages.PageState;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import app.ui.LazyItemContent;
import viewmodels.ScreenViewModel;

public final class SlotRestartLambda implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * Holds a ComposableBlock for kinds 0 and 2 and a Function1 callback for kind 1; the shared
    * Function type lets one field serve all of them.
    */
   public final Function lambda;
   public final int flags;

   public SlotRestartLambda(Object first, Object second, Object third, Object fourth, Function lambda, int flags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.lambda = lambda;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            ComponentHost host = (ComponentHost) this.first;
            ComponentSizes sizes = (ComponentSizes) this.second;
            ComponentColors colors = (ComponentColors) this.third;
            TypeScale typeScale = (TypeScale) this.fourth;
            ComposableBlock block = (ComposableBlock) this.lambda;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            // The Integer cast on p2 only checks its type; setting bit 0 on the stored flags gives
            // the mask.
            ComponentLayouts.layoutContentWithSizes(host, sizes, colors, typeScale, block, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         case 1: {
            ScreenViewModel viewModel = (ScreenViewModel) this.first;
            PageState pageState = (PageState) this.second;
            RouteHandler routeHandler = (RouteHandler) this.third;
            Function1 firstCallback = (Function1) this.fourth;
            Function1 secondCallback = (Function1) this.lambda;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            FormScreens.formScreen(viewModel, pageState, routeHandler, firstCallback, secondCallback, composer, ChangeFlags.update(this.flags | 1));
            break;
         }
         default: {
            ItemFlow itemFlow = (ItemFlow) this.first;
            // Kind 2 does not cast second: it goes to itemContent as an untyped Object between the
            // flow and the two modifiers.
            UiModifier firstModifier = (UiModifier) this.third;
            UiModifier secondModifier = (UiModifier) this.fourth;
            ComposableBlock block = (ComposableBlock) this.lambda;
            ComposeContext composer = (ComposeContext) p1;
            ((Integer) p2).getClass();
            int changed = ChangeFlags.update(this.flags | 1);
            LazyItemContent.itemContent(itemFlow, this.second, firstModifier, secondModifier, block, composer, changed);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
