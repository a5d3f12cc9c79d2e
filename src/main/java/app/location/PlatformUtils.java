/*
 * Stateless static helpers, each wrapping one platform or library call: locale lists and spans,
 * HTML parsing, a system pointer icon, a keyed comparator, a priority queue and executor shutdown.
 */
package app.location;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LocaleSpan;
import android.view.PointerIcon;

import app.consignment.search.ConsignmentComparator;
import app.executor.ManagedExecutorService;
import app.sort.SortKeyExtractor;

import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.ForkJoinPool;

public abstract class PlatformUtils {
    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        // Calls equals on the list, so a null localeList throws while a null obj just yields
        // false.
        return localeList.equals(obj);
    }

    public static Spanned toSpanned(String str) {
        return Html.fromHtml(str, 0);
    }

    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static Comparator comparatorByField() {
        // Orders by the key that SortKeyExtractor.INSTANCE pulls out, compared with
        // ConsignmentComparator.DEFAULT.
        return Comparator.comparing(SortKeyExtractor.INSTANCE, ConsignmentComparator.DEFAULT);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    public static <T> PriorityQueue<T> newPriorityQueue(Comparator<T> comparator) {
        return new PriorityQueue<T>(comparator);
    }

    public static void shutdownExecutor(ManagedExecutorService executorService) {
        // The version test runs first, so ForkJoinPool.commonPool(), available from API 24, is
        // called only on newer platforms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        executorService.shutdown();
    }
}
