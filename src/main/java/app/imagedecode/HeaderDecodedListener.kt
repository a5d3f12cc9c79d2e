/*
 * Sets up an ImageDecoder once the image header is known, using the task's options to choose the
 * target size, allocator, memory policy, color space, premultiplication and a partial-image
 * listener. It also writes whether the image is being reduced into the shared BooleanRef.
 * DecodeTask reads that ref after decodeBitmap returns.
 */
package app.imagedecode

import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import app.ui.ImageSizing
import bl.Rounding
import gj.BitmapConfigs
import kotlin.jvm.internal.Ref
import nd.BitmapExtras
import nd.SizeExtras
import geometry.PixelSize
import geometry.ScalePrecision
import zc.OptionExtras

internal class HeaderDecodedListener(
    private val job: DecodeTask,
    private val sampledFlag: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val imageWidth = info.size.width
        val imageHeight = info.size.height
        val targetSize = job.options.size
        val resolvedScale = job.options.scale
        val targetSize2 =
            OptionExtras.getExtra(
                job.options,
                SizeExtras.maxSize
            )

        // Width is packed into the high 32 bits, height into the low 32 bits.
        val scalePadded: Long = ImageSizing.computeConstrainedSize(
            imageWidth, imageHeight, targetSize, resolvedScale,
            targetSize2 as PixelSize
        )

        // Unpacks the packed size. For example, a value of (400L shl 32) or 300L gives a target of
        // 400 by 300.
        val targetWidth = (scalePadded shr 32).toInt()
        val targetHeight = (scalePadded and 0xffffffffL).toInt()
        // Resizing is skipped when the header reports a non-positive dimension or when the size
        // already matches the target. In both cases the sampled flag is left as it was.
        if ((imageWidth > 0 && imageHeight > 0) && (imageWidth != targetWidth || imageHeight != targetHeight)) {
            val scale = ImageSizing.computeScaleFactor(
                imageWidth,
                imageHeight,
                targetWidth,
                targetHeight,
                resolvedScale
            )
            // A scale below 1 means the decode is being downsampled.
            val isSampled = scale < 1
            sampledFlag.element = isSampled

            // Apply the target size when downsampling or when an exact size is required.
            if (isSampled || job.options.precision == ScalePrecision.EXACT) {
                // For example, a 1000 by 800 image at scale 0.5 is decoded at 500 by 400. A scale
                // above 1 is only applied when precision is EXACT; otherwise the image decodes at
                // its native size.
                decoder.setTargetSize(Rounding.roundToInt(imageWidth * scale), Rounding.roundToInt(imageHeight * scale))
            }
        }

        // Hardware bitmap configs use the hardware allocator, everything else the software one.
        decoder.allocator =
            if (BitmapConfigs.isHardware(BitmapExtras.bitmapConfig(job.options))) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else {
                ImageDecoder.ALLOCATOR_SOFTWARE
            }
        decoder.memorySizePolicy =
            if (OptionExtras.getExtra(job.options, BitmapExtras.lowRamPolicy)
                        as Boolean
            ) {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            } else {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            }
        (OptionExtras.getExtra(
            job.options,
            BitmapExtras.colorSpace
        ) as ColorSpace?)?.let { e -> decoder.setTargetColorSpace(e) }

        // The decoder is asked for unpremultiplied pixels exactly when the premultipliedAlpha
        // extra is false.
        decoder.isUnpremultipliedRequired =
            !(OptionExtras.getExtra(job.options, BitmapExtras.premultipliedAlpha) as Boolean)

        decoder.setOnPartialImageListener(PartialImageHandler())
    }
}
