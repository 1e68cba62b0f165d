package com.weldaza.fma.feature.home.presentation

import androidx.navigation.fragment.findNavController

class HomeNavigationRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.findNavController().navigate(CountryDao.Companion.navigationAction())
    }
}
