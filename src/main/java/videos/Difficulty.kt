/*
 * The private constructor limits instances to the nested cases. Equality and hash use id, name and
 * level, so NamedDifficulty objects with the same fields are equal.
 */
package videos

open class Difficulty private constructor(val id: String, val name: String, val level: String) {
    val label: String get() = name

    class NamedDifficulty(id: String, name: String) : Difficulty(id, name, id)

    object UnknownDifficulty : Difficulty(id = "unknown", name = "", level = "unknown")

    object AnyDifficulty : Difficulty(id = "ANY", name = "", level = "")

    override fun equals(other: Any?): Boolean =
        other is Difficulty && other.id == id && other.name == name && other.level == level

    override fun hashCode(): Int = 31 * (31 * id.hashCode() + name.hashCode()) + level.hashCode()

    override fun toString(): String = "Difficulty(id=$id, name=$name, level=$level)"

    companion object {
        /**
         * A blank or null level gives UnknownDifficulty; a null name falls back to the level, so
         * of("2", null) has all three fields set to "2".
         */
        fun of(level: String?, name: String?): Difficulty =
            if (level.isNullOrBlank()) UnknownDifficulty else NamedDifficulty(level, name ?: level)
    }
}
