package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import com.weldaza.fma.core.compose.renderAvatar
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.properrideshop.R
import app.home.mapping.getLocationLabel
import app.home.mapping.getProviderName

internal class ClassDetailFragmentOnViewCreatedClosure15x1x1(private val fragment: ClassDetailFragment) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        AppTheme {
            renderAvatar(
                view = fragment.viewModelOf().staffState.selectedStaff.value?.let { it.getLocationLabel() }
                    .orEmpty(),
                contentDescription = "staff_icon",
                name = fragment.viewModelOf().staffState.selectedStaff.value?.let { it.getProviderName() },
                textColor = colorResource(R.color.pictureDefaultTextColor),
                placeholderColor = colorResource(R.color.pictureDefaultBackground)
            )
        }
    }
}
