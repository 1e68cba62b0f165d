/*
 * Builds a SocialLink from a cached link's label and url.
 */
package app.mapper2

import app.cache.CachedWapSocialLink
import app.model2.SocialLink

fun CachedWapSocialLink.toPair(): SocialLink = SocialLink(this.label, this.url)
