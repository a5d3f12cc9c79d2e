/*
 * initialize ignores both arguments and always answers false, whereas the Clarity SDK starts
 * recording the session.
 */
package com.microsoft.clarity;

import android.content.Context;

/**
 * Stand-in for Microsoft Clarity's entry point (com.microsoft.clarity:clarity, not served here):
 * only the member ApplicationClass calls. Nothing is recorded or sent; it reports that no session
 * was started.
 */
public final class Clarity {
    private Clarity() {
    }

    public static boolean initialize(Context context, ClarityConfig config) {
        return false;
    }
}
