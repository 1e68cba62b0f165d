/*
 * Acts as the continue condition, reading the same AtomicReference that the step handler fills
 * when it sees a CompleteState.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData.InitializeApplicationState
import java.util.concurrent.atomic.AtomicReference

// True while no final state has been reached yet
internal class InitializeApplicationDataPerformStepsStepsClosure2(
    private val finalState: AtomicReference<InitializeApplicationState.CompleteState?>,
) : suspend (InitializeApplicationState) -> Boolean {

    /**
     * The emitted state is ignored, and only whether the reference is still null matters.
     */
    override suspend fun invoke(state: InitializeApplicationState): Boolean = finalState.get() == null
}
