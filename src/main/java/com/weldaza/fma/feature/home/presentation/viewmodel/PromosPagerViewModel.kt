/*
 * Loads the selected gym's promo groups in a coroutine and holds Compose state for the chosen
 * group's name and pager index. A group id may arrive before loading ends: setPendingGroupId
 * stores it, and the init coroutine replays it through selectGroup once groups are set.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.home.domain.interactor.GetPromos
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import kotlinx.coroutines.launch
import request.PromoRequest

/**
 * Loads the promo groups of the selected gym and tracks the selected group's
 * name and pager index.
 */
class PromosPagerViewModel(
  private val getPromos: GetPromos,
  private val getSelectedGymInfo: GetSelectedGymInfo
) : ViewModel() {
    /**
     * Id replayed after loading; only this id may move selectedIndex.
     */
    private var pendingGroupId: Long? = null
    val groupName: MutableState<String> = mutableStateOf("")
    val groups: MutableState<List<PromoGroup2>> = mutableStateOf(listOf())
    val selectedIndex: MutableState<Int> = mutableStateOf(0)

    init {
        viewModelScope.launch {
            val result = buildList<PromoGroup2> {
                // Each group's promos are fetched in turn, so groups is set only once, after every
                // request returns.
                getSelectedGymInfo.execute().promos.forEach { promoEntity ->
                    add(
                        PromoGroup2(
                            id = promoEntity.id,
                            name = promoEntity.name,
                            promos = getPromos.loadPromos(
                                PromoRequest(promoEntity.id.toString())
                            )
                        )
                    )
                }
            }
            groups.value = result
            pendingGroupId?.let {
                selectGroup(it)
            }
        }
    }

    fun selectGroup(groupId: Long) {
        // Before loading, no group can match, so this returns early and the replay in init does
        // the work.
        if (groups.value.isEmpty()) return
        val index = groups.value.indexOfFirst { it.id == groupId }
        groups.value.find { it.id == groupId }?.let {
            groupName.value = it.name
        }
        // For example, an id not in the list gives index -1, so neither the name nor the index
        // changes.
        if (
            groupId == pendingGroupId &&
            selectedIndex.value != index &&
            index != -1
        ) {
            selectedIndex.value = index
        }
    }

    fun setPendingGroupId(groupId: Long) {
        pendingGroupId = groupId
        selectGroup(groupId)
    }
}
