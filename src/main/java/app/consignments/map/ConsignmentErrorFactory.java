/*
 * Deferred producer of an error snackbar effect, built from the model's message at the moment
 * invoke runs.
 */
package app.consignments.map;

import app.consignments.presentation.Effect;
import app.consignments.presentation.ShowSnackBarMessage;

import app.snackbar.SnackBarType;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel;

public final class ConsignmentErrorFactory implements kotlin.jvm.functions.Function0<Effect> {

    public final int kind;

    public final ConsignmentsListModel model;

    public ConsignmentErrorFactory(ConsignmentsListModel consignmentsListModel, int i) {
        this.kind = i;
        this.model = consignmentsListModel;
    }

    @Override
    public final Effect invoke() {
        // Both branches build the same ShowSnackBarMessage, so every kind value, including 0,
        // yields an Error snackbar with the model's current message and null for the last two
        // arguments.
        switch (this.kind) {
            case 0:
                return new ShowSnackBarMessage(this.model.getMessage(), SnackBarType.Error, null, null);
            default:
                return new ShowSnackBarMessage(this.model.getMessage(), SnackBarType.Error, null, null);
        }
    }
}
