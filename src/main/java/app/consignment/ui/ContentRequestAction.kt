package app.consignment.ui

import androidx.compose.runtime.State
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.status.OnSubmitBtnClick
import app.consignment.status.UpdateStaticStatusWithAttachment
import app.dispatch2.RequestParams

/**
 * Kind 0 sends an attachment status update, and every other kind sends a submit event. Both need a
 * non-null source, or the !! throws.
 */
class ContentRequestAction(
        val sink: ConsignmentDetailViewModel,
        val source: ConsignmentType2?,
        val params: RequestParams,
        val valueState: State<*>,
        val kind: Int
    ) : Function0<Any?> {
        override fun invoke(): Any? {
            when (kind) {
                0 -> {
                    val source = this.source!!
                    // The attachment is read from the state when the action runs, not when it is
                    // built, so it is always the latest value.
                    val attachment = valueState.value as String?
                    sink.sendEvent(
                        UpdateStaticStatusWithAttachment(
                            id = source,
                            params = params,
                            attachment = attachment
                        )
                    )
                }
                else -> {
                    val conType = source!!.type
                    // The number comes from the view model's state. A non-String value there makes
                    // this cast throw.
                    val ctn = sink.state.value as String?
                    sink.sendEvent(
                        OnSubmitBtnClick(
                            consignmentType = conType,
                            consignmentNumber = ctn,
                            params = params,
                            attachment = valueState.value as String?
                        )
                    )
                }
            }
            return Unit
        }
    }
