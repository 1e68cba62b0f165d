/*
 * A closed set of label kinds made of four fixed singletons, plus Custom, which carries any other
 * title as text.
 */
package com.weldaza.fma.core.data.remote.model

sealed class AutopaysLabel {
    object Memberships: AutopaysLabel()
    object VIPs: AutopaysLabel()
    object Autopays: AutopaysLabel()
    object Contracts : AutopaysLabel()
    class Custom(val title: String): AutopaysLabel()
}
