package app.di;

import app.calendar.k9_2;

import qg.m_2;

public final class FeatureFlagsModule implements app.navigation2.FallbackReason, dk.a_2, dk.f_2, gk.a_2 {

    public final AppComponent component;

    public final LocalDataModule dependencies;

    public FeatureFlagsModule(AppComponent component, LocalDataModule dependencies) {

        this.component = component;
        this.dependencies = dependencies;
    }

    // Class names of the view models, each mapped to true.
    public final hk.c_2 a() {
        // 18 is the number of keys put below. If the list grows or shrinks, update this number and
        // the builder size together.
        k9_2.b(18, "expectedSize");
        ai.b_2 builder =
                new ai.b_2(18);
        builder.l("qb.a", Boolean.TRUE);

        builder.l("tb.c", Boolean.TRUE);

        builder.l("ca.c1", Boolean.TRUE);

        builder.l("ja.v0", Boolean.TRUE);

        builder.l("na.l", Boolean.TRUE);

        builder.l("cb.t0", Boolean.TRUE);

        builder.l("fb.n0", Boolean.TRUE);

        builder.l("lb.h", Boolean.TRUE);

        builder.l("wb.a", Boolean.TRUE);

        builder.l("v9.n", Boolean.TRUE);

        builder.l("ba.b", Boolean.TRUE);

        builder.l("zb.b", Boolean.TRUE);

        builder.l("ic.b", Boolean.TRUE);

        builder.l("w9.m", Boolean.TRUE);

        builder.l("cc.b", Boolean.TRUE);

        builder.l("x9.i", Boolean.TRUE);

        builder.l("u9.j", Boolean.TRUE);

        builder.l("hc.i", Boolean.TRUE);
        // The map is built only after all 18 keys are put. Any duplicate key must be avoided when
        // adding one.
        m_2 map = builder.d();
        return new hk.c_2(map);
    }
}
