package app.model2

sealed class Tab(
	val id: Int,
	private val title: String?,
	val order: Int
) {
	data class TabAppointments(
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
			val DEFAULT: TabAppointments = TabAppointments(
				tabId = 1001,
				name = null,
				sortOrder = 1,
				groupIds = emptyList(),
			)
		}
	}

	data class TabClasses(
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
			val DEFAULT: TabClasses = TabClasses(
				tabId = 1000,
				name = null,
				sortOrder = 0,
				groupIds = emptyList(),
			)
		}
	}

	data class TabLink(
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
			val DEFAULT: TabLink = TabLink(
				tabId = 4,
				name = null,
				sortOrder = 4,
				data = null,
			)
		}
	}

	data class TabSingleDayEnrollments(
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
			val DEFAULT: TabSingleDayEnrollments = TabSingleDayEnrollments(
				tabId = -1002,
				name = null,
				sortOrder = 3,
				groupIds = emptyList(),
			)
		}
	}

	data class TabEnrollments(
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
			val DEFAULT: TabEnrollments = TabEnrollments(
				tabId = 1002,
				name = null,
				sortOrder = 2,
				groupIds = emptyList(),
			)
		}
	}

	companion object {
		fun Tab?.allowSelectedUserSwitch(): Boolean = when (this) {
			is TabLink -> false
			null -> false
			is TabAppointments,
			is TabClasses,
			is TabEnrollments,
			is TabSingleDayEnrollments -> true
		}
	}
}
