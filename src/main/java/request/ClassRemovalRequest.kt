/*
 * Carries the list of class entities to remove; it may be empty.
 */
package request

import app.model2.ClassEntity

data class ClassRemovalRequest(val classes: List<ClassEntity>)
