/*
 * Renders a lazily laid out row through a composer. It first folds each parameter's change state
 * into two bit words and skips the body when nothing changed. Otherwise it remembers an item
 * provider, a beyond-bounds holder, a coroutine scope and a measure policy, rebuilding each only
 * when its own inputs change. It then chains the caller's modifier with the state's layout, scroll
 * and animation modifiers and passes everything to LazyLayoutHost.render. On exit it stores every
 * argument in an UpdateScope, so the function can be called again with the same inputs.
 */
package app.calendar;

public abstract class LazyRowKt {

    public static final void LazyRow(ui.ModifierChain modifierChain, lazylist.LazyRowState state, layout.Arrangement arrangement,
                                     boolean vertical, gestures.Alignment alignment, boolean scrollEnabled, effects.FlingBehavior flingBehavior,
                                     ui.Decoration decoration, layout.SnapSpec snapSpec, ui.ContentLayout contentLayout,
                                     layout.Placement placement, functions.OneArgFunction content, runtime.Composer composer, int changed, int changed1,
                                     int defaultMask) {
        // Paired with endRestartGroup at the end; both the skip branch and the render branch reach
        // that call.
        composer.startRestartGroup(924924659);
        // Collect per-parameter change bits; parameters left at their default count as static.
        int dirtyParams;
        // Each parameter owns a three-bit group in changed or changed1. A group the caller left at
        // 0 is filled here with 2 when the composer reports a change and with 1 when it does not,
        // written at the group's offset. For the first group (bits 1-2) that is 4 or 2.
        if ((changed & 6) == 0) {
            dirtyParams = (composer.changed(modifierChain) ? 4 : 2) | changed;
        } else {
            dirtyParams = changed;
        }
        if ((changed & 48) == 0) {
            dirtyParams |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirtyParams |= composer.changed(arrangement) ? 256 : 128;
        }
        int sameBit = 1024;
        if ((changed & 3072) == 0) {
            // This group is compared against the constant false, not against an argument.
            dirtyParams |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirtyParams |= composer.changedBoolean(vertical) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirtyParams |= composer.changed(alignment) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirtyParams |= composer.changedBoolean(scrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirtyParams |= composer.changed(flingBehavior) ? 8388608 : 4194304;
        }
        // Sets the group at bits 25-27 to 3 on every call, which marks it static.
        int dirty = dirtyParams | 100663296;
        int decorationDefault = defaultMask & 512;
        if (decorationDefault != 0) {
            // A defaulted decoration also marks its own group (bits 28-30) static, giving
            // 905969664.
            dirty = dirtyParams | 905969664;
        } else if ((changed & 805306368) == 0) {
            dirty |= composer.changed(decoration) ? 536870912 : 268435456;
        }
        int snapSpecDefault = defaultMask & 1024;
        int dirty1;
        if (snapSpecDefault != 0) {
            // dirty1 holds the groups for snapSpec, contentLayout, placement and content. A
            // defaulted parameter gets 3 in its group, which is 6 here and 48 and 384 below.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(snapSpec) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int contentLayoutDefault = defaultMask & 2048;
        if (contentLayoutDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= composer.changed(contentLayout) ? 32 : 16;
        }
        int placementDefault = defaultMask & 4096;
        if (placementDefault != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= composer.changed(placement) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            // content is compared by instance, and sameBit (1024) records it as unchanged.
            dirty1 |= composer.changedInstance(content) ? 2048 : sameBit;
        }
        int changedFlag = 1;
        ui.Decoration decoration2;
        layout.Placement placement2;
        layout.SnapSpec snapSpec2;
        ui.ContentLayout contentLayout2;
        // The masks 306783379 and 1171 pick bit 0 plus the low bit of each group. The second
        // argument is false only when every group reads 1 or 3 and bit 0 of dirty is clear; in
        // that case shouldExecute may skip to the group end.
        if (composer.shouldExecute(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 1171) != 1170)) {
            // From here on, defaulted optional arguments become null, and the remembered measure
            // policy receives these nulls.
            if (decorationDefault != 0) {
                decoration2 = null;
            } else {
                decoration2 = decoration;
            }
            if (snapSpecDefault != 0) {
                snapSpec2 = null;
            } else {
                snapSpec2 = snapSpec;
            }
            if (contentLayoutDefault != 0) {
                contentLayout2 = null;
            } else {
                contentLayout2 = contentLayout;
            }
            if (placementDefault != 0) {
                placement2 = null;
            } else {
                placement2 = placement;
            }
            // Moves state's group from bits 4-6 down to bits 1-3, so it becomes the first group of
            // each per-remember mask below.
            int stateBits = (dirty >> 3) & 14;
            // Adds content's group from dirty1 bits 10-12 as the second group, at bits 4-6.
            int providerBits = stateBits | ((dirty1 >> 6) & 112);
            runtime.MutableState contentState = runtime.ComposeEffectHandler.rememberUpdated(content, composer);
            // For group value g: 0 or a set top bit means ask composer.changed, 2 means changed
            // without asking, and 1 or 3 mean unchanged. Example: g = 2 puts 4 in the bits; 4 ^ 6
            // = 2 is not above 4, but 4 & 6 == 4, so the provider is rebuilt. Only state's group
            // is tested here.
            int providerChanged = (providerBits & 14 ^ 6) > 4 && composer.changed(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object providerValue = composer.rememberedValue();
            runtime.ComposerSlotKey composerSlotKey = runtime.ComposeDefaults.EMPTY;
            // The EMPTY sentinel counts as no stored value, so the first pass always builds the
            // provider.
            if (providerChanged != 0 || providerValue == composerSlotKey) {
                // Both size bounds start at Integer.MAX_VALUE.
                lazylist.SizeLimits limits = new lazylist.SizeLimits();
                limits.first = new runtime.SizeBound(Integer.MAX_VALUE);
                limits.second = new runtime.SizeBound(Integer.MAX_VALUE);
                runtime.ComposerSlotKey defaultKey = runtime.ComposerSlotKey.DEFAULT;
                // ItemSource reads content through contentState. Only state keys this block, so a
                // new content lambda does not cause a rebuild.
                lazylist.ItemSource itemSource = new lazylist.ItemSource(contentState, 0);
                support.ThreadSlot slot = runtime.DerivedStates.slot;
                Class<runtime.ValueState> ownerClass = runtime.ValueState.class;
                runtime.Wrapper itemsState = new runtime.Wrapper(itemSource, defaultKey);
                androidx.fragment.app.MergedLambda providerLambda = new androidx.fragment.app.MergedLambda(itemsState, state, limits, 4);
                runtime.Wrapper providerState = new runtime.Wrapper(providerLambda, defaultKey);
                // The remembered object is a property reference whose getter reads providerState's
                // value; it is read back as flowState below.
                providerValue = new reflection.ValuePropertyRef(0, 2, ownerClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(providerValue);
            }
            flows.FlowState flowState = (flows.FlowState) providerValue;
            int dirtyHigh = dirty >> 9;
            int beyondBoundsBits = stateBits | (dirtyHigh & 112);
            // Rebuilds the ScopeHolder when state or vertical changes. It uses the same group test
            // as above, with vertical's group moved from bits 13-15 to bits 4-6.
            int beyondBoundsChanged = ((beyondBoundsBits & 14 ^ 6) > 4 && composer.changed(state) || (beyondBoundsBits & 6) == 4 ? 1 : 0)
                    | ((beyondBoundsBits & 112 ^ 48) > 32 && composer.changedBoolean(vertical) || (beyondBoundsBits & 48) == 32 ? 1 : 0);
            Object beyondBoundsValue = composer.rememberedValue();
            if (beyondBoundsChanged != 0 || beyondBoundsValue == composerSlotKey) {
                beyondBoundsValue = new lazylist.ScopeHolder(state, vertical);
                composer.updateRememberedValue(beyondBoundsValue);
            }
            lazylist.ScopeHolder lazyListBeyondBoundsInfo = (lazylist.ScopeHolder) beyondBoundsValue;
            Object scopeValue = composer.rememberedValue();
            // The coroutine scope is created once and kept for as long as this slot lives; no key
            // rebuilds it.
            if (scopeValue == composerSlotKey) {
                scopeValue = runtime.ComposeEffectHandler.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            coroutines.CoroutineScope coroutineScope = (coroutines.CoroutineScope) scopeValue;
            graphics.Density density = (graphics.Density) composer.consume(platform.CompositionLocals.LocalDensity);
            lazylayout.LayoutStrategy strategy;
            // When the LocalBoolean value is false the layout uses NoStrategy; otherwise strategy
            // stays null.
            if (!((Boolean) composer.consume(platform.CompositionLocals.LocalBoolean)).booleanValue()) {
                strategy = lazylayout.NoStrategy.INSTANCE;
            } else {
                strategy = null;
            }
            int shifted1 = dirty1 << 18;
            // Repacks the groups the measure policy depends on. State, arrangement, the constant
            // false and vertical keep bits 4-15. Dirty bits 25-27 and decoration move to bits
            // 16-21. contentLayout, placement and snapSpec from dirty1 land at bits 22-30.
            int measureBits = dirty & 0xfff0 | dirtyHigh & 0x70000 | dirtyHigh & 0x380000 | shifted1 & 0x1c00000 | shifted1 & 0xe000000
                    | dirty1 << 27 & 0x70000000;
            // The terms are joined with non-short-circuit |, so every term is evaluated even after
            // one is true. Density and strategy are compared on every pass.
            boolean measureChanged = ((measureBits & 0x70 ^ 0x30) > 32 && composer.changed(state) || (measureBits & 0x30) == 32)
                    | ((measureBits & 0x380 ^ 0x180) > 256 && composer.changed(arrangement) || (measureBits & 0x180) == 256)
                    | ((measureBits & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (measureBits & 0xc00) == 2048)
                    | ((0xe000 & measureBits ^ 0x6000) > 16384 && composer.changedBoolean(vertical) || (measureBits & 0x6000) == 16384)
                    | ((measureBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(decoration2) || (measureBits & 0x180000) == 1048576)
                    | ((measureBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(contentLayout2) || (measureBits & 0xc00000) == 8388608)
                    | ((measureBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(placement2) || (measureBits & 0x6000000) == 67108864)
                    | ((measureBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(snapSpec2) || (measureBits & 0x30000000) == 536870912)
                    | composer.changed(density) | composer.changed(strategy);
            Object measureValue = composer.rememberedValue();
            if (measureChanged || measureValue == composerSlotKey) {
                // Built from the null-substituted optional arguments together with the remembered
                // flowState, scope holder inputs and coroutine scope; render uses it as the
                // measure function.
                measureValue = new lazylist.LazyRowMeasure(state, vertical, arrangement, flowState, snapSpec2, placement2, coroutineScope, density, strategy, decoration2, contentLayout2);
                composer.updateRememberedValue(measureValue);
            }
            functions.Function2 function2 = (functions.Function2) measureValue;
            // The orientation used by the modifiers below follows vertical.
            app.ui.animation.SessionStore sessionStore = vertical ? app.ui.animation.SessionStore.Vertical : app.ui.animation.SessionStore.Horizontal;
            ui.ModifierChain itemModifier;
            if (scrollEnabled) {
                // The two branches open replace groups with different keys, so the slots of one
                // branch are never matched against the other when scrollEnabled flips.
                composer.startReplaceGroup(-1513147781);
                int scrollBits = stateBits | ((dirty >> 21) & 112);
                int scrollChanged = ((scrollBits & 14 ^ 6) > 4 && composer.changed(state) || (scrollBits & 6) == 4 ? 1 : 0)
                        | ((scrollBits & 112 ^ 48) <= 32 || !composer.changedInt(0) ? 0 : changedFlag);
                Object scrollValue = composer.rememberedValue();
                if (scrollChanged != 0 || scrollValue == composerSlotKey) {
                    // Rebuilt when state's group reports a change.
                    scrollValue = new lazylist.ItemModifier(state);
                    composer.updateRememberedValue(scrollValue);
                }
                itemModifier = androidx.compose.foundation.lazy.layout.LazyLayoutModifiers.scrollModifier((lazylist.ItemModifier) scrollValue, state.semanticsInfo, sessionStore);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1512720880);
                composer.endGroup(false);
                // With scrolling off, no item modifier is added.
                itemModifier = ui.ModifierCompanion.EMPTY;
            }
            // Modifier order is the caller's chain, remeasurement, await-layout, the lazy layout
            // modifier, the item modifier, then the item animator. scrollContainer wraps them all
            // with the state's interaction source and the fling behavior.
            lazylayout.LazyLayoutHost.render(flowState, androidx.compose.foundation.ScrollModifiers.scrollContainer(androidx.compose.foundation.lazy.layout.LazyLayoutModifiers.layoutModifier(modifierChain.then(state.remeasurementModifier).then(state.awaitLayoutModifier), flowState, lazyListBeyondBoundsInfo, sessionStore, scrollEnabled).then(itemModifier).then(state.itemAnimator.modifier), state, sessionStore, scrollEnabled, alignment, state.interactionSource, false, flingBehavior), state.prefetchState, function2, composer, 0);
        } else {
            // On a skip the caller's original optional arguments are kept, so the UpdateScope
            // below restarts with exactly what was passed.
            composer.skipToGroupEnd();
            decoration2 = decoration;
            snapSpec2 = snapSpec;
            contentLayout2 = contentLayout;
            placement2 = placement;
        }
        runtime.ComposeRecord scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores the arguments with the original changed, changed1 and defaultMask, so a
            // restart reapplies the same defaults and change bits.
            scope.updateBlock = new lazylist.UpdateScope(modifierChain, state, arrangement, vertical, alignment, scrollEnabled, flingBehavior, decoration2, snapSpec2, contentLayout2, placement2, content, changed, changed1, defaultMask);
        }
    }
}
