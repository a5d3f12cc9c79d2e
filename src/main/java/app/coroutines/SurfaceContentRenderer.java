/*
 * Composable that draws a SurfaceSpec as a surface with its shape, container color, content color
 * and elevation, with a remembered SurfaceBody block as its body. It wraps this in a restartable
 * group and registers an ItemBuilder, so the composer can run it again with the same spec and
 * flags.
 */
package app.coroutines;

import lambdas.ComposableLambdas;
import runtime.ComposeContext;
import runtime.RestartScope;

public final class SurfaceContentRenderer {
   public static final SurfaceContentRenderer INSTANCE = new SurfaceContentRenderer();

   public final void renderContent(SurfaceSpec content, ComposeContext composer, int flags) {
      composer.beginGroup(882141204);
      // Marks the spec as changed (4) or unchanged (2) and merges in the caller's flags; shouldRun
      // then chooses between drawing and skipRest.
      int changed = (composer.hasChanged(content) ? 4 : 2) | flags;
      if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
         long containerColor = content.containerColor;
         long contentColor = content.contentColor;
         float elevation = content.elevation;
         SurfaceComposables.surface(
            content.shape,
            null,
            containerColor,
            contentColor,
            elevation,
            0.0F,
            null,
            ComposableLambdas.rememberBlock(1991263321, new SurfaceBody(0, content), composer),
            composer,
            12582912,
            98
         );
      } else {
         composer.skipRest();
      }

      RestartScope restartScope = composer.endGroup();
      // Only a non-null scope from endGroup gets the restart callback, which holds this instance,
      // the spec and the original flags.
      if (restartScope != null) {
         restartScope.onRestart = new ItemBuilder(this, content, flags, 0);
      }
   }
}
