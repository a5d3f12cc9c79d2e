/*
 * Declares the banking operations: balance, credit and transaction lookups, a withdrawal, and
 * sending and fetching support messages. Each method takes a Continuation typed with the Result of
 * its model as its last parameter and returns Object, which is the shape of a Kotlin suspend
 * function as seen from Java.
 */
package app.banking;

import kotlin.coroutines.Continuation;
import app.result.Result;
import veldetra.app.domain.model.profile.messages.MessagesList;
import veldetra.app.domain.model.profile.supportMessgae.SupportMessageModel;
import veldetra.app.domain.model.profile.wallet.credit.FetchAvailableBalanceModel;
import veldetra.app.domain.model.profile.wallet.credit.FetchCreditModel;
import veldetra.app.domain.model.profile.wallet.transactions.TransactionList;
import veldetra.app.domain.model.profile.wallet.withdraw.WithdrawModel;

public interface BankService {
    Object fetchAvailableBalance(Continuation<? super Result<FetchAvailableBalanceModel>> continuation);

    Object sendSupportMessage(String subject, String message, Continuation<? super Result<SupportMessageModel>> continuation);

    Object fetchMessages(Continuation<? super Result<MessagesList>> continuation);

    /**
     * The amount is passed as a String, so implementations must format and parse it themselves.
     */
    Object withdraw(String amount, Continuation<? super Result<WithdrawModel>> continuation);

    Object fetchCredit(Continuation<? super Result<FetchCreditModel>> continuation);

    /**
     * The date bounds are longs, and page and pageSize pick the slice of results. The interface
     * fixes no units or ranges for any of them.
     */
    Object fetchTransactions(long fromDate, long toDate, String filter, int page, int pageSize, Continuation<? super Result<TransactionList>> continuation);
}
