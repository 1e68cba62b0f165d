/*
 * Separates an action carrying label text from one without a label.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class ProfileAction {
    data class LabelAction(val label: String) : ProfileAction()
    object NoLabelAction : ProfileAction()
}
