package com.zenlator.pda.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The charts' marker icons: a drawable resource sized to the icon size, drawn into a bitmap.
 * PdaApplication gives it the application context once.
 */
object BitmapUtils {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** The drawable resId with its bounds set to width × height px; null when it cannot be loaded. */
    fun getBitmapFromResource(resId: Int, width: Number, height: Number): Drawable? {
        val drawable = ContextCompat.getDrawable(appContext, resId) ?: return null
        drawable.setBounds(0, 0, width.toInt(), height.toInt())
        return drawable
    }

    /** The drawable drawn at its bounds' size (its own size when it has no bounds); null for null. */
    fun drawableToBitamp(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val w = if (drawable.bounds.width() > 0) drawable.bounds.width() else drawable.intrinsicWidth
        val h = if (drawable.bounds.height() > 0) drawable.bounds.height() else drawable.intrinsicHeight
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = old
        return bitmap
    }
}
