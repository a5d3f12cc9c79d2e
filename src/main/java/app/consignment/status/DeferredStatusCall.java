/*
 * Defers a call to ConsignmentDetailViewModel.handleStatusChange and makes it only when invoked,
 * using a consignment type and two strings captured at construction. Both kinds make the same call
 * with the same arguments and return kotlin.Unit, so kind does not change the effect.
 */
package app.consignment.status;

public final class DeferredStatusCall implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConsignmentType2 consignmentType;
    public final String firstText;
    public final String secondText;
    public final ConsignmentDetailViewModel viewModel;

    /**
     * The constructor takes the view model first and kind last. The two strings are stored in the
     * order they are given and passed on in that order.
     */
    public DeferredStatusCall(ConsignmentDetailViewModel consignmentDetailViewModel, ConsignmentType2 consignmentType2, String str, String str2, int i) {
        this.kind = i;
        this.viewModel = consignmentDetailViewModel;
        this.consignmentType = consignmentType2;
        this.firstText = str;
        this.secondText = str2;
    }

    @Override
    public final Object invoke() {
        // Nothing runs until invoke, so handleStatusChange sees the view model as it is at that
        // moment, not at construction.
        switch (this.kind) {
            case 0:
                String str = this.firstText;
                String str2 = this.secondText;
                ConsignmentDetailViewModel consignmentDetailViewModel = this.viewModel;
                consignmentDetailViewModel.handleStatusChange(this.consignmentType, str, str2);
                return kotlin.Unit.INSTANCE;
            default:
                String str3 = this.firstText;
                String str4 = this.secondText;
                ConsignmentDetailViewModel consignmentDetailViewModel2 = this.viewModel;
                consignmentDetailViewModel2.handleStatusChange(this.consignmentType, str3, str4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
