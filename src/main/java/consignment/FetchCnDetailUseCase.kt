/*
 * An invokable use case that passes a consignment number to FetchCnRepository.refreshCn inside
 * requestFlow.
 */
package consignment

import app.usecase.requestFlow
import consignments.FetchCnRepository

/** A consignment read again after a change: POST /fetch_cn. */
class FetchCnDetailUseCase(val repository: FetchCnRepository) {
    operator fun invoke(cn: String) = requestFlow { repository.refreshCn(cn) }
}
