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
import app.actions.SplashState
import app.actions.SplashViewModel
import auth.verifyotp.VerifyOtpViewModel
import veldetra.app.domain.model.home.profile.UserProfileStateModel
import veldetra.app.domain.model.home.reports.ReportsListModel
import veldetra.app.domain.model.login.GetOtpModel
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView

/**
 * One callable that dispatches on kind. Payload and argument are cast per branch, so a kind paired
 * with the wrong types throws ClassCastException.
 */
class SwitchCallback(
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Any? {

    /**
     * Always selects branch 10 with target as the payload.
     */
    constructor(
        target: tl.c_2,
        marker: tl.b_2
    ) : this(10, target)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The cast only checks p1's type. The payload is returned.
            0 -> {
                (p1 as Context)
                payload as MapView
            }

            1 -> {
                // Both loading flags are cleared together with the new data.
                val reportsList = payload as ReportsListModel
                (p1 as ReportsState).copy(
                    reportScreenLoading = false,
                    calendarScreenLoading = false,
                    reports = reportsList.reports,
                    result = reportsList.result,
                )
            }

            2 -> (p1 as ConsignmentsState).copy(currentLocation = payload as LatLng)
            // Printing a placeholder for the owner stops endless recursion when a collection
            // contains itself.
            3 -> if (p1 === payload) "(this Collection)" else p1.toString()
            4 -> {
                // The same self-reference guard is applied to key and value separately.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                (if (key === payload) "(this Map)" else key).toString() + "=" + (if (value === payload) "(this Map)" else value)
            }
            5 -> {
                // Hole coordinates are used as given, in the draw scope's pixels.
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
                    // Subtracting the hole leaves it undrawn, so only the area around it is dimmed
                    // at 60 percent black.
                    overlayPath.op(overlayPath, holePath, PathOperation.Difference)
                    drawPath(overlayPath, Color.Black.copy(alpha = 0.6f))
                }
            }
            6 -> {
                val holder = payload as n2.c_2
                // A null holder field or a null result both yield true.
                holder.c?.b(p1) ?: true
            }
            7 -> {
                val queue = payload as o2.t_2
                // Lazy creation and the call run under one lock, so concurrent calls share a
                // single created item. Either !! throws if its value is null.
                synchronized(queue.g) {
                    val current = queue.i!!
                    val lastBefore = current.b!!
                    val token = current.d
                    val currentItem = current.c ?: b1.d0_2().also {
                        current.c = it
                        current.f.m(lastBefore, it)
                    }
                    current.c(p1, token, lastBefore, currentItem)
                }
                Unit
            }
            8 -> {
                val holder = payload as p6.q_2
                holder.i = p1 as y6.a_2
                Unit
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
            10 -> {
                (payload as tl.c_2).f(null)
                Unit
            }
            11 -> {
                val viewmodel = payload as VerifyOtpViewModel
                viewmodel.otpCode = p1 as String
                Unit
            }
            12 -> (p1 as PhoneNumberEntryState).copy(isLoading = false, otp = payload as GetOtpModel)
            13 -> {
                val service = payload as vh.g_2
                val registry = p1 as q5.b_2
                val key = vh.g_2.c

                var validCount = 0L

                // Set-valued entries are cut down to just the current key, or removed if they lack
                // it. Other entries are left alone.
                for ((k, v) in registry.a()) {
                    if (v is Set<*>) {
                        val hourKey = k as q5.e_2
                        // Time is read once per entry, so entries can be checked against different
                        // keys across an hour boundary.
                        val currentHourKey = service.d(System.currentTimeMillis())

                        if (v.contains(currentHourKey)) {
                            registry.e(hourKey, setOf(currentHourKey))
                            validCount++
                        } else {
                            registry.d(hourKey)
                        }
                    }
                }

                // A zero count removes the key instead of storing 0. The branch returns null.
                if (validCount == 0L) {
                    registry.d(key)
                } else {
                    registry.e(key, validCount)
                }
                null
            }
            14 -> {
                val serializer = payload as PolymorphicSerializer<*>
                (p1 as ClassSerialDescriptorBuilder).run {
                    // Elements are "type" and then "value". This order is the serialized order.
                    element(
                        elementName = "type",
                        descriptor = String.serializer().descriptor
                    )
                    element(
                        elementName = "value",
                        descriptor = buildSerialDescriptor(
                            serialName = "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                            kind = xl.i_2.b,
                        )
                    )
                }
            }
            // p1 can only be null and is otherwise ignored.
            15 -> {
                (p1 as Void?)
                (payload as b0.v_2).m
            }
            16 -> {
                val viewModel = payload as SplashViewModel
                (p1 as SplashState).copy(
                    user = viewModel.buildConfigProvider
                )
            }
            17 -> {
                val holder = payload as z1.h_2
                // The low 32 bits of the packed Long are reinterpreted as Float bits, not
                // converted numerically.
                val layer = p1 as x2.i0_2
                // Shift up by the layer's packed height
                layer.n(holder.e.h() - Float.intBitsToFloat((0xffffffffL and layer.o).toInt()))
                Unit
            }
            18 -> {
                // p1 is an element index. An index out of range fails inside the descriptor. The
                // output looks like "name: kotlin.String".
                val descriptor = payload as SerialDescriptor
                (p1 as Int).let { i -> "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}" }
            }

            else -> {
                val sc = payload as zl.r1_2
                (p1 as ClassSerialDescriptorBuilder).run {

                    // Element names first, second and third follow Triple's property names, in
                    // that order.
                    element(
                        elementName = "first",
                        descriptor = sc.a.descriptor
                    )

                    element(
                        elementName = "second",
                        descriptor = sc.b.descriptor
                    )

                    element(
                        elementName = "third",
                        descriptor = sc.c.descriptor
                    )
                }
            }
        }
    }
}
