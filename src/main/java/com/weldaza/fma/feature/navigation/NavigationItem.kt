package com.weldaza.fma.feature.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.weldaza.properrideshop.R

/**
 * A tab of the bottom navigation. The id is the destination of the bottom_nav graph the tab opens,
 * so the menu can be bound with setupWithNavController.
 * Home, book (DashboardItem), video (ScheduleItem2), profile (ShopItem), buy (AccountItem) and More.
 */
sealed class NavigationItem(
    @IdRes private val id: Int,
    @StringRes private val text: Int,
    @DrawableRes private val iconRes: Int,
) {
    object HomeItem : NavigationItem(R.id.home_nav, R.string.navigation_tab_home, R.drawable.ic_tab_home)
    object DashboardItem : NavigationItem(R.id.book_nav, R.string.navigation_tab_book, R.drawable.ic_calendar)
    object ScheduleItem2 : NavigationItem(R.id.videoCategoriesFragment, R.string.navigation_tab_video, R.drawable.ic_tab_video)
    object ShopItem : NavigationItem(R.id.profileFragment, R.string.navigation_tab_profile, R.drawable.ic_profile_default)
    object AccountItem : NavigationItem(R.id.categoriesFragment, R.string.navigation_tab_buy, R.drawable.ic_tab_buy)
    object MoreItem : NavigationItem(R.id.moreFragment, R.string.navigation_tab_more, R.drawable.ic_tab_more)

    fun getId(): Int = id

    fun getText(): Int = text

    fun getIconRes(): Int = iconRes
}
