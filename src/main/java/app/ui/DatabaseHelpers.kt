package app.ui

import android.content.Context
import android.database.SQLException

fun androidx.sqlite.SQLiteConnection.executeSql(sql: String) {
    val statement = prepare(sql)
    var exception: Throwable? = null
    try {
        statement.step()
    } catch (t: Throwable) {
        // The exception is captured before being rethrown so the finally block can attach a
        // failed close to it. On success it stays null.
        exception = t
        throw t
    } finally {
        // همیشه بسته شدن Statement رو انجام بده و در صورت خطا اولویت با خطای اصلی باشه
        if (exception == null) statement.close() else try { statement.close() } catch (closeException: Throwable) { exception.addSuppressed(closeException) }
    }
}

fun resolveHiltComponent(context: Context): Any {
    val applicationContext = context.applicationContext
    val application = dagger.hilt.android.internal.Contexts.getApplication(applicationContext)

    // The application must be a gk.b_2, otherwise this throws with the class that was actually
    // found.
    if (application !is dagger.hilt.internal.GeneratedComponentManager<*>) {
        throw IllegalArgumentException(
            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " +
                    "${application.javaClass}"
        )
    }

    return (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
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
