package com.quamelio.basemodule.glide.utils

import android.graphics.Bitmap

object Utils {

    /**
     * Box blur: a horizontal then a vertical running-sum pass, each averaging 2 * radius + 1
     * pixels per channel. The result is drawn into the input bitmap when it may be reused and is
     * mutable, else into a copy.
     */
    fun doBlur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) sentBitmap
        else sentBitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        blurPass(pixels, tmp, w, h, radius.coerceAtMost(w - 1), 1, w)
        blurPass(tmp, pixels, h, w, radius.coerceAtMost(h - 1), w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** Blurs `lines` lines of `length` pixels; step moves along a line, lineStep to the next one. */
    private fun blurPass(src: IntArray, dst: IntArray, length: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        if (r < 1) {
            src.copyInto(dst)
            return
        }
        val div = 2 * r + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            val sum = IntArray(4)
            for (i in -r..r) add(sum, src[base + i.coerceIn(0, length - 1) * step], 1)
            for (i in 0 until length) {
                dst[base + i * step] = (sum[0] / div shl 24) or (sum[1] / div shl 16) or
                        (sum[2] / div shl 8) or (sum[3] / div)
                add(sum, src[base + (i + r + 1).coerceAtMost(length - 1) * step], 1)
                add(sum, src[base + (i - r).coerceAtLeast(0) * step], -1)
            }
        }
    }

    private fun add(sum: IntArray, color: Int, sign: Int) {
        sum[0] += sign * (color ushr 24)
        sum[1] += sign * (color shr 16 and 0xff)
        sum[2] += sign * (color shr 8 and 0xff)
        sum[3] += sign * (color and 0xff)
    }
}
