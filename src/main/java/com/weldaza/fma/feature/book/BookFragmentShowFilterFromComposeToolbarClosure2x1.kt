/*
 * Applies filter choices to the classes screen. The given fragment must be a BookClassesFragment,
 * and the cast throws otherwise. Its classes by date are filtered by the boolean list and then
 * displayed.
 */
package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.book.classes.BookClassesFragment
import kotlin.jvm.functions.Function1

// Filter selection handler
internal class BookFragmentShowFilterFromComposeToolbarClosure2x1(private val fragment: Fragment, private val bookFragment: BookFragment) : Function1<List<Boolean>, Unit> {
    override fun invoke(list: List<Boolean>) {
        val classesViewModel = (fragment as BookClassesFragment).classesViewModel
        classesViewModel.setDisplayedClasses(
            bookFragment.filterViewModel.filterClassMap(list, classesViewModel.classesByDate)
        )
        // Counts the true entries. For example, [true, false, true] sets the filter count to 2.
        bookFragment.bookViewModel.setFilterCount(list.count { it }, true)
    }
}
