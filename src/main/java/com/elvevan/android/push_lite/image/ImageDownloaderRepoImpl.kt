/*
 * Picks where an image path is loaded from. Null or empty paths return the app icon id for
 * thumbnails, or null for bitmaps. Paths URLUtil accepts as URLs go to the remote source, and all
 * others go to the local source.
 */
package com.elvevan.android.push_lite.image

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil

import com.elvevan.android.push_lite.image.entity.ThumbnailImage

internal class ImageDownloaderRepoImpl(
    private val context: Context,
    private val localSource: ImageLoadingSource,
    private val remoteSource: ImageLoadingSource
) : ImageDownloaderRepo {

    override suspend fun loadThumbnailIcon(path: String?): ThumbnailImage {
        if (path.isNullOrEmpty()) {
            return ThumbnailImage.ThumbnailIconId(context.applicationInfo.icon)
        }
        // Anything URLUtil rejects, such as a bare resource name, is looked up as a local drawable
        // name.
        if (URLUtil.isValidUrl(path)) {
            return remoteSource.loadThumbnail(path)
        }
        return localSource.loadThumbnail(path)
    }

    override suspend fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }
        if (URLUtil.isValidUrl(path)) {
            return remoteSource.loadBitmap(path)
        }
        return localSource.loadBitmap(path)
    }
}
