package app.ui

import android.content.Context
import android.database.SQLException

fun x6.a_2.executeSql(sql: String) {
    val statement = o0(sql)
    var exception: Throwable? = null
    try {
        statement.i0()
    } catch (t: Throwable) {
        // The exception is captured before being rethrown so the finally block can pass it to
        // cg.nd_2.a. On success it stays null.
        exception = t
        throw t
    } finally {
        // همیشه بسته شدن Statement رو انجام بده و در صورت خطا اولویت با خطای اصلی باشه
        cg.nd_2.a(statement, exception)
    }
}

fun resolveHiltComponent(context: Context): Any {
    val applicationContext = context.applicationContext
    val application = cg.na_2.b(applicationContext)

    // The application must be a gk.b_2, otherwise this throws with the class that was actually
    // found.
    if (application !is gk.b_2) {
        throw IllegalArgumentException(
            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " +
                    "${application.javaClass}"
        )
    }

    return (application as gk.b_2).b()
}

fun throwSQLiteError(code: Int, message: String?): Nothing {
    // The message part is left out when message is null. For example, code 5 with message "busy"
    // gives "Error code: 5, message: busy".
    val errorMsg = buildString {
        append("Error code: $code")
        message?.let {
            append(", message: $it")
        }
    }
    throw SQLException(errorMsg)
}
