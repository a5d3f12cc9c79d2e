/*
 * A no-argument callback that sends an event to the ActionDispatcher and returns Unit. Every kind
 * value, whether 0, 1 or any other, sends the same SampleOrigin.INSTANCE event.
 */
package app.ui.actions;

import app.base.SampleOrigin;

import app.sideeffects.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0<Unit> {

	public final int kind;

	public final ActionDispatcher dispatcher;

	public ClickAction(ActionDispatcher dispatcher, int kind) {

		this.kind = kind;
		this.dispatcher = dispatcher;
	}

	@Override
	public final Unit invoke() {
		switch (this.kind) {
			case 0:
				dispatcher.onEvent(SampleOrigin.INSTANCE);
				break;
			case 1:
				dispatcher.onEvent(SampleOrigin.INSTANCE);
				break;
			default:
				dispatcher.onEvent(SampleOrigin.INSTANCE);
				break;
		}
		return Unit.INSTANCE;
	}
}
