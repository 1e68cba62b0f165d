/*
 * A fetch yields either class entities or an error with an optional message.
 */
package app.result

import app.model2.ClassEntity

sealed class FetchClassesResult {
    class Success(val classEntityList: List<ClassEntity>) : FetchClassesResult()
    class Error(val message: String? = null) : FetchClassesResult()
}
