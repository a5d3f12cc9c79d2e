package calendar

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Core Persian calendar math.
 */
object PersianCalendar {

    // Number of days from the calendar's epoch to the start of the given year.
    fun daysBeforeYear(persianYear: Int): Long {
        // The 8y+21 over 33 term spreads 8 leap days over each 33 years. For year 1403: 1402*365 =
        // 511730, plus (11224+21)/33 = 340, gives 512070.
        val totalLeapDays = (persianYear - 1L) * 365 + (persianYear * 8L + 21).floorDiv(33)
        // binarySearch needs leapYears to stay sorted ascending. A listed previous year makes this
        // year start one day earlier.
        val isLeap = leapYears.binarySearch(persianYear - 1) >= 0
        return if (isLeap) totalLeapDays - 1 else totalLeapDays
    }

    // Day of week calculation from Julian day number.
    // It is forced to be in range [1..7].
    fun dayOfWeek(pYear: Int, pMonth: Int, pDay: Int): Int {
        // Shifting by one makes (JD+1) mod 7 zero on a Sunday, so the result 1 means Sunday,
        // matching index 1 of weekdayNames.
        val jd = toJulianDay(pYear, pMonth, pDay) + 1 // The number of days must be shifted by 1.
        val res = 1 + jd.mod(7)
        return res.toInt() // [1,2,3,4,5,6,7]
    }

    // Convert a date into a single number, being the number of days since a standard date
    fun toJulianDay(pY: Int, pM: Int, pD: Int): Long {
        // For 1/1/1 this gives 0 + 1948320 - 1, and adding day 1 returns 1948320, the same base
        // that fromJulianDay subtracts.
        val daysBeforeTheYear = daysBeforeYear(pY) + 1948320 - 1
        val daysBeforeTheMonth = monthStartDays[pM - 1]
        return daysBeforeTheYear + daysBeforeTheMonth + pD
    }

    // Convert a Persian date into an epoch-millis instant in the device time zone.
    // The time parts are optional and default to midnight.
    fun toEpochMillis(
        pY: Int,
        pM: Int,
        pD: Int,
        pHour: Int = 0,
        pMin: Int = 0,
        pSec: Int = 0,
        pMs: Int = 0,
    ): Long {
        val timezone = TimeZone.getDefault()
        val dateAndTime: IntArray = IntArray(3)
        val utcGregorianCalendar: GregorianCalendar =
            GregorianCalendar(
                TimeZone.getTimeZone("UTC")
            )
        utcGregorianCalendar.clear()
        // 2440588 is the Julian day of 1970-01-01, so this is UTC midnight of the matching
        // Gregorian date.
        utcGregorianCalendar.timeInMillis = (toJulianDay(pY, pM, pD) - 2440588L) * 24 * 60 * 60 * 1000
        dateAndTime[0] = utcGregorianCalendar.get(Calendar.YEAR)
        dateAndTime[1] = utcGregorianCalendar.get(Calendar.MONTH) + 1
        dateAndTime[2] = utcGregorianCalendar.get(Calendar.DAY_OF_MONTH)
        // The Gregorian Y/M/D is rebuilt in the device zone, so the result is local midnight (plus
        // the time parts) rather than UTC midnight.
        val deviceTimeCalendar: GregorianCalendar = GregorianCalendar(timezone)
        // clear() stops the current time from leaking into fields that are not set. Calendar
        // months are zero-based, hence the -1.
        deviceTimeCalendar.clear()
        deviceTimeCalendar.set(dateAndTime[0], dateAndTime[1] - 1, dateAndTime[2], pHour, pMin, pSec)
        deviceTimeCalendar.set(Calendar.MILLISECOND, pMs)
        return deviceTimeCalendar.timeInMillis
    }

    /**
     * Convert a date which is represented by a number, being the number of days since a standard date
     * into date parts
     * @param pJulianDay the Julian day number
     * @return a vector including 3 integers, Year, Month, Day of your date
     */
    fun fromJulianDay(pJulianDay: Long): IntArray {
        val calculatedJalaliDate: IntArray = IntArray(3)
        val pDate: Long = pJulianDay - 1948320
        // 33*365+8 = 12053 days per 33-year cycle. floorDiv keeps the rounding correct for dates
        // before the base.
        val timesFoAZ = (33 * pDate + 3)
        calculatedJalaliDate[0] = (timesFoAZ
            .floorDiv(33 * 365 + 8)).toInt() + 1
        // This is the zero-based day of the year, in the range 0..365.
        calculatedJalaliDate[2] = (pDate - daysBeforeYear(calculatedJalaliDate[0])).toInt()
        // Day 365 of a listed year belongs to the first day of the next year.
        if ((calculatedJalaliDate[2] == 365) && (leapYears.binarySearch(calculatedJalaliDate[0]) >= 0)) {
            calculatedJalaliDate[2] = 0
            calculatedJalaliDate[0] += 1
        }
        // The first 186 days are six months of 31 days. From day 186 on, (d-6)/30 counts 30-day
        // months. For example, d=216 gives 210/30 = 7, the eighth month, and d=365 gives month 12,
        // day 30.
        calculatedJalaliDate[1] =
            if (calculatedJalaliDate[2] < 216) calculatedJalaliDate[2] / 31 else (calculatedJalaliDate[2] - 6) / 30
        // Calculate the day of month based on the month found.
        calculatedJalaliDate[2] = calculatedJalaliDate[2] + 1 - monthStartDays[calculatedJalaliDate[1]]
        calculatedJalaliDate[1]++
        return calculatedJalaliDate
    }


    // Return the 3 integers which represent today's date
    fun today(): IntArray {
        val deviceTime = System.currentTimeMillis()
        val currentTimezone = TimeZone.getDefault()
        val gc = GregorianCalendar(currentTimezone).apply {
            timeInMillis = deviceTime
        }
        // Rebuilding the local calendar date as UTC midnight makes the division below count local
        // days. A local 01:00 east of UTC would otherwise fall on the previous UTC day.
        val epochUtc = GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(
                gc.get(Calendar.YEAR),
                gc.get(Calendar.MONTH),
                gc.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0,
            )
        }
        val utcTimeStamp = epochUtc.timeInMillis
        val julianDay = (utcTimeStamp.floorDiv(24 * 60 * 60 * 1000L)) + (2440588L)
        return fromJulianDay(julianDay)
    }

    // Years after which the next year starts one day earlier than the formula gives.
    val leapYears = intArrayOf(
        1502, 1601, 1634, 1667, 1700, 1733, 1766, 1799, 1832, 1865,
        1898, 1931, 1964, 1997, 2030, 2059, 2063, 2096, 2129, 2158, 2162, 2191, 2195, 2224, 2228,
        2257, 2261, 2290, 2294, 2323, 2327, 2356, 2360, 2389, 2393, 2422, 2426, 2455, 2459, 2488,
        2492, 2521, 2525, 2554, 2558, 2587, 2591, 2620, 2624, 2653, 2657, 2686, 2690, 2719, 2723,
        2748, 2752, 2756, 2781, 2785, 2789, 2818, 2822, 2847, 2851, 2855, 2880, 2884, 2888, 2913,
        2917, 2921, 2946, 2950, 2954, 2979, 2983, 2987
    )

    // Days before the start of each month: six months of 31 days, then months of 30 days.
    val monthStartDays = intArrayOf(0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336)

}
