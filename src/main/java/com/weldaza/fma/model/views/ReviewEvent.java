/*
 * Holds what identifies one event the user can be asked to review: an id, the user, the location
 * id and name, when it ends, and which kind of event it is. It travels between components as an
 * Android Parcel or, in AlarmScheduler and AlarmReceiver, as JSON in an intent extra. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. AlarmScheduler
 * uses hashCode as both the alarm's request code and its URI authority, so it can rebuild an event
 * from the same values to reach an alarm it set earlier.
 */
package com.weldaza.fma.model.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.feature.authentication.domain.IdentityUserId;

import java.util.Date;

public class ReviewEvent implements Parcelable {

    /**
     * An enumeration of different type of events.
     */
    public enum ReviewEventType {APPOINTMENT, CLASS, ENROLLMENT}

    /**
     * The appointment or class id the scheduler was given; it only makes sense together with type.
     */
    private int eventId;
    
    /**
     * The event type.
     */
    private ReviewEventType type;
    
    /**
     * writeToParcel and hashCode both call methods on this without a null check. AlarmScheduler
     * never builds an event without a user, because scheduleReview and cancelReview return early
     * when the user is null.
     */
    private IdentityUserId userId;
    
    private int masterLocationId;
    
    private String locationName;
    
    /**
     * May be null; the parcel form stores a null end time as -1.
     */
    private Date endTime;

    public ReviewEvent(final int eventId, final IdentityUserId userId, final int masterLocationId, final String locationName, final Date endTime, final ReviewEventType type) {
        this.eventId = eventId;
        this.userId = userId;
        this.masterLocationId = masterLocationId;
        this.locationName = locationName;
        this.endTime = endTime;
        this.type = type;
    }

    /**
     * Two nulls in the same field count as equal. The event type is not compared here, although
     * hashCode does include it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReviewEvent that = (ReviewEvent) o;

        if (eventId != that.eventId) {
            return false;
        }
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
            return false;
        }
        if (masterLocationId != that.masterLocationId) {
            return false;
        }
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null) {
            return false;
        }
        return !(endTime != null ? !endTime.equals(that.endTime) : that.endTime != null);
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getEventId() {
        return eventId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getMasterLocationId() {
        return masterLocationId;
    }

    public ReviewEventType getType() {
        return type;
    }

    public IdentityUserId getUserId() {
        return userId;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field, with 0 for a null. The
     * type adds its ordinal, so in the last step APPOINTMENT adds 0, CLASS adds 1 and ENROLLMENT
     * adds 2.
     */
    @Override
    public int hashCode() {
        int result = eventId;
        result = 31 * result + userId.hashCode();
        result = 31 * result + masterLocationId;
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (type != null ? type.ordinal() : 0);
        return result;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setLocationName(String location) {
        this.locationName = location;
    }

    public void setMasterLocationId(int masterLocationId) {
        this.masterLocationId = masterLocationId;
    }

    public void setType(ReviewEventType type) {
        this.type = type;
    }

    public void setUserId(IdentityUserId userID) {
        this.userId = userID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, user string, location id, name, end time, type ordinal; the Parcel
     * constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        dest.writeString(this.userId.getValue());
        dest.writeInt(this.masterLocationId);
        dest.writeString(this.locationName);
        // Millisecond epoch time, with -1 marking a missing end time.
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        // Ordinal depends on the enum's declaration order, so reordering ReviewEventType changes
        // what a stored number decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    protected ReviewEvent(Parcel in) {
        this.eventId = in.readInt();
        this.userId = IdentityUserId.Companion.fromString(in.readString());
        this.masterLocationId = in.readInt();
        this.locationName = in.readString();
        long tmpEndTime = in.readLong();
        // Turns the -1 marker back into a null end time.
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        int tmpType = in.readInt();
        // Indexes the enum by the written ordinal; -1 gives a null type.
        this.type = tmpType == -1 ? null : ReviewEventType.values()[tmpType];
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<ReviewEvent> CREATOR = new Creator<ReviewEvent>() {
        @Override
        public ReviewEvent createFromParcel(Parcel source) {
            return new ReviewEvent(source);
        }

        @Override
        public ReviewEvent[] newArray(int size) {
            return new ReviewEvent[size];
        }
    };
}
