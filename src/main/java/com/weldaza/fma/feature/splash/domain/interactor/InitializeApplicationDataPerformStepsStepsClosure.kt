/*
 * Handles each initialization state as it is emitted. A step state runs through performStep, and a
 * Success value becomes the next state, while an Error is wrapped as a CompleteState holding
 * InitState.Error. A CompleteState is stored in the AtomicReference that the continue-check
 * closure reads.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData.InitializeApplicationState
import state.InitState
import logging.Logger
import java.util.concurrent.atomic.AtomicReference

internal class InitializeApplicationDataPerformStepsStepsClosure(
    private val finalState: AtomicReference<InitializeApplicationState.CompleteState?>,
    private val data: InitializeApplicationData,
) : suspend (InitializeApplicationState) -> Unit {

    override suspend fun invoke(state: InitializeApplicationState) {
        Logger.tag("InitializeAppData").debug("performSteps: Emitted InitState $state")
        when (state) {
            is InitializeApplicationState.StepState -> {
                val newState = when (val result = data.performStep(state)) {
                    is Result2.Success -> result.value

                    is Result2.Error -> InitializeApplicationState.CompleteState(
                        InitState.Error(result.error),
                        state,
                    )
                }
                // The step's outcome, either the next step or a completion, is published through
                // data.state.
                data.state.value = newState
            }

            is InitializeApplicationState.CompleteState -> finalState.set(state)
        }
    }
}
