/*
 * Gson fills each annotated field from the JSON key in its @SerializedName, and the unannotated
 * fields are written through their setters. Most getters hand back the stored value, but the six
 * List getters turn null into Collections.emptyList(), and getStart and getEnd parse the raw start
 * and end strings through ApiTimeUtils.convertToDate with TIME_FORMAT on every call.
 * getProgramStartTime returns a Date given to setProgramStartTime when one is set, and the parsed
 * start otherwise. With Serializable and no transient fields, Java serialization writes every
 * object an item references.
 */
package net.belbetec.api.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.belbetec.api.metadata.Metadata;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.General.PreviewItemInfo;
import net.belbetec.api.response.Live.AdsInfo;
import net.belbetec.api.response.Live.AlternativeLanguage;
import net.belbetec.api.response.Live.Streams;
import net.belbetec.api.util.ApiTimeUtils;

/**
 * A content entry of the API (channel, movie, episode, EPG program, app, banner, ...); its kind is
 * the "itype". The fields without a JSON name are filled on the device (playback links, position,
 * the screen the item was opened from). List getters never return null.
 */
public class Item implements Serializable {

    /**
     * Format of the "start" and "end" times of EPG programs.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Primitive long, so a reply without "iid" leaves 0 here rather than null; id is a separate
     * string key.
     */
    @Expose
    @SerializedName("iid")
    private long intId;

    /**
     * Raw "itype" text, not checked against any set of kinds here; setType can replace it after
     * parsing.
     */
    @Expose
    @SerializedName("itype")
    private String type;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("parent")
    private String parent;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("web_url")
    private String webUrl;

    /**
     * Read by isSeeMoreItem, which matches only the exact string "more"; null or any other value
     * gives false.
     */
    @Expose
    @SerializedName("directive")
    private String directive;

    @Expose
    @SerializedName("origin")
    private String origin;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("synopsis")
    private String synopsis;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("promo_text")
    private String promoText;

    @Expose
    @SerializedName("series_id")
    private String seriesId;

    @Expose
    @SerializedName("series_title")
    private String seriesTitle;

    @Expose
    @SerializedName("season_id")
    private String seasonId;

    @Expose
    @SerializedName("season_title")
    private String seasonTitle;

    @Expose
    @SerializedName("alt_lang")
    private AlternativeLanguage alternativeLanguage;

    @Expose
    @SerializedName("poster")
    private String poster;

    @Expose
    @SerializedName("backdrop")
    private String backdrop;

    @Expose
    @SerializedName("banner")
    private String banner;

    @Expose
    @SerializedName("banner_stb")
    private String bannerStb;

    @Expose
    @SerializedName("b_id")
    private String bannerId;

    @Expose
    @SerializedName("overlay")
    private String overlay;

    @Expose
    @SerializedName("channel_logo")
    private String channelLogo;

    /**
     * Primitive int: a missing "channel_id" reads as 0, and setChannelId can overwrite it.
     */
    @Expose
    @SerializedName("channel_id")
    private int channelId;

    /**
     * Boxed, like duration, likes and views below, so a missing key stays null and unboxing it in
     * a caller throws NullPointerException.
     */
    @Expose
    @SerializedName("year")
    private Integer year;

    @Expose
    @SerializedName("duration")
    private Long duration;

    @Expose
    @SerializedName("likes")
    private Long likes;

    @Expose
    @SerializedName("views")
    private Long views;

    /**
     * Primitive: a missing "free" key reads as false, so isNotFree returns true for it.
     */
    @Expose
    @SerializedName("free")
    private boolean free;

    @Expose
    @SerializedName("drm")
    private boolean drm;

    @Expose
    @SerializedName("subtitles")
    private boolean subtitles;

    @Expose
    @SerializedName("promoted")
    private boolean promoted;

    @Expose
    @SerializedName("exclusive")
    private boolean exclusive;

    @Expose
    @SerializedName("anchored")
    private boolean anchored;

    /**
     * The trailing underscore keeps this flag apart from the banner String field; isBanner returns
     * this flag, not that string.
     */
    @Expose
    @SerializedName("is_banner")
    private boolean banner_;

    /**
     * Like the five list fields after it, null when the key is absent; its getter then returns an
     * empty list without storing it.
     */
    @Expose
    @SerializedName("genres")
    private List<String> genres;

