package com.elvevan.android.push_lite.image.entity

import androidx.core.graphics.drawable.IconCompat

/**
 * The small icon of a notification: a drawable resource, or a downloaded image.
 */
sealed class ThumbnailImage {
    data class ThumbnailIconId(val iconRes: Int) : ThumbnailImage()
    data class ThumbnailIconCompat(val iconCompat: IconCompat) : ThumbnailImage()
}
