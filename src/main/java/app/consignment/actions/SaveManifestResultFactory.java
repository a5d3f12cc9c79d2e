/*
 * Builds the snackbar event for a save-manifest response when invoked, and every kind uses the
 * model's message. Kinds 0 and 1 give an error ShowSnackBar, kind 2 gives a success
 * ShowSnackBarMessage, and any other kind gives an error ShowSnackBarMessage.
 */
package app.consignment.actions;

import app.manifest.flow.ShowSnackBarMessage;
import app.snackbar.SnackBarType;
import veldetra.app.domain.model.home.manifest.SaveManifestModel;

public final class SaveManifestResultFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SaveManifestModel model;

    public SaveManifestResultFactory(SaveManifestModel saveManifestModel, int i) {
        this.kind = i;
        this.model = saveManifestModel;
    }

    @Override
    public final Object invoke() {
        // StatusFetchCoroutine uses kinds 0 and 1 only for rejected saves whose message is
        // non-empty.
        switch (this.kind) {
            case 0:
                return new ShowSnackBar(this.model.getMessage(), SnackBarType.Error);
            case 1:
                return new ShowSnackBar(this.model.getMessage(), SnackBarType.Error);
            case 2:
                return new ShowSnackBarMessage(this.model.getMessage(), SnackBarType.Success, null, null);
            default:
                return new ShowSnackBarMessage(this.model.getMessage(), SnackBarType.Error, null, null);
        }
    }
}
