/*
 * Checks a session configuration against one camera without touching any live binding: a globally
 * set provider supplies the camera repository and the shared coordinator, surface manager and
 * config factory, and each call builds its own adapter from them. The provider must be assigned
 * before the first call.
 */
package app.ui

import androidx.camera.core.LayoutSettings
import androidx.camera.core.SessionConfig
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.RestrictedCameraInfo
import androidx.camera.core.internal.CameraUseCaseAdapter
import app.camera.CameraUseCaseAdapterProvider

object CameraUseCaseSimulator {
    @JvmStatic
    var cameraUseCaseAdapterProvider: CameraUseCaseAdapterProvider? = null

    /**
     * Builds a fresh adapter for the camera behind [cameraInfo] and checks whether the use cases of
     * [sessionConfig] could be added with [featureGroup].
     */
    @JvmStatic
    @Throws(CameraUseCaseAdapter.CameraException::class)
    fun simulateAddUseCases2(
        sessionConfig: SessionConfig,
        featureGroup: ResolvedFeatureGroup,
        cameraInfo: CameraInfoInternal,
    ) {
        // A null provider fails here with IllegalStateException, before any camera lookup; reading
        // it once into a local gives the rest of the method one non-null value.
        val adapterProvider = cameraUseCaseAdapterProvider
            ?: throw IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!")
        val cameraId = cameraInfo.cameraId
        val camera = adapterProvider.cameraRepository.getCamera(cameraId)
        val adapterCameraInfo = RestrictedCameraInfo(camera.cameraInfoInternal, CameraConfigs.defaultConfig())
        // The adapter lives only in this local, so every call builds a new one.
        val adapter = CameraUseCaseAdapter(
            camera,
            null,
            adapterCameraInfo,
            null,
            LayoutSettings.DEFAULT,
            LayoutSettings.DEFAULT,
            adapterProvider.cameraCoordinator,
            adapterProvider.surfaceManager,
            adapterProvider.useCaseConfigFactory,
        )
        adapter.M()
        adapter.I(sessionConfig.effects)
        adapter.L()
        adapter.K(sessionConfig.frameRateRange)
        adapter.simulateAddUseCases(sessionConfig.useCases, featureGroup)
    }
}
