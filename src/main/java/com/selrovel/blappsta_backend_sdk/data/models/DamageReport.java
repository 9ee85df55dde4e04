/*
 * Holds a report as five Strings (id, uuid, message, phone and image_url) that Gson maps from
 * JSON. It extends DataBaseModel and is parcelled by writing and reading those fields in one fixed
 * order.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DamageReport extends DataBaseModel {

	/**
	 * id starts as null, and it stays null until the JSON or setId provides one.
	 */
	@SerializedName("id")
	@Expose
	private String id=null;
	@SerializedName("uuid")
	@Expose
	private String uuid;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("phone")
	@Expose
	private String phone;
	@SerializedName("image_url")
	@Expose
	private String imageUrl;

	/**
	 * Reads id, uuid, message, phone and imageUrl in the same order as writeToParcel. A field
	 * written as null comes back as null.
	 */
	public DamageReport(Parcel in) {
		this.id = (String) in.readValue((String.class.getClassLoader()));
		this.uuid = (String) in.readValue((String.class.getClassLoader()));
		this.message = (String) in.readValue((String.class.getClassLoader()));
		this.phone = (String) in.readValue((String.class.getClassLoader()));
		this.imageUrl = (String) in.readValue((String.class.getClassLoader()));
	}

	/**
	 * A new field must be added here and in the Parcel constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(uuid);
		dest.writeValue(message);
		dest.writeValue(phone);
		dest.writeValue(imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<DamageReport> CREATOR = new Parcelable.Creator<DamageReport>() {


		@Override
		public DamageReport createFromParcel(Parcel in) {
			return new DamageReport(in);
		}

		@Override
		public DamageReport[] newArray(int size) {
			return new DamageReport[size];
		}

	};
	/**
	 * Gson uses this constructor, so every field stays null unless its key appears in the JSON.
	 */
	public DamageReport() {
	}

	/**
	 * @return The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return The uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid The uuid
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message The message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return The phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone The phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return The imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl The image_url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
