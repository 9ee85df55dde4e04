/*
 * Holds one record as twelve String fields that Gson fills from the JSON keys named in
 * @SerializedName, and lets Android pass the record between components as a Parcelable.
 * writeToParcel writes the fields one after another, and the Parcel constructor reads them back in
 * the same order. The CREATOR field connects that constructor to the Android runtime. The getters
 * and setters only store and return the raw strings.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Cargarantie implements Parcelable {

	/**
	 * Every field holds the raw String from the JSON, including the ones that look like dates or
	 * durations. Nothing here parses or checks them. A key missing from the JSON leaves its field
	 * null.
	 */
	@SerializedName("garanteeNumber")
	@Expose
	private String garanteeNumber;
	@SerializedName("garanteeBegin")
	@Expose
	private String garanteeBegin;
	@SerializedName("garanteeEnd")
	@Expose
	private String garanteeEnd;
	@SerializedName("garanteeDuration")
	@Expose
	private String garanteeDuration;
	@SerializedName("garanteeUpcomingExtension")
	@Expose
	private String garanteeUpcomingExtension;
	@SerializedName("garanteeDuration60")
	@Expose
	private String garanteeDuration60;
	@SerializedName("garanteeType")
	@Expose
	private String garanteeType;
	@SerializedName("garanteeLicenseplate")
	@Expose
	private String garanteeLicenseplate;
	@SerializedName("garanteeProductTitle")
	@Expose
	private String garanteeProductTitle;
	@SerializedName("garanteeProductTitle60")
	@Expose
	private String garanteeProductTitle60;
	@SerializedName("garanteeReimbursement60")
	@Expose
	private String garanteeReimbursement60;
	@SerializedName("garanteeInfo")
	@Expose
	private String garanteeInfo;

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel. A Parcel carries no field
	 * names, so the twelve reads must match the write order one for one. If two reads were
	 * swapped, for example begin and end, their values would be exchanged without any error.
	 */
	public Cargarantie(Parcel in) {
		// readValue first reads the type tag that writeValue wrote, so a field that was null comes
		// back as null without failing. The cast to String holds only while the matching write is
		// a String.
		this.garanteeNumber = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeBegin = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeEnd = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeDuration = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeUpcomingExtension = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeDuration60 = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeType = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeLicenseplate = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeProductTitle = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeProductTitle60 = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeReimbursement60 = (String) in.readValue((String.class.getClassLoader()));
		this.garanteeInfo = (String) in.readValue((String.class.getClassLoader()));
	}

	/**
	 * Writes all twelve fields in declaration order, and flags is not used. A new field must be
	 * added here and in the Parcel constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(garanteeNumber);
		dest.writeValue(garanteeBegin);
		dest.writeValue(garanteeEnd);
		dest.writeValue(garanteeDuration);
		dest.writeValue(garanteeUpcomingExtension);
		dest.writeValue(garanteeDuration60);
		dest.writeValue(garanteeType);
		dest.writeValue(garanteeLicenseplate);
		dest.writeValue(garanteeProductTitle);
		dest.writeValue(garanteeProductTitle60);
		dest.writeValue(garanteeReimbursement60);
		dest.writeValue(garanteeInfo);
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this field by name when it unparcels a Cargarantie, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<Cargarantie> CREATOR = new Parcelable.Creator<Cargarantie>() {


		@Override
		public Cargarantie createFromParcel(Parcel in) {
			return new Cargarantie(in);
		}

		// Parcel uses this when it reads arrays of this type; every slot starts as null.
		@Override
		public Cargarantie[] newArray(int size) {
			return new Cargarantie[size];
		}

	};

	/**
	 * Gson and hand-written code use this constructor, and every field starts as null.
	 */
	public Cargarantie() {
	}

	/**
	 * @return The garanteeNumber
	 */
	public String getGaranteeNumber() {
		// Like the other getters, this returns the stored reference unchanged, which is null when
		// the JSON had no garanteeNumber key.
		return garanteeNumber;
	}

	/**
	 * @param garanteeNumber The garanteeNumber
	 */
	public void setGaranteeNumber(String garanteeNumber) {
		// Like the other setters, this stores the value without checks, so null or empty strings
		// are accepted and are parcelled as they are.
		this.garanteeNumber = garanteeNumber;
	}

	/**
	 * @return The garanteeBegin
	 */
	public String getGaranteeBegin() {
		return garanteeBegin;
	}

	/**
	 * @param garanteeBegin The garanteeBegin
	 */
	public void setGaranteeBegin(String garanteeBegin) {
		this.garanteeBegin = garanteeBegin;
	}

	/**
	 * @return The garanteeEnd
	 */
	public String getGaranteeEnd() {
		return garanteeEnd;
	}

	/**
	 * @param garanteeEnd The garanteeEnd
	 */
	public void setGaranteeEnd(String garanteeEnd) {
		this.garanteeEnd = garanteeEnd;
	}

	/**
	 * @return The garanteeDuration
	 */
	public String getGaranteeDuration() {
		return garanteeDuration;
	}

	/**
	 * @param garanteeDuration The garanteeDuration
	 */
	public void setGaranteeDuration(String garanteeDuration) {
		this.garanteeDuration = garanteeDuration;
	}

	/**
	 * @return The garanteeUpcomingExtension
	 */
	public String getGaranteeUpcomingExtension() {
		return garanteeUpcomingExtension;
	}

	/**
	 * @param garanteeUpcomingExtension The garanteeUpcomingExtension
	 */
	public void setGaranteeUpcomingExtension(String garanteeUpcomingExtension) {
		this.garanteeUpcomingExtension = garanteeUpcomingExtension;
	}

	/**
	 * @return The garanteeDuration60
	 */
	public String getGaranteeDuration60() {
		return garanteeDuration60;
	}


	/**
	 * @param garanteeDuration60 The garanteeDuration60
	 */
	public void setGaranteeDuration60(String garanteeDuration60) {
		this.garanteeDuration60 = garanteeDuration60;
	}


	/**
	 * @return The garanteeType
	 */
	public String getGaranteeType() {
		return garanteeType;
	}

	/**
	 * @param garanteeType The garanteeType
	 */
	public void setGaranteeType(String garanteeType) {
		this.garanteeType = garanteeType;
	}

	/**
	 * @return The garanteeLicenseplate
	 */
	public String getGaranteeLicenseplate() {
		return garanteeLicenseplate;
	}

	/**
	 * @param garanteeLicenseplate The garanteeLicenseplate
	 */
	public void setGaranteeLicenseplate(String garanteeLicenseplate) {
		this.garanteeLicenseplate = garanteeLicenseplate;
	}

	/**
	 * @return The garanteeProductTitle
	 */
	public String getGaranteeProductTitle() {
		return garanteeProductTitle;
	}

	/**
	 * @param garanteeProductTitle The garanteeProductTitle
	 */
	public void setGaranteeProductTitle(String garanteeProductTitle) {
		this.garanteeProductTitle = garanteeProductTitle;
	}

	/**
	 * @return The garanteeProductTitle60
	 */
	public String getGaranteeProductTitle60() {
		return garanteeProductTitle60;
	}

	/**
	 * @param garanteeProductTitle60 The garanteeProductTitle60
	 */
	public void setGaranteeProductTitle60(String garanteeProductTitle60) {
		this.garanteeProductTitle60 = garanteeProductTitle60;
	}

	/**
	 * @return The garanteeReimbursement60
	 */
	public String getGaranteeReimbursement60() {
		return garanteeReimbursement60;
	}

	/**
	 * @param garanteeReimbursement60 The garanteeReimbursement60
	 */
	public void setGaranteeReimbursement60(String garanteeReimbursement60) {
		this.garanteeReimbursement60 = garanteeReimbursement60;
	}

	/**
	 * @return The garanteeInfo
	 */
	public String getGaranteeInfo() {
		return garanteeInfo;
	}

	/**
	 * @param garanteeInfo The garanteeInfo
	 */
	public void setGaranteeInfo(String garanteeInfo) {
		this.garanteeInfo = garanteeInfo;
	}

}
