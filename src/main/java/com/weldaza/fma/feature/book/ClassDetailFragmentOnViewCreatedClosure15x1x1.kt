/*
 * Renders the staff avatar inside the app theme. It reads the current staff choice from the
 * fragment's view model on each composition. A null staff gives empty initials and the description
 * "staff_icon".
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.weldaza.fma.core.compose.renderAvatar
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.properrideshop.R
import app.home.mapping.getLocationLabel
import app.home.mapping.getProviderName
import app.model2.StaffChoice

internal class ClassDetailFragmentOnViewCreatedClosure15x1x1(private val fragment: ClassDetailFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            val staff = fragment.viewModelOf().staffViewModel.staff.value
            // Initials are the first letter of each space-separated word of the location label,
            // uppercased, keeping at most two: "north main hall" gives "NM". Double spaces add no
            // letter. Only named or substitute staff supply an image URL.
            renderAvatar(
                initials = staff?.getLocationLabel().orEmpty()
                    .split(" ").mapNotNull { it.firstOrNull()?.uppercaseChar() }.take(2).joinToString(""),
                contentDescription = staff?.getProviderName() ?: "staff_icon",
                imageUrl = (staff as? StaffChoice.NamedStaff)?.staff?.imageUrl
                    ?: (staff as? StaffChoice.SubstituteStaff)?.staff?.imageUrl,
                initialsTextColor = colorResource(R.color.pictureDefaultTextColor),
                backgroundColor = colorResource(R.color.pictureDefaultBackground)
            )
        }
    }
}
