/*
 * An abstract ViewModelEvent base with no members of its own.
 */
package app.base;

import app.ui.base.ViewModelEvent;

public abstract class ContextualHandler implements ViewModelEvent {

}
