/*
 * Immutable holder for one SeedingConfig reference, set once at construction.
 */
package app.holders;

import app.database.seeding.SeedingConfig;

public final class ConfigHolder {
    public final SeedingConfig config;

    public ConfigHolder(SeedingConfig config) {
        this.config = config;
    }
}
