package app.model2

/**
 * Interface for an operation that can be invoked as a coroutine.
 *
 * @param Param The type of the value passed as input to the operation.
 * @param Result The type of the value produced as output by the operation.
 */
interface SuspendInvoker<Param, Result> {

    /**
     * Executes the action represented by this class with the provided [param] and returns
     * the result of the operation.
     */
    suspend operator fun invoke(param: Param? = null): Result
}
