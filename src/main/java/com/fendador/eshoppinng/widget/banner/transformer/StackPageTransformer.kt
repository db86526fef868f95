/*
 * Stacks banner pages: each page right of the current one is shrunk, dimmed and pulled left
 * beneath it, while the current page and those to its left stay full size and raised above them.
 */
package com.fendador.eshoppinng.widget.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class StackPageTransformer : ViewPager2.PageTransformer {
    private val scaleFactor = 0.9f
    private val alphaFactor = 0.8f
    private val translationXFactor = 30f // 控制向左偏移的dp数

    override fun transformPage(page: View, position: Float) {
        val context = page.context
        // Converts the dp offset to pixels on each call, so at density 3.0 it is 90 px and a page
        // at position 0.5 moves -45 px.
        val translationX = context.resources.displayMetrics.density * translationXFactor
        when {
            position > 0 -> {
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.alpha = alphaFactor
                page.translationX = -translationX * position
                page.elevation = 0f
            }
            position <= 0 -> {
                page.scaleX = 1f
                page.scaleY = 1f
                page.alpha = 1f
                page.translationX = 0f
                page.elevation = 1f
            }
        }
    }
}
