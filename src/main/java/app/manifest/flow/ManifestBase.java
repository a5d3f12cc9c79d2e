/*
 * The common abstract root for manifest-flow events, so that every subclass is a ViewModelEvent.
 */
package app.manifest.flow;

import app.ui.base.ViewModelEvent;

public abstract class ManifestBase implements ViewModelEvent {
}
