package binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

// RECYCLERVIEW ADAPTER
@Suppress("UNCHECKED_CAST")
@BindingAdapter(value = ["list"])
fun <T> RecyclerView.bindList(list: List<T>?) =
    (adapter as? ListAdapter<T, *>)?.submitList(list)
