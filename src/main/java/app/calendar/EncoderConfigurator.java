/*
 * Passes a fixed sequence of class-and-object pairs to config.e and offers a byte-array
 * passthrough in apply_2. The three IDENTITY constants and the lazily created instance differ only
 * in kind, which apply_2 reads but which never changes its result. Twelve of the pairs use
 * singletons whose a method always throws the Throwable built by v0_2.k, so those pairings never
 * complete normally when invoked.
 */
package app.calendar;

public final class EncoderConfigurator implements oe.e_2 {
    /**
     * Starts null and is set to a kind-0 object by ensureInstance. Because it is public and
     * non-final, other code can also reassign it.
     */
    public static EncoderConfigurator instance;
    /**
     * Fixed objects with kinds 1, 2 and 3, created when the class loads.
     */
    public static final EncoderConfigurator IDENTITY_ONE = new EncoderConfigurator(1);
    public static final EncoderConfigurator IDENTITY_TWO = new EncoderConfigurator(2);
    public static final EncoderConfigurator IDENTITY_THREE = new EncoderConfigurator(3);
    /**
     * Only apply_2 reads kind, and every value of it leads to the same cast.
     */
    public final int kind;

    public EncoderConfigurator(int kind) {
        this.kind = kind;
    }

    /**
     * static synchronized locks on EncoderConfigurator.class, so concurrent first calls through
     * here create one object between them, and later calls keep the existing one.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new EncoderConfigurator(0);
        }
    }

    /**
     * Makes one config.e call per line, each with a Class literal and its paired object, in source
     * order. The sequence takes no input beyond config, so every call produces the same set of
     * pairs.
     */
    public void configure(rh.a_2 config) {
        config.e(i7_2.class, f3_2.a);
        config.e(h9_2.class, l5.a);
        config.e(ActionRunnerKt.class, g3_2.a);
        config.e(TimeWindowUtils.class, i3_2.a);
        config.e(DifferenceSelectorKt.class, h3_2.a);
        config.e(TimeWindowSelectorKt.class, j3_2.a);
        config.e(PermissionEffectKt.class, h2_2.a);
        config.e(ConnectionErrorKt.class, g2_2.a);
        config.e(a7_2.class, y2_2.a);
        config.e(c9.class, ProtoEncoderD5.INSTANCE);
        config.e(EncoderDefaults.class, f2_2.a);
        config.e(l6.class, ReanimateContinuation.a);
        config.e(AwaitCloseHelper.class, TypeChainRegistrarU3.INSTANCE);
        config.e(RoomFlowKt.class, s2_2.a);
        config.e(x6_2.class, v2_2.a);
        config.e(ItemSizesKt.class, ReadableState.a);
        config.e(w7_2.class, v3_2.a);
        config.e(z8_2.class, a5_2.a);
        config.e(a9_2.class, ProtoEncoderB5.INSTANCE);
        config.e(y8_2.class, z4.a);
        config.e(q7.class, p3_2.a);
        config.e(aa_2.class, o1_2.a);
        config.e(r7_2.class, q3_2.a);
        config.e(HandleExtractor.class, ProtoEncoderD4.INSTANCE);
        config.e(h8_2.class, g4_2.a);
        config.e(ScanScreen.class, f4_2.a);
        config.e(f8_2.class, ProtoEncoderE4.INSTANCE);
        config.e(m7.a_2.class, p4_2.a);
        config.e(PaginationHelper.class, q4_2.a);
        config.e(r8_2.class, s4_2.a);
        config.e(q8_2.class, r4_2.a);
        config.e(p7_2.class, o3_2.a);
        config.e(s8_2.class, TypeChainRegistrar4.INSTANCE);
        config.e(ConsignmentListScreen.class, TypeChainRegistrarU4.INSTANCE);
        config.e(u8_2.class, v4_2.a);
        config.e(ConsignmentPartyComposables.class, w4_2.a);
        config.e(x8_2.class, x4_2.a);
        config.e(w8_2.class, y4_2.a);
        config.e(m7.b_2.class, l4_2.a);
        config.e(f7_2.class, d3_2.a);
        // n8_2 and m8_2 are paired with ForbiddenEncoderN4 and ForbiddenEncoderM4, whose a method
        // always throws.
        config.e(n8_2.class, ForbiddenEncoderN4.INSTANCE);
        config.e(m8_2.class, ForbiddenEncoderM4.INSTANCE);
        config.e(o8_2.class, o4_2.a);
        config.e(CaptureModeFlags.class, ProtoEncoderC5.INSTANCE);
        config.e(ArrayUtils.class, r5_2.a);
        config.e(a6_2.class, t1_2.a);
        config.e(y5_2.class, r1_2.a);
        config.e(CalendarUi.class, q1_2.a);
        config.e(z5_2.class, s1_2.a);
        config.e(ThrowablesKt.class, v1_2.a);
        config.e(TaskResults.class, TypeChainRegistrarU1.INSTANCE);
        config.e(d6_2.class, w1_2.a);
        config.e(e6_2.class, WitnessHolder.a);
        config.e(f6_2.class, y1.a);
        config.e(g6_2.class, z1_2.a);
        config.e(h6_2.class, a2_2.a);
        config.e(LocationStats.class, k1_2.a);
        // SessionEventSender is paired with ForbiddenEncoderM1, whose a method always throws.
        config.e(SessionEventSender.class, ForbiddenEncoderM1.INSTANCE);
        config.e(SnackBarKt.class, l1_2.a);
        config.e(RectConverters.class, b3_2.a);
        config.e(p6_2.class, i2_2.a);
        config.e(SelectionBasis.class, k0_2.a);
        config.e(LocationTrackerProvider.class, l0_2.a);
        config.e(s6_2.class, o2_2.a);
        // HttpMethodsKt and SessionRepositoryHolder are paired with ForbiddenEncoderM0 and
        // ConsStateHolder, both of which always throw from a.
        config.e(HttpMethodsKt.class, ForbiddenEncoderM0.INSTANCE);
        config.e(SessionRepositoryHolder.class, ConsStateHolder.INSTANCE);
        config.e(q_2.class, s0_2.a);
        config.e(CellInfoComparator.class, t0_2.a);
        config.e(ThemedResources.class, WitnessScheduler.a);
        config.e(l_2.class, FreshnessTier.a);
        config.e(OtpInputComposables.class, y0_2.a);
        config.e(v_2.class, ObservableState.a);
        config.e(a0_2.class, ProtoEncoderC1.INSTANCE);
        config.e(LocationTracker.class, ProtoEncoderD1.INSTANCE);
        config.e(WitnessSample.class, i1_2.a);
        config.e(UuidCodec.class, j1_2.a);
        config.e(StatusUiKt.class, ProtoEncoderE1.INSTANCE);
        config.e(ConsAction.class, f1_2.a);
        config.e(ag.c_2.class, g1_2.a);
        config.e(LocationHealth.class, h1_2.a);
        config.e(v9_2.class, g5_2.a);
        config.e(o9_2.class, j2_2.a);
        // s9_2 and r9_2 are paired with the always-throwing ForbiddenEncoderN3 and
        // ForbiddenEncoderM3.
        config.e(s9_2.class, ForbiddenEncoderN3.INSTANCE);
        config.e(r9_2.class, ForbiddenEncoderM3.INSTANCE);
        config.e(p9.class, t2_2.a);
        config.e(u9_2.class, f5_2.a);
        config.e(t9_2.class, ProtoEncoderE5.INSTANCE);
        config.e(w9_2.class, h5.a);
        config.e(q9.class, z2_2.a);
        config.e(z9_2.class, TypeChainRegistrar5.INSTANCE);
        config.e(y9_2.class, TypeChainRegistrarU5.INSTANCE);
        config.e(x9_2.class, s5_2.a);
        config.e(d9.class, i5_2.a);
        config.e(DetectorSettings.class, a3_2.a);
        config.e(g7_2.class, ProtoEncoderE3.INSTANCE);
        config.e(w5_2.class, p1_2.a);
        config.e(y6_2.class, w2_2.a);
        config.e(PackedLongs.class, ProtoEncoderC3.INSTANCE);
        config.e(LazyRowKt.class, p2_2.a);
        config.e(CollectionUtil.class, l2_2.a);
        // lk.x_2 here and lk.a0_2 two lines below are paired with the always-throwing
        // ForbiddenEncoderM2 and ForbiddenEncoderN2.
        config.e(lk.x_2.class, ForbiddenEncoderM2.INSTANCE);
        config.e(q6_2.class, k2_2.a);
        config.e(lk.a0_2.class, ForbiddenEncoderN2.INSTANCE);
        config.e(ScannerScreenKt.class, l3_2.a);
        config.e(BarcodeValidatorKt.class, k3_2.a);
        config.e(ScreensKt.class, j0_2.a);
        config.e(k9_2.class, o5_2.a);
        config.e(CollectionUtils.class, q5_2.a);
        config.e(l9_2.class, p5_2.a);
        // LatLngMapper is paired with ForbiddenEncoderN1, whose a method always throws.
        config.e(LatLngMapper.class, ForbiddenEncoderN1.INSTANCE);
        config.e(IntentUtilsKt.class, ProtoEncoderD2.INSTANCE);
        config.e(j6_2.class, c2_2.a);
        config.e(i6_2.class, b2_2.a);
        config.e(s7_2.class, r3.a);
        config.e(ChannelFactoryKt.class, TypeChainRegistrar3.INSTANCE);
        config.e(t7.class, s3_2.a);
        config.e(o_2.class, q0_2.a);
        config.e(BarcodeScanned.class, TrackingState.a);
        config.e(x7_2.class, w3_2.a);
        config.e(a8_2.class, z3_2.a);
        config.e(y7_2.class, x3_2.a);
        config.e(z7_2.class, y3_2.a);
        config.e(GnssStatusCallback.class, TypeChainRegistrarU0.INSTANCE);
        config.e(ConsNumberChanged.class, KinematicVerdict.a);
        config.e(f9.class, k5_2.a);
        config.e(ThreadIds.class, j5_2.a);
        // i9 and j9_2 are paired with the always-throwing ForbiddenEncoderM5 and
        // ForbiddenEncoderN5.
        config.e(i9.class, ForbiddenEncoderM5.INSTANCE);
        config.e(j9_2.class, ForbiddenEncoderN5.INSTANCE);
        config.e(i8_2.class, h4_2.a);
        config.e(TreeNavigationKt.class, k4_2.a);
        config.e(j8_2.class, i4_2.a);
        config.e(k8_2.class, j4.a);
        config.e(DriverSelected.class, a1_2.a);
        config.e(x_2.class, b1_2.a);
        config.e(z6_2.class, x2_2.a);
        config.e(v6_2.class, u2_2.a);
        config.e(b8_2.class, a4_2.a);
        config.e(d8_2.class, ProtoEncoderC4.INSTANCE);
        config.e(c8_2.class, b4_2.a);
        config.e(LogSink.class, w0_2.a);
        config.e(LocationDiagnostics.class, SelectionSource.a);
    }

    @Override
    public Object apply_2(Object value) {
        switch (kind) {
            case 2:
                return (byte[]) value;
            default:
                return (byte[]) value;
        }
    }
}
