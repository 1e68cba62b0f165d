/*
 * Maps a fetched video difficulty to its display model. The subtype is chosen by the level string
 * and paired with a color resolved from a theme attribute.
 */
package app.video2

import android.content.Context
import app.share.resolveColorAttribute
import com.weldaza.properrideshop.R
import videos.Difficulty

/**
 * Matching is exact and case-sensitive, so any other level, such as "Beginner", yields
 * EmptyDifficulty.
 */
fun Difficulty.toDifficulty(context: Context) = when (level) {
    "intermediate" -> video.Difficulty.Intermediate(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyIntermediate)
    )
    "advanced" -> video.Difficulty.Advanced(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyAdvanced)
    )
    "all_levels" -> video.Difficulty.AllLevels(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyAllLevels)
    )
    "beginner" -> video.Difficulty.Beginner(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyBeginner)
    )
    else -> video.Difficulty.EmptyDifficulty
}
