/*
 * Function1 that copies a state object with a new switch sub-state whose value is the opposite of
 * the captured enable and whose message comes from the response. Kind 0 handles
 * ConsignmentSearchState and every other kind handles UserProfileState, with the same negation.
 */
package app.consignment.search;

import app.ui.state.UserProfileState;

import veldetra.app.domain.model.home.other.DisableEnableResponseModel;

import zk.Function1;

public final class ResponseStateReducer implements Function1 {
    public final int kind;
    public final boolean enable;
    public final DisableEnableResponseModel response;

    public ResponseStateReducer(DisableEnableResponseModel response, boolean enable, int i) {
        this.kind = i;
        this.response = response;
        this.enable = enable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ConsignmentSearchState dataCore = (ConsignmentSearchState) obj;
                // Example: when enable is true, the switch value becomes false and carries
                // response.getMessage(); the trailing number goes to copy unchanged.
                return ConsignmentSearchState.copy(dataCore, false, false, null, false, null, null, null, false, false, false,
                    new UserEnableSwitchState(response.getMessage(), false, !enable), null, null, null, 122879
                );
            default:
                // A ClassCastException follows if obj is not a UserProfileState.
                UserProfileState dataCore2 = (UserProfileState) obj;
                return UserProfileState.copy(dataCore2, null, null, null, null, false,
                    new app.ui.state.UserEnableSwitchState(response.getMessage(), false, !enable), 223
                );
        }
    }
}
