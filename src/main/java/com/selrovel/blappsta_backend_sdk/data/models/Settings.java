package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.colors.Colors;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ChatType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.HomeScreenType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Settings class represents the app settings.
 */
@Keep
public class Settings extends DataBaseModel {
    @Expose
    @SerializedName("locale")
    private String locale;
    /**
     * Raw theme code, 0 by default. Because a public no-arg constructor exists, Gson keeps these
     * initial values for any key missing from the JSON.
     */
    @Expose
    @SerializedName("theme")
    private Integer theme = 0;
    @Expose
    @SerializedName("logo")
    private String logo = "";
    @Expose
    @SerializedName("homescreentype")
    private Integer homescreentype = 0;
    @Expose
    @SerializedName("sorttype")
    private String sorttype;
    /**
     * showFeatureImageInPost is the only Integer flag here that starts at 1. Every other Integer
     * field with a default starts at 0.
     */
    @Expose
    @SerializedName("showFeatureImageInPost")
    private Integer showFeatureImageInPost = 1;
    @Expose
    @SerializedName("useFeatureImageOriginalSize")
    private Integer useFeatureImageOriginalSize = 0;
    @Expose
    @SerializedName("hidesharing")
    private Integer hideSharing = 0;
    @Expose
    @SerializedName("comments_NOTWORKING_ITS_NOT_AN_INTEGER")
    private Integer comments = 0;
    /**
     * This list is created non-null on purpose: the Parcel constructor calls readList into this
     * list rather than assigning a new one.
     */
    @Expose
    @SerializedName("textToSpeech")
    private List<String> textToSpeech = new ArrayList<>();
    @Expose
    @SerializedName("relatedPosts")
    private Integer relatedPosts = 0;
    @Expose
    @SerializedName("relatedDesign")
    private String relatedDesign;
    @Expose
    @SerializedName("relatedCount")
    private Integer relatedCount;
    @Expose
    @SerializedName("chatIsActive")
    private Integer chatIsActive = 0;
    /**
     * Design entries are keyed by two levels of strings. The map starts empty so that readMap in
     * the Parcel constructor has a map to fill.
     */
    @Expose
    @SerializedName("branddesign")
    private HashMap<String, HashMap<String, Design>> branddesign = new HashMap<>();
    @Expose
    @SerializedName("dmsSynctime")
    private Integer dmsSynctime = 0;
    @Expose
    @SerializedName("codeInv")
    private Integer codeInv = 0;
    @Expose
    @SerializedName("noappointment")
    private Integer noappointment = 0;
    @Expose
    @SerializedName("appointmentWebLinkUrl")
    private String appointmentWebLinkUrl;
    @Expose
    @SerializedName("requiredAndroid")
    private String requiredAndroid;
    /**
     * The default SettingsChat is replaced by whatever the Parcel constructor reads, which can be
     * null.
     */
    @Expose
    @SerializedName("chat")
    private SettingsChat chat = new SettingsChat();
    /**
     * Stored as a string and converted by ChatType.create in getInternalChatType.
     */
    @Expose
    @SerializedName("chattype")
    private String chattype = "firebase";
    @Expose
    @SerializedName("privacyAlert")
    private Integer privacyAlert = 0;
    @Expose
    @SerializedName("privacyUrl")
    private String privacyUrl = "";
    @Expose
    @SerializedName("termsofuseUrl")
    private String termsofuseUrl = "";
    @Expose
    @SerializedName("externWarning")
    private Integer externWarning = 0;
    @Expose
    @SerializedName("whiteListUrl")
    private List<String> whiteListUrl = new ArrayList<>();
    @Expose
    @SerializedName("analyticsAlert")
    private Integer analyticsAlert = 0;
    @Expose
    @SerializedName("activateAndroidSystemPushOverride")
    private Integer activateAndroidSystemPushOverride = 0;
    /**
     * The JSON key spelling differs from the field name, and Gson matches only the key as written
     * here.
     */
    @Expose
    @SerializedName("hideStartviewGridDDivider")
    private Integer hideStartviewGridDivider = 0;
    @Expose
    @SerializedName("blitztermin")
    private Integer blitztermin = 0;
    @Expose
    @SerializedName("blitzterminSettingsUID")
    private String blitzterminSettingsUID = "";
    @Expose
    @SerializedName("blitzterminSettingsAuthCode")
    private String blitzterminSettingsAuthCode = "";

    /**
     * Server colors. This field is null when the JSON or the parcel had none, and getOrgColors
     * then replaces null with a new Colors.
     */
    @Expose
    @SerializedName("colors")
    private Colors colors;
    private Colors internalColors = null;
    /**
     * Override layer for getLogo, with the same rules as internalColors. A null value means
     * getLogo falls back to logo.
     */
    private String internalLogo = null;

