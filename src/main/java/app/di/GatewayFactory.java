package app.di;

public final class GatewayFactory implements hk.d_2 {
    @Override
    public final Object get() {
        // Each call returns a new instance; nothing is cached at this level.
        return new dk.g_2();
    }
}
