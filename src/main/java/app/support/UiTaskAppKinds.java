/*
 * A command object whose invoke, selected by which, either builds a retry snackbar for the
 * consignment detail or hands a pager task to z_2.x. The four Object fields carry each case's
 * inputs and are cast back in invoke, so a field holding the wrong type throws ClassCastException
 * there.
 */
package app.support;

import app.consignment.search.ConsListViewModel;
import app.consignment.status.ConsignmentDetailViewModel;
import app.consignment.status.ShowSnackBar;
import app.consignment.ui3.ConsignmentUi;
import app.consignments.list.TaskCoroutine;
import app.coroutines.ActionLambda;
import app.frame.FrameHost;
import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;
import veldetra.driver.sapost.R;
import kl.w_2;
import kl.z_2;
import kotlin.Unit;

/**
 * UiTask's cases 3 and 5 with case 3's constructor, moved here unchanged and left out of the build
 * (the nested class keeps UiTask's name so the constructor stands as written):
 * case 3: the detail's retry snackbar; its action is app.coroutines.ActionLambda kind 2 (out of the
 * build), which calls ConsignmentDetailViewModel.openDetails, and it reads the view model's
 * `resources`: neither member exists. Its only caller, SuspendActionLambda, is out of the build too;
 * the built detail view model sends its retry snackbar itself (loadConsignment).
 * case 5: the consignment list's pager task, a TaskCoroutine (a merged suspend lambda, out of the
 * build) over app.frame.FrameHost and app.consignment.ui3.ConsignmentUi, which exist nowhere.
 */
public final class UiTaskAppKinds {
    /**
     * Implements Function0, so Kotlin callers can invoke it as a no-argument lambda that returns
     * the case's result.
     */
    public static final class UiTask implements kotlin.jvm.functions.Function0<Object> {
        /**
         * Only 3 and 5 do work; any other value makes invoke return Unit without reading the
         * fields.
         */
        public final int which;
        public final Object first;
        public final Object second;
        public final Object third;
        public final Object fourth;

        /**
         * Shortcut for case 3: message goes to fourth and the two strings to second and third,
         * matching what invoke reads.
         */
        public UiTask(String message, ConsignmentDetailViewModel viewModel, String primary, String secondary) {
            // The fields do not follow parameter order: viewModel becomes first and message
            // becomes fourth.
            this.which = 3;
            this.fourth = message;
            this.first = viewModel;
            this.second = primary;
            this.third = secondary;
        }

        @Override
        public final Object invoke() {
            switch (this.which) {
                case 3:
                    // first must be a ConsignmentDetailViewModel, which also supplies the
                    // resources the retry label is resolved from.
                    ConsignmentDetailViewModel detailViewModel = (ConsignmentDetailViewModel) this.first;
                    // Error snackbar with the message from fourth and a retry label; its action
                    // carries the view model and both strings.
                    return new ShowSnackBar((String) this.fourth, SnackBarType.Error, FetchStringResource.get(detailViewModel.resources, R.string.retry), new ActionLambda(detailViewModel, (String) this.second, (String) this.third, 2));
                // Case 5 casts first to w_2 and builds a TaskCoroutine from second, third and
                // fourth, plus null and 2; it discards z_2.x's result and returns Unit.
                case 5:
                    z_2.x((w_2) this.first, null, new TaskCoroutine((FrameHost) this.second, (ConsignmentUi) this.third, (ConsListViewModel) this.fourth, null, 2), 3);
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        }
    }
}
