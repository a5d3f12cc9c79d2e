/*
 * Binds camera use cases to a lifecycle when invoked with a Context, and always hands back the
 * same previewView. The preview is built first and fed previewView's surface provider, then an
 * analysis use case is built according to lensMode. Next, cameraProvider.a.e() runs before
 * preview, imageCapture and imageAnalysis are bound together with one selector. The bound camera's
 * info and state go into cameraInfoState and cameraStateSink only when binding succeeds.
 */
package app.camera

import app.tasks.h_2
import app.tasks.i_2

import ah.a_2

import android.content.Context
import android.graphics.Rect
import android.util.Log

import androidx.lifecycle.v_2

import b0.k0_2
import b0.l1_2
import b0.s_2
import b0.v0_2
import b0.w_2

import e2.z0_2

import h0.b1_2
import h0.c_2
import h0.f1_2
import h0.u1_2
import h0.v1_2

import java.util.concurrent.ExecutorService

import rg.b_2

import w0.f_2

import x0.j

internal class ComposeCameraBinder(
    private val cameraProviderFuture: b_2<*>,
    private val lensMode: AcceptanceBasis,
    private val lifecycleOwner: v_2,
    private val imageCapture: v0_2,
    private val previewView: j,
    private val mirrored: Boolean,
    private val onBound: (Any?) -> Any?,
    private val viewport: Rect,
    private val executor: ExecutorService,
    private val cameraInfoState: z0_2<Any?>,
    private val cameraStateSink: z0_2<Any?>,
) : (Any?) -> Any? {
    /**
     * A failing cast of p1 or a failing cameraProviderFuture.get() happens before the try block,
     * so neither is caught here.
     */
    override fun invoke(p1: Any?): Any? {
        p1 as Context
        val cameraProvider = (cameraProviderFuture.get() as f_2)
        val previewBuilder = w_2(1)
        val previewConfig = v1_2(u1_2.a(previewBuilder.b))
        f1_2.e(previewConfig)
        val preview = l1_2(previewConfig)
        preview.r = l1_2.y
        preview.E(previewView.surfaceProvider)
        // Only this mode attaches an analyzer to the analysis use case.
        val imageAnalysis: k0_2 =
            when (lensMode) {
                AcceptanceBasis.EPISTEMIC -> {
                    val analysisConfig = b1_2(u1_2.a(i_2(1).b))
                    f1_2.e(analysisConfig)
                    val analysis = k0_2(analysisConfig)
                    val vp = ViewportBinding(mirrored, onBound, viewport)
                    val analyzerFun = h_2(10, vp, previewView)
                    // The analyzer and its executor are set while holding analysis.q; t is read
                    // before it is assigned below, so o() runs only when no analyzer was set
                    // before.
                    synchronized(analysis.q) {
                        analysis.r?.i(executor, a_2(2, analyzerFun))
                        if (analysis.t == null) analysis.o()
                        analysis.s = executor
                        analysis.t = analyzerFun
                    }
                    analysis
                }
                else -> {
                    val analysisConfig = b1_2(u1_2.a(i_2(1).b))
                    f1_2.e(analysisConfig)
                    k0_2(analysisConfig)
                }
            }
        val cameraSelector = s_2.c
        try {
            cameraProvider.a.e()
            val camera =
                cameraProvider.a(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis
                )
            cameraInfoState.value = camera.c.a.c
            cameraStateSink.value = (camera.c() as c_2).b.o()
            return previewView
        } catch (exception: Exception) {
            // A failed bind is logged and still returns previewView, so the caller gets the view
            // either way, and the two state holders keep whatever they held before.
            Log.e("ComposableCam", "Camera binding failed", exception)
            return previewView
        }
    }
}
