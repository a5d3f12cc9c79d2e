/*
 * Common base that makes each effect type here a ViewModelEffect.
 */
package app.consignment.search;

import app.ui.base.ViewModelEffect;

public abstract class HomeEvent implements ViewModelEffect {}
