package com.weldaza.fma.model;

import java.util.Comparator;
import java.util.List;

/**
*
* The response from a request to the MindBody MB API: GetBookableItems.
* 
*/
public class GetBookableItemsResponse extends BaseMindBodyResponse {
	/**
	 * Gets a Comparator which wraps custom comparator for tie-breaking.<br/>
	 * NULL values for start date are ordered last.<br/>
	 * If the custom comparator is null, and the date of two elements matches, the elements are determined equal.
	 */
	public static Comparator<ScheduleItem> getItemComparatorByDate(final Comparator<ScheduleItem> customComparator) {
		// Items with a null start date sort after all dated items. Ties, whether equal dates or
		// both null, go to customComparator when one is given. Otherwise the result is 0, so a
		// stable sort keeps input order. The items themselves must be non-null.
		return new Comparator<ScheduleItem>() {
			public int compare(ScheduleItem lhs, ScheduleItem rhs) {
				if (lhs.getLocalStartDateTime() == null && rhs.getLocalStartDateTime() == null) {
					return customComparator != null ? customComparator.compare(lhs, rhs) : 0;
				} else if (lhs.getLocalStartDateTime() == null) {
					return 1;
				} else if (rhs.getLocalStartDateTime() == null) {
					return -1;
				}

				int dateValue = lhs.getLocalStartDateTime().compareTo(rhs.getLocalStartDateTime());
				if (dateValue == 0) {
					return customComparator != null ? customComparator.compare(lhs, rhs) : 0;
				}
				return dateValue;
			}
		};
	}

	/**
	 * Gets a Comparator which wraps staff name for tie breaking.<br/>
	 */
	public static Comparator<ScheduleItem> getItemComparatorByDateThenStaffName() {
		// Start date decides first; for example, two 9:00 items are then ordered by staff name.
		return getItemComparatorByDate(getItemComparatorByStaffName());
	}

	/**
	 * Null items sort last. Non-null items hand their getStaff() values to
	 * Staff.getComparatorByName, whether or not those values are null.
	 */
	public static Comparator<ScheduleItem> getItemComparatorByStaffName() {
		return new Comparator<ScheduleItem>() {
			public int compare(ScheduleItem object1, ScheduleItem object2) {
				if (object1 == null && object2 == null) {
					return 0;
				} else if (object1 == null) {
					return 1;
				} else if (object2 == null) {
					return -1;
				} else {
					return Staff.getComparatorByName().compare(object1.getStaff(), object2.getStaff());
				}
			}
		};
	}

	/**
	 * The class schedule items.
	 */
	List<ScheduleItem> scheduleItems;

	/**
	 * Gets the class schedule items.
	 * 
	 * @return the class schedule items
	 */
	public List<ScheduleItem> getScheduleItems() {
		return scheduleItems;
	}
	
	public void setScheduleItems(List<ScheduleItem> scheduleItems) {
		this.scheduleItems = scheduleItems;
	}

	@Override
	public String toString() {
		return "GetBookableItemsResponse [ScheduleItems=" + scheduleItems + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail() + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}

}
