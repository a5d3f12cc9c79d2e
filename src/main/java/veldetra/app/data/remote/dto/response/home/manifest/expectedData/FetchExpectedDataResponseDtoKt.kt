/*
 * Maps the expected-data reply into ExpectedConsListModel, keeping the message and copying the cn
 * entries into a new list; the result flag is not passed on.
 */
@file:JvmName("FetchExpectedDataResponseDtoKt")

package veldetra.app.data.remote.dto.response.home.manifest.expectedData

import veldetra.app.domain.model.home.manifest.ExpectedConsListModel

fun FetchExpectedDataResponseDto.toDomainModel(): ExpectedConsListModel {
    return ExpectedConsListModel(
        cons = this.objects.conList.map { it },
        message = this.message
    )

}