    @Expose
    @SerializedName("genre_codes")
    private List<String> genreCodes;

    @Expose
    @SerializedName("classes")
    private List<String> classes;

    @Expose
    @SerializedName("offers")
    private List<String> offers;

    @Expose
    @SerializedName("products")
    private List<String> products;

    /**
     * isMultiAudio needs more than one entry here, so a single-entry list counts as not
     * multi-audio.
     */
    @Expose
    @SerializedName("multi_audio")
    private List<String> multiAudio;

    /**
     * Unlike the lists, getDrmTypes gives this array back as is: null when absent, otherwise the
     * same array object every caller shares.
     */
    @Expose
    @SerializedName("drm_types")
    private String[] drmTypes;

    @Expose
    @SerializedName("mid")
    private String mediaId;

    @Expose
    @SerializedName("player")
    private String player;

    @Expose
    @SerializedName("media_supplier")
    private String mediaSupplier;

    @Expose
    @SerializedName("adlevel")
    private String adLevel;

    @Expose
    @SerializedName("ads_info")
    private AdsInfo adsInfo;

    @Expose
    @SerializedName("streams")
    private Streams streams;

    @Expose
    @SerializedName("preview_info")
    private PreviewItemInfo previewItemInfo;

    @Expose
    @SerializedName("app_link_android_tv")
    private String appLinkAndroidTV;

    @Expose
    @SerializedName("app_link_android_stb")
    private String appLinkAndroidStb;

    @Expose
    @SerializedName("scheme_android_tv")
    private String schemeAndroidTV;

    @Expose
    @SerializedName("scheme_android_stb")
    private String schemeAndroidStb;

    /**
     * Raw text in TIME_FORMAT; getStart parses it on each call, and getProgramStartTime does so
     * through getStart when no device start is set.
     */
    @Expose
    @SerializedName("start")
    private String start;

    /**
     * Raw text in TIME_FORMAT, parsed by getEnd and getProgramEndTime on every call.
     */
    @Expose
    @SerializedName("end")
    private String end;

    private String context;

    private String videoLink;

    private String server;

    private String drmLicense;

    private String metadataLink;

    /**
     * Parsed Metadata object, set independently from metadataLink; neither setter updates the
     * other.
     */
    private Metadata metadataXml;

    /**
     * Zero until setVideoPosition writes it.
     */
    private long videoPosition;

    /**
     * related and relatedIndex are set independently; relatedIndex stays 0 unless written, so 0
     * alone says nothing about related.
     */
    private boolean related;

    private int relatedIndex;

    /**
     * Null until set; while null, getProgramStartTime falls back to parsing start.
     */
    private Date programStartTime;

    private LiveScreenExclusiveExtensions liveScreenExclusiveExtensions;

