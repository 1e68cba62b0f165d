/*
 * Models a session type with its program, description and default length, and lets it be passed
 * between Android components as a Parcel, serialized with Java serialization, and offered as a
 * dialog choice through getName. The Parcel path is a fixed-order round trip: writeToParcel writes
 * the six fields, CREATOR calls the protected Parcel constructor, and that constructor reads them
 * back in the same order.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;

import java.io.Serializable;

/**
* A session type from the MindBody MB API.
*/
public class SessionType implements Parcelable, Cloneable, Serializable, MultipleChoiceDialogFragment.ChoiceItem {

	/**
	 * Fixed so Java serialization does not derive a version from the class shape; streams written
	 * with a different value are rejected.
	 */
	private static final long serialVersionUID = 3779987947968259803L;

	private Integer id;
	private String name;
	private Integer ProgramID;
	private String ProgramName;
	private String Description;
	private Integer DefaultTimeLength;
	
	public SessionType() {
	}

	/**
	 * Zero tells Android that the flattened form holds no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public Integer getDefaultTimeLength() {
		return DefaultTimeLength;
	}

	public String getDescription() {
		return Description;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Implements the ChoiceItem interface method, so the name is the text that interface exposes
	 * for this entry.
	 */
	@Override
	public String getName() {
		return name;
	}

	public Integer getProgramID() {
		return ProgramID;
	}
	
	public String getProgramName() {
		return ProgramName;
	}

	public void setDefaultTimeLength(Integer defaultTimeLength) {
		DefaultTimeLength = defaultTimeLength;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgramID(Integer programID) {
		ProgramID = programID;
	}
	
	public void setProgramName(String programName) {
		ProgramName = programName;
	}

	@Override
	public String toString() {
		return "SessionType [id=" + id + ", name=" + name + ", ProgramID=" + ProgramID + ", ProgramName= " + ProgramName + ", Description=" + Description + ", DefaultTimeLength=" + DefaultTimeLength + "]";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Integer fields go through writeValue, which records a type tag and so keeps null,
		// whereas writeString handles the nullable strings; the order here must stay identical to
		// the reads in the Parcel constructor.
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeValue(this.ProgramID);
		dest.writeString(this.ProgramName);
		dest.writeString(this.Description);
		dest.writeValue(this.DefaultTimeLength);
	}
	
	/**
	 * Required by Parcelable so that Android can rebuild single instances and arrays of this type.
	 */
	public static final Parcelable.Creator<SessionType> CREATOR = new Parcelable.Creator<SessionType>() {
		@Override
		public SessionType createFromParcel(Parcel source) {
			return new SessionType(source);
		}
		
		@Override
		public SessionType[] newArray(int size) {
			return new SessionType[size];
		}
	};
	
	protected SessionType(Parcel in) {
		// Reads back in the exact order writeToParcel wrote; a value written as null comes back as
		// null and the cast to Integer passes.
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.ProgramID = (Integer) in.readValue(Integer.class.getClassLoader());
		this.ProgramName = in.readString();
		this.Description = in.readString();
		this.DefaultTimeLength = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	
}
