package com.fendador.eshoppinng.widget.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubePageTransformer : ViewPager2.PageTransformer {
    private val scaleFactor = 0.85f
    private val alphaFactor = 0.7f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            // Pages more than one page away are hidden.
            position < -1 -> { // [-Infinity,-1)
                page.alpha = 0f
            }
            // Scale falls linearly from 1 at the centre to 0.85 at ±1; position 0.5 gives 1 - 0.15
            // × 0.5 = 0.925. Alpha follows the same line down to 0.7.
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = if (position < 0) {
                    1 + (1 - scaleFactor) * position
                } else {
                    1 - (1 - scaleFactor) * position
                }

                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Fade the page based on how much of it is visible
                page.alpha = if (position < 0) {
                    1 + (1 - alphaFactor) * position
                } else {
                    1 - (1 - alphaFactor) * position
                }

                // Counteract the default slide transition
                page.translationX = -position * pageWidth
            }
            else -> { // (1,+Infinity]
                page.alpha = 0f
            }
        }
    }
}
