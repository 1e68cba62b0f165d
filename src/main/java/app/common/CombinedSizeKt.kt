/*
 * Total vote count of a rating; for example, 3 up and 2 down give 5.
 */
package app.common

import app.model2.RatingEntity

val RatingEntity.combinedSize: Int
    get() = upVotes + downVotes
