package app.ui.actions;

import app.base.SampleOrigin;

import kk.a0_2;

public final class ClickAction implements zk.a_2 {

	public final int kind;

	public final ba.b_2 dispatcher;

	public ClickAction(ba.b_2 dispatcher, int kind) {

		this.kind = kind;
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object invoke() {
		// Every kind, including any value other than 0 or 1, sends the same SampleOrigin event.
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
		return a0_2.a;
	}
}
