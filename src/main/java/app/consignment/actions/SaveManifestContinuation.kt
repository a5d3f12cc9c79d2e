/*
 * Sends status NotOK for the group's numbers with the reason text and the pictures' JSON, then
 * passes the request to deliver with message 6.
 */
package app.consignment.actions

import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun ConsignmentViewModel.saveManifest(
    info: UserMainInfo,
    list: ArrayList<String>,
    text: String
) {
    val creator = manifestUseCase
    val agentNo = info.agentNo
    val userNo = info.userNo
    val backupUserNo = info.userNo
    val statusCode = "NotOK"
    // Suspends until every picked picture's job finishes, so the request is built only after all
    // attachments are ready.
    val attachmentsJson = collectAttachmentIdsJson()
    val owner = attachmentsJson
    // Each emitted result goes through the handler; the flow is collected to completion.
    deliver(creator.saveManifest(list, agentNo, userNo, statusCode, backupUserNo, text, owner), 6)
}
