package app.di;

public final class NetworkModule implements wc.a_2, wc.b_2, gk.a_2 {

    public final AppComponent component;

    /**
     * Only stores the component; this module creates nothing itself.
     */
    public NetworkModule(AppComponent component) {

        this.component = component;
    }
}
