package com.weldaza.fma.model.filters

import com.weldaza.fma.model.Perk

object PerkFilters {

    private const val REFER_A_FRIEND_TITLE = "refer a friend"

    /** True for the earning perk that rewards referring a friend. */
    @JvmStatic
    fun filterByTitleReferAFriend(perk: Perk): Boolean =
        perk.title?.trim()?.lowercase()?.contains(REFER_A_FRIEND_TITLE) == true
}
