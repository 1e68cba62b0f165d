/*
 * Fragment that hosts a Compose screen. onCreateView returns a ComposeView whose content is
 * wrapped in AppTheme and built from this fragment; Koin supplies the view model.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.weldaza.fma.core.compose.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMetricsFragment : Fragment() {
    /**
     * Koin resolves it lazily on first access. Being internal, it is visible to code outside this
     * class in the same module.
     */
    internal val viewModel: ProfileMetricsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { AppTheme { ProfileMetricsFragmentOnCreateViewClosure1x1(this@ProfileMetricsFragment)() } }
        }

    companion object {
        fun newInstance(): ProfileMetricsFragment = ProfileMetricsFragment()
    }
}
