package consignment;

import android.content.Context;
import android.widget.Toast;

import app.text.style.h_2;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;
import veldetra.driver.sapost.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import q3.i_2;
import q3.n1_2;

/**
 * Copies one consignment field to the clipboard and shows a short toast. Index 0 copies the
 * consignment number, and any other index copies the reference.
 */
public final class CopyNumberAction implements Function1 {
    public final int switchIndex;
    public final n1_2 clipboardManager;
    public final ConModel conModel;
    public final Context context;

    public CopyNumberAction(n1_2 clipboardManager, ConModel conModel, Context context, int switchIndex) {
        this.switchIndex = switchIndex;
        this.clipboardManager = clipboardManager;
        this.conModel = conModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.switchIndex) {
            case 0:
                h_2 text = new h_2(this.conModel.getConsignmentNo());
                ((i_2) this.clipboardManager).a(text);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, this.context.getString(R.string.consignmentNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
            case 1:
                h_2 text2 = new h_2(this.conModel.getReference());
                ((i_2) this.clipboardManager).a(text2);
                Toast.makeText(this.context, this.context.getString(R.string.referenceNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
            default:
                h_2 text3 = new h_2(this.conModel.getReference());
                ((i_2) this.clipboardManager).a(text3);
                Toast.makeText(this.context, this.context.getString(R.string.referenceNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
