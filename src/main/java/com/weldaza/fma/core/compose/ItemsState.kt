package com.weldaza.fma.core.compose

import model.PromosDao

class ItemsState : VisibilityState() {
    var items: List<PromosDao> = emptyList()
    var extraItems: List<PromosDao> = emptyList()
}
