/*
 * Builds view models in one of three ways, chosen by kind. Kind 0 matches the class against a list
 * of initializers. Kind 1 looks the class up in a component's provider map by class name, or
 * builds it through an assisted factory and a creation callback. Any other kind builds a
 * CoroutineScopeCloser from the activity's application component. Only the create overloads that
 * take extras build anything; the plain create(Class) always throws. The KClass overload hands off
 * to EncoderRegistry and passes it this factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle

import app.di.AppComponent
import app.di.AppSingletonComponent
import coroutine.CoroutineScopeCloser
import app.di.LocalDataModule
import app.di.ViewModelComponentImpl
import app.viewmodel2.ModelFactory
import app.viewmodel2.ViewModelEntryPoint
import app.viewmodel2.ViewModelLifecycle

import veldetra.app.presentation.screens.activity.MainActivity

import kotlin.reflect.KClass

import java.io.Closeable

import assisted.AssistedFactories
import camera.CameraBridge
import collect.ImmutableMapBuilder
import holder.ExtrasHolder
import inject.Provider
import app.ui.ComponentLookup
import lookup.ContextLookup
import unnamed.EncoderRegistry
import util.SizeChecks

/**
 * What factoryData must be depends on kind: an initializer array for 0, a CameraBridge for 1, and
 * a MainActivity for any other value. A mismatch fails with ClassCastException when create runs.
 */
class ViewModelFactory(
    private val kind: Int,
    private val factoryData: Any?) : ViewModelProvider.Factory {

    /**
     * Kind 0, built from initializers.
     */
    constructor(initializers: Array<out ViewModelInitializer<*>>) : this(
        kind = 0,
        factoryData = initializers)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to " +
                    "override the method and provide a custom implementation. Note that using " +
                    "`Factory.create(String)` is not supported and considered an error."
        )
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: MutableCreationExtras): T {
        return EncoderRegistry.createViewModel(this, modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T = when (kind) {

        0 -> @Suppress("UNCHECKED_CAST")
            run {
                var viewModel: ViewModel? = null
                val modelClassCompat = modelClass.kotlin
                // the first initializer registered for the class wins
                for (entry in (factoryData as Array<ViewModelInitializer<ViewModel>>).copyOf()) {
                    if (entry.viewModelClass == modelClassCompat) {
                        viewModel = entry.initializer(extras)
                        break
                    }
                }
                // If no initializer matches, this throws IllegalArgumentException naming the
                // class's simple name.
                requireNotNull(viewModel) {
                    "No initializer set for given class ${modelClassCompat.simpleName}"
                }
            } as T

        1 -> @Suppress("UNCHECKED_CAST")
            run {
                // This lifecycle's cleared callback is dispatched when the view model closes its
                // closeables, through the Closeable added below.
                val lifecycleOwner = ViewModelLifecycle()

                // primary and secondary are cast to the app singleton component and the local data
                // module, which together build the per-view-model component.
                val hiltViewModelData = factoryData as CameraBridge

                extras.createSavedStateHandle()

                val component = ViewModelComponentImpl(
                    hiltViewModelData.primary as AppSingletonComponent,
                    hiltViewModelData.secondary as LocalDataModule
                )

                val factory = ComponentLookup.get(ViewModelEntryPoint::class.java, component) as ViewModelComponentImpl

                // Checks the size hint that is passed to the map builder below.
                SizeChecks.checkNonnegative(18, "expectedSize")

                // Eighteen providers, keyed by the strings that the class-name lookup below
                // compares against.
                val map = ImmutableMapBuilder<String, Provider<*>>(
                    18).apply {
                    put("qb.a", factory.firstViewModelProvider)
                    put("tb.c", factory.secondViewModelProvider)
                    put("ca.c1", factory.consignmentDetailViewModelProvider)
                    put("ja.v0", factory.fourthViewModelProvider)
                    put("na.l", factory.fifthViewModelProvider)
                    put("cb.t0", factory.sixthViewModelProvider)
                    put("fb.n0", factory.seventhViewModelProvider)
                    put("lb.h", factory.eighthViewModelProvider)
                    put("wb.a", factory.ninthViewModelProvider)
                    put("v9.n", factory.tenthViewModelProvider)
                    put("ba.b", factory.eleventhViewModelProvider)
                    put("zb.b", factory.twelfthViewModelProvider)
                    put("ic.b", factory.thirteenthViewModelProvider)
                    put("w9.m", factory.fourteenthViewModelProvider)
                    put("cc.b", factory.fifteenthViewModelProvider)
                    put("x9.i", factory.sixteenthViewModelProvider)
                    put("u9.j", factory.seventeenthViewModelProvider)
                    put("hc.i", factory.eighteenthViewModelProvider)
                }.build()

                // The lookup uses Class.name, so a class whose name is none of the eighteen keys
                // gets null here.
                val viewModelProviderFactory = map[modelClass.name]

                // An optional callback stored in the extras under ModelFactory.CAPACITY. It takes
                // the assisted factory and returns the view model.
                val creationCallback =
                    extras.extras[ModelFactory.CAPACITY] as ((Any) -> ViewModel)?

                ComponentLookup.get(ViewModelEntryPoint::class.java, component)

                // A class must come from exactly one source: the provider map, or an assisted
                // factory together with a creation callback.
                val injectedSavedStateHandleViewModelFactory = AssistedFactories.byClass[modelClass]

                // For example, with no assisted factory, a callback that is present fails check,
                // and a missing provider fails checkNotNull; both throw IllegalStateException.
                val viewModel = if (injectedSavedStateHandleViewModelFactory == null) {
                    check(creationCallback == null) {
                        "Found creation callback but class ${modelClass.name} does not have an " +
                                "assisted factory specified in @HiltViewModel."
                    }
                    checkNotNull(viewModelProviderFactory) {
                        "Expected the @HiltViewModel-annotated class ${modelClass.name} to be " +
                                "available in the multi-binding of @HiltViewModelMap but none " +
                                "was found."
                    }.get() as ViewModel
                } else {
                    // Having both a provider and an assisted factory throws AssertionError.
                    if (viewModelProviderFactory != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class ${modelClass.name} in both " +
                                    "the multi-bindings of @HiltViewModelMap and " +
                                    "@HiltViewModelAssistedMap."
                        )
                    }
                    checkNotNull(creationCallback) {
                        "Found @HiltViewModel-annotated class ${modelClass.name} using " +
                                "@AssistedInject but no creation callback was provided in " +
                                "CreationExtras."
                    }.invoke(injectedSavedStateHandleViewModelFactory)
                }

                // Ties this lifecycle's clearing to the view model's own closing.
                viewModel.addCloseable(object : Closeable {
                    override fun close() {
                        lifecycleOwner.dispatchOnCleared()
                    }
                })

                viewModel
            } as T

        else -> @Suppress("UNCHECKED_CAST")
            run {
                // The extras are wrapped for the object built below.
                val savedStateHandle = ExtrasHolder(extras)

                // The application is reached through the activity's application context.
                val application = factoryData as MainActivity

                val factory = ComponentLookup.get(
                    AppComponent::class.java,
                    ContextLookup.getApplication(application.applicationContext)
                ) as AppSingletonComponent

                // The CoroutineScopeCloser built here is the value create returns for this kind.
                CoroutineScopeCloser(LocalDataModule(factory.self), savedStateHandle)

            } as T
    }
}
