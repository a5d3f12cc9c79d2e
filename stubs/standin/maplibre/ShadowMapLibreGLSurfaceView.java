/*
 * Calls the real createRenderThread and then posts onSurfaceCreated to the UI thread, so the
 * surface is reported on a later loop turn; no frame is ever drawn, unlike MapLibre's GL thread.
 */
package standin.maplibre;

import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView;
import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stands in for MapLibre's GL render thread, which needs EGL and a window surface that Robolectric
 * does not have: the view still makes its thread, and once attached the surface is reported to the
 * renderer on the UI thread, as the thread would. MapLibre's own Java then builds the map and calls
 * getMapAsync's callbacks. (robolectric.properties instruments org.maplibre.android, so its natives,
 * which are not loaded on the JVM, do nothing.)
 */
@Implements(value = MapLibreGLSurfaceView.class, isInAndroidSdk = false)
public class ShadowMapLibreGLSurfaceView extends ShadowSurfaceView {
    @RealObject private MapLibreGLSurfaceView real;

    @Implementation
    protected void createRenderThread() {
        reflector(GLSurfaceViewReflector.class, real).createRenderThread();
        real.post(() -> {
            SurfaceViewMapRenderer renderer = ReflectionHelpers.getField(real, "renderer");
            renderer.onSurfaceCreated(real.getHolder().getSurface());
        });
    }

    @ForType(MapLibreGLSurfaceView.class)
    interface GLSurfaceViewReflector {
        @Direct
        void createRenderThread();
    }
}
