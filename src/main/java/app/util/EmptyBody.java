/*
 * A singleton BodyProvider that supplies no painter and returns null from getBody.
 */
package app.util;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyBody implements BodyProvider {
    public static final EmptyBody INSTANCE = new EmptyBody();

    @Override
    public final Painter getBody() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every EmptyBody equals every other, which matches the constant hashCode, so equality
        // still holds if a second instance is ever created.
        if (!(obj instanceof EmptyBody)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1625786264;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
