package shimmer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object ShimmerAnimators {

    /**
     * Fills [animatorSet] with a pulsing fade of every placeholder view, each row starting a little
     * after the one above it.
     */
    @JvmStatic
    fun build(animatorSet: AnimatorSet, type: ShimmerAnimationType, vararg rows: List<View>) {
        val animators = mutableListOf<Animator>()
        rows.forEachIndexed { rowIndex, row ->
            row.forEach { view ->
                animators += ObjectAnimator.ofFloat(view, View.ALPHA, 1f, type.minAlpha).apply {
                    duration = type.durationMillis
                    startDelay = rowIndex * type.rowDelayMillis
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                }
            }
        }
        animatorSet.playTogether(animators)
    }
}
