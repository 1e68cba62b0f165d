/*
 * Object wrapper that turns a ClassTypeObject into a ClassEntity through toClassModel.
 */
package mapper

import app.mapper2.toClassModel
import app.model2.ClassEntity
import com.mindbodyonline.domain.ClassTypeObject

object ClassMapper {
    fun toClassEntity(classTypeObject: ClassTypeObject): ClassEntity = classTypeObject.toClassModel()
}
