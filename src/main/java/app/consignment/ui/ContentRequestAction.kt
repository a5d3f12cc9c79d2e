/*
 * Turns a chosen consignment status, its lines and a remembered receiver name into one view-model
 * event when invoked. Kind 0 sends a status update carrying that name, and any other kind submits
 * the status id together with the code held in the view model's text.
 */
package app.consignment.ui

import androidx.compose.runtime.State
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.status.OnSubmitBtnClick
import app.consignment.status.UpdateStaticStatusWithAttachment

class ContentRequestAction(
        val sink: ConsignmentDetailViewModel,
        val source: ConsignmentType2?,
        val params: List<String>,
        val valueState: State<*>,
        val kind: Int
    ) : Function0<Any?> {
        override fun invoke(): Any? {
            when (kind) {
                0 -> {
                    // Both branches need a non-null source, so a null one throws here before any
                    // event is sent.
                    val source = this.source!!
                    // The state must hold a String or null, and null falls back to an empty
                    // receiver name.
                    val attachment = valueState.value as String?
                    sink.sendEvent(
                        UpdateStaticStatusWithAttachment(
                            status = source,
                            lines = params.toList(),
                            receiverName = attachment ?: ""
                        )
                    )
                }
                else -> {
                    val conType = source!!.id
                    // The customer's code is the one typed into the view model's text.
                    val ctn = sink.text.value
                    sink.sendEvent(
                        OnSubmitBtnClick(
                            statusCode = conType,
                            otp = ctn,
                            lines = params.toList(),
                            receiverName = (valueState.value as String?) ?: ""
                        )
                    )
                }
            }
            return Unit
        }
    }
