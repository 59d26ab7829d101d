package com.elvevan.android.push_lite.image

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/**
 * Loads the images a push names, by URL or by drawable name.
 */
interface ImageDownloaderRepo {

    suspend fun loadThumbnailIcon(path: String?): ThumbnailImage

    suspend fun loadBitmap(path: String?): Bitmap?
}
