/*
 * Empty abstract base for ViewModelEffect implementations; it adds no members.
 */
package app.actions;

import app.ui.base.ViewModelEffect;

public abstract class AbstractViewState implements ViewModelEffect {
}
