/*
 * Groups a list of promos under a numeric id and a name.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.model.Promo

class PromoGroup2(val id: Long, val name: String, val promos: List<Promo>)
