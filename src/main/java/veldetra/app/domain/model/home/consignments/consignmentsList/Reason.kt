/*
 * A name and note pair, Java-serializable so ItemDetail's reason list can serialize.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import java.io.Serializable

data class Reason(val name: String = "", val note: String = ""): Serializable
