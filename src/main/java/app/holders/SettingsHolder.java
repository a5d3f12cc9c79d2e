/*
 * Immutable holder for one ListPresenter reference, set once at construction.
 */
package app.holders;

import app.database.seeding.ListPresenter;

public final class SettingsHolder {
    public final ListPresenter settings;

    public SettingsHolder(final ListPresenter settings) {
        this.settings = settings;
    }
}
