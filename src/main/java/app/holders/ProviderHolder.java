/*
 * Immutable holder for one DataSource reference, set once at construction.
 */
package app.holders;

import app.remote.DataSource;

public final class ProviderHolder {
    public final DataSource provider;

    public ProviderHolder(DataSource provider) {
        this.provider = provider;
    }
}
