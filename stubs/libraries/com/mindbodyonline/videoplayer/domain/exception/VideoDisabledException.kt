// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.domain.exception

/** Video content is turned off for the studio. */
class VideoDisabledException(message: String) : Exception(message)
