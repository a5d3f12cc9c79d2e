/*
 * Stands in for CameraX's camera, which cannot run under Robolectric (no camera2 device, no native
 * image readers): ProcessCameraProvider.getInstance gives a provider whose bindToLifecycle hands every
 * bound ImageAnalysis, until it is unbound, the frames of the scene before the lens. A frame is what the camera delivers for
 * YUV_420_888 analysis: a grey (Y) plane, here the scene's luminance, with neutral chroma planes.
 * The use cases, the app's analyzer and whatever reads the frame are the real ones.
 *
 * For tests: @Config(shadows = {CameraStandIn.Provider.class, CameraStandIn.ProviderCompanion.class,
 * CameraStandIn.Analysis.class}, instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.core"});
 * CameraStandIn.show(luma, width, height[, rotationDegrees]) puts a scene before the lens; with CameraStandIn.Capture shadowed too,
 * ImageCapture.takePicture takes a still of it.
 */
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

public final class CameraStandIn {
    private static volatile byte[] sceneLuma;
    private static volatile int sceneWidth, sceneHeight, sceneRotation;
    private static final List<Analysis> bound = new CopyOnWriteArrayList<>();

    private CameraStandIn() {}

    /** Puts a scene (one luminance byte a pixel, row by row) before the lens; bound analyses get a frame of it. */
    public static void show(byte[] luma, int width, int height) {
        show(luma, width, height, 0);
    }

    /** The same, with the sensor turned by rotationDegrees from the phone as it is held. */
    public static void show(byte[] luma, int width, int height, int rotationDegrees) {
        sceneLuma = luma;
        sceneWidth = width;
        sceneHeight = height;
        sceneRotation = rotationDegrees;
        for (Analysis analysis : bound) analysis.deliver();
    }

    /** Nothing bound, nothing before the lens. */
    public static void reset() {
        bound.clear();
        sceneLuma = null;
    }

    @Implements(value = ProcessCameraProvider.Companion.class, isInAndroidSdk = false)
    public static class ProviderCompanion {
        @Implementation
        public ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            try {
                Constructor<?> c = ProcessCameraProvider.class.getDeclaredConstructor(
                        Class.forName("androidx.camera.lifecycle.LifecycleCameraProviderImpl"));
                c.setAccessible(true);
                return Futures.immediateFuture((ProcessCameraProvider) c.newInstance(new Object[]{null}));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        @Implementation
        public void unbindAll() {
            bound.clear();
        }

        @Implementation
        public void unbind(UseCase... useCases) {
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis) bound.remove((Analysis) Shadow.extract(useCase));
            }
        }

        @Implementation
        public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis) {
                    Analysis analysis = Shadow.extract(useCase);
                    bound.add(analysis);
                    analysis.deliver();
                }
            }
            CameraInfo info = (CameraInfo) Proxy.newProxyInstance(CameraInfo.class.getClassLoader(),
                    new Class<?>[]{CameraInfo.class}, (p, m, a) -> defaultOf(m.getReturnType()));
            return (Camera) Proxy.newProxyInstance(Camera.class.getClassLoader(), new Class<?>[]{Camera.class},
                    (p, m, a) -> m.getName().equals("getCameraInfo") ? info : defaultOf(m.getReturnType()));
        }
    }

    /** Keeps the analyzer the app sets, as CameraX does, to hand it the camera's frames. */
    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class Analysis {
        private Executor executor;
        private ImageAnalysis.Analyzer analyzer;

        @Implementation
        public void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            this.executor = executor;
            this.analyzer = analyzer;
        }

        @Implementation
        public void clearAnalyzer() {
            analyzer = null;
        }

        void deliver() {
            byte[] luma = sceneLuma;
            ImageAnalysis.Analyzer target = analyzer;
            if (luma == null || target == null) return;
            Frame frame = new Frame(luma, sceneWidth, sceneHeight);
            executor.execute(() -> target.analyze(frame));
        }
    }

    /** Takes a still of the scene before the lens, handed to the app's callback as CameraX hands it. */
    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Capture {
        @Implementation
        public void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            Frame frame = new Frame(sceneLuma, sceneWidth, sceneHeight);
            executor.execute(() -> callback.onCaptureSuccess(frame));
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    /** One YUV_420_888 frame of the scene, as CameraX hands it to an analyzer. */
    static final class Frame implements ImageProxy {
        final int width, height;
        final MediaImage image;
        final byte[] luma;
        private Rect crop;

        Frame(byte[] luma, int width, int height) {
            this.luma = luma;
            this.width = width;
            this.height = height;
            this.image = new MediaImage(luma, width, height);
            this.crop = new Rect(0, 0, width, height);
        }

        @Override public void close() { image.close(); }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public Image getImage() { return image; }

        /** ImageProxy's own YUV conversion is native (image_processing_util_jni): the grey scene, pixel by pixel. */
        @Override
        public Bitmap toBitmap() {
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | (luma[i] & 0xff) * 0x010101;
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public PlaneProxy[] getPlanes() {
            Image.Plane[] planes = image.getPlanes();
            PlaneProxy[] proxies = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane plane = planes[i];
                proxies[i] = new PlaneProxy() {
                    @Override public int getRowStride() { return plane.getRowStride(); }
                    @Override public int getPixelStride() { return plane.getPixelStride(); }
                    @Override public ByteBuffer getBuffer() { return plane.getBuffer(); }
                };
            }
            return proxies;
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return 0L; }
                @Override public int getRotationDegrees() { return sceneRotation; }
                @Override public void populateExifData(ExifData.Builder builder) {}
            };
        }
    }

    static final class MediaImage extends Image {
        private final int width, height;
        private final Plane[] planes;

        MediaImage(byte[] luma, int width, int height) {
            this.width = width;
            this.height = height;
            byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{plane(luma, width, 1), plane(chroma, (width + 1) / 2, 1), plane(chroma, (width + 1) / 2, 1)};
        }

        private static Plane plane(byte[] data, int rowStride, int pixelStride) {
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0L; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() {}
    }
}
