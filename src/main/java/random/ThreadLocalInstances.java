/*
 * Per-thread cache whose first get on each thread builds an object chosen by the kind code. Each
 * thread therefore keeps its own generator, path, buffer, date format or dispatcher. This matters
 * for SimpleDateFormat, which is not safe to share across threads.
 */
package random;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.ui.HandlerFactory;

import app.calendar.CoroutineContextKt;
import app.calendar.BarcodeScanned;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import dispatch.KinematicVerdict;
import dispatch.ClockSource;
import handlers.CanonicalCandidate;
import httputil.AcceptanceBasis;

public final class ThreadLocalInstances extends ThreadLocal<Object> {

    public final int kind;

    public ThreadLocalInstances(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        // kind is fixed at construction, so every thread using one instance gets the same type of
        // object.
        switch (kind) {
            case 0:
                return new Random();
            case 1:
                return new PathMeasure();
            case 2:
                return new Path();
            // Kinds 2 and 3 both yield a Path, but they are separate ThreadLocal slots, so a
            // thread can hold two distinct Paths.
            case 3:
                return new Path();
            case 4:
                // A reusable four-element float buffer for the owning thread.
                return new float[4];
            case 5:
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 6:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 7:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 8:
                // Strict parsing: setLenient(false) rejects out-of-range fields instead of rolling
                // them over. Times are read and written in the zone from AcceptanceBasis.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(AcceptanceBasis.timeZone);
                return simpleDateFormat;
            case 9:
                // The main thread gets BarcodeScanned.forMainLooper(). A thread with no Looper
                // gets null. Any other Looper thread gets a CanonicalCandidate wrapping a Handler
                // on its own Looper.
                return Looper.myLooper() == Looper.getMainLooper() ? BarcodeScanned.forMainLooper() : Looper.myLooper() == null ? null : new CanonicalCandidate(new Handler(Looper.myLooper()));
            case 10:
                Object companion = KinematicVerdict.companion;
                Choreographer instance = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // This kind needs a Looper on the calling thread, because its Handler is bound to
                // that Looper. Otherwise the first get throws.
                if (myLooper != null) {
                    Handler handler = HandlerFactory.create(myLooper);
                    KinematicVerdict dispatcher = new KinematicVerdict(instance, handler);
                    return CoroutineContextKt.plusContext(dispatcher, dispatcher.contextElement);
                }
                throw new IllegalStateException("no Looper on this thread");
            case 11:
                return new ClockSource();
            default:
                // Unknown kind codes yield a boxed 0L.
                return 0L;
        }
    }
}
