package app.calendar

import java.io.Serializable

/**
 * Falls back to def only when c(key) returns null.
 */
fun <T : Serializable> q5.b_2.getValueOr(key: q5.e_2<T>, def: T): Any =
    this@getValueOr.c(key) ?: def
