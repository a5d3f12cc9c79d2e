/*
 * Renders a full-screen CameraX preview with controls that either decode barcodes inside a centred
 * scan area or take a single photo. The outer box reports its measured size, and nothing
 * camera-related is created until that size is non-zero. The view factory then waits for the
 * camera provider on the main thread and binds preview, capture and, in barcode mode, analysis to
 * the back camera. The binding callback fills shared remembered state that the torch button and
 * the disposal effect read: the camera, the flash flag, the bound use cases and the scanner
 * client. Frame analysis and photo callbacks run on one background thread, and their results are
 * posted back to the main thread.
 */
@file:JvmName("ScannerScreenKt")

package app.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.camera.ScanMode
import app.camera.OverlayShape
import veldetra.driver.sapost.R
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import common.sizeByRatio
import app.theme.TextStyles.bodyStyle as LabelTextStyle
import app.ui.components.AppText

/**
 * A full-screen live camera view built on CameraX. In barcode mode it scans codes
 * inside the overlay area and invokes [onCaptureBarcode]; in picture mode it shows
 * a shutter button that captures a photo.
 *
 * @param modifier Compose layout modifier.
 * @param onCloseScanner Called when the user exits the scanner UI.
 * @param onCaptureBarcode Called with each successfully decoded barcode string.
 * @param onPictureTaken Called with the captured photo in picture mode.
 * @param scanMode BARCODE_CAPTURE scans barcodes, PICTURE_CAPTURE takes a photo.
 * @param mirrored Whether the preview mirrors front-camera frames.
 * @param overlayShape Size of the scan area drawn in barcode mode.
 */
