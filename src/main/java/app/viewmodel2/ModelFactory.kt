/*
 * Routes ViewModel creation between two factories. Classes listed in the model map are built by a
 * ViewModelFactory wired to the camera bridge, and all other classes go to the wrapped delegate
 * factory. Mapped classes need CreationExtras, so the extras-free path rejects them.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.FeatureFlagsModule
import app.ui.ComponentLookup
import app.ui.compat.BarcodeScanned
import app.viewmodel.ViewModelFactory
import cache.BoundedCache
import camera.CameraBridge
import models.ModelClassMap
import kotlin.reflect.KClass

class ModelFactory(
    val models: ModelClassMap,
    val delegate: ViewModelProvider.Factory,
    cameraBridge: CameraBridge
) : ViewModelProvider.Factory {

    val extras = ViewModelFactory(1, cameraBridge)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (models.containsKey(modelClass)) {
            throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        } else {
            delegate.create(modelClass)
        }
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Defers to the interface's default handling instead of checking the model map here.
        return super.create(modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, creationExtras: CreationExtras): T {
        return if (models.containsKey(modelClass)) {
            extras.create(modelClass, creationExtras)
        } else {
            delegate.create(modelClass, creationExtras)
        }
    }

    companion object {
        val CAPACITY = BoundedCache<Any, Any>(5)

        /**
         * The component found for the scope must implement both CanonicalCandidate and
         * FeatureFlagsModule; otherwise one of the casts throws ClassCastException.
         */
        fun fromScope(scope: BarcodeScanned, delegate: ViewModelProvider.Factory): ModelFactory {
            val candidate = ComponentLookup.get(CanonicalCandidate::class.java, scope) as CanonicalCandidate
            val module = candidate as FeatureFlagsModule
            return ModelFactory(module.provideFeatureFlags(), delegate, CameraBridge(module.component, module.dependencies))
        }
    }
}
