/*
 * An abstract manifest event type for dialogs, adding nothing beyond ManifestBase.
 */
package app.manifest.flow;

public abstract class ManifestDialog extends ManifestBase {
}
