/*
 * Supplies a Compose Painter through getBody. EmptyBody returns null from it.
 */
package app.util;

import androidx.compose.ui.graphics.painter.Painter;

public interface BodyProvider {
    Painter getBody();
}
