/*
 * Holds one category entry as eight String fields that Gson fills from JSON, and lets Android pass
 * the entry as a Parcelable. writeToParcel and the Parcel constructor go through the fields in the
 * same fixed order. CREATOR connects that constructor to the Android runtime.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Cat implements Parcelable {

	@SerializedName("img")
	@Expose
	private String img;
	@SerializedName("cat_name")
	@Expose
	private String catName;
	/**
	 * The order value is kept as JSON text. Sorting by it needs a parse first, because as strings
	 * "10" sorts before "9".
	 */
	@SerializedName("cat_order")
	@Expose
	private String catOrder;
	/**
	 * These flag-like fields are plain strings, and nothing here turns them into booleans.
	 */
	@SerializedName("hidecat")
	@Expose
	private String hidecat;
	@SerializedName("hidecathome")
	@Expose
	private String hidecathome;
	@SerializedName("usecatimg")
	@Expose
	private String usecatimg;
	@SerializedName("pDA")
	@Expose
	private String pDA;
	@SerializedName("_intern")
	@Expose
	private String intern;

	/**
	 * Reads the eight fields in the same order that writeToParcel writes them. A read written as
	 * null comes back as null.
	 */
	public Cat(Parcel in) {
		this.img = (String) in.readValue((String.class.getClassLoader()));
		this.catName = (String) in.readValue((String.class.getClassLoader()));
		this.catOrder = (String) in.readValue((String.class.getClassLoader()));
		this.hidecat = (String) in.readValue((String.class.getClassLoader()));
		this.hidecathome = (String) in.readValue((String.class.getClassLoader()));
		this.usecatimg = (String) in.readValue((String.class.getClassLoader()));
		this.pDA = (String) in.readValue((String.class.getClassLoader()));
		this.intern = (String) in.readValue((String.class.getClassLoader()));
	}

	/**
	 * Any new field must be added here and in the Parcel constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(img);
		dest.writeValue(catName);
		dest.writeValue(catOrder);
		dest.writeValue(hidecat);
		dest.writeValue(hidecathome);
		dest.writeValue(usecatimg);
		dest.writeValue(pDA);
		dest.writeValue(intern);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this creator by its name, CREATOR, when it unparcels a Cat.
	 */
	public static final Parcelable.Creator<Cat> CREATOR = new Parcelable.Creator<Cat>() {


		@Override
		public Cat createFromParcel(Parcel in) {
			return new Cat(in);
		}

		@Override
		public Cat[] newArray(int size) {
			return new Cat[size];
		}

	};
	/**
	 * Gson uses this constructor, and fields that are absent from the JSON stay null.
	 */
	public Cat() {
	}

	/**
	 * @return The img
	 */
	public String getImg() {
		return img;
	}

	/**
	 * @param img The img
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * @return The catName
	 */
	public String getCatName() {
		return catName;
	}

	/**
	 * @param catName The cat_name
	 */
	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * @return The catOrder
	 */
	public String getCatOrder() {
		return catOrder;
	}

	/**
	 * @param catOrder The cat_order
	 */
	public void setCatOrder(String catOrder) {
		this.catOrder = catOrder;
	}

	/**
	 * @return The hidecat
	 */
	public String getHidecat() {
		return hidecat;
	}

	/**
	 * @param hidecat The hidecat
	 */
	public void setHidecat(String hidecat) {
		this.hidecat = hidecat;
	}

	/**
	 * @return The hidecathome
	 */
	public String getHidecathome() {
		return hidecathome;
	}

	/**
	 * @param hidecathome The hidecathome
	 */
	public void setHidecathome(String hidecathome) {
		this.hidecathome = hidecathome;
	}

	/**
	 * @return The usecatimg
	 */
	public String getUsecatimg() {
		return usecatimg;
	}

	/**
	 * @param usecatimg The usecatimg
	 */
	public void setUsecatimg(String usecatimg) {
		this.usecatimg = usecatimg;
	}

	/**
	 * @return The pDA
	 */
	public String getPDA() {
		return pDA;
	}

	/**
	 * @param pDA The pDA
	 */
	public void setPDA(String pDA) {
		this.pDA = pDA;
	}

	/**
	 * @return The intern
	 */
	public String getIntern() {
		return intern;
	}

	/**
	 * @param intern The _intern
	 */
	public void setIntern(String intern) {
		this.intern = intern;
	}

}
