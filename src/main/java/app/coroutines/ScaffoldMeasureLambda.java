/*
 * Measure policy for a scaffold layout. Given a subcompose scope and the incoming constraints, it
 * subcomposes and measures the top bar, snackbar, floating button, bottom bar and main content in
 * that order. It works out how far from the bottom the button and snackbar sit, and takes the
 * content padding from the bars or, where a bar is empty, from the window insets. That padding is
 * written into stateHolder before the main content is subcomposed, so the content reads the
 * padding of the current pass. Placement is left to ScaffoldPlacer, which receives every measured
 * piece and offset.
 */
package app.coroutines;

import collections.CollectionHelpers;
import collections.EmptyMaps;
import insets.InsetsPadding;
import insets.PaddingSet;
import insets.WindowInsetSet;
import kotlin.jvm.functions.Function2;
import layout.MeasurableNode;
import layout.PlacedNode;
import layout.SubcomposeScope;
import units.ConstraintsOps;
import units.ConstraintsValue;
import units.Direction;

public final class ScaffoldMeasureLambda implements Function2 {
   public final WindowInsetSet layoutState;
   public final Function2 topBar;
   public final Function2 snackbar;
   public final Function2 fab;
   /**
    * 0 puts the button at the start edge, 2 and 3 at the end edge, and any other value centers it.
    * Value 3 also measures the button's bottom offset from the bottom inset even when a bottom bar
    * is present.
    */
   public final int fabPosition;
   public final Function2 bottomBar;
   public final PaddingHolder stateHolder;
   public final Function2 mainContent;

