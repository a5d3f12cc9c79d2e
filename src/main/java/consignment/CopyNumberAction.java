/*
 * Copies a consignment's number or its reference to the clipboard and confirms with a short toast.
 * ConsignmentPointerHandler hands this action to o2_2.d. The argument passed to invoke is ignored;
 * switchIndex alone decides what is copied and which message is shown.
 */
package consignment;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;
import veldetra.driver.sapost.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


public final class CopyNumberAction implements Function1 {
    public final int switchIndex;
    public final ClipboardManager clipboardManager;
    public final ConModel conModel;
    public final Context context;

    public CopyNumberAction(ClipboardManager clipboardManager, ConModel conModel, Context context, int switchIndex) {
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
                // The text goes into an AnnotatedString with empty span-style and paragraph-style
                // lists because Compose's ClipboardManager.setText takes an AnnotatedString. The
                // manager is then cast to AndroidClipboardManager, so any other ClipboardManager
                // implementation throws ClassCastException.
                AnnotatedString text = new AnnotatedString(this.conModel.getConsignmentNo(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((AndroidClipboardManager) this.clipboardManager).setText(text);
                // Duration 0 is Toast.LENGTH_SHORT; the message comes from a string resource, so
                // it follows the app's locale.
                Toast.makeText(this.context, this.context.getString(R.string.consignmentNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
            case 1:
                AnnotatedString text2 = new AnnotatedString(this.conModel.getReference(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((AndroidClipboardManager) this.clipboardManager).setText(text2);
                Toast.makeText(this.context, this.context.getString(R.string.referenceNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
            // Handles index 2 and any other value, copying the reference number and showing the
            // same message as case 1.
            default:
                AnnotatedString text3 = new AnnotatedString(this.conModel.getReference(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                ((AndroidClipboardManager) this.clipboardManager).setText(text3);
                Toast.makeText(this.context, this.context.getString(R.string.referenceNumberCopied), 0).show();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
