package com.weldaza.fma.model;

import com.weldaza.properrideshop.R;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
*
* The response from a request to the MindBody MB API: GetClasses.
* 
*/
public class GetClassesResponse extends BaseMindBodyResponse {

	/**
	 * Returns a new Comparator for sorting lists of ClassData objects by a class's start date.
	 * Null start dates are ordered last.
	 */
	public static Comparator<ClassData> getClassDataComparatorByDate() {
		// A null start date sorts after any dated class, and two null dates are equal. The
		// ClassData arguments themselves must be non-null.
		return new Comparator<ClassData>() {
			public int compare(ClassData arg0, ClassData arg1) {
				if (arg0.getStartDateTime() == null && arg1.getStartDateTime() == null) {
					return 0;
				} else if (arg0.getStartDateTime() == null && arg1.getStartDateTime() != null) {
					return 1;
				} else if (arg0.getStartDateTime() != null && arg1.getStartDateTime() == null) {
					return -1;
				}
				return arg0.getStartDateTime().compareTo(arg1.getStartDateTime());
			}
		};
	}
	 
    /** The classes returned from this request. */
	private List<ClassData> classes;

    /**
     * Gets the classes.
     *
     * @return the classes
     */
	public List<ClassData> getClasses() {
		return classes;
	}

    /**
     * Returns the id of a string resource for use when displaying this message to
     * the user.
     *
     * @return the String resource id for a human-readable message
     */
    @Override
    public int getHumanizedMessageResource() {
        // If there are messages for the classes or the client, that is more specific.
        String responseMessage = getMessage();
        // Only the first class is inspected. If it has clients, the first client's first message
        // wins. Otherwise the class's first message is used. Once classes are present, the
        // response-level message is never used, and an empty message list yields "".
        if (getClasses() == null || getClasses().isEmpty()) {
            responseMessage = getMessage();
        } else {
            ClassData classData = getClasses().get(0);
            // Check if there are messages for the client specifically.
            if (classData.getClients() != null && !classData.getClients().isEmpty()) {
                List<String> messages = classData.getClients().get(0).getMessages();
                if (messages != null && !messages.isEmpty()) {
                    responseMessage = messages.get(0);
                } else {
                    // If clients exist but no messages, message is empty.
                    responseMessage = "";
                }
                // Otherwise, check if there are messages for the class specifically.
            } else {
                List<String> messages = classData.getMessages();
                if (messages != null && !messages.isEmpty()) {
                    responseMessage = messages.get(0);
                } else {
                    responseMessage = "";
                }
            }
        }
        // Get user friendly messages for specific messages.
        if (Pattern.matches("User does not have permisions to cancel visits.", responseMessage) ) {
            return R.string.class_cancel_not_allowed;
        } else if (Pattern.matches(".*Cancellation is outside allowed window.", responseMessage)) {
            return R.string.class_late_cancel_warning_msg;
        }
        // When no known message matches, the generic base resource is used.
        return super.getHumanizedMessageResource();
    }

    /**
     * Sets the classes.
     *
     * @param classes the new classes
     */
	public void setClasses(List<ClassData> classes) {
		this.classes = classes;
	}

	@Override
	public String toString() {
		return "GetClassesResponse [classes=" + classes + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail() + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex() + ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}
	
	
	
}
