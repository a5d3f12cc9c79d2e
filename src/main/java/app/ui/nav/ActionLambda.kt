/*
 * Implements many unrelated one-argument functions as one class, with the body chosen by kind:
 * navigation popUpTo builders, SQLite statement readers, constant results, loading-flag copies of
 * screen states and display strings for domain models. Kinds 0, 10 and 11 create nested instances
 * of kinds 1, 13 and 12 to make the pop inclusive. Callers must pass an argument of the type the
 * chosen kind casts to, or a ClassCastException is thrown.
 */
package app.ui.nav

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import auth.verifyotp.VerifyOtpState
import app.passwordchange.PasswordChangeState
import app.login.phone.PhoneNumberEntryState
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

/**
 * لامبداهای تک‌آرگیومنتی که بر اساس kind انتخاب می‌شوند.
 */
class ActionLambda(val kind: Int) : (Any?) -> Any? {

    constructor(database: RoomDatabase) : this(3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        // The cast holds because an extension function type with a receiver is a one-argument
        // function at runtime, so the PopUpToBuilder arrives as p0 in kind 1.
        0 -> (p0 as NavOptionsBuilder).popUpTo(
            "consignmentsList-screen",
            ActionLambda(1) as PopUpToBuilder.() -> Unit
        )
        1 -> {
            (p0 as PopUpToBuilder).inclusive = true
            Unit
        }
        2 -> true
        3 -> throw NotImplementedError()
        // Advances the statement once and returns the Boolean result of step.
        4 -> (p0 as SQLiteStatement).step()
        5 -> {
            val statement = p0 as SQLiteStatement
            buildList {
                while (statement.step()) {
                    // Reads column 0 of each row as a Long and narrows it to Int, so values
                    // outside the Int range wrap.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        6 -> {
            // نوع پارامتر این لامبدا هرگز ساخته نمی‌شود، پس هر آرگومان غیر null در تبدیل نوع شکست می‌خورد
            if (p0 == null) throw NullPointerException()
            throw ClassCastException()
        }
        7 -> true
        8 -> p0.toString()
        9 -> Unit
        10 -> (p0 as NavOptionsBuilder).popUpTo(
            "splash-screen",
            ActionLambda(13) as PopUpToBuilder.() -> Unit
        )
        11 -> (p0 as NavOptionsBuilder).popUpTo(
            "splash-screen",
            ActionLambda(12) as PopUpToBuilder.() -> Unit
        )
        12 -> {
            (p0 as PopUpToBuilder).inclusive = true
            Unit
        }
        13 -> {
            (p0 as PopUpToBuilder).inclusive = true
            Unit
        }
        // Kind 14 stands in ActionLambdaOtherKinds.kt, out of the build.
        15 -> true
        16 -> true
        17 -> Unit
        18 -> {
            // Two spaces separate title and size: a title of Box A with a size of 10 gives "Box A
            // 10".
            val model = p0 as BoxModel
            "${model.title}  ${model.size}"
        }
        19 -> (p0 as PasswordChangeState).copy(loading = false)
        20 -> PasswordChangeState()
        21 -> (p0 as PasswordChangeState).copy(loading = true)
        22 -> (p0 as PasswordChangeState).copy(loading = false)
        23 -> (p0 as VerifyOtpState).copy(isLoading = true)
        24 -> (p0 as VerifyOtpState).copy(isLoading = false)
        25 -> (p0 as PhoneNumberEntryState).copy(isLoading = true)
        26 -> (p0 as PhoneNumberEntryState).copy(isLoading = false)
        27 -> {
            val model = p0 as CustomerModel
            "${model.companyName} - ${model.userName}"
        }
        // Every kind not listed above, including negatives and 14, falls to the else branch and is
        // cast to CityModel.
        28 -> (p0 as StateModel).name
        else -> (p0 as CityModel).name
    }
}
