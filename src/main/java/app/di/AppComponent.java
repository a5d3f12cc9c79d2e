package app.di;

import bg.w_2;

import veldetra.app.data.remote.repository_impl.util.network.NetworkConnectivityChecker;
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall;

import p3.o1_2;

/**
 * Holds the constructor inputs plus one binding per index from 0 to 84. Each binding is made by
 * o1_2.t with this component and its index. Index 7 is the exception: it lives inside the holder,
 * not in a field of its own.
 */
public final class AppComponent implements LocationRepository, nc.b_2, nc.d_2, nc.f_2, ek.c_2, ek.g_2, gk.a_2 {

    public final AppComponent self = this;

    public final fk.a_2 module;

    public final yi.b_2 prefs;

    public final vh.d_2 dispatcher;

    public final zi.a_2 localStore;

    public final zi.a_2 remoteStore;

    public final zi.a_2 cacheStore;

    public final w_2 settings;

    public final vh.d_2 scheduler;

    public final hk.d_2 binding2;

    public final hk.d_2 binding1;

    public final hk.d_2 binding0;

    public final hk.d_2 binding4;

    public final hk.d_2 binding3;

    public final hk.d_2 binding5;

    public final hk.d_2 binding11;

    public final hk.a_2 holder;

    public final hk.d_2 binding12;

    public final hk.d_2 binding10;

    public final hk.d_2 binding9;

    public final hk.d_2 binding8;

    public final hk.d_2 binding13;

    public final hk.d_2 binding6;

    public final hk.d_2 binding14;

    public final hk.d_2 binding15;

    public final hk.d_2 binding18;

    public final hk.d_2 binding17;

    public final hk.d_2 binding16;

    public final hk.d_2 binding19;

    public final hk.d_2 binding21;

    public final hk.d_2 binding20;

    public final hk.d_2 binding27;

    public final hk.d_2 binding26;

    public final hk.d_2 binding25;

    public final hk.d_2 binding24;

    public final hk.d_2 binding28;

    public final hk.d_2 binding23;

    public final hk.d_2 binding22;

    public final hk.d_2 binding30;

    public final hk.d_2 binding29;

    public final hk.d_2 binding34;

    public final hk.d_2 binding33;

    public final hk.d_2 binding32;

    public final hk.d_2 binding31;

    public final hk.d_2 binding35;

    public final hk.d_2 binding37;

    public final hk.d_2 binding36;

    public final hk.d_2 binding39;

    public final hk.d_2 binding38;

    public final hk.d_2 binding41;

    public final hk.d_2 binding40;

    public final hk.d_2 binding44;

    public final hk.d_2 binding43;

    public final hk.d_2 binding42;

    public final hk.d_2 binding46;

    public final hk.d_2 binding45;

    public final hk.d_2 binding48;

    public final hk.d_2 binding47;

    public final hk.d_2 binding50;

    public final hk.d_2 binding49;

    public final hk.d_2 binding52;

    public final hk.d_2 binding51;

    public final hk.d_2 binding54;

    public final hk.d_2 binding53;

    public final hk.d_2 binding57;

    public final hk.d_2 binding56;

    public final hk.d_2 binding55;

    public final hk.d_2 binding59;

    public final hk.d_2 binding58;

    public final hk.d_2 binding62;

    public final hk.d_2 binding61;

    public final hk.d_2 binding60;

    public final hk.d_2 binding63;

    public final hk.d_2 binding65;

    public final hk.d_2 binding64;

    public final hk.d_2 binding66;

    public final hk.d_2 binding67;

    public final hk.d_2 binding70;

    public final hk.d_2 binding69;

    public final hk.d_2 binding68;

    public final hk.d_2 binding71;

    public final hk.d_2 binding73;

    public final hk.d_2 binding72;

    public final hk.d_2 binding75;

    public final hk.d_2 binding74;

    public final hk.d_2 binding77;

    public final hk.d_2 binding76;

    public final hk.d_2 binding78;

    public final hk.d_2 binding79;

    public final hk.d_2 binding80;

    public final hk.d_2 binding81;

    public final hk.d_2 binding83;

    public final hk.d_2 binding82;

    public final hk.d_2 binding84;

