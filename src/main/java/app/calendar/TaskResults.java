/*
 * Completes a TaskCompletionSource from a Status: codes of zero or below set result as its value,
 * while positive codes fail it with ResolvableApiException if the status has a resolution, else
 * ApiException.
 */
package app.calendar;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskResults {
    public static void completeFromStatus(Status status, Object result, TaskCompletionSource completer) {
        if (status.getStatusCode() <= 0) {
            completer.setResult(result);
            return;
        }
        completer.setException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
    }
}