    /**
     * Keeps all field initializers, so the defaults above apply until Gson or a setter replaces
     * them.
     */
    public Settings() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them, so moving one line here or there
     * shifts every later field onto the wrong value. A value written as null comes back null and
     * overwrites its default; for example, a null chattype stays null instead of becoming
     * "firebase".
     */
    public Settings(Parcel in) {
        this.locale = (String) in.readValue(String.class.getClassLoader());
        this.theme = (Integer) in.readValue(Integer.class.getClassLoader());
        this.logo = (String) in.readValue(String.class.getClassLoader());
        this.homescreentype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sorttype = (String) in.readValue(String.class.getClassLoader());
        this.showFeatureImageInPost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.useFeatureImageOriginalSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hideSharing = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comments = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the list created by the field initializer, which is why
        // textToSpeech must not start as null.
        in.readList(this.textToSpeech, String.class.getClassLoader());
        this.relatedPosts = (Integer) in.readValue(Integer.class.getClassLoader());
        this.relatedDesign = (String) in.readValue(String.class.getClassLoader());
        this.relatedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chatIsActive = (Integer) in.readValue(Integer.class.getClassLoader());
        // readMap fills the empty map from the initializer, using Design's class loader for the
        // stored values.
        in.readMap(this.branddesign, Design.class.getClassLoader());
        this.dmsSynctime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.codeInv = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noappointment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.appointmentWebLinkUrl = (String) in.readValue(String.class.getClassLoader());
        this.requiredAndroid = (String) in.readValue(String.class.getClassLoader());
        this.chat = (SettingsChat) in.readValue(SettingsChat.class.getClassLoader());
        this.chattype = (String) in.readValue(String.class.getClassLoader());
        this.privacyAlert = (Integer) in.readValue(Integer.class.getClassLoader());
        this.privacyUrl = (String) in.readValue(String.class.getClassLoader());
        this.termsofuseUrl = (String) in.readValue(String.class.getClassLoader());
        this.externWarning = (Integer) in.readValue(Integer.class.getClassLoader());
        in.readList(this.whiteListUrl, String.class.getClassLoader());
        this.analyticsAlert = (Integer) in.readValue(Integer.class.getClassLoader());
        this.activateAndroidSystemPushOverride = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hideStartviewGridDivider = (Integer) in.readValue(Integer.class.getClassLoader());
        this.blitztermin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.blitzterminSettingsUID = (String) in.readValue(String.class.getClassLoader());
        this.blitzterminSettingsAuthCode = (String) in.readValue(String.class.getClassLoader());
        // Colors is read last, matching the last write. internalColors and internalLogo are not
        // restored, so after unparcelling, getColors and getLogo start again from colors and logo.
        this.colors = (Colors) in.readValue(Colors.class.getClassLoader());
    }

    /**
     * The first call copies the reference from getOrgColors, which may create and store a new
     * Colors. For example, with colors null, the call creates one Colors object, and colors and
     * internalColors then point to it, so edits through the result also reach the parcelled field.
     * After setColors(x), this returns x until setColors(null).
     */
    public Colors getColors() {
        if (internalColors == null) {
            internalColors = getOrgColors();
        }
        return internalColors;
    }

    /**
     * Caches logo on first use. With the default logo "", internalLogo becomes "", and a later
     * setOrgLogo("a.png") does not change what this returns until setLogo(null). If logo is null,
     * nothing is cached and each call reads logo again.
     */
    public String getLogo() {
        if (internalLogo == null) {
            internalLogo = getOrgLogo();
        }
        return internalLogo;
    }

    /**
     * Never returns null. A missing colors is replaced by a default Colors that is stored in the
     * field, so even this getter can change state.
     */
    public Colors getOrgColors() {
        if (colors == null) {
            colors = new Colors();
        }

        return colors;
    }

    /**
     * Stores the wrapper's getValue() into noappointment. It is the counterpart of
     * getInternalNoappointment, and a null argument throws NullPointerException.
     */
    public void setInternalNoappointment(IntToBoolean noappointmentBoolean) {
        this.setNoappointment(noappointmentBoolean.getValue());
    }

