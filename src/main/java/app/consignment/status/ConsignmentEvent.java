/*
 * Abstract base with no members that marks consignment events as ViewModelEvent.
 */
package app.consignment.status;

import app.ui.base.ViewModelEvent;

public abstract class ConsignmentEvent implements ViewModelEvent
{
}
