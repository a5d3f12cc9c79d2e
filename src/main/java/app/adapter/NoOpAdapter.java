/*
 * An empty final implementation of BuildConfig that adds no members.
 */
package app.adapter;

import app.config.BuildConfig;

public final class NoOpAdapter implements BuildConfig {

}
