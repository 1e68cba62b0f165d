/*
 * Carries the staff members from a staff response next to the status, message and paging fields
 * inherited from the base response, and prints all of them in toString for logging.
 */
package com.weldaza.fma.model;

import java.util.ArrayList;
import java.util.List;

public class GetStaffResponse extends BaseMindBodyResponse {

	/**
	 * Starts as an empty list, so getStaffMembers yields an empty list rather than null until
	 * setStaffMembers replaces it, and the setter accepts null.
	 */
	private List<Staff> staffMembers = new ArrayList<Staff>();

	public List<Staff> getStaffMembers() {
		return staffMembers;
	}

	public void setStaffMembers(List<Staff> staffMembers) {
		this.staffMembers = staffMembers;
	}

	@Override
	public String toString() {
		return "GetStaffResponse [staff=" + staffMembers + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail() + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}
}
