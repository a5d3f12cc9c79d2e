package veldetra.app.data.remote.api.profile;

import veldetra.app.data.remote.dto.request.profile.fetchTransaction.FetchTransactionsRequestBody;
import veldetra.app.data.remote.dto.request.profile.withdraw.WithdrawRequestBody;
import veldetra.app.data.remote.dto.response.profile.fetchCredit.FetchAvailableBalanceResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchCredit.FetchCreditResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchMessages.FetchMessagesResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchTransactions.FetchTransactionsDto;
import veldetra.app.data.remote.dto.response.profile.supportMessage.SupportMessageResponseDto;
import veldetra.app.data.remote.dto.response.profile.withdraw.WithdrawResponseDto;

import kotlin.coroutines.Continuation;

import ym.a_2;
import ym.o_2;

/**
 * Suspend functions in Java form; the four calls without a body argument rely on the path alone.
 */
public interface ProfileApis {

    @o_2("/fetchDriverTransaction")
    Object fetchTransactions(
            @a_2 FetchTransactionsRequestBody body,
            Continuation<? super FetchTransactionsDto> continuation
    );

    /**
     * The path name differs from the method name, so trace this call by both.
     */
    @o_2("/requestForSettleDriver")
    Object withdraw(
            @a_2 WithdrawRequestBody body,
            Continuation<? super WithdrawResponseDto> continuation
    );

    @o_2("/sendSupportMessage")
    Object sendSupportMessage(
            Continuation<? super SupportMessageResponseDto> continuation
    );

    /**
     * fetchCredit and fetchAvailableBalance hit different paths and return different DTOs; they
     * are not interchangeable.
     */
    @o_2("/fetchDriverCredit")
    Object fetchCredit(
            Continuation<? super FetchCreditResponseDto> continuation
    );

    @o_2("/fetchDriverWithdrawable")
    Object fetchAvailableBalance(
            Continuation<? super FetchAvailableBalanceResponseDto> continuation
    );

    @o_2("/fetchMessages")
    Object fetchMessages(
            Continuation<? super FetchMessagesResponseDto> continuation
    );
}