    /**
     * Leaves every field at its Java default; Gson uses a no-argument constructor when one exists,
     * then fills the fields.
     */
    public Item() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getIntId() {
        return intId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getLink() {
        return link;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDirective() {
        return directive;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPromoText() {
        return promoText;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }

    public AlternativeLanguage getAlternativeLanguage() {
        return alternativeLanguage;
    }

    public String getPoster() {
        return poster;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getBanner() {
        return banner;
    }

    public String getBannerStb() {
        return bannerStb;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public Integer getYear() {
        return year;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getLikes() {
        return likes;
    }

    public Long getViews() {
        return views;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isDrm() {
        return drm;
    }

    public boolean isSubtitles() {
        return subtitles;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public boolean isAnchored() {
        return anchored;
    }

    public boolean isBanner() {
        return banner_;
    }

    /**
     * Returns the parsed list itself, so caller changes reach the item; for a null field it
     * returns the immutable Collections.emptyList(), which is not stored and throws
     * UnsupportedOperationException on add.
     */
    public List<String> getGenres() {
        return genres == null ? Collections.emptyList() : genres;
    }

    /**
     * Same null handling as getGenres, as in the getters of classes, offers, products and
     * multiAudio below.
     */
    public List<String> getGenreCodes() {
        return genreCodes == null ? Collections.emptyList() : genreCodes;
    }

    public List<String> getClasses() {
        return classes == null ? Collections.emptyList() : classes;
    }

    public List<String> getOffers() {
        return offers == null ? Collections.emptyList() : offers;
    }

    public List<String> getProducts() {
        return products == null ? Collections.emptyList() : products;
    }

    public List<String> getMultiAudio() {
        return multiAudio == null ? Collections.emptyList() : multiAudio;
    }

    public String[] getDrmTypes() {
        return drmTypes;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPlayer() {
        return player;
    }

    public String getMediaSupplier() {
        return mediaSupplier;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    /**
     * Replaces the parsed "ads_info" object; passing null clears it.
     */
    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    public Streams getStreams() {
        return streams;
    }

    public PreviewItemInfo getPreviewItemInfo() {
        return previewItemInfo;
    }

    public String getAppLinkAndroidTV() {
        return appLinkAndroidTV;
    }

    public void setAppLinkAndroidTV(String appLinkAndroidTV) {
        this.appLinkAndroidTV = appLinkAndroidTV;
    }

    public String getAppLinkAndroidStb() {
        return appLinkAndroidStb;
    }

    public void setAppLinkAndroidStb(String appLinkAndroidStb) {
        this.appLinkAndroidStb = appLinkAndroidStb;
    }

    public String getSchemeAndroidTV() {
        return schemeAndroidTV;
    }

    public String getSchemeAndroidStb() {
        return schemeAndroidStb;
    }

    public void setSchemeAndroidStb(String schemeAndroidStb) {
        this.schemeAndroidStb = schemeAndroidStb;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDrmLicense() {
        return drmLicense;
    }

    public void setDrmLicense(String drmLicense) {
        this.drmLicense = drmLicense;
    }

    public String getMetadataLink() {
        return metadataLink;
    }

    public void setMetadataLink(String metadataLink) {
        this.metadataLink = metadataLink;
    }

    public Metadata getMetadataXml() {
        return metadataXml;
    }

    public void setMetadataXml(Metadata metadataXml) {
        this.metadataXml = metadataXml;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public boolean isRelated() {
        return related;
    }

    public void setRelated(boolean related) {
        this.related = related;
    }

    public int getRelatedIndex() {
        return relatedIndex;
    }

    public void setRelatedIndex(int relatedIndex) {
        this.relatedIndex = relatedIndex;
    }

    /**
     * Passing null makes getProgramStartTime use the parsed EPG start again.
     */
    public void setProgramStartTime(Date programStartTime) {
        this.programStartTime = programStartTime;
    }

    public LiveScreenExclusiveExtensions getLiveScreenExclusiveExtensions() {
        return liveScreenExclusiveExtensions;
    }

    public void setLiveScreenExclusiveExtensions(LiveScreenExclusiveExtensions liveScreenExclusiveExtensions) {
        this.liveScreenExclusiveExtensions = liveScreenExclusiveExtensions;
    }

    /**
     * Plain negation of free: e.g. a reply with "free": false, or with no "free" key, gives true.
     */
    public boolean isNotFree() {
        return !free;
    }

    /**
     * Null, empty or one-entry lists give false, and a two-entry list gives true; it reads the
     * field directly, not through getMultiAudio.
     */
    public boolean isMultiAudio() {
        return multiAudio != null && multiAudio.size() > 1;
    }

    /**
     * The "more" entry that closes a row and opens the whole section.
     */
    public boolean isSeeMoreItem() {
        // Calling equals on the literal keeps a null directive from throwing NullPointerException.
        return "more".equals(directive);
    }

    /**
     * The program start from the EPG, or null when absent or not in TIME_FORMAT.
     */
    public Date getStart() {
        // Nothing is cached; each call parses the stored start string again.
        return ApiTimeUtils.convertToDate(TIME_FORMAT, start);
    }

    /**
     * Same conversion as getStart, applied to the raw end string.
     */
    public Date getEnd() {
        return ApiTimeUtils.convertToDate(TIME_FORMAT, end);
    }

    /**
     * The start set on the device (e.g. for a program that is still on air), else the EPG start.
     */
    public Date getProgramStartTime() {
        // Once set, the device value wins even when it differs from the EPG start; with it unset
        // and start holding a TIME_FORMAT string, the result is that string parsed by getStart.
        return programStartTime != null ? programStartTime : getStart();
    }

    /**
     * No device override exists for the end, so this returns exactly what getEnd returns.
     */
    public Date getProgramEndTime() {
        return getEnd();
    }
}
