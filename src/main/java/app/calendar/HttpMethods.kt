/*
 * Treats every method except exact, case-sensitive GET and HEAD as having a body.
 */
package app.calendar

fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
