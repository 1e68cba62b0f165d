package app.video2

import android.content.Context
import app.share.resolveColorAttribute
import com.weldaza.properrideshop.R
import videos.Difficulty

fun Difficulty.toDifficulty(context: Context) = when (level) {
    "intermediate" -> video.Difficulty.IntermediateDifficulty(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyIntermediate)
    )
    "advanced" -> video.Difficulty.AdvancedDifficulty(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyAdvanced)
    )
    "all_levels" -> video.Difficulty.AllLevelsDifficulty(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyAllLevels)
    )
    "beginner" -> video.Difficulty.BeginnerDifficulty(
        name,
        context.resolveColorAttribute(R.attr.videoDifficultyBeginner)
    )
    else -> video.Difficulty.EmptyDifficulty
}
