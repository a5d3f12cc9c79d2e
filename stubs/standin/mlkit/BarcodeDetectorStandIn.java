/*
 * Stands in for ML Kit's barcode detector, whose model runs in native code that Robolectric cannot
 * load: BarcodeScanning.getClient gives a scanner that reads the frame's grey (Y) plane with ZXing's
 * decoder and reports what it finds as ML Kit does: the code's raw value and its bounding box in the
 * frame. A frame without a readable code gives an empty list.
 *
 * For tests: @Config(shadows = BarcodeDetectorStandIn.class, instrumentedPackages = "com.google.mlkit.vision.barcode").
 */
package standin.mlkit;

import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Decodes at most one code per frame, reads only the Y plane of a media image, and ignores the
 * image's rotation, whereas ML Kit may report several codes in one frame.
 */
@Implements(value = BarcodeScanning.class, isInAndroidSdk = false)
public class BarcodeDetectorStandIn {

    @Implementation
    public static BarcodeScanner getClient() {
        return (BarcodeScanner) Proxy.newProxyInstance(BarcodeScanner.class.getClassLoader(),
                new Class<?>[]{BarcodeScanner.class}, (p, m, a) -> {
                    if (m.getName().equals("process") && a.length == 1 && a[0] instanceof InputImage) {
                        return process((InputImage) a[0]);
                    }
                    return m.getReturnType() == int.class ? 0 : null;
                });
    }

    @Implementation
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return getClient();
    }

    static Task<List<Barcode>> process(InputImage input) {
        Image.Plane grey = input.getMediaImage().getPlanes()[0];
        ByteBuffer buffer = grey.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, grey.getRowStride(),
                input.getHeight(), 0, 0, input.getWidth(), input.getHeight(), false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        }
        Rect box = null;
        // The box only encloses ZXing's result points, such as finder patterns, so it can be
        // smaller than the code that ML Kit would outline.
        for (ResultPoint point : result.getResultPoints()) {
            int x = (int) point.getX(), y = (int) point.getY();
            if (box == null) box = new Rect(x, y, x, y); else box.union(x, y);
        }
        String text = result.getText();
        Rect bounds = box;
        BarcodeSource found = (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getRawValue":
                        case "getDisplayValue": return text;
                        case "getBoundingBox": return bounds;
                        // Format is always FORMAT_UNKNOWN and value type always TEXT, whereas ML
                        // Kit reports the real symbology and parses URLs, contacts and other
                        // structured values.
                        case "getFormat": return Barcode.FORMAT_UNKNOWN;
                        case "getValueType": return Barcode.TYPE_TEXT;
                        default: return null;
                    }
                });
        return Tasks.forResult(Collections.singletonList(new Barcode(found)));
    }
}
