/*
 * Keeps a promo carousel's position in Compose state so that readers recompose when it changes.
 * The move methods step the index within a group and call the group callbacks at either end.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.annotation.IntRange
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PromoState(
    @IntRange(from = 0)
    currentPromo: Int = 0,
    @IntRange(from = 0)
    promoCount: Int = 0,
    private val onNextGroup: () -> Unit = { },
    private val onPreviousGroup: () -> Unit = { },
    private val onPromoChange: () -> Unit = { },
) {
    private val currentPromo: MutableState<Int> = mutableStateOf(currentPromo)
    private val promoCount: MutableState<Int> = mutableStateOf(promoCount)
    private val isAnimating: MutableState<Boolean> = mutableStateOf(false)

    fun getPromoCount(): Int = promoCount.value

    fun getCurrentPromo(): Int = currentPromo.value

    fun getIsAnimating(): Boolean = isAnimating.value
    fun moveToNext() {
        // At the last index the position stays the same and only onNextGroup fires. With
        // promoCount 3, current 2 calls onNextGroup, while current 1 becomes 2 and calls
        // onPromoChange.
        if (getCurrentPromo() == promoCount.value - 1)
            onNextGroup()
        else {
            setCurrentPromo(getCurrentPromo() + 1)
            onPromoChange()
        }
    }

    fun moveToPrevious() {
        // At index 0 the group callback fires and the index does not go below zero.
        if (getCurrentPromo() == 0)
            onPreviousGroup()
        else {
            setCurrentPromo(getCurrentPromo() - 1)
            onPromoChange()
        }
    }

    // Sets the index directly and does not call onPromoChange.
    fun setCurrentPromo(promo: Int) {
        currentPromo.value = promo
    }

    fun setIsAnimating(isAnimating: Boolean) {
        this.isAnimating.value = isAnimating
    }
}
