/*
 * Loads a class schedule page and turns it into a ClassListAdapter with one date header per day.
 * The request starts from lastUpdated on a fresh load, or from the selected class's start time on
 * later loads. Adapter building drops cancelled classes when the gym settings say to hide them. It
 * also sorts the classes by date and time and reuses the existing adapter when there is one.
 */
package app.schedule.loader

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.datetime.DateFormatters
import app.enrollment.CredentialsManager
import requests.CancellablePaymentMethodsRequest
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.model.MBOTab
import com.weldaza.fma.views.fragments.adapters.ClassListAdapter
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Enrollment
import com.mindbodyonline.domain.comparator.ClassObjectOrderHelper
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Collections

class EnrollmentLoader(
    context: Context,
    private var credentialsManager: CredentialsManager,
    mboTab: MBOTab,
    private val identityInfoUseCase: GetSelectedUserIdentityInfo
) : AbstractVolleyLoader<Array<Enrollment>>(context, mboTab) {

    /**
     * Stays true until the first adapter build after construction, and becomes true again whenever
     * lastUpdated is set. While true, the adapter is cleared before new items are added.
     */
    private var initialLoad = true
    val isRefreshable: Boolean
        get() = false

    companion object {}

    override var lastUpdated: ZonedDateTime?
        get() = super.lastUpdated
        set(value) {
            super.lastUpdated = value
            this.initialLoad = true
        }

    override fun createRequest(): CancellablePaymentMethodsRequest<Array<Enrollment>> {
        var time = this.lastUpdated
        val listAdapter = this.adapter as? ClassListAdapter
        // After the first load, a selected class in the current adapter moves the query start to
        // that class's start time.
        if (listAdapter != null && !this.initialLoad) {
            val classTypeObject = listAdapter.selectedItem() as ClassTypeObject?
            if (classTypeObject != null) {
                time = classTypeObject.startDateTime
            }
        }
        val siteId = this.credentialsManager.siteId

        // A location id that is not a number falls back to 0.
        val locationId = try {
            this.credentialsManager.credentials?.locationId!!.toInt()
        } catch (e: NumberFormatException) {
            0
        }

        val programIDs = this.mboTab.programIDs.orEmpty()
        // The program ids are split on commas with blank pieces dropped, and any piece that fails
        // to parse stays 0. For example, "12, 7,,x" gives [12, 7, 0].
        val strings = programIDs.split(Regex(",")).filter { it.isNotBlank() }.toTypedArray()
        val ints = IntArray(strings.size)
        for (i in strings.indices) {
            try {
                ints[i] = strings[i].trim().toInt()
            } catch (e: NumberFormatException) {
            }
        }

        // The loader itself is passed as both the response listener and the error listener, which
        // routes results into onResponse and onErrorResponse.
        return ApiClient.getInstance().classScheduleApi.fetchClassSchedule(
            siteId, locationId, identityInfoUseCase.invoke()?.id?.value,
            time, null, ints, 50, null, null, this, this
        )
    }

    override fun errorMessageOf(exception: Exception?): String {
        return exception?.message ?: ""
    }

    override fun createAdapter(response: Array<Enrollment>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val gymInfo = credentialsManager.gymInfo
        // Cancelled classes are hidden only when gym info, its settings and the hide flag are all
        // present and the flag is true.
        val hideCanceledClasses = gymInfo != null && credentialsManager.gymInfo!!.settings != null &&
            credentialsManager.gymInfo!!.settings!!.hideCanceledClasses!!
        val filteredClasses = if (hideCanceledClasses) {
            response.filterNot { it.isCancelled }
        } else {
            response.toList()
        }
        val classes = ArrayList(filteredClasses)

        Collections.sort(classes, ClassObjectOrderHelper.getClassDateTimeComparator())
        val isSubsInRed = credentialsManager.locationSettings.subsInRed
        val settings = credentialsManager.gymInfo?.settings
        val listAdapter = this.adapter as? ClassListAdapter

        // An existing ClassListAdapter is kept and only has its settings updated. Otherwise a new
        // adapter starts with an empty list.
        val adapter: ClassListAdapter = if (listAdapter == null) {
            ClassListAdapter(this.context, ArrayList(), settings, isSubsInRed)
        } else {
            listAdapter.updateSettings(settings)
            listAdapter
        }
        if (this.initialLoad) {
            adapter.clear()
            this.initialLoad = false
        }

        var start = ZonedDateTime.from(this.lastUpdated)
        val chronoUnit = ChronoUnit.DAYS
        // The header count is the number of whole days from lastUpdated to the last class's start
        // time, plus one. It is 1 when there are zero classes or one class. For example, from
        // Monday 09:00 to a last class on Wednesday at 18:00 is 2 whole days, which gives 3
        // headers: Monday, Tuesday and Wednesday.
        val numHeaders = if (classes.isNotEmpty()) {
            val size = classes.size
            if (size > 1) {
                val daysBetween = chronoUnit.between(start, classes[size - 1].startDateTime).toInt()
                daysBetween + 1
            } else {
                1
            }
        } else {
            1
        }
        val dateHeaders = Array(numHeaders) { "" }
        // Each header formats the current day and then steps one day forward, starting from
        // lastUpdated.
        for (i in 0 until numHeaders) {
            dateHeaders[i] = DateFormatters.getWeekdayShortMonthDayFormatter().format(start)
            start = start.plus(1, chronoUnit)
        }
        adapter.setDateHeaders(dateHeaders)
        adapter.updateItems(classes, true)
        return adapter
    }
}
