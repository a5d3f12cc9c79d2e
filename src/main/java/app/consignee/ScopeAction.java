/*
 * Marker interface that adds no members to ViewModelEvent.
 */
package app.consignee;

import app.ui.base.ViewModelEvent;

public interface ScopeAction extends ViewModelEvent {
}