   public ScaffoldMeasureLambda(
      WindowInsetSet layoutState,
      Function2 topBar,
      Function2 snackbar,
      Function2 fab,
      int fabPosition,
      Function2 bottomBar,
      PaddingHolder stateHolder,
      Function2 mainContent
   ) {
      this.layoutState = layoutState;
      this.topBar = topBar;
      this.snackbar = snackbar;
      this.fab = fab;
      this.fabPosition = fabPosition;
      this.bottomBar = bottomBar;
      this.stateHolder = stateHolder;
      this.mainContent = mainContent;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SubcomposeScope scope = (SubcomposeScope) p1;
      ConstraintsValue constraints = (ConstraintsValue) p2;
      float fabSpacing = ScaffoldSpacing.FAB_SPACING;
      int width = ConstraintsValue.maxWidth(constraints.packed);
      int height = ConstraintsValue.maxHeight(constraints.packed);
      // looseConstraints is the base for measuring every slot; the snackbar and button get it
      // offset by the insets.
      long looseConstraints = ConstraintsValue.copyWith(constraints.packed, 0, 0, 0, 0, 10);
      Direction layoutDirection = scope.getLayoutDirection();
      WindowInsetSet insets = this.layoutState;
      int leftInset = insets.leftInset(scope, layoutDirection);
      int rightInset = insets.rightInset(scope, scope.getLayoutDirection());
      int bottomInset = insets.bottomInset(scope);
      // Each slot is subcomposed under its own ScaffoldSlot key, and only its first measurable is
      // used.
      PlacedNode topBarPlaceable = ((MeasurableNode) CollectionHelpers.firstItem(scope.composeSlot(ScaffoldSlot.TopBar, this.topBar)))
         .measureWith(looseConstraints);
      MeasurableNode snackbarMeasurable = (MeasurableNode) CollectionHelpers.firstItem(scope.composeSlot(ScaffoldSlot.Snackbar, this.snackbar));
      // These offsets are given to ConstraintsOps.offset for the snackbar and button. For example,
      // a left inset of 16 and a right inset of 8 give horizontalOffset -24, and a bottom inset of
      // 20 gives verticalOffset -20.
      int horizontalOffset = -leftInset - rightInset;
      int verticalOffset = -bottomInset;
      PlacedNode snackbarPlaceable = snackbarMeasurable.measureWith(ConstraintsOps.offset(horizontalOffset, verticalOffset, looseConstraints));
      PlacedNode fabPlaceable = ((MeasurableNode) CollectionHelpers.firstItem(scope.composeSlot(ScaffoldSlot.Fab, this.fab)))
         .measureWith(ConstraintsOps.offset(horizontalOffset, verticalOffset, looseConstraints));
      int fabWidth = fabPlaceable.width;
      int fabPosition = this.fabPosition;
      FloatingButtonPlacement fabPlacement;
      // A 0x0 button counts as absent, so fabPlacement stays null and later no bottom offset is
      // computed for it.
      if (fabWidth == 0 && fabPlaceable.height == 0) {
         fabPlacement = null;
      } else {
         int fabHeight = fabPlaceable.height;
         int fabLeft;
         // Start edge: left-to-right puts the left edge at spacing plus the left inset, and
         // right-to-left mirrors this from the right edge. For example, width 400, spacing 16px,
         // fab width 56 and right inset 0 give 400-16-56-0 = 328.
         if (fabPosition == 0) {
            if (scope.getLayoutDirection() == Direction.Ltr) {
               fabLeft = scope.toPixels(fabSpacing) + leftInset;
            } else {
               fabLeft = width - scope.toPixels(fabSpacing) - fabWidth - rightInset;
            }
         } else if (fabPosition != 2 && fabPosition != 3) {
            // Centered, shifted by half the inset difference: width 400, fab width 56, left inset
            // 10 and right inset 0 give (400-56+10-0)/2 = 177.
            fabLeft = (width - fabWidth + leftInset - rightInset) / 2;
         } else if (scope.getLayoutDirection() != Direction.Ltr) {
            // End edge for positions 2 and 3, the mirror image of the start case: right-to-left
            // uses the left side and left-to-right the right side.
            fabLeft = scope.toPixels(fabSpacing) + leftInset;
         } else {
            fabLeft = width - scope.toPixels(fabSpacing) - fabWidth - rightInset;
         }

         // The placement stores the left coordinate and the button height, which the bottom-offset
         // step below reads.
         fabPlacement = new FloatingButtonPlacement(fabLeft, fabHeight);
      }

      PlacedNode bottomBarPlaceable = ((MeasurableNode) CollectionHelpers.firstItem(scope.composeSlot(ScaffoldSlot.BottomBar, this.bottomBar)))
         .measureWith(looseConstraints);
      boolean bottomBarEmpty;
      // The bottom bar follows the same 0x0 rule, and bottomBarEmpty then decides both the button
      // offset and the bottom padding.
      if (bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0) {
         bottomBarEmpty = true;
      } else {
         bottomBarEmpty = false;
      }

      Integer fabOffsetFromBottom;
      if (fabPlacement != null) {
         int fabHeight = fabPlacement.height;
         int offset;
         // This is the distance from the layout bottom to the button's top. When a bottom bar
         // exists and the position is not 3, the button sits spacing above the bar; otherwise it
         // sits above the bottom inset. For example, spacing 16px, bar height 80 and fab height 56
         // give 152.
         if (!bottomBarEmpty && fabPosition != 3) {
            offset = scope.toPixels(fabSpacing) + (bottomBarPlaceable.height + fabHeight);
         } else {
            offset = scope.toPixels(fabSpacing) + fabHeight + insets.bottomInset(scope);
         }
         fabOffsetFromBottom = offset;
      } else {
         fabOffsetFromBottom = null;
      }

      int snackbarHeight = snackbarPlaceable.height;
      int snackbarOffsetFromBottom;
      // A snackbar of height 0 gets offset 0. Otherwise it stacks on the button offset if there is
      // one, else on the bottom bar height, else on the bottom inset. For example, a button offset
      // of 152 and a snackbar height of 48 give 200.
      if (snackbarHeight != 0) {
         int baseOffset;
         if (fabOffsetFromBottom != null) {
            baseOffset = fabOffsetFromBottom;
         } else {
            Integer bottomBarHeight = bottomBarPlaceable.height;
            if (bottomBarEmpty) {
               bottomBarHeight = null;
            }
            baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.bottomInset(scope);
         }
         snackbarOffsetFromBottom = baseOffset + snackbarHeight;
      } else {
         snackbarOffsetFromBottom = 0;
      }

      InsetsPadding insetsPadding = new InsetsPadding(insets, scope);
      // Top padding is the top bar height in density units when the bar is present, otherwise the
      // top inset. Bottom padding follows the same rule with the bottom bar.
      float topPadding = topBarPlaceable.width == 0 && topBarPlaceable.height == 0
         ? insetsPadding.top()
         : scope.toDensityUnits(topBarPlaceable.height);
      float bottomPadding = bottomBarEmpty ? insetsPadding.bottom() : scope.toDensityUnits(bottomBarPlaceable.height);
      float startPadding = androidx.compose.foundation.layout.a_2.e(insetsPadding, scope.getLayoutDirection());
      float endPadding = androidx.compose.foundation.layout.a_2.d(insetsPadding, scope.getLayoutDirection());
      PaddingSet contentPadding = new PaddingSet(startPadding, topPadding, endPadding, bottomPadding);
      // This must happen before MainContent is subcomposed, or the content would read the padding
      // from the previous pass.
      this.stateHolder.padding.setValue(contentPadding);
      PlacedNode mainContentPlaceable = ((MeasurableNode) CollectionHelpers.firstItem(scope.composeSlot(ScaffoldSlot.MainContent, this.mainContent)))
         .measureWith(looseConstraints);
      ScaffoldPlacer placer = new ScaffoldPlacer(
         mainContentPlaceable,
         topBarPlaceable,
         snackbarPlaceable,
         width,
         insets,
         scope,
         height,
         snackbarOffsetFromBottom,
         bottomBarPlaceable,
         fabPlacement,
         fabPlaceable,
         fabOffsetFromBottom
      );
      // The layout always takes the full maximum width and height of the incoming constraints.
      return scope.placeLayout(width, height, EmptyMaps.EMPTY, placer);
   }
}
