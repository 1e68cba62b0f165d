/*
 * Binding adapter showing a view only for true; false or null sets GONE.
 */
package ui.binding

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.setVisible(value: Boolean?) {
    visibility = if (value == true) View.VISIBLE else View.GONE
}
