package app.model2

/**
 * Mapper from [Param] to [Result]
 */
interface Mapper<in Param, out Result> {

	/**
	 * Maps [param] to [Result] result
	 */
	operator fun invoke(param: Param? = null): Result
}
