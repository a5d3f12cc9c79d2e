/*
 * Turns a wallet screen action into a call on WalletViewModel. Each instance holds the view model
 * and an index, and invoke either forwards a fixed click event or asks for a user refresh. Indices
 * 0 to 4 send the charge, withdraw, transactions, settlements and cards events in that order.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import walletevent.CardsClick;
import walletevent.ChargeWalletClick;
import walletevent.SettlementsClick;
import walletevent.TransactionsClick;
import walletevent.WithdrawClick;

import app.state2.WalletViewModel;

public final class TaskDispatchLambda implements Function0 {
    public final int switchIndex;
    public final WalletViewModel viewModel;

    public TaskDispatchLambda(WalletViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        WalletViewModel walletViewModel = this.viewModel;
        switch (this.switchIndex) {
            case 0:
                walletViewModel.onEvent(ChargeWalletClick.INSTANCE);
                break;
            case 1:
                walletViewModel.onEvent(WithdrawClick.INSTANCE);
                break;
            case 2:
                walletViewModel.onEvent(TransactionsClick.INSTANCE);
                break;
            case 3:
                walletViewModel.onEvent(SettlementsClick.INSTANCE);
                break;
            case 4:
                walletViewModel.onEvent(CardsClick.INSTANCE);
                break;
            case 5:
                // Index 5, index 6 and every value outside 0 to 6 all call refreshUser, so an
                // unknown index refreshes rather than failing.
                walletViewModel.refreshUser();
                break;
            case 6:
                walletViewModel.refreshUser();
                break;
            default:
                walletViewModel.refreshUser();
                break;
        }
        return Unit.INSTANCE;
    }
}
