package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Reads a picked picture. */
object ImageLoader {
    /** The picture at [uri] through the content resolver; null for no uri or a picture that can't be read. */
    fun loadBitmap(context: Context, uri: Uri?): Bitmap? =
        uri?.let { runCatching { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }
}
