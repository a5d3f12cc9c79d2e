/*
 * Base node holding a mutable label; unwrap returns the node itself for any key.
 */
package app.layout;

import app.base.BaseNode;
import app.semantics.Unwrappable;

public final class NamedResult extends BaseNode implements Unwrappable {
    public String label;

    @Override
    public final Object unwrap(Object modifierLocal) {
        return this;
    }
}