    /**
     * The input fields are assigned before any binding is made. Every binding then receives this
     * component with those fields already set.
     */
    public AppComponent(fk.a_2 module, zi.a_2 localStore, zi.a_2 remoteStore, yi.b_2 prefs, zi.a_2 cacheStore, vh.d_2 scheduler, vh.d_2 dispatcher, w_2 settings) {

        this.module = module;
        this.prefs = prefs;
        this.dispatcher = dispatcher;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.cacheStore = cacheStore;
        this.scheduler = scheduler;
        this.settings = settings;
        // Bindings are created in this fixed order, not by index, and each one receives a partly
        // built component. Fields assigned further down are still null when an earlier binding is
        // made. Keep the order when adding or moving a binding.
        this.binding2 = o1_2.t(this, 2);
        this.binding1 = o1_2.t(this, 1);
        this.binding0 = o1_2.t(this, 0);
        this.binding4 = o1_2.t(this, 4);
        this.binding3 = o1_2.t(this, 3);
        this.binding5 = o1_2.t(this, 5);
        this.binding11 = o1_2.t(this, 11);
        // The holder is created empty. It stays empty while bindings 12, 10, 9, 8 and 13 are made,
        // and it receives index 7 only afterwards.
        this.holder = new hk.a_2();
        this.binding12 = o1_2.t(this, 12);
        this.binding10 = o1_2.t(this, 10);
        this.binding9 = o1_2.t(this, 9);
        this.binding8 = o1_2.t(this, 8);
        this.binding13 = o1_2.t(this, 13);
        // Index 7 goes into the holder rather than into a field. Reading holder.a before this
        // point finds null.
        hk.a_2 delegate = this.holder;
        hk.d_2 delegated =
                o1_2.t(this, 7);
        // The delegate may be bound only once.
        if (delegate.a != null) {
            throw new IllegalStateException();
        }
        delegate.a = delegated;
        // Binding 6 and everything after it is created once the holder is filled.
        this.binding6 = o1_2.t(this, 6);
        this.binding14 = o1_2.t(this, 14);
        this.binding15 = o1_2.t(this, 15);
        this.binding18 = o1_2.t(this, 18);
        this.binding17 = o1_2.t(this, 17);
        this.binding16 = o1_2.t(this, 16);
        this.binding19 = o1_2.t(this, 19);
        this.binding21 = o1_2.t(this, 21);
        this.binding20 = o1_2.t(this, 20);
        this.binding27 = o1_2.t(this, 27);
        this.binding26 = o1_2.t(this, 26);
        this.binding25 = o1_2.t(this, 25);
        this.binding24 = o1_2.t(this, 24);
        this.binding28 = o1_2.t(this, 28);
        this.binding23 = o1_2.t(this, 23);
        this.binding22 = o1_2.t(this, 22);
        this.binding30 = o1_2.t(this, 30);
        this.binding29 = o1_2.t(this, 29);
        this.binding34 = o1_2.t(this, 34);
        this.binding33 = o1_2.t(this, 33);
        this.binding32 = o1_2.t(this, 32);
        this.binding31 = o1_2.t(this, 31);
        this.binding35 = o1_2.t(this, 35);
        this.binding37 = o1_2.t(this, 37);
        this.binding36 = o1_2.t(this, 36);
        this.binding39 = o1_2.t(this, 39);
        this.binding38 = o1_2.t(this, 38);
        this.binding41 = o1_2.t(this, 41);
        this.binding40 = o1_2.t(this, 40);
        this.binding44 = o1_2.t(this, 44);
        this.binding43 = o1_2.t(this, 43);
        this.binding42 = o1_2.t(this, 42);
        this.binding46 = o1_2.t(this, 46);
        this.binding45 = o1_2.t(this, 45);
        this.binding48 = o1_2.t(this, 48);
        this.binding47 = o1_2.t(this, 47);
        this.binding50 = o1_2.t(this, 50);
        this.binding49 = o1_2.t(this, 49);
        this.binding52 = o1_2.t(this, 52);
        this.binding51 = o1_2.t(this, 51);
        this.binding54 = o1_2.t(this, 54);
        this.binding53 = o1_2.t(this, 53);
        this.binding57 = o1_2.t(this, 57);
        this.binding56 = o1_2.t(this, 56);
        this.binding55 = o1_2.t(this, 55);
        this.binding59 = o1_2.t(this, 59);
        this.binding58 = o1_2.t(this, 58);
        this.binding62 = o1_2.t(this, 62);
        this.binding61 = o1_2.t(this, 61);
        this.binding60 = o1_2.t(this, 60);
        this.binding63 = o1_2.t(this, 63);
        this.binding65 = o1_2.t(this, 65);
        this.binding64 = o1_2.t(this, 64);
        this.binding66 = o1_2.t(this, 66);
        this.binding67 = o1_2.t(this, 67);
        this.binding70 = o1_2.t(this, 70);
        this.binding69 = o1_2.t(this, 69);
        this.binding68 = o1_2.t(this, 68);
        this.binding71 = o1_2.t(this, 71);
        this.binding73 = o1_2.t(this, 73);
        this.binding72 = o1_2.t(this, 72);
        this.binding75 = o1_2.t(this, 75);
        this.binding74 = o1_2.t(this, 74);
        this.binding77 = o1_2.t(this, 77);
        this.binding76 = o1_2.t(this, 76);
        this.binding78 = o1_2.t(this, 78);
        this.binding79 = o1_2.t(this, 79);
        this.binding80 = o1_2.t(this, 80);
        this.binding81 = o1_2.t(this, 81);
        this.binding83 = o1_2.t(this, 83);
        this.binding82 = o1_2.t(this, 82);
        this.binding84 = o1_2.t(this, 84);
    }

    /**
     * Each call builds a new SafeApiCall from binding 13. The cast throws ClassCastException if
     * binding 13 yields anything other than a NetworkConnectivityChecker.
     */
    public final SafeApiCall createSafeApiCall() {
        return new SafeApiCall((NetworkConnectivityChecker) binding13.get());
    }
}