@OptIn(ExperimentalGetImage::class)
@Composable
fun ScannerScreen(
    modifier: Modifier,
    onCloseScanner: () -> Unit,
    onCaptureBarcode: (String) -> Unit,
    onPictureTaken: ((Bitmap) -> Unit)? = null,
    scanMode: ScanMode = ScanMode.BARCODE_CAPTURE,
    mirrored: Boolean = true,
    overlayShape: OverlayShape = OverlayShape.RECTANGLE,
) {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    // Screen height is used further down only to choose between the tall and compact torch button
    // layouts.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // The size starts at zero until onSizeChanged reports a measurement. Both the scan rectangle
    // and the camera view wait on it.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    // Scan area centered in the layout, only used in barcode mode
    val rect = remember(boxSize.value, density) {
        // For example, take a 1080x1920 px box and an overlay of 300dp by 150dp at density 3,
        // which gives 900x450 px. Then left is (1080-900)/2 = 90 and top is (1920-450)/2 = 735, so
        // the rect is (90, 735, 990, 1185).
        if (scanMode == ScanMode.BARCODE_CAPTURE && boxSize.value != IntSize.Zero) {
            val width = with(density) { overlayShape.width.toPx() }.toInt()
            val height = with(density) { overlayShape.height.toPx() }.toInt()
            val left = (boxSize.value.width - width) / 2
            val top = (boxSize.value.height - height) / 2
            Rect(left, top, left + width, top + height)
        } else {
            // An empty Rect marks "no scan area", and the overlay block below checks for it.
            Rect()
        }
    }

    // A single thread runs both the barcode analyzer and the takePicture callback, so frames and
    // captures never run in parallel. It is shut down on dispose.
    val executor: ExecutorService = remember { Executors.newSingleThreadExecutor() }
    val previewView = remember {
        PreviewView(context).apply {
            // FILL_CENTER scales the camera image to cover the view and crops the overflow. The
            // analyzer's max-scale mapping reproduces this.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
    }
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // The capture use case is remembered so that the instance bound to the camera is the same one
    // the shutter calls.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
    }
    // The flag disables the shutter while a capture is pending. Both the success and the error
    // paths clear it on the main thread.
    val isCapturing = remember { mutableStateOf(false) }
    // The camera and the flash flag stay empty until the provider callback binds. Until then the
    // torch tap does nothing.
    val camera = remember { mutableStateOf<Camera?>(null) }
    val hasFlash = remember { mutableStateOf(false) }
    val isFlashOn = remember { mutableStateOf(false) }
    // What this scanner bound and its ML Kit client, released with the thread when it leaves the screen.
    val boundUseCases = remember { mutableListOf<UseCase>() }
    val scannerClient = remember { mutableStateOf<BarcodeScanner?>(null) }
    // Keyed on Unit, this effect is set up once, and its cleanup runs only when the scanner leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            // Only the use cases this screen bound are unbound. The list stays empty if binding
            // never completed, and then nothing is unbound.
            if (boundUseCases.isNotEmpty()) cameraProviderFuture.get().unbind(*boundUseCases.toTypedArray())
            // The client exists only in barcode mode, so picture mode skips the close.
            scannerClient.value?.close()
            // Shutdown stops the executor from accepting new tasks, while already queued work may
            // still finish.
            executor.shutdown()
        }
    }


    // Storing the measured size recomposes the box, which computes the rect and creates the camera
    // view.
    Box(
        modifier = modifier.onSizeChanged { boxSize.value = it },
        contentAlignment = Alignment.Center
    ) {

        if (boxSize.value != IntSize.Zero) {
            // The factory runs once, so the analyzer below captures the rect as computed from the
            // first non-zero box size.
            AndroidView(
                factory = {
                    cameraProviderFuture.addListener({
                        val cameraProvider = cameraProviderFuture.get()
                        val preview = Preview.Builder()
                            .setMirrorMode(
                                if (mirrored) MirrorMode.MIRROR_MODE_ON_FRONT_ONLY else MirrorMode.MIRROR_MODE_OFF
                            )
                            .build()
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                        // Preview and photo capture are bound in both modes. Analysis is added
                        // only in barcode mode.
                        val useCases = mutableListOf<UseCase>(preview, imageCapture)
                        if (scanMode == ScanMode.BARCODE_CAPTURE) {
                            // The default client, built without options, detects all supported
                            // barcode formats.
                            val scanner = BarcodeScanning.getClient()
                            scannerClient.value = scanner
                            // Keep-only-latest drops frames that arrive while one is still open,
                            // so the analyzer always works on the newest frame.
                            val analysis = ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build()
                            analysis.setAnalyzer(executor) { imageProxy ->
                                val mediaImage = imageProxy.image
                                // Every frame must be closed, or CameraX delivers no further
                                // frames. A frame without an image is therefore closed and
                                // skipped.
                                if (mediaImage == null) {
                                    imageProxy.close()
                                    return@setAnalyzer
                                }
                                // Passing the rotation to ML Kit makes bounding boxes come back in
                                // upright coordinates. This is why width and height are swapped
                                // below for 90 and 270.
                                val rotation = imageProxy.imageInfo.rotationDegrees
                                scanner.process(InputImage.fromMediaImage(mediaImage, rotation))
                                    .addOnSuccessListener { barcodes ->
                                        // Map image coordinates onto the FILL_CENTER preview
                                        val rotated = rotation == 90 || rotation == 270
                                        // For example, a 640x480 frame at rotation 90 becomes
                                        // 480x640 upright. In a 1080x1920 view, the scale is
                                        // max(2.25, 3.0) = 3.0, offsetX is (1080-1440)/2 = -180
                                        // and offsetY is 0. A box centred at (240, 320) then maps
                                        // to (540, 960).
                                        val imageWidth = if (rotated) imageProxy.height else imageProxy.width
                                        val imageHeight = if (rotated) imageProxy.width else imageProxy.height
                                        val scale = maxOf(
                                            previewView.width.toFloat() / imageWidth,
                                            previewView.height.toFloat() / imageHeight
                                        )
                                        val offsetX = (previewView.width - imageWidth * scale) / 2
                                        val offsetY = (previewView.height - imageHeight * scale) / 2
                                        // The first barcode whose mapped centre falls inside the
                                        // scan rect wins. Barcodes without a bounding box are
                                        // skipped, and a winner with a null raw value reports
                                        // nothing.
                                        val value = barcodes.firstOrNull { barcode ->
                                            val box = barcode.boundingBox ?: return@firstOrNull false
                                            val centerX = box.exactCenterX() * scale + offsetX
                                            val centerY = box.exactCenterY() * scale + offsetY
                                            rect.contains(centerX.toInt(), centerY.toInt())
                                        }?.rawValue
                                        if (value != null) {
                                            // This fires for every analysed frame that finds a
                                            // barcode in the area, so the same value can be
                                            // delivered repeatedly while it stays in view.
                                            onCaptureBarcode(value)
                                        }
                                    }
                                    .addOnCompleteListener { imageProxy.close() }
                            }
                            useCases.add(analysis)
                        }
                        // Everything bound to the process-wide provider is cleared first, so the
                        // new set binds without conflicting with earlier bindings.
                        cameraProvider.unbindAll()
                        // Binding to the lifecycle owner makes the camera start and stop with that
                        // owner.
                        val boundCamera = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            *useCases.toTypedArray()
                        )
                        camera.value = boundCamera
                        // The bound set is recorded so that disposal unbinds exactly these use
                        // cases.
                        boundUseCases.addAll(useCases)
                        // The torch button is enabled only when the bound camera reports a flash
                        // unit.
                        hasFlash.value = boundCamera.cameraInfo.hasFlashUnit()
                    }, ContextCompat.getMainExecutor(context))
                    previewView
                },
                modifier = Modifier.fillMaxSize()
            )
        }

        // The dimming, animation and torch controls appear only in barcode mode once a real scan
        // rect exists.
        if (scanMode == ScanMode.BARCODE_CAPTURE && rect != Rect()) {
            Box(
                Modifier
                    .fillMaxSize()
                    .drawBehind {
                        // Dim everything outside the scan area
                        val path = Path().apply {
                            // The path holds the full area plus the scan rect. Even-odd filling
                            // leaves the doubly covered scan rect unpainted, cutting a clear hole
                            // in the dimming.
                            addRect(androidx.compose.ui.geometry.Rect(Offset.Zero, this@drawBehind.size))
                            addRect(rect.toComposeRect())
                            fillType = PathFillType.EvenOdd
                        }
                        drawPath(path, Color.Black.copy(alpha = 0.5f))
                    }
            )
            Box(
                modifier = Modifier
                    .size(with(density) { 100.toDp() })
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                RawLottieAnimation(R.raw.scanner_line_lottie, Modifier.sizeByRatio(7.0f, 4.0f))
            }
            ScanAreaOverlay(rect)

            // For example, a screen 800dp tall at density 3 is 2400 px, so a preview taller than
            // 1200 px counts as tall. Before the preview's first layout, its height reads 0, so
            // the compact layout is used.
            val screenHeightPx = with(density) { screenHeightDp.dp.toPx() }.toInt()
            val isTall = previewView.height > screenHeightPx / 2
            // The tall layout centres a larger button with a text label at the bottom. The compact
            // one puts an icon-only button at the bottom left.
            val flashModifier = if (isTall) {
                Modifier.align(Alignment.BottomCenter).padding(40.dp)
            } else {
                Modifier.align(Alignment.BottomStart).padding(8.dp)
            }
            Box(
                modifier = flashModifier
                    .clickable(enabled = hasFlash.value) {
                        isFlashOn.value = !isFlashOn.value
                        camera.value?.cameraControl?.enableTorch(isFlashOn.value)
                    }
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.5f), CircleShape)
                    .padding(
                        horizontal = if (isTall) 12.dp else 6.dp,
                        vertical = if (isTall) 12.dp else 6.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The filled icon shows only when the torch is on and the camera has a flash.
                    // Otherwise the outlined icon is used.
                    val iconRes = if (isFlashOn.value && hasFlash.value) {
                        R.drawable.flashlight_filled_ic
                    } else {
                        R.drawable.flashlight_outlined_ic
                    }
                    // A half-transparent tint marks the torch as unavailable.
                    val tint = MaterialTheme.colorScheme.onSurface
                        .copy(alpha = if (hasFlash.value) 1.0f else 0.5f)
                    DrawableIcon(iconRes, Modifier.size(24.dp), tint)
                    if (isTall) {
                        val label = context.getString(R.string.flashLight)
                        AppText(text = label, style = LabelTextStyle.copy(color = Color.Black))
                    }
                }
            }
        }

        // The close icon is drawn in both modes, on top of the preview.
        VectorIcon(
            Modifier
                .padding(8.dp)
                .size(35.dp)
                .align(Alignment.TopStart)
                .clickable { onCloseScanner() },
            Icons.Filled.Close,
            MaterialTheme.colorScheme.primary
        )

        if (scanMode == ScanMode.PICTURE_CAPTURE) {
            Box(
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .background(Color.White, CircleShape)
                    .align(Alignment.BottomCenter)
                    .clickable(enabled = !isCapturing.value) {
                        isCapturing.value = true
                        // The capture callback runs on the background executor, so UI state and
                        // the caller's callbacks are posted to the main thread.
                        imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
                            override fun onCaptureSuccess(image: ImageProxy) {
                                // The bitmap is taken before closing, since close releases the
                                // frame's buffer.
                                // Turned by the frame's rotation, so the photo stands as the phone was held.
                                val bitmap = image.toBitmap().let {
                                    // For example, rotation 90 turns a 640x480 bitmap into
                                    // 480x640. The filter flag smooths the resampled pixels.
                                    val upright = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
                                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, upright, true)
                                }
                                image.close()
                                // After a success, the flag is reset, the bitmap is delivered if a
                                // handler was given, and the scanner is closed even when no
                                // handler exists.
                                ContextCompat.getMainExecutor(context).execute {
                                    isCapturing.value = false
                                    onPictureTaken?.invoke(bitmap)
                                    onCloseScanner()
                                }
                            }

                            // A failed capture only re-enables the shutter, so the scanner stays
                            // open for another try.
                            override fun onError(exception: ImageCaptureException) {
                                ContextCompat.getMainExecutor(context).execute {
                                    isCapturing.value = false
                                }
                            }
                        })
                    }
                    .padding(15.dp),
                contentAlignment = Alignment.Center
            ) {
                DrawableIcon(R.drawable.camera, Modifier.size(50.dp), MaterialTheme.colorScheme.primary)
            }
        }

    }

    // The system back gesture closes the scanner the same way the close icon does.
    BackHandler {
        onCloseScanner()
    }
}
