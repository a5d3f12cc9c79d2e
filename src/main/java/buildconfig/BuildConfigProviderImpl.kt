/*
 * Supplies a fixed version code, not read at runtime, to callers of BuildConfig.
 */
package buildconfig

import config.BuildConfig

/** The versionCode the manifest declares. */
class BuildConfigProviderImpl : BuildConfig {
    override val VERSION_CODE: Int = 34
}
