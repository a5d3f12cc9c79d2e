/*
 * A Runnable that, for mode 0, invalidates the activity's options menu. For any other mode it
 * passes the activity to BarcodeScanned.refreshActivity.
 */
package app.ui.compat;

import androidx.fragment.app.FragmentActivity;

public final class OptionsMenuRefresher implements Runnable {
    public final FragmentActivity activity;
    public final int mode;

    public OptionsMenuRefresher(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.invalidateOptionsMenu();
                return;
            default:
                BarcodeScanned.refreshActivity(this.activity);
                return;
        }
    }
}
