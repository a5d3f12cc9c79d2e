/*
 * Hands a phone number to the dialer, or coordinates to a map app, as system intents;
 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start them.
 */
package app.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import veldetra.app.domain.model.home.consignments.consignmentsList.Geo

fun openDialer(context: Context, mobileNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:" + mobileNumber)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun openMap(context: Context, geo: Geo) {
    // For lat 12.5 and lng 3.1, this builds geo:0,0?q=12.5,3.1, which asks the map app to search
    // that point.
    val uri = Uri.parse("geo:0,0?q=" + geo.lat + "," + geo.lng)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
