package app.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import app.changepassword.ChangePasswordViewModel;
import app.events.NavigateToHome;
import app.passwordchange.DismissPasswordChange;
import app.state.SupportViewModel;
import app.state2.WalletViewModel;
import app.ui.base.BaseViewModel2;
import bc.Forbidden;
import kotlin.Unit;
/* The imports of the cases that join the build with their areas (sheet, consignment detail, list,
   calendar, activity):
import app.calendar2.CellDateInfo;
import app.consignment.search.ConsListViewModel;
import app.consignment.status.ConsignmentDetailViewModel;
import app.consignment.status.ShowSnackBar;
import app.consignment.ui3.ConsignmentUi;
import app.consignments.list.TaskCoroutine;
import app.coroutines.ActionLambda;
import app.frame.FrameHost;
import app.reports.PersianDate;
import app.resources.FetchStringResource;
import app.snackbar.SnackBarType;
import app.ui.compat.BaseActivity;
import app.coroutines.e3_2;
import app.coroutines.k6_2;
import app.coroutines.l6;
import app.coroutines.q3_2;
import app.coroutines.r3;
import calendar.PersianCalendar;
import calendar.PersianDateUtils;
import veldetra.driver.sapost.R;
import e1.g1_2;
import kl.w_2;
import kl.z_2;
*/

/**
 * Nine tasks chosen by which; each branch casts the four fields to its own types, so callers must
 * pass exactly what that case reads.
 */
