/*
 * Decodes an image while holding a permit from a shared pool, taking one of two paths depending on
 * which constructor built the task. The first constructor runs decoding through a dispatched
 * lambda inside withContext. The second decodes an ImageDecoder source and closes the given
 * resource afterwards. On that path a header listener sets the target size and records whether the
 * image was downsampled.
 */
package app.imagedecode

import android.graphics.ImageDecoder
import androidx.lifecycle.p0_2
import app.sideeffects.ResultDispatchLambda
import context.EmptyContext
import kl.CoroutineLauncher
import kotlin.jvm.internal.Ref
import nd.DecodeOptions
import tl.PermitPool
import zc.BitmapImage

internal class DecodeTask {
    /**
     * The first constructor sets this to 0 and the second sets it to 1, and decodeImage branches
     * on it. Any value other than 0 takes the ImageDecoder path.
     */
    val mode: Int
    val source: Any
    val resource: Any
    val options: DecodeOptions
    val dispatcher: PermitPool

    constructor(
        source: DecodeSource,
        options: DecodeOptions,
        dispatcher: PermitPool,
        resource: TruthIntegrity
    ) {
        this.mode = 0
        this.source = source
        this.resource = resource
        this.options = options
        this.dispatcher = dispatcher
    }

    constructor(
        source: ImageDecoder.Source,
        resource: AutoCloseable,
        options: DecodeOptions,
        dispatcher: PermitPool
    ) {
        this.mode = 1
        this.source = source
        this.resource = resource
        this.options = options
        this.dispatcher = dispatcher
    }

    suspend fun decodeImage(): DecodeResult {
        when (this.mode) {
            0 -> {
                dispatcher.acquire()
                try {
                    return CoroutineLauncher.withContext(
                        EmptyContext,
                        ResultDispatchLambda(
                            p0_2(
                                10,
                                this // Pass the outer class instance to the lambda
                            ),
                            null,
                            8
                        )
                    ) as DecodeResult
                } finally {
                    // The permit is released in finally, so it is returned even when decoding
                    // throws or the coroutine is cancelled.
                    dispatcher.release()
                }
            }

            else -> {
                dispatcher.acquire()
                try {
                    (this.resource as AutoCloseable).use {
                        // The listener writes into this ref while decodeBitmap runs, so the value
                        // is final by the time the result is built.
                        val ref = Ref.BooleanRef()
                        val bitmap = ImageDecoder.decodeBitmap(
                            this.source as ImageDecoder.Source,
                            HeaderDecodedListener(this@DecodeTask, ref)
                        )
                        val bitmapImage = BitmapImage(bitmap)
                        // The flag stays false unless the listener found a scale below 1.
                        return DecodeResult(bitmapImage, ref.element)
                    }
                } finally {
                    dispatcher.release()
                }
            }
        }
    }
}
