/*
 * Declares Retrofit suspend endpoints for the driver's wallet and support screens: transactions,
 * withdrawal, support messages, credit, withdrawable balance and the message list. Calls that take
 * input send it as a body through Retrofit's body converter, and the three fetches without a
 * request object post an empty body. Each path starts with a slash, so it resolves from the host
 * of the base URL and replaces any path the base URL carries.
 */
package veldetra.app.data.remote.api.profile;

import veldetra.app.data.remote.dto.request.profile.fetchTransaction.FetchTransactionsRequestBody;
import veldetra.app.data.remote.dto.request.profile.supportMessage.SupportMessageRequestDto;
import veldetra.app.data.remote.dto.request.profile.withdraw.WithdrawRequestBody;
import veldetra.app.data.remote.dto.response.profile.fetchCredit.FetchAvailableBalanceResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchCredit.FetchCreditResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchMessages.FetchMessagesResponseDto;
import veldetra.app.data.remote.dto.response.profile.fetchTransactions.FetchTransactionsDto;
import veldetra.app.data.remote.dto.response.profile.supportMessage.SupportMessageResponseDto;
import veldetra.app.data.remote.dto.response.profile.withdraw.WithdrawResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProfileApis {

    @POST("/fetchDriverTransaction")
    Object fetchTransactions(
            @Body FetchTransactionsRequestBody body,
            Continuation<? super FetchTransactionsDto> continuation
    );

    /**
     * Posts a settlement request; the withdraw response is the only result the caller receives.
     */
    @POST("/requestForSettleDriver")
    Object withdraw(
            @Body WithdrawRequestBody body,
            Continuation<? super WithdrawResponseDto> continuation
    );

    @POST("/sendSupportMessage")
    Object sendSupportMessage(
            @Body SupportMessageRequestDto body,
            Continuation<? super SupportMessageResponseDto> continuation
    );

    /**
     * Credit and withdrawable balance come from separate calls with separate response types.
     */
    @POST("/fetchDriverCredit")
    Object fetchCredit(
            Continuation<? super FetchCreditResponseDto> continuation
    );

    @POST("/fetchDriverWithdrawable")
    Object fetchAvailableBalance(
            Continuation<? super FetchAvailableBalanceResponseDto> continuation
    );

    @POST("/fetchMessages")
    Object fetchMessages(
            Continuation<? super FetchMessagesResponseDto> continuation
    );
}
