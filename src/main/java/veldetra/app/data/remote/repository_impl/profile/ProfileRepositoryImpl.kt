/*
 * Implements BankService's balance, credit, messages, transactions, support-message and withdrawal
 * operations by calling ProfileApis and converting each response DTO into a domain model. Every
 * public method builds its request, then passes a call lambda and a mapper lambda to the private
 * callApi. callApi checks connectivity through SafeApiCall, runs both lambdas, and wraps the
 * outcome in Success or an ErrorResult, so any Exception becomes a failure result.
 */
package veldetra.app.data.remote.repository_impl.profile

import android.util.Log
import veldetra.app.domain.model.profile.wallet.withdraw.WithdrawModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionList
import veldetra.app.domain.model.profile.wallet.credit.FetchCreditModel
import veldetra.app.domain.model.profile.wallet.credit.FetchAvailableBalanceModel
import veldetra.app.domain.model.profile.supportMessgae.SupportMessageModel
import veldetra.app.domain.model.profile.messages.MessagesList
import veldetra.app.data.remote.dto.request.profile.supportMessage.SupportMessageRequestDto

import app.banking.BankService

import veldetra.app.data.remote.api.profile.ProfileApis
import veldetra.app.data.remote.dto.request.profile.fetchTransaction.FetchTransactionsRequestBody
import veldetra.app.data.remote.dto.request.profile.withdraw.WithdrawRequestBody
import veldetra.app.data.remote.dto.response.profile.fetchCredit.toDomainModel as toFetchAvailableBalanceDomainModel
import veldetra.app.data.remote.dto.response.profile.fetchCredit.toDomainModel as toFetchCreditDomainModel
import veldetra.app.data.remote.dto.response.profile.fetchMessages.toDomainModel as toFetchMessagesDomainModel
import veldetra.app.data.remote.dto.response.profile.fetchTransactions.toDomainModel as toFetchTransactionsDomainModel
import veldetra.app.data.remote.dto.response.profile.supportMessage.toDomainModel as toSupportMessageDomainModel
import veldetra.app.data.remote.dto.response.profile.withdraw.toDomainModel as toWithdrawDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall

import com.google.gson.Gson

import app.result.Cancelled
import app.result.ConnectionFailure
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.InvalidResponseFailure
import app.result.NoInternet
import app.result.Result
import app.result.ServerErrorFailure
import app.result.Success
import app.result.TimeoutFailure
import app.result.UnknownErrorResult

import retrofit2.HttpException

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

/**
 * Keeps no state beyond the two injected collaborators; SafeApiCall supplies both the connectivity
 * checker and the error-message parser that callApi uses.
 */
class ProfileRepositoryImpl(
    private val profileApis: ProfileApis,
    private val safeApiCall: SafeApiCall
) : BankService {
    override suspend fun fetchAvailableBalance(): Result<FetchAvailableBalanceModel> {
        return callApi({
            profileApis.fetchAvailableBalance()
        }) { result ->
            result.toFetchAvailableBalanceDomainModel()
        }
    }

    override suspend fun fetchCredit(): Result<FetchCreditModel> {
        return callApi({
            profileApis.fetchCredit()
        }) { result ->
            result.toFetchCreditDomainModel()
        }
    }

    override suspend fun fetchMessages(): Result<MessagesList> {
        return callApi({
            profileApis.fetchMessages()
        }) { result ->
            result.toFetchMessagesDomainModel()
        }
    }

    override suspend fun fetchTransactions(
        fromDate: Long,
        toDate: Long,
        filter: String,
        pageNumber: Int,
        pageSize: Int
    ): Result<TransactionList> {
        // Page number and size are sent as strings, so pageNumber 2 and pageSize 20 become "2" and
        // "20"; dates and filter pass through unchanged.
        val body = FetchTransactionsRequestBody(
            fromDate,
            toDate,
            filter,
            pageNumber.toString(),
            pageSize.toString()
        )
        return callApi({
            profileApis.fetchTransactions(body)
        }) { result ->
            result.toFetchTransactionsDomainModel()
        }
    }

    override suspend fun sendSupportMessage(subject: String, content: String): Result<SupportMessageModel> {
        return callApi({
            profileApis.sendSupportMessage(SupportMessageRequestDto(subject, content))
        }) { result ->
            result.toSupportMessageDomainModel()
        }
    }

    override suspend fun withdraw(amount: String): Result<WithdrawModel> {
        // The amount string goes into the body exactly as given, with no parsing or checking here.
        val body = WithdrawRequestBody(
            amount
        )
        return callApi({
            profileApis.withdraw(body)
        }) { result ->
            result.toWithdrawDomainModel()
        }
    }

    // Runs the API call after a connectivity check, maps the response and turns any failure into an error result.
    private inline fun <D, reified M : Any> callApi(
        apiCall: () -> D,
        toDomainModel: (D) -> M
    ): Result<M> {
        // Without a connection the API is never called and NoInternet is returned at once.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }
        return try {
            // The mapper runs inside the try, so an exception thrown while converting the DTO is
            // classified the same way as one thrown by the request.
            val model = toDomainModel(apiCall())
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Order matters: SocketTimeoutException is an InterruptedIOException, so it must be
            // matched before the IOException branch. ConnectException and other interrupted I/O
            // map to TimeoutFailure, UnknownHostException and SSLException to ConnectionFailure,
            // EOFException to InvalidResponseFailure, and cancellation to Cancelled.
            when (e) {
                is HttpException -> {
                    // A missing response or error body becomes an empty string, and that string is
                    // what parseErrorMessage and the Gson parse below receive.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    // 403 and 408 are tested before the general 4xx range. For example, 404
                    // reaches the range check, 503 gives ServerErrorFailure and 302 gives
                    // UnknownErrorResult.
                    when {
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400 until 500 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            try {
                                // The body is parsed into the domain model's class only as a
                                // check, which is why M is reified and callApi is inline. The
                                // parsed value is discarded, so a successful parse still yields
                                // UnknownErrorResult.
                                Gson().fromJson(errorBody, M::class.java)
                            } catch (parseError: Exception) {
                                // This return leaves callApi directly with InvalidResponseFailure,
                                // skipping the UnknownErrorResult below.
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        code in 500 until 600 -> ErrorResult(ServerErrorFailure)
                        else -> ErrorResult(UnknownErrorResult)
                    }
                }
                is SocketTimeoutException -> ErrorResult(TimeoutFailure)
                is IOException -> when (e) {
                    is UnknownHostException -> ErrorResult(ConnectionFailure)
                    is InterruptedIOException -> ErrorResult(TimeoutFailure)
                    is SSLException -> ErrorResult(ConnectionFailure)
                    is EOFException -> ErrorResult(InvalidResponseFailure)
                    is ConnectException -> ErrorResult(TimeoutFailure)
                    else -> ErrorResult(UnknownErrorResult)
                }
                is CancellationException -> ErrorResult(Cancelled)
                else -> ErrorResult(UnknownErrorResult)
            }
        }
    }
}
