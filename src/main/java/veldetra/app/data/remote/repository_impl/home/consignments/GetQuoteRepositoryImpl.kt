package veldetra.app.data.remote.repository_impl.home.consignments

import android.util.Log
import consignments.GetQuoteRepository
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.dto.response.home.consignments.getQuote.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.response.GetQuoteResponseModel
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

class GetQuoteRepositoryImpl (
    private val consignmentsApis: ConsignmentsApis,
    private val safeApiCall: SafeApiCall,
) : GetQuoteRepository {


    override suspend fun getQuote(consignment : GetQuoteRequestModel): Result<GetQuoteResponseModel> {
        // With no connection this returns NoInternet at once, so neither the request conversion
        // nor the API call happens.
        if (!safeApiCall.networkConnectivityChecker.isInternetAvailable()) {
            Log.e("safeApiCall", "API call failed due to no internet connection.")
            return ErrorResult(NoInternet)
        }

        return try {
            // The DTO conversion, the network call and the response mapping all sit inside the
            // try, so a failure in any of the three is caught below.
            val model = consignmentsApis.getQuote(consignment.toDtoModel()).toDomainModel()
            val success = Success(model)
            Log.d("cTest", "api call succ")
            success
        } catch (e: Exception) {
            Log.e("safeApiCall", "API call failed with exception: ${e.message}", e)
            Log.e("cTest", "api call error : $e")
            // Order matters: HttpException is matched first, and SocketTimeoutException is tested
            // before the general IOException branch. Any exception that matches no branch, whether
            // it is or is not an IOException, yields UnknownErrorResult.
            when (e) {
                is HttpException -> {
                    // A null response or null error body becomes an empty string before the code
                    // checks.
                    val errorBody = e.response()?.errorBody()?.string() ?: ""
                    val code = e.code()
                    when {
                        // Only 403 carries a message, taken from parseErrorMessage on the body;
                        // 408 maps to TimeoutFailure ahead of the general client-error range.
                        code == 403 -> ErrorResult(ForbiddenFailure(safeApiCall.parseErrorMessage(errorBody)))
                        code == 408 -> ErrorResult(TimeoutFailure)
                        code in 400..499 -> {
                            Log.e("safeApiCall", "HTTP Client Error: $code - $errorBody")
                            // an error body that does not parse as the response model is reported as invalid
                            try {
                                // The result is thrown away and fromJson serves only as a test.
                                // For a 400 whose body cannot be read as GetQuoteResponseModel,
                                // the catch returns InvalidResponseFailure; if parsing succeeds,
                                // the branch gives UnknownErrorResult.
                                Gson().fromJson(errorBody, GetQuoteResponseModel::class.java)
                            } catch (parseException: Exception) {
                                // This is a non-local return from getQuote, skipping the
                                // UnknownErrorResult after the try.
                                return ErrorResult(InvalidResponseFailure)
                            }
                            ErrorResult(UnknownErrorResult)
                        }
                        code in 500..599 -> ErrorResult(ServerErrorFailure)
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
