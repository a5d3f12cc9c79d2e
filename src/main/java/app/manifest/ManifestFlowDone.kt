package app.manifest

import app.manifest.flow.ManifestLayer

/** Leave the manifest (NavigationEffectHandler goes back). */
object ManifestFlowDone : ManifestLayer()
