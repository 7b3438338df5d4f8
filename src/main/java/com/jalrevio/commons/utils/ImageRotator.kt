package com.jalrevio.commons.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException

object ImageRotator {

    private const val MAX_SIDE = 1024

    /**
     * Writes source to target as an upright JPEG (quality 80) whose longest side is at most
     * MAX_SIDE pixels; throws IOException when source is not a decodable image.
     */
    fun prepareAndStoreImageFile(source: File, target: File): File {
        val orientation = ExifInterface(source)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This decode reads only width and height, without pixels; on a non-image the loop leaves
        // sample at 1 and the full decode below throws.
        BitmapFactory.decodeFile(source.path, bounds)
        // Halves while the decoded image keeps a side of at least MAX_SIDE; the matrix scales the
        // rest.
        var sample = 1
        // Example: a 4000-pixel side gives 2000 at sample 1, so sample becomes 2; 1000 at sample 2
        // stops the loop. The 2000-pixel decode is then scaled by 1024/2000 = 0.512.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = BitmapFactory.decodeFile(source.path, options)
            ?: throw IOException("Not an image: $source")
        val matrix = Matrix()
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        // Only shrinks; an image already within MAX_SIDE keeps its size.
        if (scale < 1f) matrix.postScale(scale, scale)
        // The scale is applied first, then the flip or rotation; normal, undefined and other
        // values leave the orientation as it is.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply { postRotate(90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply { postRotate(-90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        val upright = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        target.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return target
    }
}
