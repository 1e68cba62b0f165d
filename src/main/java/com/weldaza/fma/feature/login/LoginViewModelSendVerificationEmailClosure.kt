/*
 * Coroutine body that runs the verification-email request through SuspendComposeResult and hands
 * the Result to the LiveData the fragment observes.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.MutableLiveData
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SuspendComposeResult
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the verification email for [email] and posts the outcome to [stateLiveData].
 */
internal class LoginViewModelSendVerificationEmailClosure(
    private val stateLiveData: MutableLiveData<Result<Unit>>,
    private val model: LoginViewModel,
    private val email: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue is used because this coroutine may not run on the main thread. Observers get
        // the value on the main thread later, and if another value is posted before then, only the
        // latest is delivered.
        stateLiveData.postValue(
            SuspendComposeResult.compose(LoginViewModelSendVerificationEmailResultClosure1x1(model, email))
        )
    }
}
