/*
 * Holds two fixed lookup tables in a singleton: two time windows and four day-offset entries. Both
 * are built once when the class loads, and the two getters hand them out unchanged.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList;

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel;
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TimeCatalogue {
    public static final TimeCatalogue INSTANCE = new TimeCatalogue();
    private TimeCatalogue() {}

    /**
     * Each window's start and end strings use 24-hour HH:mm form and span three hours: 09:00 to
     * 12:00 for the entry with first value 4, and 14:00 to 17:00 for the one with 5.
     */
    private static final List<TimeWindowModel> windows = CollectionsKt.listOf(new TimeWindowModel[]{
            new TimeWindowModel(
                    4,
                    "جمع آوری 9 -12",
                    "09:00",
                    "12:00",
                    2
            ),
            new TimeWindowModel(
                    5,
                    "جمع آوری 14 -17",
                    "14:00",
                    "17:00",
                    2
            )
    });
    /**
     * Codes run 1 to 4 in list order, so list index plus one gives the code: index 2 holds code 3.
     */
    private static final List<TimeDifferenceModel> differences = CollectionsKt.listOf(new TimeDifferenceModel[]{
            new TimeDifferenceModel("روزهای قبل", 1),
            new TimeDifferenceModel("امروز", 2),
            new TimeDifferenceModel("فردا", 3),
            new TimeDifferenceModel("روزهای بعد", 4)
    });


    /**
     * Returns the shared static list itself, not a copy, so every caller sees the same instance.
     */
    public final List<TimeDifferenceModel> getDifferences() {
        return differences;
    }

    public final List<TimeWindowModel> getWindows() {
        return windows;
    }
}
