/*
 * The abstract root for manifest-flow effects, typed as a ViewModelEffect and not as an event.
 */
package app.manifest.flow;

import app.ui.base.ViewModelEffect;

public abstract class ManifestLayer implements ViewModelEffect {
}
