/*
 * Categories with id, name and description; the private constructor limits subtypes to
 * NamedCategory and two singletons with blank names.
 */
package videos

abstract class Category private constructor(val id: String, val name: String, val description: String) {
    data class NamedCategory(private val _id: String, private val _name: String, private val _desc: String): Category(_id, _name, _desc)

    object UnknownCategory : Category(id = "unknown", name = "", description = "")

    object AnyCategory : Category(id = "ANY", name = "", description = "")

    companion object
}