public final class UiTask implements kotlin.jvm.functions.Function0<Unit> {
    public final int which;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UiTask(Object first, Object second, Object third, Object fourth, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Unit invoke() {
        switch (this.which) {
            case 0:
                MutableState mutableState = (MutableState) this.first;
                BaseViewModel2 baseViewModel2 = (SupportViewModel) this.second;
                Context context = (Context) this.third;
                String str = (String) this.fourth;
                // a second back press within two seconds exits, otherwise a hint is shown
                if (System.currentTimeMillis() - ((Number) mutableState.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState.getValue()).longValue()));
                    baseViewModel2.sendEvent(Forbidden.INSTANCE);
                } else {
                    // Stored only on the first press, so the two-second window counts from the
                    // press that showed the hint; if the state starts at 0, the first press always
                    // shows it.
                    mutableState.setValue(Long.valueOf(System.currentTimeMillis()));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, str, 0).show();
                }
                return Unit.INSTANCE;
            /* Cases 1 to 3 join the build with the bottom sheet and consignment detail:
            case 1:
                k6_2 sheetController = (k6_2) this.first;
                g1_2 sheetAnchors = (g1_2) this.second;
                g1_2 sheetAnchors2 = (g1_2) this.third;
                g1_2 sheetAnchors3 = (g1_2) this.fourth;
                sheetController.e = sheetAnchors;
                sheetController.f = sheetAnchors2;
                sheetController.c = sheetAnchors3;
                return Unit.INSTANCE;
            case 2:
                k6_2 sheetController2 = (k6_2) this.first;
                w_2 coroutineScope = (w_2) this.second;
                e1.e_2 animatedValueHolder = (e1.e_2) this.third;
                zk.a_2 actionClickHandler = (zk.a_2) this.fourth;
                // Moves to the partial state only when the sheet is Expanded and a
                // PartiallyExpanded anchor exists; otherwise launches r3 mode 1 and attaches the
                // click handler to that job.
                if (((l6) sheetController2.d.g.getValue()) == l6.Expanded && sheetController2.d.d().a.containsKey(l6.PartiallyExpanded)) {
                    z_2.x(coroutineScope, null, new e3_2(animatedValueHolder, null, 1), 3);
                    z_2.x(coroutineScope, null, new r3(sheetController2, null, 0), 3);
                } else {
                    z_2.x(coroutineScope, null, new r3(sheetController2, null, 1), 3).c0(new q3_2(0, actionClickHandler));
                }
                return Unit.INSTANCE;
            case 3:
                ConsignmentDetailViewModel detailViewModel = (ConsignmentDetailViewModel) this.first;
                // Error snackbar with the message from fourth and a retry label; its action
                // carries the view model and both strings.
                return new ShowSnackBar((String) this.fourth, SnackBarType.Error, FetchStringResource.get(detailViewModel.resources, R.string.retry), new ActionLambda(detailViewModel, (String) this.second, (String) this.third, 2));
            */
            case 4:
                MutableState mutableState2 = (MutableState) this.first;
                BaseViewModel2 baseViewModel22 = (WalletViewModel) this.second;
                Context context2 = (Context) this.third;
                String str2 = (String) this.fourth;
                // Same double-press rule as case 0, but it ends with ExitPromptEvent.
                if (System.currentTimeMillis() - ((Number) mutableState2.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState2.getValue()).longValue()));
                    baseViewModel22.sendEvent(NavigateToHome.INSTANCE);
                } else {
                    mutableState2.setValue(Long.valueOf(System.currentTimeMillis()));
                    Toast.makeText(context2, str2, 0).show();
                }
                return Unit.INSTANCE;
            /* Cases 5 to 7 join the build with the consignment list, the calendar and the activity:
            case 5:
                z_2.x((w_2) this.first, null, new TaskCoroutine((FrameHost) this.second, (ConsignmentUi) this.third, (ConsListViewModel) this.fourth, null, 2), 3);
                return Unit.INSTANCE;
            // Resets to today: first gets today()[1], second gets today()[0], third and fourth get
            // a cell built from the start of todayRange.
            case 6:
                ((z0_2) this.first).setValue(Integer.valueOf(PersianCalendar.today()[1]));
                ((z0_2) this.second).setValue(Integer.valueOf(PersianCalendar.today()[0]));
                PersianDate persianDate = (PersianDate) PersianDateUtils.todayRange().a;
                // One instance goes into both states, so they start equal.
                CellDateInfo cellDateInfo = new CellDateInfo(persianDate.day, persianDate.month.value, persianDate.year, 24);
                ((z0_2) this.third).setValue(cellDateInfo);
                ((z0_2) this.fourth).setValue(cellDateInfo);
                return Unit.INSTANCE;
            case 7:
                z0_2 mutableState3 = (z0_2) this.first;
                Activity baseActivity = (BaseActivity) this.second;
                Context context3 = (Context) this.third;
                String str3 = (String) this.fourth;
                if (System.currentTimeMillis() - ((Number) mutableState3.getValue()).longValue() < 2000) {
                    // Finishes the activity directly instead of sending an event.
                    baseActivity.finish();
                } else {
                    Toast.makeText(context3, str3, 0).show();
                }
                // Unlike the other back handlers, the time is stored on every press, so each press
                // restarts the two-second window.
                mutableState3.setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            */
            // Covers which 8 and any other value; the second press sends ExitChangePasswordEvent.
            default:
                MutableState mutableState4 = (MutableState) this.first;
                BaseViewModel2 baseViewModel23 = (ChangePasswordViewModel) this.second;
                Context context4 = (Context) this.third;
                String str4 = (String) this.fourth;
                if (System.currentTimeMillis() - ((Number) mutableState4.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState4.getValue()).longValue()));
                    baseViewModel23.sendEvent(DismissPasswordChange.INSTANCE);
                } else {
                    mutableState4.setValue(Long.valueOf(System.currentTimeMillis()));
                    Toast.makeText(context4, str4, 0).show();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for case 3: message goes to fourth and the two strings to second and third,
     * matching what invoke reads.
     */
    /* Joins the build with case 3:
    public UiTask(String message, ConsignmentDetailViewModel viewModel, String primary, String secondary) {
        this.which = 3;
        this.fourth = message;
        this.first = viewModel;
        this.second = primary;
        this.third = secondary;
    }
    */
}