    /**
     * flags is not used. writeValue records each value's type along with it, which lets nulls and
     * boxed Integers round-trip. The order must match the Parcel constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.locale);
        dest.writeValue(this.theme);
        dest.writeValue(this.logo);
        dest.writeValue(this.homescreentype);
        dest.writeValue(this.sorttype);
        dest.writeValue(this.showFeatureImageInPost);
        dest.writeValue(this.useFeatureImageOriginalSize);
        dest.writeValue(this.hideSharing);
        dest.writeValue(this.comments);
        dest.writeList(this.textToSpeech);
        dest.writeValue(this.relatedPosts);
        dest.writeValue(this.relatedDesign);
        dest.writeValue(this.relatedCount);
        dest.writeValue(this.chatIsActive);
        // The nested branddesign map is written as one entry; the Parcel constructor reads it back
        // with readMap.
        dest.writeMap(this.branddesign);
        dest.writeValue(this.dmsSynctime);
        dest.writeValue(this.codeInv);
        dest.writeValue(this.noappointment);
        dest.writeValue(this.appointmentWebLinkUrl);
        dest.writeValue(this.requiredAndroid);
        dest.writeValue(this.chat);
        dest.writeValue(this.chattype);
        dest.writeValue(this.privacyAlert);
        dest.writeValue(this.privacyUrl);
        dest.writeValue(this.termsofuseUrl);
        dest.writeValue(this.externWarning);
        dest.writeList(this.whiteListUrl);
        dest.writeValue(this.analyticsAlert);
        dest.writeValue(this.activateAndroidSystemPushOverride);
        dest.writeValue(this.hideStartviewGridDivider);
        dest.writeValue(this.blitztermin);
        dest.writeValue(this.blitzterminSettingsUID);
        dest.writeValue(this.blitzterminSettingsAuthCode);
        // Only colors is written, not internalColors, so an override set through setColors does
        // not survive parcelling.
        dest.writeValue(this.colors);
    }

    /**
     * This overload shares its name with the IntToBoolean setter, but because its parameter is a
     * ChatType it writes chattype from chatType.getValue(). The argument's type alone decides
     * which field changes.
     */
    public void setInternalNoappointment(ChatType chatType) {
        this.setChattype(chatType.getValue());
    }

    /**
     * The private raw getters from here on are called only by the getInternal* wrappers below, so
     * outside code sees these fields only in converted form.
     */
    private Integer getActivateAndroidSystemPushOverride() {
        return activateAndroidSystemPushOverride;
    }

    private Integer getAnalyticsAlert() {
        return analyticsAlert;
    }

    private Integer getBlitztermin() {
        return blitztermin;
    }

    private Integer getChatIsActive() {
        return chatIsActive;
    }

    private String getChattype() {
        return chattype;
    }

    private Integer getCodeInv() {
        return codeInv;
    }

    private Integer getComments() {
        return comments;
    }

    private Integer getExternWarning() {
        return externWarning;
    }

    private Integer getHideSharing() {
        return hideSharing;
    }

    private Integer getHomescreentype() {
        return homescreentype;
    }

    private Integer getNoappointment() {
        return noappointment;
    }

    private Integer getPrivacyAlert() {
        return privacyAlert;
    }

    private Integer getRelatedPosts() {
        return relatedPosts;
    }

    private Integer getShowFeatureImageInPost() {
        return showFeatureImageInPost;
    }

    private Integer getTheme() {
        return theme;
    }

    private Integer getUseFeatureImageOriginalSize() {
        return useFeatureImageOriginalSize;
    }

    /**
     * @param blitztermin - min 0 / max 1
     */
    private void setBlitztermin(Integer blitztermin) {
        this.blitztermin = blitztermin;
    }

    /**
     * @param chatIsActive - min 0 / max 1
     */
    private void setChatIsActive(Integer chatIsActive) {
        this.chatIsActive = chatIsActive;
    }

    /**
     * Called only by the ChatType overload of setInternalNoappointment.
     */
    private void setChattype(String chattype) {
        this.chattype = chattype;
    }

    /**
     * @param codeInv - min 0 / max 1
     */
    private void setCodeInv(Integer codeInv) {
        this.codeInv = codeInv;
    }

    /**
     * @param comments - min 0 / max 1
     */
    private void setComments(Integer comments) {
        this.comments = comments;
    }

    /**
     * @param externWarning - min 0 / max 1
     */
    private void setExternWarning(Integer externWarning) {
        this.externWarning = externWarning;
    }

    /**
     * @param hideSharing - min 0 / max 1
     */
    private void setHideSharing(Integer hideSharing) {
        this.hideSharing = hideSharing;
    }

    private void setHomescreentype(Integer homescreentype) {
        this.homescreentype = homescreentype;
    }

    /**
     * @param noappointment - min 0 / max 1
     */
    private void setNoappointment(Integer noappointment) {
        this.noappointment = noappointment;
    }

