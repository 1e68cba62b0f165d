/*
 * Turns a service category, class type, appointment or class schedule into a catalog request and
 * reports the result to one listener. Each non-null load goes through load, which cancels the
 * previous job, launches on the view model's scope, reads the selected location's subscriber id,
 * fetches the catalog and merges items before packages. Cancellation is rethrown; other failures
 * go to posRequestFailed. pause and reset cancel the running job.
 */
package presenter

import androidx.lifecycle.viewModelScope
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.android.util.api.model.ProgramType
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.book.presentation.viewmodel.POSViewModel
import com.weldaza.fma.feature.buy.data.PosCartService
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Loads what the services screen sells: the pricing options and packages of a service category, or the ones that
 * pay for a class, an appointment or an enrollment, and hands them to its [ViewDomainListener].
 */
class CheckoutPresenter(private val posViewModel: POSViewModel) : KoinComponent {

    /**
     * Callbacks are invoked from coroutines on viewModelScope, which runs on the main dispatcher.
     */
    interface ViewDomainListener {
        fun onCategoryLoaded(category: ServiceCategory, catalogItems: List<CatalogItemOrPackageContainer>)

        fun posRequestFailed(requestException: Exception)

        fun shouldHideHeader(headerText: String): Boolean
    }

    private val cartService: PosCartService by inject()
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId by inject()

    /**
     * Read only when a load finishes, so clearing it before then means that load reports to
     * nobody.
     */
    private var listener: ViewDomainListener? = null
    /**
     * At most one load runs at a time; a new load cancels the old one so a late answer cannot
     * replace a newer one.
     */
    private var loadJob: Job? = null

    fun setListener(listener: ViewDomainListener?) {
        this.listener = listener
    }

    fun loadCategory(category: ServiceCategory?) {
        // A null category is reported as a failure at once, with no network call.
        if (category == null) {
            listener?.posRequestFailed(IllegalArgumentException("No service category to load"))
            return
        }
        // Categories filter by category id only; the program id stays null.
        load(category, categoryId = category.id, programId = null)
    }

    fun loadClassType(classTypeObject: ClassTypeObject) {
        // Class types get a synthetic category built from the program and filter by program id
        // only.
        load(programCategory(classTypeObject.programId, classTypeObject.name, ProgramType.CLASS), null, classTypeObject.programId)
    }

    fun loadAppointment(appointment: Appointment) {
        val program = appointment.program
        // Without a program the synthetic category gets id 0 and an empty name, and null is passed
        // as the program id.
        load(programCategory(program?.id ?: 0, program?.name.orEmpty(), ProgramType.APPOINTMENT), null, program?.id)
    }

    fun loadClassSchedule(classSchedule: ClassSchedule) {
        val program = classSchedule.classDescription?.program
        load(programCategory(program?.id ?: 0, program?.name.orEmpty(), ProgramType.ENROLLMENT), null, program?.id)
    }

    /** Stops the running load; the next load starts over. */
    fun pause() {
        // The coroutine then ends with CancellationException, which load rethrows, so no callback
        // fires.
        loadJob?.cancel()
        loadJob = null
    }

    fun reset() {
        pause()
    }

    /**
     * category is only echoed back to the listener; categoryId and programId are what reach the
     * catalog request.
     */
    private fun load(category: ServiceCategory, categoryId: Int?, programId: Int?) {
        loadJob?.cancel()
        loadJob = posViewModel.viewModelScope.launch {
            try {
                // The selected location's subscriber id serves as the site id of the catalog
                // request.
                val siteId = getSelectedLocationSubscriberId.asSuspending().toLong()
                val catalog = cartService.getCatalog(siteId, categoryId, programId)
                // Items come first, packages last, each wrapped in the same container; 2 items and
                // 1 package give 3 entries with the package at the end.
                val catalogItems = catalog.items.map(::CatalogItemOrPackageContainer) +
                    catalog.packages.map(::CatalogItemOrPackageContainer)
                listener?.onCategoryLoaded(category, catalogItems)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener?.posRequestFailed(e)
            }
        }
    }

    /**
     * The program type's enum name becomes the category type, so CLASS, APPOINTMENT or ENROLLMENT.
     */
    private fun programCategory(programId: Int, name: String, programType: ProgramType) =
        ServiceCategory(id = programId, name = name, type = programType.name, onlineOnly = false)
}
