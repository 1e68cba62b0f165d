/*
 * Models a video's difficulty as a closed set of variants, each with a name and a color.
 * EmptyDifficulty means no level and has an empty name and color 0.
 */
package video

import androidx.annotation.ColorInt

sealed class Difficulty(val difficultyName: String, @ColorInt val difficultyColor: Int) {
    data class Beginner(val name: String, @ColorInt val color: Int) : Difficulty(name, color)

    data class Intermediate(val name: String, @ColorInt val color: Int) : Difficulty(name, color)

    data class Advanced(val name: String, @ColorInt val color: Int) : Difficulty(name, color)

    data class AllLevels(val name: String, @ColorInt val color: Int) : Difficulty(name, color)

    object EmptyDifficulty : Difficulty("", 0)
}
