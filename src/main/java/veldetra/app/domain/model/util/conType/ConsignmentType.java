/*
 * Maps each consignment sheet kind to a lowercase wire string and a distinct numeric id from 1 to
 * 4.
 */
package veldetra.app.domain.model.util.conType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsignmentType {
    RUNSHEET("runsheet", 1),
    PICKUP_SHEET("pickup_sheet",  2),
    RETURN_SHEET("return_sheet",  3),
    NSD_SHEET("nsd_sheet",  4);

    /**
     * The entries are built once from values() and shared by every getEntries caller.
     */
    private static final EnumEntries<ConsignmentType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    private final String type;

    /**
     * The constructor takes the string first and the id second, the same order as the constant
     * arguments.
     */
    ConsignmentType(String type, int id) {
        this.type = type;
        this.id = id;
    }

    public static EnumEntries<ConsignmentType> getEntries() {
        return ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }
}
