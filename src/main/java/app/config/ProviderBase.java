/*
 * An abstract base for providers that supply ConfigOptions. Subclasses must implement
 * provideConfig and may override canRun, which by default accepts every request. Loading the class
 * runs a static block that constructs the option types once.
 */
package app.config;

import androidx.lifecycle.p0_2;

import app.calendar.LazyKt;
import app.config.options.BaseOptions;
import app.config.options.ConfigOptions;
import app.config.options.ExtraOptions;
import app.config.options.OptionDefaults;
import app.config.options.OptionState;
import app.config.options.ToggleState;
import app.requests.Request;
import app.support.Headers;

public abstract class ProviderBase {

    static {
        new BaseOptions();
        new ExtraOptions();
        Object state = OptionState.DEFAULT;
        ToggleState toggle = ToggleState.OFF;
        new OptionState();
        new OptionDefaults();
    }

    public ProviderBase() {
        // Each instance creates a lazy value wrapping p0_2 with selector 7 and this instance.
        LazyKt.lazy(new p0_2(7, this));
    }

    public boolean canRun(Request request, Headers headers) {
        return true;
    }

    public abstract ConfigOptions provideConfig();
}
