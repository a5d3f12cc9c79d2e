/*
 * Packs many unrelated one-argument callbacks into one class. kind picks the case, and each case
 * casts the call argument and the stored payload to the types it needs, so a mismatched type
 * throws ClassCastException. Most cases return a copy of a screen state with fields taken from the
 * payload; others build strings, draw or write state. Kinds without a case, such as 6 or 10,
 * return Unit.
 */
package app.consignment.ui2

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.consignments.presentation.ConsignmentsState
import app.login.phone.PhoneNumberEntryState
import app.profile.ProfileState
import app.reports.ReportsState
import auth.verifyotp.VerifyOtpViewModel
import veldetra.app.domain.model.home.profile.UserProfileStateModel
import veldetra.app.domain.model.home.reports.ReportsListModel
import veldetra.app.domain.model.login.GetOtpModel
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.serialization.descriptors.SerialDescriptor
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView

class SwitchCallback(
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as Context)
                payload as MapView
            }

            1 -> {
                // Returns the reports state with both loading flags cleared, and with reports and
                // result taken from the payload.
                val reportsList = payload as ReportsListModel
                (p1 as ReportsState).copy(
                    reportScreenLoading = false,
                    calendarScreenLoading = false,
                    reports = reportsList.reports,
                    result = reportsList.result,
                )
            }

            2 -> (p1 as ConsignmentsState).copy(currentLocation = payload as LatLng)
            // Formats one element, writing (this Collection) when the element is the payload
            // itself, so a collection that contains itself does not recurse.
            3 -> if (p1 === payload) "(this Collection)" else p1.toString()
            4 -> {
                // Formats an entry as key=value, e.g. key 1 and value "a" give 1=a, with (this
                // Map) for either side that is the payload.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                (if (key === payload) "(this Map)" else key).toString() + "=" + (if (value === payload) "(this Map)" else value)
            }
            5 -> {
                val holeRect = payload as android.graphics.Rect
                (p1 as DrawScope).run {
                    val overlayPath = Path().apply {
                        addRect(
                            Rect(
                                offset = Offset.Zero,
                                size = size
                            )
                        )
                    }
                    val holePath = Path().apply {
                        addRect(
                            Rect(
                                left = holeRect.left.toFloat(),
                                top = holeRect.top.toFloat(),
                                right = holeRect.right.toFloat(),
                                bottom = holeRect.bottom.toFloat()
                            )
                        )
                    }
                    // The hole is cut by subtracting its rectangle from the full-size one, with
                    // the result stored back in overlayPath; the case returns Unit.
                    overlayPath.op(overlayPath, holePath, PathOperation.Difference)
                    // Fills the remaining area with black at 60% opacity, leaving the hole
                    // undimmed.
                    drawPath(overlayPath, Color.Black.copy(alpha = 0.6f))
                }
            }
            9 -> {
                val info = payload as UserMainInfo
                (p1 as ProfileState).copy(
                    profile = UserProfileStateModel(
                        fullName = info.fullName,
                        nationalCode = info.nationalCode,
                        mobile = info.mobile,
                        userCode = info.userCode,
                        userName = info.userName
                    ),
                    isLoading = false
                )
            }
            11 -> {
                val viewmodel = payload as VerifyOtpViewModel
                // Writes the code into the view model's otpCode state and returns Unit.
                viewmodel.otpCode.value = p1 as String
                Unit
            }
            12 -> (p1 as PhoneNumberEntryState).copy(isLoading = false, otp = payload as GetOtpModel)
            // Describes element p1 of the descriptor as its name and its descriptor's serial name,
            // joined by a colon.
            18 -> {
                val descriptor = payload as SerialDescriptor
                (p1 as Int).let { i -> "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}" }
            }
            else -> Unit
        }
    }
}
