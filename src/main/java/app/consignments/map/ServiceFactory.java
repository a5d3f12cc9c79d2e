/*
 * Deferred producer whose single invoke returns one object, chosen by the kind fixed at
 * construction. Some kinds build a new instance on each call, many return a shared static
 * INSTANCE, and kinds 6, 21 and 22 only read a static field and return null. Kinds 28 and above go
 * through an iterator-based chain.
 */
package app.consignments.map;

import app.consignments.presentation.ConsignmentsEmpty;
import app.consignments.presentation.ConsignmentsState;

import app.consignment.ui4.ConsignmentSection;

import app.output.DefaultSink;
import app.output.SilentSink;

import app.sinks.ConsoleSink;
import app.sinks.NullSink;

import app.state.EmptyState;

import app.ui.event.EventBack;
import app.ui.event.EventClose;
import app.ui.event.EventDismiss;
import app.ui.event.EventLoad;
import app.ui.event.EventRefresh;
import app.ui.event.EventRetry;

import app.ui.event2.ShowDetails;
import app.ui.event2.ShowList;

import app.values.EmptyValue;

import app.ui.ah_2;
import app.ui.gh_2;
import app.ui.kh_2;

import veldetra.app.presentation.screens.activity.MainActivity;

import net.jalvovia.a0_2;
import net.jalvovia.b0_2;

import e2.s2_2;
import e2.x_2;

import gl.m_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ServiceConfigurationError;
import java.util.concurrent.Executor;

public final class ServiceFactory implements zk.a_2 {

    /**
     * Set once by a constructor, so every invoke on one instance takes the same branch.
     */
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        gh_2 componentInfo;
        switch (this.kind) {
            // Kinds 0 and 2 both build a new ConsignmentsState(null) on each call, so repeated
            // calls return distinct objects.
            case 0:
                return new ConsignmentsState(null);
            case 1:
                return ConsignmentsEmpty.INSTANCE;
            case 2:
                return new ConsignmentsState(null);
            case 3:
                // Reads the static field so its class is initialized first.
                Object callFactory = b0_2.A;
                a0_2 config = new a0_2();
                b0_2 http = new b0_2(config);
                return new md.b_2(http);
            case 4:
                // Builds fresh options from 0, looks up the ej.b_2 component through yi.f_2.c(),
                // and takes the delegate and executor from that component.
                aj.b_2 barcodeScannerOptions = new aj.b_2(0);
                ej.b_2 barcodeComponent = (ej.b_2) yi.f_2.c().a(ej.b_2.class);
                ej.f_2 delegate = (ej.f_2) barcodeComponent.a.m(barcodeScannerOptions);
                Executor executor = (Executor) barcodeComponent.b.a.get();
                boolean usePlayServices = true;
                // When ej.a_2.c() is true the flag turns false, so the module name becomes
                // "barcode-scanning" instead of "play-services-mlkit-barcode-scanning".
                if (ej.a_2.c()) {
                    usePlayServices = false;
                }
                String moduleName = usePlayServices ? "play-services-mlkit-barcode-scanning" : "barcode-scanning";
                // The component info for the chosen module name is built while holding the kh_2
                // class lock, so concurrent calls run this block one at a time.
                synchronized (kh_2.class) {
                    byte b = (byte) 3;
                    if (b != 3) {
                        StringBuilder sb = new StringBuilder();
                        if ((b & 1) == 0) {
                            sb.append(" enableFirelog");
                        }
                        if ((b & 2) == 0) {
                            sb.append(" firelogEventType");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                    componentInfo = kh_2.b(new ah_2(moduleName, 1));
                }
                return new ej.c_2(barcodeScannerOptions, delegate, executor, componentInfo);
            case 5:
                return new n2.c_2(new LinkedHashMap());
            case 6:
                // Only the static read of n2.g_2.a takes place here, and the caller always gets
                // null; kinds 21 and 22 work the same way with p2.c_2.a and p2.e_2.a.
                s2_2 marker = n2.g_2.a;
                return null;
            case 7:
                // Kinds 7 through 19 return shared singletons, so every call hands back the same
                // object.
                return EventBack.INSTANCE;
            case 8:
                return EventRefresh.INSTANCE;
            case 9:
                return EventRetry.INSTANCE;
            case 10:
                return EventClose.INSTANCE;
            case 11:
                return EventDismiss.INSTANCE;
            case 12:
                return ShowDetails.INSTANCE;
            case 13:
                return ShowList.INSTANCE;
            case 14:
                return ConsoleSink.INSTANCE;
            case 15:
                return NullSink.INSTANCE;
            case 16:
                return EventLoad.INSTANCE;
            case 17:
                return DefaultSink.INSTANCE;
            case 18:
                return SilentSink.INSTANCE;
            case 19:
                return EmptyState.INSTANCE;
            case 20:
                return x_2.t(Boolean.FALSE);
            case 21:
                s2_2 marker2 = p2.c_2.a;
                return null;
            case 22:
                s2_2 marker3 = p2.e_2.a;
                return null;
            // Kind 23 is also the kind set by the p6.g_2 constructor.
            case 23:
                return kk.a0_2.a;
            case 24:
                return Boolean.TRUE;
            case 25:
                return x_2.t(ConsignmentSection.SIGNATURE);
            case 26:
                return EmptyValue.INSTANCE;
            // Returns the same construction as kind 20, x_2.t(Boolean.FALSE).
            case 27:
                int i = MainActivity.defaultValue;
                return x_2.t(Boolean.FALSE);
            case 28: {
                Iterator iterator;
                // Any Throwable raised while building the iterator is rethrown as
                // ServiceConfigurationError with its message and cause; the chain that follows
                // runs outside the try.
                try {
                    iterator = Arrays.asList(new md.c_2[]{new md.c_2()}).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                return h3.c_2.c(m_2.f(m_2.b(iterator)));
            }
            // Any kind other than 0 to 28 lands here; the rd.c_2 array is empty, so the iterator
            // yields nothing before going through the same m_2 and h3.c_2 chain as kind 28.
            default: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new rd.c_2[0]).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                return h3.c_2.c(m_2.f(m_2.b(iterator)));
            }
        }
    }

    /**
     * Ignores serviceModule, so the instance behaves exactly like new ServiceFactory(23).
     */
    public ServiceFactory(p6.g_2 serviceModule) {
        this.kind = 23;
    }
}
