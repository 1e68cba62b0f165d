package com.weldaza.fma.feature.profile.presentation

sealed class ProfileAction {
    data class Action(val label: String) : ProfileAction()
    object NoLabelAction : ProfileAction()
}
