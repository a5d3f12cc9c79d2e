package app.di;

public final class LocalDataModule implements ek.a_2, ek.e_2, gk.a_2 {

    public final LocalDataModule self = this;

    public final AppComponent component;

    public final hk.d_2 provider;

    public LocalDataModule(AppComponent component) {

        this.component = component;
        // The gateway provider is made once, when this module is constructed.
        this.provider = hk.b_2.a(new GatewayFactory());
    }
}
