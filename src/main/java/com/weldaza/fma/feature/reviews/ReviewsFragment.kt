/*
 * Fragment that lists reviews in a RecyclerView. The adapter starts with a loading footer, and
 * each list the GetReviews flow emits hides the footer and replaces the adapter's reviews.
 * Clicking a review opens a details dialog for that review's id as a child fragment. Collection
 * runs in the view lifecycle scope, so it stops when the view is destroyed.
 */
package com.weldaza.fma.feature.reviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.RatingEntity
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.weldaza.fma.feature.profile.domain.interactor.GetReviews
import com.weldaza.fma.views.fragments.adapters.ReviewAdapter
import com.weldaza.properrideshop.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

/** The More tab's reviews: the class reviews the review service lists, each opening in full. */
class ReviewsFragment : Fragment(R.layout.fragment_reviews) {

    private val getReviews: GetReviews by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reviewAdapter = ReviewAdapter().apply {
            setReviewClickListener(object : TaskCallback<RatingEntity>() {
                override fun onSuccess(result: RatingEntity?) {
                    // A null click result opens nothing. The tag names the dialog in the child
                    // fragment manager.
                    result?.let { ReviewDetailsDialog.newInstance(it.id).show(childFragmentManager, REVIEW_DETAILS_TAG) }
                }
            })
            setLoadingFooter(true)
        }
        view.findViewById<RecyclerView>(R.id.reviewList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewAdapter
        }
        // Every emission turns the footer off, so it stays hidden after the first list arrives.
        getReviews().onEach { reviews ->
            reviewAdapter.setLoadingFooter(false)
            reviewAdapter.setReviews(reviews)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val REVIEW_DETAILS_TAG = "ReviewsFragment.ReviewDetailsDialog"
    }
}
