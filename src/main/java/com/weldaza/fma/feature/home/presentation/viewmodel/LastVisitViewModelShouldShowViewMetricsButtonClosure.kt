/*
 * True only for non-null metrics whose canViewMetrics returns true; null yields false.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import metrics.entity.VisitMetrics

internal object LastVisitViewModelShouldShowViewMetricsButtonClosure : (VisitMetrics?) -> Boolean by {
    it?.canViewMetrics() ?: false
}
