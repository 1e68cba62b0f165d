/*
 * Matches only class visits whose class instance id equals the given id.
 */
package app.profile.bind

import app.model2.VisitDetails

fun VisitDetails.isBookingWithId(id: Long): Boolean =
    this is VisitDetails.ClassVisit && classDetails.classInstanceId == id
