/*
 * Holds one shared constant: a SizedValue built with the argument 4.
 */
package config;

import holders.SizedValue;

public abstract class Defaults {
    public static final SizedValue defaultValue = new SizedValue(4);
}
