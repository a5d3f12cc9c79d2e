package app.consignment.actions;

import app.ui.base.ViewModelEffect;

/**
 * Base of status-related UI events, such as the signature dialog ones.
 */
public abstract class StatusUiEvent implements ViewModelEffect {
}
