/*
 * Gson model of a video chat answer. Depending on the call it may carry session and token strings,
 * a list of channels or a list of days with free appointments; the reason arrives as a string and
 * is mapped to VideoChatReasonStatus only when asked for.
 */
package com.selrovel.blappsta_backend_sdk.data.models.videoChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.VideoChatReasonStatus;

import java.util.List;

/**
 * A video chat session, its channels or appointments.
 */
@Keep
public class Videochat extends DataBaseModel {

    @SerializedName("tokSession")
    @Expose
    private String tokSession;

    @SerializedName("tokToken")
    @Expose
    private String tokToken;

    /**
     * Has no plain getter; read through getInternalReason.
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("channels")
    @Expose
    private List<Channel> channels;

    /**
     * Singular JSON key but a list, one Appointment per day.
     */
    @SerializedName("appointment")
    @Expose
    private List<Appointment> appointment;

    public String getTokSession() {
        return tokSession;
    }

    public String getTokToken() {
        return tokToken;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Appointment> getAppointment() {
        return appointment;
    }

    /**
     * Converts the stored reason anew on each call; null or unknown values are handled by
     * VideoChatReasonStatus.create.
     */
    public VideoChatReasonStatus getInternalReason() {
        return VideoChatReasonStatus.create(reason);
    }
}
