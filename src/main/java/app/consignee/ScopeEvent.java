/*
 * Marker interface that adds no members to ViewModelEffect.
 */
package app.consignee;

import app.ui.base.ViewModelEffect;

public interface ScopeEvent extends ViewModelEffect {
}
