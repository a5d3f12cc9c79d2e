/*
 * Common base that makes each action type here a ViewModelEvent.
 */
package app.consignment.search;

import app.ui.base.ViewModelEvent;

public abstract class HomeAction implements ViewModelEvent {}