    /**
     * @param privacyAlert - min 0 / max 1
     */
    private void setPrivacyAlert(Integer privacyAlert) {
        this.privacyAlert = privacyAlert;
    }

    /**
     * @param relatedPosts - min 0 / max 1
     */
    private void setRelatedPosts(Integer relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

    /**
     * @param showFeatureImageInPost - min 0 / max 1
     */
    private void setShowFeatureImageInPost(Integer showFeatureImageInPost) {
        this.showFeatureImageInPost = showFeatureImageInPost;
    }

    private void setTheme(Integer theme) {
        this.theme = theme;
    }

    /**
     * @param useFeatureImageOriginalSize sets if the FeatureImage should be cut or displayed in the original size
     *                                    - min 0 / max 1
     */
    private void setUseFeatureImageOriginalSize(Integer useFeatureImageOriginalSize) {
        this.useFeatureImageOriginalSize = useFeatureImageOriginalSize;
    }

    /**
     * Returns 0 because the written contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppointmentWebLinkUrl() {
        return appointmentWebLinkUrl;
    }

    public String getBlitzterminSettingsAuthCode() {
        return blitzterminSettingsAuthCode;
    }

    public String getBlitzterminSettingsUID() {
        return blitzterminSettingsUID;
    }

    public HashMap<String, HashMap<String, Design>> getBranddesign() {
        return branddesign;
    }

    public SettingsChat getChat() {
        return chat;
    }

    public Integer getDmsSynctime() {
        return dmsSynctime;
    }

    /**
     * Public raw access. getInternalHideStartviewGridDivider converts the same value.
     */
    public Integer getHideStartviewGridDivider() {
        return hideStartviewGridDivider;
    }

    /**
     * Each getInternal* wrapper converts the current raw value on every call with nothing cached,
     * so it always reflects the latest setter.
     */
    public IntToBoolean getInternalActivateAndroidSystemPushOverride() {
        return IntToBoolean.create(this.getActivateAndroidSystemPushOverride());
    }

    public IntToBoolean getInternalAllowAnalyticsAlert() {
        return IntToBoolean.create(this.getAnalyticsAlert());
    }

    public IntToBoolean getInternalBlitzterminActive() {
        return IntToBoolean.create(this.getBlitztermin());
    }

    public IntToBoolean getInternalChatIsActive() {
        return IntToBoolean.create(this.getChatIsActive());
    }

    /**
     * The only string-based converter here; it turns chattype into a ChatType.
     */
    public ChatType getInternalChatType() {
        return ChatType.create(this.getChattype());
    }

    public IntToBoolean getInternalCodeInv() {
        return IntToBoolean.create(this.getCodeInv());
    }

    public IntToBoolean getInternalComments() {
        return IntToBoolean.create(this.getComments());
    }

    public IntToBoolean getInternalExternWarning() {
        return IntToBoolean.create(this.getExternWarning());
    }

    public IntToBoolean getInternalHideSharing() {
        return IntToBoolean.create(this.getHideSharing());
    }

    public IntToBoolean getInternalHideStartviewGridDivider() {
        return IntToBoolean.create(this.getHideStartviewGridDivider());
    }

    public HomeScreenType getInternalHomescreenType() {
        return HomeScreenType.create(this.getHomescreentype());
    }

    public IntToBoolean getInternalNoappointment() {
        return IntToBoolean.create(this.getNoappointment());
    }

    public IntToBoolean getInternalPrivacyAlert() {
        return IntToBoolean.create(this.getPrivacyAlert());
    }

    public IntToBoolean getInternalRelatedPosts() {
        return IntToBoolean.create(this.getRelatedPosts());
    }

    public IntToBoolean getInternalShowFeatureImageInPost() {
        return IntToBoolean.create(this.getShowFeatureImageInPost());
    }

    public Theme getInternalTheme() {
        return Theme.create(this.getTheme());
    }

    public IntToBoolean getInternalUseFeatureImageOriginalSize() {
        return IntToBoolean.create(this.getUseFeatureImageOriginalSize());
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Returns the raw server logo and ignores any override held in internalLogo.
     */
    public String getOrgLogo() {
        return logo;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public Integer getRelatedCount() {
        return relatedCount;
    }

    public String getRelatedDesign() {
        return relatedDesign;
    }

    public String getRequiredAndroid() {
        return requiredAndroid;
    }

    public String getSorttype() {
        return sorttype;
    }

    public String getTermsofuseUrl() {
        return termsofuseUrl;
    }

    public List<String> getTextToSpeech() {
        return textToSpeech;
    }

    public List<String> getWhiteListUrl() {
        return whiteListUrl;
    }

    public void setAppointmentWebLinkUrl(String appointmentWebLinkUrl) {
        this.appointmentWebLinkUrl = appointmentWebLinkUrl;
    }

    public void setBlitzterminSettingsAuthCode(String blitzterminSettingsAuthCode) {
        this.blitzterminSettingsAuthCode = blitzterminSettingsAuthCode;
    }

    public void setBlitzterminSettingsUID(String blitzterminSettingsUID) {
        this.blitzterminSettingsUID = blitzterminSettingsUID;
    }

    public void setBranddesign(HashMap<String, HashMap<String, Design>> branddesign) {
        this.branddesign = branddesign;
    }

    public void setChat(SettingsChat chat) {
        this.chat = chat;
    }

    /**
     * Despite its name, this writes only the override internalColors. colors and the parcelled
     * output stay unchanged, and passing null makes the next getColors fall back to colors.
     */
    public void setColors(Colors internalColors) {
        this.internalColors = internalColors;
    }

    public void setDmsSynctime(Integer dmsSynctime) {
        this.dmsSynctime = dmsSynctime;
    }

    /**
     * Writes the raw value directly without IntToBoolean. setInternalHideStartviewGridDivider
     * routes through this method.
     */
    public void setHideStartviewGridDivider(Integer hideStartviewGridDDivider) {
        this.hideStartviewGridDivider = hideStartviewGridDDivider;
    }

    /**
     * Each setInternal* method calls getValue() on its argument, so passing null throws
     * NullPointerException before any field changes.
     */
    public void setInternalBlitzterminActive(IntToBoolean blitzterminActive) {
        this.setBlitztermin(blitzterminActive.getValue());
    }

    public void setInternalChatIsActive(IntToBoolean chatIsActive) {
        this.setChatIsActive(chatIsActive.getValue());
    }

    public void setInternalCodeInv(IntToBoolean codeInv) {
        this.setCodeInv(codeInv.getValue());
    }

    public void setInternalComments(IntToBoolean comments) {
        this.setComments(comments.getValue());
    }

    public void setInternalExternWarning(IntToBoolean externWarning) {
        this.setExternWarning(externWarning.getValue());
    }

    public void setInternalHideSharing(IntToBoolean hideSharing) {
        this.setHideSharing(hideSharing.getValue());
    }

    public void setInternalHideStartviewGridDivider(IntToBoolean hideStartviewGridDDivider) {
        this.setHideStartviewGridDivider(hideStartviewGridDDivider.getValue());
    }

    /**
     * Stores the HomeScreenType's integer value, which getInternalHomescreenType converts back.
     */
    public void setInternalHomescreenType(HomeScreenType homescreenType) {
        this.setHomescreentype(homescreenType.getValue());
    }

    public void setInternalPrivacyAlert(IntToBoolean privacyAlert) {
        this.setPrivacyAlert(privacyAlert.getValue());
    }

    public void setInternalRelatedPosts(IntToBoolean relatedPosts) {
        this.setRelatedPosts(relatedPosts.getValue());
    }

    public void setInternalShowFeatureImageInPost(IntToBoolean showFeatureImageInPost) {
        this.setShowFeatureImageInPost(showFeatureImageInPost.getValue());
    }

    public void setInternalTheme(Theme theme) {
        this.setTheme(theme.getValue());
    }

    public void setInternalUseFeatureImageOriginalSize(IntToBoolean useFeatureImageOriginalSize) {
        this.setUseFeatureImageOriginalSize(useFeatureImageOriginalSize.getValue());
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Sets only the override. Passing null makes getLogo read logo again.
     */
    public void setLogo(String logo) {
        this.internalLogo = logo;
    }

    /**
     * Replaces the server colors but leaves internalColors alone. If getColors has already cached
     * the old object, it keeps returning that object.
     */
    public void setOrgColors(Colors colors) {
        this.colors = colors;
    }

    /**
     * Changes only the server logo. getLogo keeps any logo it has already cached.
     */
    public void setOrgLogo(String logo) {
        this.logo = logo;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setRelatedCount(Integer relatedCount) {
        this.relatedCount = relatedCount;
    }

    public void setRelatedDesign(String relatedDesign) {
        this.relatedDesign = relatedDesign;
    }

    public void setRequiredAndroid(String requiredAndroid) {
        this.requiredAndroid = requiredAndroid;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public void setTextToSpeech(List<String> textToSpeech) {
        this.textToSpeech = textToSpeech;
    }

    public void setWhiteListUrl(List<String> whiteListUrl) {
        this.whiteListUrl = whiteListUrl;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Settings objects. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new Settings[size];
        }
    };
}
