/*
 * Converts each WhatsHotLabel to its wire string and back, and declares the Serializable sealed
 * hierarchy of labels. toLabelString maps every fixed object to a private constant and Custom to
 * its own title; toWhatsHotLabel reverses this and falls back to Custom for any string it does not
 * recognise.
 */
package com.weldaza.fma.core.data.remote.model

/**
 * Gets the string representation of a WhatsHotLabel.
 *
 * @return String representation of the label
 */
fun WhatsHotLabel.toLabelString(): String {
    // The when has no else branch, so adding a new subclass fails to compile until it gets a
    // string here.
    return when (this) {
        is WhatsHotLabel.Updates -> UPDATES_LABEL
        is WhatsHotLabel.Stories -> STORIES_LABEL
        is WhatsHotLabel.Promotions -> PROMOTIONS_LABEL
        is WhatsHotLabel.News -> NEWS_LABEL
        is WhatsHotLabel.WorkoutOfTheDay -> WOD_LABEL
        is WhatsHotLabel.Custom -> title
    }
}

/**
 * Creates a WhatsHotLabel from a string representation.
 *
 * @return Corresponding WhatsHotLabel
 */
fun String.toWhatsHotLabel(): WhatsHotLabel {
    // Round trips are not always exact: Custom("label-news") becomes "label-news", which reads
    // back as News.
    return when (this) {
        UPDATES_LABEL -> WhatsHotLabel.Updates
        STORIES_LABEL -> WhatsHotLabel.Stories
        PROMOTIONS_LABEL -> WhatsHotLabel.Promotions
        NEWS_LABEL -> WhatsHotLabel.News
        // Matching is exact and case-sensitive, so "Label-News" becomes Custom("Label-News").
        WOD_LABEL -> WhatsHotLabel.WorkoutOfTheDay
        else -> WhatsHotLabel.Custom(this)
    }
}

// Constants
private const val UPDATES_LABEL = "label-updates"
private const val STORIES_LABEL = "label-stories"
private const val PROMOTIONS_LABEL = "label-promotions"
private const val NEWS_LABEL = "label-news"
private const val WOD_LABEL = "label-workout-of-the-day"

sealed class WhatsHotLabel : java.io.Serializable {
    object Updates : WhatsHotLabel()
    object Stories : WhatsHotLabel()
    object Promotions : WhatsHotLabel()
    object News : WhatsHotLabel()
    object WorkoutOfTheDay : WhatsHotLabel()
    data class Custom(val title: String) : WhatsHotLabel()
}
