/*
 * Function1 that returns a copy of a state object whose enable-switch sub-state holds the captured
 * enabled flag, an empty message and false as its middle flag. Kind 0 handles
 * ConsignmentSearchState and every other kind handles UserProfileState.
 */
package app.consignment.search;

import app.ui.state.UserProfileState;

import zk.Function1;

public final class EnableStateReducer implements Function1 {
    public final int kind;
    public final boolean enabled;

    public EnableStateReducer(boolean z, int i) {
        this.kind = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ConsignmentSearchState dataCore = (ConsignmentSearchState) obj;
                // Only the switch state is built fresh here; the trailing number goes to copy
                // unchanged.
                return ConsignmentSearchState.copy(dataCore, false, false, null, false, null, null, null, false, false, false,
                    new UserEnableSwitchState("", false, enabled), null, null, null, 122879
                );
            default:
                // A ClassCastException follows if obj is not a UserProfileState.
                UserProfileState dataCore2 = (UserProfileState) obj;
                return UserProfileState.copy(dataCore2, null, null, null, null, false,
                    new app.ui.state.UserEnableSwitchState("", false, enabled), 223
                );
        }
    }
}
