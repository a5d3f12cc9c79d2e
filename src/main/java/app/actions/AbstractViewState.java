package app.actions;

import app.ui.base.ViewState;

/**
 * Abstract base for view states that adds nothing to ViewState.
 */
public abstract class AbstractViewState implements ViewState {
}
