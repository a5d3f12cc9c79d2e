package app.consignee;

import app.functions.ActionClickHandler;
import app.ui.event.ShowSnackBar;
import veldetra.app.domain.model.home.consignments.consignee.SearchConsigneeResponse;

public final class ErrorDialogAction implements ActionClickHandler {
    public final int mode;
    public final SearchConsigneeResponse response;

    public ErrorDialogAction(SearchConsigneeResponse response, int mode) {
        this.mode = mode;
        this.response = response;
    }

    /**
     * Both modes return an identical ShowSnackBar built from the response message.
     */
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new ShowSnackBar(this.response.getMessage(), null, 14);
            default:
                return new ShowSnackBar(this.response.getMessage(), null, 14);
        }
    }
}
