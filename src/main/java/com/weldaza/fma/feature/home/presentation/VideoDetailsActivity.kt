/*
 * Activity that inflates a layout holding a NavHostFragment and starts the video details graph in
 * it. The video id from the activity's own nav args becomes the arguments of the graph's start
 * destination.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.binding.VideoDetailsBinding
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.video.VideoDetailFragmentArgs
import com.weldaza.properrideshop.R

/**
 * Wrapper activity hosting the video details navigation graph
 */
class VideoDetailsActivity : BmaAppCompatActivity() {
    private val navArgs: VideoDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VideoDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast expects nav_host_fragment to be a NavHostFragment that exists once
        // setContentView has run. If it does not, findFragmentById returns null and the cast
        // throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The arguments passed to setGraph go to the start destination. isModal is forced to true,
        // whatever value fromVideoId set.
        navHostFragment.navController.setGraph(
            R.navigation.video_details_nav,
            VideoDetailFragmentArgs.fromVideoId(navArgs.videoId)
                .copy(isModal = true)
                .toBundle(),
        )
    }
}
