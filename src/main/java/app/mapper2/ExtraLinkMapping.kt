/*
 * Converts an ExtraLink to a SocialLink, turning a null label or url into an empty string.
 */
package app.mapper2

import app.model2.SocialLink
import com.weldaza.fma.core.data.remote.model.ExtraLink

fun ExtraLink.toLinkModel() = SocialLink(label ?: "", url ?: "")
