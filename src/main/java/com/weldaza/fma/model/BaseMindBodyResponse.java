package com.weldaza.fma.model;

import com.weldaza.properrideshop.R;

/**
 * The base class for responses from the MindBody API.
 * 
 */
public class BaseMindBodyResponse {
	
    /** Value of status for all successful responses */
	public static final String STATUS_SUCCESS = "Success";

    /**
     * XML Detail option for minimal return.
     */
	public static final String XML_DETAIL_BARE = "Bare";

    /**
     * XML Detail option for basic return.
     */
	public static final String XML_DETAIL_BASIC = "Basic";

    /**
     * XML Detail option for full return.
     */
	public static final String XML_DETAIL_FULL = "Full";

    /** The error code that may accompany a non-completed request, provided by MindBody. */
	private String errorCode;

    /** The message that may accompany a non-completed request, provided by MindBody. */
	private String message;

    /** The status of the request, provided by MindBody. */
	private String status;

    /** The number of items returned, provided by MindBody. */
	private int resultCount;

	/** The page index in a paged result set, provided by MindBody. */
	private int currentPageIndex;

    /** The total number of pages available, provided by MindBody. */
	private int totalPageCount;

    /** The XML detail option used in the request, provided by MindBody. */
	private String xmlDetail;

    /**
     * Gets the current page index, for a response with multiple pages.
     *
     * @return the current page index
     */
	public int getCurrentPageIndex() {
		// All int fields default to 0 when never set, so a missing page count reads the same as 0.
		return currentPageIndex;
	}

    /**
     * Gets the error code.
     *
     * @return the error code
     */
	public String getErrorCode() {
		return errorCode;
	}

    /**
     * Returns the id of a string resource for use when displaying this message to
     * the user.
     *
     * @return the String resource id for a human-readable message
     */
    public int getHumanizedMessageResource() {
        // This is a generic fallback. Subclasses map specific server messages to their own
        // resources and return this when none match.
        return R.string.empty_message;
    }

    /**
     * Gets the message.
     *
     * @return the message
     */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the resultCount.
	 */
	public int getResultCount() {
		return resultCount;
	}

	/**
	 * @return the status.
	 */
	public String getStatus() {
		return status;
	}

    /**
     * Gets the total page count.
     *
     * @return total page count
     */
	public int getTotalPageCount() {
		return totalPageCount;
	}

    /**
     * Gets the XML detail option.
     *
     * @return the XML detail option
     */
	public String getXmlDetail() {
		return xmlDetail;
	}

    /**
     * Lets the developer know whether this request completed successfully without error.
     *
     * @return True if this request was successful.
     */
	public boolean isSuccess() {
		// The comparison ignores case, so "success" also counts. The constant is the receiver, so
		// a null status gives false instead of throwing.
		return STATUS_SUCCESS.equalsIgnoreCase(status);
	}
	
	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}

	public void setXmlDetail(String xmlDetail) {
		this.xmlDetail = xmlDetail;
	}
}
