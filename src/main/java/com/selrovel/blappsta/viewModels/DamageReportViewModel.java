/*
 * Holds the draft of a damage report across its steps: a report id, vehicle media, image, police
 * report and photo media lists, witnesses and other parties, a comment and the current step. Each
 * list field is a raw ArrayList that its getter creates on first use and returns typed, so callers
 * must add only the matching type. getAllMedia joins three of the media lists into one new list.
 */
package com.selrovel.blappsta.viewModels;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DamageReportViewModel extends ViewModel {

    public enum ImageType {
        VEHICLEREGISTRATION_FRONT,
        VEHICLEREGISTRATION_BACK,
        PHOTO,
        PHOTO_POLICEREPORT,
        UNKNOWN;
    }

    public enum ImageUploadStatus {
        UPLOADED,
        NOT_UPLOADED,
        UPLOADING,
        UNKNOWN;
    }

    public String reportId;

    /**
     * Media pairs an image bitmap with its file; every new Media starts as NOT_UPLOADED, and
     * imageType stays null until set.
     */
    public static class Media {
        public Bitmap bitmap;
        public File file;
        public ImageUploadStatus uploadStatus = ImageUploadStatus.NOT_UPLOADED;
        public ImageType imageType;
    }
    public Media vehicleMedia;
    public ArrayList imagesList;
    public ArrayList witnesses;
    public String comment = "";

    public static class Person {
        public String firstName;
        public String lastName;
        public String street;
        public String city;
        public String phone;
    }
    public ArrayList otherParties;
    public ArrayList policeReportMedia;
    public ArrayList photoMedia;

    // report is in one of his steps
    public int step = 0;

    /**
     * Returns a new list each call in the order images, police report media, photos; vehicleMedia
     * is not included. Example: 2 images, 1 police report item and no photos give 3 items. The
     * Media objects are shared, so changing an item's upload status changes the stored one.
     */
    public final List<Media> getAllMedia() {
        List<Media> media = new ArrayList<>();

        media.addAll(getImages());
        media.addAll(getPoliceReportMedia());
        media.addAll(getPhotoMedia());

        return media;
    }

    /**
     * The vehicle media is created on first access and then reused, so changes made through it are
     * kept.
     */
    public final Media getVehicleMedia() {
        if (this.vehicleMedia == null) {
            this.vehicleMedia = new Media();
        }
        return vehicleMedia;
    }

    public final List<Person> getOtherParties() {
        if (this.otherParties == null) {
            this.otherParties = new ArrayList<>();
        }
        return otherParties;
    }

    public final List<Media> getPoliceReportMedia() {
        if (this.policeReportMedia == null) {
            this.policeReportMedia = new ArrayList<>();
        }
        return policeReportMedia;
    }

    public final List<Media> getPhotoMedia() {
        if (this.photoMedia == null) {
            this.photoMedia = new ArrayList<>();
        }
        return photoMedia;
    }

    public final List<Media> getImages() {
        if (this.imagesList == null) {
            this.imagesList = new ArrayList<>();
        }
        return imagesList;
    }

    public final List<Person> getWitnesses() {
        if (this.witnesses == null) {
            this.witnesses = new ArrayList<>();
        }
        return witnesses;
    }
}
