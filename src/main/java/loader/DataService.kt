/*
 * Fetches the class schedule one week per request and feeds it into a reused ClassListAdapter.
 * Setting lastUpdated restarts paging from that date. loadNextPage moves the window a week ahead,
 * sets append mode and calls refresh. createRequest asks for the week at the current window start.
 * createAdapter filters and sorts a response, marks paging done on an empty week, and passes the
 * classes and the append flag to the adapter.
 */
package loader

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.enrollment.CredentialsManager
import app.schedule.loader.AbstractVolleyLoader
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Enrollment
import com.mindbodyonline.domain.comparator.ClassObjectOrderHelper
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.model.MBOTab
import com.weldaza.fma.views.fragments.adapters.ClassListAdapter
import org.koin.java.KoinJavaComponent
import requests.CancellablePaymentMethodsRequest
import java.time.ZonedDateTime

/**
 * Loads the class schedule of the legacy list a week at a time, from the selected date on;
 * [loadNextPage] appends the following week until a week comes back empty.
 */
class DataService(
    context: Context?,
    private val credentialsManager: CredentialsManager,
    mboTab: MBOTab,
) : AbstractVolleyLoader<Array<Enrollment>>(context, mboTab) {

    private val identityInfo: GetSelectedUserIdentityInfo by lazy {
        KoinJavaComponent.get(GetSelectedUserIdentityInfo::class.java)
    }

    /**
     * Start of the week to request; null falls back to lastUpdated, then to now.
     */
    private var pageStart: ZonedDateTime? = null
    /**
     * Tells the next createAdapter to add to the list rather than replace it; cleared after each
     * use.
     */
    private var appendPage = false
    private var allLoaded = false

    override var lastUpdated: ZonedDateTime?
        get() = super.lastUpdated
        set(value) {
            // A new date restarts paging: the window jumps to it and the append and end flags
            // clear.
            super.lastUpdated = value
            pageStart = value
            appendPage = false
            allLoaded = false
        }

    fun isAllLoaded(): Boolean = allLoaded

    fun loadNextPage() {
        val start = pageStart ?: lastUpdated ?: ZonedDateTime.now()
        // Each call moves the window one week on, e.g. from start day D to D + 7 days, so
        // successive pages are consecutive weeks.
        pageStart = start.plusWeeks(1)
        appendPage = true
        refresh()
    }

    override fun createRequest(): CancellablePaymentMethodsRequest<Array<Enrollment>> {
        val start = pageStart ?: lastUpdated ?: ZonedDateTime.now()
        // A missing or non-numeric location id is sent as 0.
        val locationId = credentialsManager.credentials?.locationId?.toIntOrNull() ?: 0
        // Program ids come comma-separated; blank or non-numeric entries are dropped, e.g. "3,
        // x,5" gives [3, 5].
        val programIds = mboTab.programIDs.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
        return ApiClient.getInstance().classScheduleApi.fetchClassSchedule(
            credentialsManager.siteId, locationId, identityInfo.invoke()?.id?.value,
            start, start.plusWeeks(1), programIds, PAGE_SIZE, null, null, this, this
        )
    }

    /**
     * A null exception, or one without a message, gives an empty string.
     */
    override fun errorMessageOf(exception: Exception?): String = exception?.message ?: ""

    override fun createAdapter(response: Array<Enrollment>): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        val hideCanceledClasses = credentialsManager.gymInfo?.settings?.hideCanceledClasses == true
        val classes: List<ClassTypeObject> = response
            .filterNot { hideCanceledClasses && it.isCancelled }
            .sortedWith(ClassObjectOrderHelper.getClassDateTimeComparator())
        // Only an empty raw response ends paging; a week whose classes were all hidden as
        // cancelled does not.
        allLoaded = response.isEmpty()
        val settings = credentialsManager.gymInfo?.settings
        // Keeps the current adapter when it is a ClassListAdapter, so appended weeks keep earlier
        // items; otherwise starts a new empty one.
        val listAdapter = adapter as? ClassListAdapter
            ?: ClassListAdapter(context, ArrayList(), settings, credentialsManager.locationSettings.subsInRed)
        listAdapter.updateSettings(settings)
        listAdapter.updateItems(classes, appendPage)
        // Cleared so the next response replaces the list unless loadNextPage sets it again.
        appendPage = false
        return listAdapter
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
