/*
 * Contract for actions called like functions, emitting results as a Flow.
 */
package app.model2

import kotlinx.coroutines.flow.Flow

interface UseCase<in Param, out Result> {
    /**
     * The parameter defaults to null, so callers may invoke without one.
     */
    operator fun invoke(param: Param? = null): Flow<Result>
}
