/*
 * Tabs, each with an id, an optional title and a sort order; five kinds, four carrying group ids
 * and the link tab carrying optional data. Each kind has a default() factory with a fixed id and
 * order, and the companion decides whether a tab allows switching the selected user.
 */
package app.model2

/**
 * title is private, so only Tab's own code reads it; subclasses expose the same value as name.
 */
sealed class Tab(
	val id: Int,
	private val title: String?,
	val order: Int
) {
	data class AppointmentsTab(
		val tabId: Int,
		val name: String?,
		val sortOrder: Int,
		val groupIds: List<Int>
	) : Tab(
		id = tabId,
		title = name,
		order = sortOrder
	) {
		companion object {
			/**
			 * Default appointments tab: id 1001, sort order 1, no title and no groups.
			 */
			fun default(): AppointmentsTab = AppointmentsTab(
				tabId = 1001,
				name = null,
				sortOrder = 1,
				groupIds = emptyList(),
			)
		}
	}

	data class ClassesTab(
		val tabId: Int,
		val name: String?,
		val sortOrder: Int,
		val groupIds: List<Int>
	) : Tab(
		id = tabId,
		title = name,
		order = sortOrder
	) {
		companion object {
			/**
			 * Across the defaults the sort orders run 0 classes, 1 appointments, 2 enrollments, 3
			 * single-day enrollments, 4 link.
			 */
			fun default(): ClassesTab = ClassesTab(
				tabId = 1000,
				name = null,
				sortOrder = 0,
				groupIds = emptyList(),
			)
		}
	}

	data class LinkTab(
		val tabId: Int,
		val name: String?,
		val sortOrder: Int,
		val data: String?
	) : Tab(
		id = tabId,
		title = name,
		order = sortOrder
	) {
		companion object {
			fun default(): LinkTab = LinkTab(
				tabId = 4,
				name = null,
				sortOrder = 4,
				data = null,
			)
		}
	}

	data class SingleDayEnrollmentsTab(
		val tabId: Int,
		val name: String?,
		val sortOrder: Int,
		val groupIds: List<Int>
	) : Tab(
		id = tabId,
		title = name,
		order = sortOrder
	) {
		companion object {
			fun default(): SingleDayEnrollmentsTab = SingleDayEnrollmentsTab(
				tabId = -1002,
				name = null,
				sortOrder = 3,
				groupIds = emptyList(),
			)
		}
	}

	data class EnrollmentsTab(
		val tabId: Int,
		val name: String?,
		val sortOrder: Int,
		val groupIds: List<Int>
	) : Tab(
		id = tabId,
		title = name,
		order = sortOrder
	) {
		companion object {
			fun default(): EnrollmentsTab = EnrollmentsTab(
				tabId = 1002,
				name = null,
				sortOrder = 2,
				groupIds = emptyList(),
			)
		}
	}

	companion object {
		/**
		 * Works on a nullable Tab: null and link tabs give false; the when names every subclass,
		 * so a new Tab kind fails to compile until handled here.
		 */
		fun Tab?.allowSelectedUserSwitch(): Boolean = when (this) {
			is LinkTab -> false
			null -> false
			is AppointmentsTab,
			is ClassesTab,
			is EnrollmentsTab,
			is SingleDayEnrollmentsTab -> true
		}
	}
}
