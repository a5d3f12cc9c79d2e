package app.manifest.flow;

/**
 * Base type for events that belong to the manifest screen.
 */
public abstract class ManifestScreen extends ManifestBase {
}
