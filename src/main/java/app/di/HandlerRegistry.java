package app.di;

/**
 * Holds 18 factories with indices 0 to 17. Each factory gets the component, this registry and its
 * own index.
 */
public final class HandlerRegistry implements dk.d_2, gk.a_2 {

    public final AppComponent component;

    public final DependencyFactory handler0;

    public final DependencyFactory handler1;

    public final DependencyFactory handler2;

    public final DependencyFactory handler3;

    public final DependencyFactory handler4;

    public final DependencyFactory handler5;

    public final DependencyFactory handler6;

    public final DependencyFactory handler7;

    public final DependencyFactory handler8;

    public final DependencyFactory handler9;

    public final DependencyFactory handler10;

    public final DependencyFactory handler11;

    public final DependencyFactory handler12;

    public final DependencyFactory handler13;

    public final DependencyFactory handler14;

    public final DependencyFactory handler15;

    public final DependencyFactory handler16;

    public final DependencyFactory handler17;

    /**
     * Only the component and the factories are kept; the dependencies argument is not stored.
     */
    public HandlerRegistry(AppComponent component, LocalDataModule dependencies) {

        this.component = component;
        // Each factory receives this registry while the constructor is still running. A factory
        // made early sees the later handler fields still null until construction ends.
        this.handler0 =
                new DependencyFactory(component, this, 0);
        this.handler1 =
                new DependencyFactory(component, this, 1);
        this.handler2 =
                new DependencyFactory(component, this, 2);
        this.handler3 =
                new DependencyFactory(component, this, 3);
        this.handler4 =
                new DependencyFactory(component, this, 4);
        this.handler5 =
                new DependencyFactory(component, this, 5);
        this.handler6 =
                new DependencyFactory(component, this, 6);
        this.handler7 =
                new DependencyFactory(component, this, 7);
        this.handler8 =
                new DependencyFactory(component, this, 8);
        this.handler9 =
                new DependencyFactory(component, this, 9);
        this.handler10 =
                new DependencyFactory(component, this, 10);
        this.handler11 =
                new DependencyFactory(component, this, 11);
        this.handler12 =
                new DependencyFactory(component, this, 12);
        this.handler13 =
                new DependencyFactory(component, this, 13);
        this.handler14 =
                new DependencyFactory(component, this, 14);
        this.handler15 =
                new DependencyFactory(component, this, 15);
        this.handler16 =
                new DependencyFactory(component, this, 16);
        this.handler17 =
                new DependencyFactory(component, this, 17);
    }
}
