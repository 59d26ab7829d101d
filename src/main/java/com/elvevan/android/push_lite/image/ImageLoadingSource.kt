/*
 * Suspending loads by a non-null name; the thumbnail result is never null, while the bitmap may
 * be.
 */
package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

interface ImageLoadingSource {

    suspend fun loadThumbnail(name: String): ThumbnailImage

    suspend fun loadBitmap(name: String): Bitmap?
}
