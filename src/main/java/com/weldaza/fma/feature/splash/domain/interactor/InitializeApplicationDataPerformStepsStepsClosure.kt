package com.weldaza.fma.feature.splash.domain.interactor

import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData.InitializeApplicationState
import e5.InitState
import fn.Logger
import java.util.concurrent.atomic.AtomicReference

internal class InitializeApplicationDataPerformStepsStepsClosure(
    private val finalState: AtomicReference<InitializeApplicationState.CompleteState?>,
    private val data: InitializeApplicationData,
) : suspend (InitializeApplicationState) -> Unit {

    override suspend fun invoke(state: InitializeApplicationState) {
        Logger.t("InitializeAppData").a("performSteps: Emitted InitState $state")
        when (state) {
            is InitializeApplicationState.StepState -> {
                val newState = when (val result = data.runStep(state)) {
                    is Result2.Success -> result.value

                    is Result2.Error -> InitializeApplicationState.CompleteState(
                        InitState.Error(result.error),
                        state,
                    )
                }
                data.stateFlow.value = newState
            }

            is InitializeApplicationState.CompleteState -> finalState.set(state)
        }
    }
}
