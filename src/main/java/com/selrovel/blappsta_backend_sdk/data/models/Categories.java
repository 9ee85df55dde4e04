/*
 * Holds category lists from JSON in two forms: a map from string keys to CategoriesItem under
 * "ass_cats", and a plain list under "items". Both are parcelled as collections of CategoriesItem,
 * the map first and then the list.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class Categories extends DataBaseModel {
	@SerializedName("ass_cats")
	@Expose
	private HashMap<String, CategoriesItem> assCats = new HashMap<>();
	@SerializedName("items")
	@Expose
	private List<CategoriesItem> items;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// With Parcel's writeList, a null items list is written as length -1 and read back as an
		// empty list, not as null.
		dest.writeMap(assCats);
		dest.writeList(items);
	}

	public Categories(Parcel in) {
		// readList fills the given list, so it must exist beforehand
		items = new ArrayList<>();
		// assCats already exists at this point because field initializers run before the
		// constructor body. Each value is rebuilt with the CategoriesItem class loader.
		in.readMap(assCats,CategoriesItem.class.getClassLoader());
		in.readList(items, CategoriesItem.class.getClassLoader());
	}

	public static final Parcelable.Creator<Categories> CREATOR = new Parcelable.Creator<Categories>() {


		@Override
		public Categories createFromParcel(Parcel in) {
			return new Categories(in);
		}

		@Override
		public Categories[] newArray(int size) {
			return new Categories[size];
		}

	};
	/**
	 * @return The items
	 */
	public List<CategoriesItem> getItems() {
		return items;
	}

	/**
	 * @param items The items
	 */
	public void setItems(List<CategoriesItem> items) {
		this.items = items;
	}


	/**
	 * items starts null here, so getItems can return null until Gson or setItems fills it.
	 */
	public Categories() {
		items = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return The assCats
	 */
	public HashMap<String, CategoriesItem> getAssCats() {
		return assCats;
	}

	/**
	 * @param assCats The ass_cats
	 */
	public void setAssCats(HashMap<String, CategoriesItem> assCats) {
		this.assCats = assCats;
	}

}
