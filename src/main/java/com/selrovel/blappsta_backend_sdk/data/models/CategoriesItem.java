/*
 * Holds one category with push and overview flags, a parent id, an optional post id and nested
 * child categories of the same type. Gson fills the annotated fields. The class is also
 * Parcelable, and writeToParcel and the Parcel constructor go through the same five fields in the
 * same order. Child categories are written with writeList, so each child is parcelled through its
 * own writeToParcel and rebuilt through CREATOR, which handles a tree of any depth.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CategoriesItem extends ItemRoot {


	/**
	 * These defaults stay in place when the JSON leaves a key out, because Gson calls the no-arg
	 * constructor, where the field initializers run.
	 */
	@SerializedName("pushDefaultActive")
	@Expose
	private Integer pushDefaultActive = 0;
	@SerializedName("showoverviewposts")
	@Expose
	private Integer showoverviewposts = 1;
	@SerializedName("parentID")
	@Expose
	private Integer parentID = 0;
	@SerializedName("subcategories")
	@Expose
	private List<CategoriesItem> subcategories;
	private boolean pushActive=false;

	@SerializedName("postID")
	@Expose
	private Integer postID = null;

	public static final Parcelable.Creator<CategoriesItem> CREATOR = new Parcelable.Creator<CategoriesItem>() {


		@Override
		public CategoriesItem createFromParcel(Parcel in) {
			return new CategoriesItem(in);
		}

		@Override
		public CategoriesItem[] newArray(int size) {
			return new CategoriesItem[size];
		}

	};

	/**
	 * The reads follow the write order exactly: pushDefaultActive, showoverviewposts, parentID,
	 * postID, then subcategories. A null Integer survives because readValue restores the null that
	 * writeValue tagged.
	 */
	public CategoriesItem(Parcel in) {
		super();
		this.pushDefaultActive = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.showoverviewposts = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.parentID = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.postID = (Integer) in.readValue((Integer.class.getClassLoader()));
		// readList fills the given list, so it must exist beforehand
		subcategories = new ArrayList<>();
		in.readList(this.subcategories, CategoriesItem.class.getClassLoader());
	}

	public CategoriesItem() {
	}

	public Integer getParentID() {
		return parentID;
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public Integer getPostID() {
		return postID;
	}

	public void setPostID(Integer postID) {
		this.postID = postID;
	}

	/**
	 * @return The pushDefaultActive
	 */
	public Integer getPushDefaultActive() {
		return pushDefaultActive;
	}

	/**
	 * Passes the raw integer to IntToBoolean.create instead of returning the number itself.
	 */
	public IntToBoolean getInternalPushDefaultActive() {
		return IntToBoolean.create(getPushDefaultActive());
	}

	public boolean isPushActive() {
		return pushActive;
	}

	public void setPushActive(boolean pushActive) {
		this.pushActive = pushActive;
	}

	/**
	 * @param pushDefaultActive The pushDefaultActive
	 */
	public void setPushDefaultActive(Integer pushDefaultActive) {
		this.pushDefaultActive = pushDefaultActive;
	}




	/**
	 * @return The showoverviewposts
	 */
	public Integer getShowoverviewposts() {
		return showoverviewposts;
	}

	/**
	 * @param showoverviewposts The showoverviewposts
	 */
	public void setShowoverviewposts(Integer showoverviewposts) {
		this.showoverviewposts = showoverviewposts;
	}


	/**
	 * @return The subcategories
	 */
	public List<CategoriesItem> getSubcategories() {
		return subcategories;
	}

	public void setSubcategories(List<CategoriesItem> subcategories) {
		this.subcategories = subcategories;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(pushDefaultActive);
		dest.writeValue(showoverviewposts);
		dest.writeValue(parentID);
		dest.writeValue(postID);
		// The child list goes last, after the four Integers, to match the Parcel constructor.
		dest.writeList(subcategories);
	}
}
