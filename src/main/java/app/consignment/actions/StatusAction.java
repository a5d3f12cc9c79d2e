/*
 * Abstract base, with no members, for status actions sent as ViewModelEvents.
 */
package app.consignment.actions;

import app.ui.base.ViewModelEvent;

public abstract class StatusAction implements ViewModelEvent {
}
