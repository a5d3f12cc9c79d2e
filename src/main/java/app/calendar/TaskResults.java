package app.calendar;

import com.google.android.gms.common.api.Status;
import jf.d_2;
import jf.k_2;
import ng.h_2;

public abstract class TaskResults {
    public static void completeFromStatus(Status status, Object result, h_2 completer) {
        // Codes zero or below succeed with result; positive codes fail, as k_2 when status.c is
        // set, else d_2.
        if (status.a <= 0) {
            completer.a.o(result);
            return;
        }
        completer.c(status.c != null ? new k_2(status) : new d_2(status));
    }
}
