/*
 * Holds the attributes of one analytics event in a mutable object that has roughly a hundred and
 * fifty fields, almost all plain get/set pairs. Instances are created only through the nested
 * Builder. Its setters stage values, and build() copies every staged value into a fresh Parameters
 * through that object's own setters. A few Builder setters normalise input on the way in: the
 * screen type goes through AnalyticUtils, bytes become non-negative, and a long bitrate becomes a
 * string. The Builder also gives -1 as the default for errorCode, totalTraffic and
 * bitrateSwitches. After build() the object stays mutable, and toString() prints a fixed subset of
 * the fields for logging.
 */
package net.belbetec.analytics;

import net.belbetec.analytics.utils.AnalyticUtils;

/**
 * Its constructor is private, so the only way to get an instance is Builder.build(). Every field
 * starts at the Java default, but build() then overwrites each one with the Builder's value. A
 * built object therefore shows the Builder's defaults, not this class's. All setters stay public,
 * so any holder of a built object can still change it.
 */
public class Parameters {

    /**
     * Reference-typed fields like this one are null whenever the Builder never set them, because
     * build() copies them without substituting anything.
     */
    private String screenId;
    /**
     * When the value comes through Builder.setScreenType it holds the result of
     * AnalyticUtils.getScreenType, not the caller's raw string. The public setter on this class
     * stores its argument unchanged.
     */
    private String screenType;
    private String elementId;
    private String popupId;
    private String value;
    private String bannerId;
    private String mediaId;
    /**
     * This is a primitive int, so it can never be null. Objects from build() hold -1 here unless
     * the Builder's setErrorCode was called, because the Builder field starts at -1 and is always
     * copied.
     */
    private int errorCode;
    private String errorName;
    private String errorDescription;
    private String errorSource;
    private String contentTitle;
    private String resultCode;
    private String result;
    private String subscriptionStatus;
    private String viewMode;
    private String productOffer;
    private String developerMessage;
    private String moreInfo;
    private String controlId;
    private String contentId;
    private String itemId;
    /**
     * The same value is spelled three ways: iType in the Builder, setIType as the Builder setter,
     * and setItype/getItype here. A search for one spelling will miss the others.
     */
    private String itype;
    private String searchKeyword;
    private String sid;
    private String elveToId;
    private String position;
    private String positionFrom;
    private String positionTo;
    private String valueOld;
    private String valueNew;
    private String actionType;
    /**
     * Both counters are primitive longs. Through the Builder they default to -1 rather than 0, so
     * a reader can tell "never set" apart from a real count of zero.
     */
    private long totalTraffic;
    private long bitrateSwitches;
    private String networkType;
    private String appName;
    private String server;
    private String lastBitrate;
    /**
     * The wrapper type allows null, but the Builder stores a primitive double and autoboxes it in
     * build(). Objects from build() therefore hold 0.0 here when nothing was set, never null.
     */
    private Double valueMax;
    private String startPosition;
    private String cdn;
    private String fungusUsername;
    private String audioLanguage;
    private String playbackUrl;
    /**
     * A Boolean wrapper, so there are three states: true, false, or null when never set. Its
     * accessor, isAutoplay, returns the wrapper, so using it directly in a condition throws
     * NullPointerException when the value is null.
     */
    private Boolean autoplay;
    /**
     * Primitive, so an unset value reads as false and can't be told apart from an explicit false.
     */
    private boolean precached;
    private String bufferingNumber;
    private String bufferingTime;
    private String firstByteTime;
    private String firstFrameTime;
    private String viewingDevice;
    private String controlAction;
    private String controlTarget;
    private String extAppName;
    private String productOfferResult;
    private String relatedPosition;
    private String relatedItemId;
    private String recomendationPosition;
    private String recomendationItemId;
    private String adId;
    private String adZone;
    private String adLevel;
    private String adType;
    /**
     * Stored as a double, but the Builder's setter takes a float. Values that arrive through the
     * Builder carry float precision widened to double.
     */
    private double adDuration;

    private String userId;
    private String deviceId;
    private String deviceType;
    private String deviceInfo;
    private String sessionId;
    private String network;
    private String version;
    private String screenMode;
    private String language;
    private String mediaSessionId;
    /**
     * Nullable wrapper: null means the Builder never received a bitrate, unlike the primitive
     * duration below, which reads 0.0 when unset.
     */
    private Double bitrate;
    private String curStream;
    private double duration;
    private Double bufferTime;
    /**
     * A Long that may be null. When it was set through the Builder it is non-negative, apart from
     * the Long.MIN_VALUE edge described at Builder.setBytes.
     */
    private Long bytes;
    private String delay;

    private String errorMessage;

    private String fromTime;
    private String toTime;
    /**
     * The three tier flags are independent primitives. Nothing in this class forces exactly one of
     * them to be true, so all three can be false, or more than one true, at once.
     */
    private boolean isPremium;
    private boolean isFreemium;
    private boolean isFree;
    private String actionResult;
    private String purchaseId;
    private String productName;
    private String productId;
    private String curBitrate;
    private String tarBitrate;
    private String curAudioLang;
    private String tarAudioLang;
    private String curSubtitleLang;
    private String tarSubtitleLang;
    private String tarScreenMode;
    private String bannerTarget;
    /**
     * The Builder fills this from its setAddedProducts method, not from a method named after this
     * field.
     */
    private String newProducts;
    private String deletedProducts;
    private String storeServer;

    /**
     * Nullable wrapper. It is copied verbatim from the Builder with no unit conversion.
     */
    private Double screenReadyTime;
    private String loginType;
    private String oldVersion;
    private String maxBitrate;
    private String minBitrate;
    private String streamingServerId;
    private String relatedMethod;
    private String clickToMedia;
    /**
     * The wrappers in this group (cached, jump, qos, streamTime, bufferRatio, actualMaxBitrate)
     * stay null unless their Builder setters are called. Callers must null-check them before
     * unboxing.
     */
    private Boolean cached;
    private Integer jump;
    private Integer qos;
    private Double streamTime;
    private Double bufferRatio;
    private Long actualMaxBitrate;
    private String stopCause;
    private String amsUrl;
    /**
     * The Builder keeps this value in a field named contex and copies it here in build().
     */
    private String context;
    private String userAction;

    private String MKTCampaignId;
    private String MKTAudience;
    private String MKTMessageId;
    private String MKTDistribution;

    private String userActionTarget;
    private String resultOfClick;
    private String offerId;
    /**
     * A nullable Long stored as given. No clock is read anywhere in this class, so the value is
     * whatever the caller supplied, or null.
     */
    private Long timeStamp;

    /**
     * Primitive ints that default to 0 both here and in the Builder, so a zero reading can't be
     * told apart from a metric that was never set.
     */
    private int sysRamApp;
    private int sysRamTotal;
    private int sysCpuUsage;
    private int sysDiskUsage;

    /**
     * A primitive float, with no conversion applied on either the Builder or the setter path.
     */
    private float bufferSize;


    /**
     * The Boolean wrapper allows true, false or null. The other three pdpaDoc fields are plain
     * nullable strings copied straight from the Builder.
     */
    private Boolean pdpaDocStatus;
    private String pdpaDocLanguage;
    private String pdpaDocVersion;
    private String pdpaDocType;

    /**
     * The accessors for the sys metrics and bufferSize are plain reads and writes. Their setters
     * return void, so they can't be chained.
     */
    public int getSysRamApp() {
        return sysRamApp;
    }

    public void setSysRamApp(int sysRamApp) {
        this.sysRamApp = sysRamApp;
    }

    public int getSysRamTotal() {
        return sysRamTotal;
    }

    public void setSysRamTotal(int sysRamTotal) {
        this.sysRamTotal = sysRamTotal;
    }

    public int getSysCpuUsage() {
        return sysCpuUsage;
    }

    public void setSysCpuUsage(int sysCpuUsage) {
        this.sysCpuUsage = sysCpuUsage;
    }

    public int getSysDiskUsage() {
        return sysDiskUsage;
    }

    public void setSysDiskUsage(int sysDiskUsage) {
        this.sysDiskUsage = sysDiskUsage;
    }

    public float getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(float bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Because the constructor is private, code outside this class can't use new Parameters(). Only
     * the nested Builder can call it, and build() is the one place in this file that does.
     */
    private Parameters() {
    }

    /**
     * The pdpaDoc accessors mirror the Builder's pdpaDoc setters, which build() feeds through
     * setPdpaDocVersion, setPdpaDocType, setPdpaDocLanguage and setPdpaDocStatus.
     */
    public String getPdpaDocType() {
        return pdpaDocType;
    }

    public void setPdpaDocType(String pdpaDocType) {
        this.pdpaDocType = pdpaDocType;
    }

    public String getPdpaDocVersion() {
        return pdpaDocVersion;
    }

    public void setPdpaDocVersion(String pdpaDocVersion) {
        this.pdpaDocVersion = pdpaDocVersion;
    }

    public String getPdpaDocLanguage() {
        return pdpaDocLanguage;
    }

    public void setPdpaDocLanguage(String pdpaDocLanguage) {
        this.pdpaDocLanguage = pdpaDocLanguage;
    }

    public Boolean getPdpaDocStatus() {
        return pdpaDocStatus;
    }

    public void setPdpaDocStatus(Boolean pdpaDocStatus) {
        this.pdpaDocStatus = pdpaDocStatus;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    /**
     * Unlike most setters here, this one returns this, so it can start a chain. A chain can
     * continue only while each call is one of the setters that returns Parameters; a void setter
     * such as setMaxBitrate must be the last call.
     */
    public Parameters setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
        return this;
    }

    public String getStreamingServerId() {
        return streamingServerId;
    }

    /**
     * Also fluent. In build() its return value is simply discarded.
     */
    public Parameters setStreamingServerId(String streamingServerId) {
        this.streamingServerId = streamingServerId;
        return this;
    }

    public String getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * Returns void, unlike its neighbours setOldVersion and setStreamingServerId, so it can't sit
     * in the middle of a chain.
     */
    public void setMaxBitrate(String maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public String getMinBitrate() {
        return minBitrate;
    }

    public void setMinBitrate(String minBitrate) {
        this.minBitrate = minBitrate;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Accepts null and stores it unchanged, which is how build() passes an unset screenReadyTime
     * through.
     */
    public void setScreenReadyTime(Double screenReadyTime) {
        this.screenReadyTime = screenReadyTime;
    }

    public Double getScreenReadyTime() {
        return screenReadyTime;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenType() {
        return screenType;
    }

    /**
     * Stores the argument as given and skips the AnalyticUtils.getScreenType mapping that the
     * Builder applies. Setting the screen type here after build() can leave a value in a different
     * form from the one the Builder would produce.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * No range check. build() calls this with the Builder's value, which is -1 when the caller
     * never set an error code.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorSource() {
        return errorSource;
    }

    public void setErrorSource(String errorSource) {
        this.errorSource = errorSource;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getViewMode() {
        return viewMode;
    }

    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    public String getProductOffer() {
        return productOffer;
    }

    public void setProductOffer(String productOffer) {
        this.productOffer = productOffer;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItype() {
        return itype;
    }

    /**
     * Lower-case spelling; build() reaches it through parameters.setItype(iType).
     */
    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getElveToId() {
        return elveToId;
    }

    public void setElveToId(String elveToId) {
        this.elveToId = elveToId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getValueOld() {
        return valueOld;
    }

    public void setValueOld(String valueOld) {
        this.valueOld = valueOld;
    }

    public String getValueNew() {
        return valueNew;
    }

    public void setValueNew(String valueNew) {
        this.valueNew = valueNew;
    }

    public String getPositionFrom() {
        return positionFrom;
    }

    public void setPositionFrom(String positionFrom) {
        this.positionFrom = positionFrom;
    }

    public String getPositionTo() {
        return positionTo;
    }

    public void setPositionTo(String positionTo) {
        this.positionTo = positionTo;
    }

    public String getActionType() {
        return actionType;
    }

    public long getTotalTraffic() {
        return totalTraffic;
    }

    /**
     * No sign check here. The -1 sentinel from the Builder arrives through this setter.
     */
    public void setTotalTraffic(long totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public long getBitrateSwitches() {
        return bitrateSwitches;
    }

    public void setBitrateSwitches(long bitrateSwitches) {
        this.bitrateSwitches = bitrateSwitches;
    }

    /**
     * The setter is declared apart from its getter, but it is still a plain assignment that
     * build() calls with the Builder's actionType.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getLastBitrate() {
        return lastBitrate;
    }

    public void setLastBitrate(String lastBitrate) {
        this.lastBitrate = lastBitrate;
    }

    public Double getValueMax() {
        return valueMax;
    }

    /**
     * Accepts null, unlike the Builder path. Only a direct call on a built object can make
     * valueMax null again.
     */
    public void setValueMax(Double valueMax) {
        this.valueMax = valueMax;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getCdn() {
        return cdn;
    }

    public void setFungusUsername(String fungusUsername) {
        this.fungusUsername = fungusUsername;
    }

    public String getFungusUsername() {
        return fungusUsername;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * The return type is the Boolean wrapper, not boolean. Callers should compare with
     * Boolean.TRUE.equals(...) or null-check first, because null is the normal value when autoplay
     * was never set.
     */
    public Boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(Boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isPrecached() {
        return precached;
    }

    /**
     * Primitive flag; build() always calls this, so a built object holds the Builder's value,
     * which is false by default.
     */
    public void setPrecached(boolean precached) {
        this.precached = precached;
    }

    public String getBufferingNumber() {
        return bufferingNumber;
    }

    public void setBufferingNumber(String bufferingNumber) {
        this.bufferingNumber = bufferingNumber;
    }

    public String getBufferingTime() {
        return bufferingTime;
    }

    public void setBufferingTime(String bufferingTime) {
        this.bufferingTime = bufferingTime;
    }

    public String getFirstByteTime() {
        return firstByteTime;
    }

    public void setFirstByteTime(String firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    public String getFirstFrameTime() {
        return firstFrameTime;
    }

    public void setFirstFrameTime(String firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public String getViewingDevice() {
        return viewingDevice;
    }

    public void setViewingDevice(String viewingDevice) {
        this.viewingDevice = viewingDevice;
    }

    public String getControlAction() {
        return controlAction;
    }

    public void setControlAction(String controlAction) {
        this.controlAction = controlAction;
    }

    public String getControlTarget() {
        return controlTarget;
    }

    public void setControlTarget(String controlTarget) {
        this.controlTarget = controlTarget;
    }

    public String getExtAppName() {
        return extAppName;
    }

    public void setExtAppName(String extAppName) {
        this.extAppName = extAppName;
    }

    public String getProductOfferResult() {
        return productOfferResult;
    }

    public void setProductOfferResult(String productOfferResult) {
        this.productOfferResult = productOfferResult;
    }

    public String getRelatedPosition() {
        return relatedPosition;
    }

    public void setRelatedPosition(String relatedPosition) {
        this.relatedPosition = relatedPosition;
    }

    public String getRelatedItemId() {
        return relatedItemId;
    }

    public void setRelatedItemId(String relatedItemId) {
        this.relatedItemId = relatedItemId;
    }

    public String getRecomendationPosition() {
        return recomendationPosition;
    }

    public void setRecomendationPosition(String recomendationPosition) {
        this.recomendationPosition = recomendationPosition;
    }

    public String getRecomendationItemId() {
        return recomendationItemId;
    }

    public void setRecomendationItemId(String recomendationItemId) {
        this.recomendationItemId = recomendationItemId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdZone() {
        return adZone;
    }

    public void setAdZone(String adZone) {
        this.adZone = adZone;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public void setAdLevel(String adLevel) {
        this.adLevel = adLevel;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public double getAdDuration() {
        return adDuration;
    }

    /**
     * Takes a full double here. The Builder's setAdDuration takes a float, so only direct calls on
     * a built object avoid the float rounding.
     */
    public void setAdDuration(double adDuration) {
        this.adDuration = adDuration;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMediaSessionId() {
        return mediaSessionId;
    }

    public void setMediaSessionId(String mediaSessionId) {
        this.mediaSessionId = mediaSessionId;
    }

    public Double getBitrate() {
        return bitrate;
    }

    public void setBitrate(Double bitrate) {
        this.bitrate = bitrate;
    }

    public String getCurStream() {
        return curStream;
    }

    public void setCurStream(String curStream) {
        this.curStream = curStream;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public Double getBufferTime() {
        return bufferTime;
    }

    public void setBufferTime(Double bufferTime) {
        this.bufferTime = bufferTime;
    }

    public Long getBytes() {
        return bytes;
    }

    /**
     * No sign normalisation here, unlike the Builder's setBytes: a negative value passed directly
     * is stored as negative, and null is allowed.
     */
    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * The field is named isPremium while the setter is setPremium. The same pattern holds for
     * isFreemium/setFreemium and isFree/setFree, so bean tools see the properties as premium,
     * freemium and free.
     */
    public boolean isPremium() {
        return isPremium;
    }

    /**
     * Assigns without this. because the parameter name, premium, differs from the field name.
     */
    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public boolean isFreemium() {
        return isFreemium;
    }

    public void setFreemium(boolean freemium) {
        isFreemium = freemium;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getActionResult() {
        return actionResult;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurBitrate() {
        return curBitrate;
    }

    public void setCurBitrate(String curBitrate) {
        this.curBitrate = curBitrate;
    }

    public String getTarBitrate() {
        return tarBitrate;
    }

    public void setTarBitrate(String tarBitrate) {
        this.tarBitrate = tarBitrate;
    }

    public String getCurAudioLang() {
        return curAudioLang;
    }

    public void setCurAudioLang(String curAudioLang) {
        this.curAudioLang = curAudioLang;
    }

    public String getTarAudioLang() {
        return tarAudioLang;
    }

    public void setTarAudioLang(String tarAudioLang) {
        this.tarAudioLang = tarAudioLang;
    }

    public String getCurSubtitleLang() {
        return curSubtitleLang;
    }

    public void setCurSubtitleLang(String curSubtitleLang) {
        this.curSubtitleLang = curSubtitleLang;
    }

    public String getTarSubtitleLang() {
        return tarSubtitleLang;
    }

    public void setTarSubtitleLang(String tarSubtitleLang) {
        this.tarSubtitleLang = tarSubtitleLang;
    }

    public String getTarScreenMode() {
        return tarScreenMode;
    }

    public void setTarScreenMode(String tarScreenMode) {
        this.tarScreenMode = tarScreenMode;
    }

    public String getBannerTarget() {
        return bannerTarget;
    }

    public void setBannerTarget(String bannerTarget) {
        this.bannerTarget = bannerTarget;
    }

    /**
     * Filled by build() from the Builder's deletedProducts. The Builder applies no format or
     * parsing, so the string is whatever the caller passed.
     */
    public String getDeletedProducts() {
        return deletedProducts;
    }

    public void setDeletedProducts(String deletedProducts) {
        this.deletedProducts = deletedProducts;
    }

    public String getNewProducts() {
        return newProducts;
    }

    /**
     * The Builder's counterpart is setAddedProducts, not setNewProducts.
     */
    public void setNewProducts(String newProducts) {
        this.newProducts = newProducts;
    }

    public String getStoreServer() {
        return storeServer;
    }

    public void setStoreServer(String storeServer) {
        this.storeServer = storeServer;
    }

    public Long getActualMaxBitrate() {
        return actualMaxBitrate;
    }

    /**
     * Fluent like the other stream-quality setters jump, bufferRatio and streamTime; setQos below
     * is the exception.
     */
    public Parameters setActualMaxBitrate(Long actualMaxBitrate) {
        this.actualMaxBitrate = actualMaxBitrate;
        return this;
    }

    public Integer getJump() {
        return jump;
    }

    public Parameters setJump(Integer jump) {
        this.jump = jump;
        return this;
    }

    public Double getBufferRatio() {
        return bufferRatio;
    }

    public Parameters setBufferRatio(Double bufferRatio) {
        this.bufferRatio = bufferRatio;
        return this;
    }

    public Integer getQos() {
        return qos;
    }

    /**
     * Returns void, unlike setJump, setBufferRatio and setStreamTime around it, so it can't be
     * chained the way they can.
     */
    public void setQos(Integer qos) {
        this.qos = qos;
    }

    public Double getStreamTime() {
        return streamTime;
    }

    public Parameters setStreamTime(Double streamTime) {
        this.streamTime = streamTime;
        return this;
    }

    public String getRelatedMethod() {
        return relatedMethod;
    }

    public void setRelatedMethod(String relatedMethod) {
        this.relatedMethod = relatedMethod;
    }

    public String getClickToMedia() {
        return clickToMedia;
    }

    public Parameters setClickToMedia(String clickToMedia) {
        this.clickToMedia = clickToMedia;
        return this;
    }

    /**
     * Nullable Boolean; unboxing it without a null check throws NullPointerException when the
     * Builder never set cached.
     */
    public Boolean getCached() {
        return cached;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public String getStopCause() {
        return stopCause;
    }

    public Parameters setStopCause(String stopCause) {
        this.stopCause = stopCause;
        return this;
    }

    public String getAmsUrl() {
        return amsUrl;
    }

    public Parameters setAmsUrl(String amsUrl) {
        this.amsUrl = amsUrl;
        return this;
    }

    public String getContext() {
        return context;
    }

    /**
     * build() calls this with the Builder's contex field.
     */
    public void setContext(String context) {
        this.context = context;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public String getMKTCampaignId() {
        return MKTCampaignId;
    }

    /**
     * All four MKT setters, and setUserActionTarget and setResultOfClick, return this so they can
     * be chained. build() calls them and ignores the return value.
     */
    public Parameters setMKTCampaignId(String MKTCampaignId) {
        this.MKTCampaignId = MKTCampaignId;
        return this;
    }

    public String getMKTAudience() {
        return MKTAudience;
    }

    public Parameters setMKTAudience(String MKTAudience) {
        this.MKTAudience = MKTAudience;
        return this;
    }

    public String getMKTMessageId() {
        return MKTMessageId;
    }

    public Parameters setMKTMessageId(String MKTMessageId) {
        this.MKTMessageId = MKTMessageId;
        return this;
    }

    public String getMKTDistribution() {
        return MKTDistribution;
    }

    public Parameters setMKTDistribution(String MKTDistribution) {
        this.MKTDistribution = MKTDistribution;
        return this;
    }

    public String getUserActionTarget() {
        return userActionTarget;
    }

    public Parameters setUserActionTarget(String userActionTarget) {
        this.userActionTarget = userActionTarget;
        return this;
    }

    public String getResultOfClick() {
        return resultOfClick;
    }

    public Parameters setResultOfClick(String resultOfClick) {
        this.resultOfClick = resultOfClick;
        return this;
    }

    public String getOfferId() {
        return offerId;
    }

    /**
     * Plain void setter. build() copies the Builder's offerId here.
     */
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Returns the wrapper unchanged; null means no timestamp was given to the Builder.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Builds one flat line such as Parameters{screenId='home', screenType='null', ...}. String
     * fields are wrapped in single quotes, so a null string prints as 'null' with quotes. Numeric
     * and Boolean fields, including null wrappers like valueMax=null, print without quotes.
     */
    @Override
    public String toString() {
        // The output stops at bannerTarget. Fields such as newProducts, deletedProducts,
        // storeServer, loginType, the stream-quality wrappers, context, userAction, the MKT
        // fields, offerId, timeStamp, the sys metrics, bufferSize and the pdpaDoc fields don't
        // appear, so a log line from this method won't show them.
        return "Parameters{" +
                "screenId='" + screenId + '\'' +
                ", screenType='" + screenType + '\'' +
                ", elementId='" + elementId + '\'' +
                ", popupId='" + popupId + '\'' +
                ", value='" + value + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", errorCode=" + errorCode +
                ", errorName='" + errorName + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", errorSource='" + errorSource + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", result='" + result + '\'' +
                ", subscriptionStatus='" + subscriptionStatus + '\'' +
                ", viewMode='" + viewMode + '\'' +
                ", productOffer='" + productOffer + '\'' +
                ", developerMessage='" + developerMessage + '\'' +
                ", moreInfo='" + moreInfo + '\'' +
                ", contentId='" + contentId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itype='" + itype + '\'' +
                ", searchKeyword='" + searchKeyword + '\'' +
                ", sid='" + sid + '\'' +
                ", elveToId='" + elveToId + '\'' +
                ", position='" + position + '\'' +
                ", positionFrom='" + positionFrom + '\'' +
                ", positionTo='" + positionTo + '\'' +
                ", valueOld='" + valueOld + '\'' +
                ", valueNew='" + valueNew + '\'' +
                ", networkType='" + networkType + '\'' +
                ", appName='" + appName + '\'' +
                ", server='" + server + '\'' +
                ", lastBitrate='" + lastBitrate + '\'' +
                ", valueMax=" + valueMax +
                ", startPosition='" + startPosition + '\'' +
                ", cdn='" + cdn + '\'' +
                ", totalTraffic=" + totalTraffic +
                ", bitrateSwitches=" + bitrateSwitches +
                ", controlId='" + controlId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", fungusUsername='" + fungusUsername + '\'' +
                ", audioLanguage='" + audioLanguage + '\'' +
                ", playbackUrl='" + playbackUrl + '\'' +
                ", autoplay=" + autoplay +
                ", precached=" + precached +
                ", bufferingNumber='" + bufferingNumber + '\'' +
                ", bufferingTime='" + bufferingTime + '\'' +
                ", firstByteTime='" + firstByteTime + '\'' +
                ", firstFrameTime='" + firstFrameTime + '\'' +
                ", viewingDevice='" + viewingDevice + '\'' +
                ", controlAction='" + controlAction + '\'' +
                ", controlTarget='" + controlTarget + '\'' +
                ", extAppName='" + extAppName + '\'' +
                ", productOfferResult='" + productOfferResult + '\'' +
                ", relatedPosition='" + relatedPosition + '\'' +
                ", relatedItemId='" + relatedItemId + '\'' +
                ", recomendationPosition='" + recomendationPosition + '\'' +
                ", recomendationItemId='" + recomendationItemId + '\'' +
                ", adId='" + adId + '\'' +
                ", adZone='" + adZone + '\'' +
                ", adLevel='" + adLevel + '\'' +
                ", adType='" + adType + '\'' +
                ", adDuration=" + adDuration +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", network='" + network + '\'' +
                ", version='" + version + '\'' +
                ", screenMode='" + screenMode + '\'' +
                ", language='" + language + '\'' +
                ", mediaSessionId='" + mediaSessionId + '\'' +
                ", bitrate=" + bitrate +
                ", curStream='" + curStream + '\'' +
                ", duration=" + duration +
                ", bufferTime=" + bufferTime +
                ", bytes=" + bytes +
                ", delay='" + delay + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", fromTime='" + fromTime + '\'' +
                ", toTime='" + toTime + '\'' +
                ", isPremium=" + isPremium +
                ", isFreemium=" + isFreemium +
                ", isFree=" + isFree +
                ", actionResult='" + actionResult + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", curBitrate='" + curBitrate + '\'' +
                ", tarBitrate='" + tarBitrate + '\'' +
                ", curAudioLang='" + curAudioLang + '\'' +
                ", tarAudioLang='" + tarAudioLang + '\'' +
                ", curSubtitleLang='" + curSubtitleLang + '\'' +
                ", tarSubtitleLang='" + tarSubtitleLang + '\'' +
                ", tarScreenMode='" + tarScreenMode + '\'' +
                ", bannerTarget='" + bannerTarget + '\'' +
                '}';
    }


    /**
     * Collects values one setter at a time; every setter returns this, so calls chain in any
     * order. build() copies the staged values into a new Parameters. The builder is not reset
     * afterwards, so calling build() twice gives two separate objects with the same values, and
     * later setter calls affect only later builds. The pdpaDoc getters let a caller read staged
     * values back before building.
     */
    public static class Builder {

        private String screenId;
        private String screenType;
        private String elementId;
        private String popupId;
        private String value;
        private String bannerId;
        private String mediaId;
        /**
         * Starts at -1, not 0. Because build() always copies this field, every built object
         * reports -1 for errorCode unless setErrorCode was called.
         */
        private int errorCode = -1;
        private String errorName;
        private String errorDescription;
        private String errorSource;
        private String contentTitle;
        private String resultCode;
        private String result;
        private String subscriptionStatus;
        private String viewMode;
        private String productOffer;
        private String developerMessage;
        private String moreInfo;
        private String controlId;
        private String actionType;
        private String contentId;
        private String itemId;
        /**
         * Camel-case iType here; build() hands it to Parameters.setItype.
         */
        private String iType;
        private String searchKeyword;
        private String sid;
        private String elveToId;
        private String position;
        private String positionFrom;
        private String positionTo;
        private String valueOld;
        private String valueNew;
        /**
         * Both counters start at -1 and are always copied, so a built object shows -1 for
         * whichever of them was never set.
         */
        private long totalTraffic = -1;
        private long bitrateSwitches = -1;
        private String networkType;
        private String appName;
        private String server;
        private String lastBitrate;
        /**
         * Primitive double, so it starts at 0.0 and can't hold null. Once boxed by build(), the
         * Parameters field is never null.
         */
        private double valueMax;
        private String startPosition;
        private String cdn;
        private String fungusUsername;
        private String audioLanguage;
        private String playbackUrl;
        /**
         * Wrapper type, so it stays null until setAutoplay is called; build() passes that null
         * through.
         */
        private Boolean autoplay;
        private boolean precached;
        private String bufferingNumber;
        private String bufferingTime;
        private String firstByteTime;
        private String firstFrameTime;
        private String viewingDevice;
        private String controlAction;
        private String controlTarget;
        private String extAppName;
        private String productOfferResult;
        private String relatedPosition;
        private String relatedItemId;
        private String recomendationPosition;
        private String recomendationItemId;
        private String adId;
        private String adZone;
        private String adLevel;
        private String adType;
        /**
         * Stored as double, but the only setter takes a float, so values come in at float
         * precision.
         */
        private double adDuration;

        private String userId;
        private String deviceId;
        private String deviceType;
        private String deviceInfo;
        private String sessionId;
        private String network;
        private String version;
        private String screenMode;
        private String language;
        private String mediaSessionId;
        /**
         * Nullable Double; build() copies null through when setBitrate was never called.
         */
        private Double bitrate;
        private String curStream;
        private double duration;
        private Double bufferTime;
        /**
         * Starts as null. build() copies it without the sign handling that setBytes applies, so an
         * unset value reaches Parameters as null.
         */
        private Long bytes;
        private String delay;

        private String errorMessage;

        private String fromTime;
        private String toTime;
        private boolean isPremium;
        private boolean isFreemium;
        private boolean isFree;
        private String actionResult;
        private String purchaseId;
        private String productName;
        private String productId;
        /**
         * Copied into Parameters near the end of build(), after the marketing and click fields.
         */
        private String offerId;

        private String curBitrate;
        private String tarBitrate;
        private String curAudioLang;
        private String tarAudioLang;
        private String curSubtitleLang;
        private String tarSubtitleLang;
        private String tarScreenMode;
        private String bannerTarget;

        private String newProducts;
        private String deletedProducts;
        private String storeServer;

        /**
         * The wrapper and reference fields in this group start as null. build() copies them
         * through Parameters' setters one for one, with no defaults added.
         */
        private Double screenReadyTime;
        private String loginType;
        private String oldVersion;
        private String maxBitrate;
        private String minBitrate;
        private String streamingServerId;
        private String relatedMethod;
        private String clickToMedia;
        private Boolean cached;
        private Integer jump;
        private Integer qos;
        private Double streamTime;
        private Double bufferRatio;
        private Long actualMaxBitrate;
        private String stopCause;
        private String amsUrl;
        /**
         * Spelled contex. setContext writes it and build() copies it into Parameters.context.
         */
        private String contex;
        private String userAction;

        private String MKTCampaignId;
        private String MKTAudience;
        private String MKTMessageId;
        private String MKTDistribution;

        private String userActionTarget;
        private String resultOfClick;
        /**
         * Plain nullable Long with no default; nothing in the Builder fills it from a clock.
         */
        private Long timeStamp;

        /**
         * These primitives start at 0, so a built object shows 0 for any metric whose setter was
         * not called.
         */
        private int sysRamApp;
        private int sysRamTotal;
        private int sysCpuUsage;
        private int sysDiskUsage;

        private float bufferSize;

        /**
         * The pdpaDoc fields are the only staged values with getters on the Builder; everything
         * else is write-only until build().
         */
        private Boolean pdpaDocStatus;
        private String pdpaDocLanguage;
        private String pdpaDocVersion;
        private String pdpaDocType;

        /**
         * Like every Builder setter, it overwrites any earlier value, so the last call before
         * build() wins.
         */
        public Builder setOldVersion(String oldVersion) {
            this.oldVersion = oldVersion;
            return this;
        }

        public Builder setTimeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        /**
         * Stores into the contex field; the spelling difference stays inside the Builder.
         */
        public Builder setContext(String contex) {
            this.contex = contex;
            return this;
        }

        public Builder setScreenReadyTime(Double screenReadyTime) {
            this.screenReadyTime = screenReadyTime;
            return this;
        }

        public Builder setScreenId(String screenId) {
            this.screenId = screenId;
            return this;
        }

        public Builder setSysRamApp(int sysRamApp) {
            this.sysRamApp = sysRamApp;
            return this;
        }

        public Builder setSysRamTotal(int sysRamTotal) {
            this.sysRamTotal = sysRamTotal;
            return this;
        }

        public Builder setSysCpuUsage(int sysCpuUsage) {
            this.sysCpuUsage = sysCpuUsage;
            return this;
        }

        public Builder setSysDiskUsage(int sysDiskUsage) {
            this.sysDiskUsage = sysDiskUsage;
            return this;
        }

        /**
         * Reads back the staged value; returns null if setPdpaDocType has not been called.
         */
        public String getPdpaDocType() {
            return pdpaDocType;
        }

        public Builder setPdpaDocType(String pdpaDocType) {
            this.pdpaDocType = pdpaDocType;
            return this;
        }

        public String getPdpaDocVersion() {
            return pdpaDocVersion;
        }

        public Builder setPdpaDocVersion(String pdpaDocVersion) {
            this.pdpaDocVersion = pdpaDocVersion;
            return this;
        }

        public String getPdpaDocLanguage() {
            return pdpaDocLanguage;
        }

        public Builder setPdpaDocLanguage(String pdpaDocLanguage) {
            this.pdpaDocLanguage = pdpaDocLanguage;
            return this;
        }

        public Boolean getPdpaDocStatus() {
            return pdpaDocStatus;
        }

        public Builder setPdpaDocStatus(Boolean pdpaDocStatus) {
            this.pdpaDocStatus = pdpaDocStatus;
            return this;
        }

        public Builder setBufferSize(float bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setStreamingServerId(String streamingServerId) {
            this.streamingServerId = streamingServerId;
            return this;
        }

        /**
         * The stored value is whatever AnalyticUtils.getScreenType returns for s, not s itself. A
         * later Parameters.setScreenType call on the built object skips this mapping.
         */
        public Builder setScreenType(String s) {
            this.screenType = AnalyticUtils.getScreenType(s);
            return this;
        }

        public Builder setElementId(String elementId) {
            this.elementId = elementId;
            return this;
        }

        public Builder setPopupId(String popupId) {
            this.popupId = popupId;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setBannerId(String bannerId) {
            this.bannerId = bannerId;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        /**
         * Passing -1 gives the same built result as never calling this, since -1 is the field's
         * starting value.
         */
        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorName(String errorName) {
            this.errorName = errorName;
            return this;
        }

        public Builder setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
            return this;
        }

        public Builder setErrorSource(String errorSource) {
            this.errorSource = errorSource;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setResultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
            return this;
        }

        public Builder setViewMode(String viewMode) {
            this.viewMode = viewMode;
            return this;
        }

        public Builder setProductOffer(String productOffer) {
            this.productOffer = productOffer;
            return this;
        }

        public Builder setDeveloperMessage(String developerMessage) {
            this.developerMessage = developerMessage;
            return this;
        }

        public Builder setMoreInfo(String moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        public Builder setControlId(String controlId) {
            this.controlId = controlId;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        /**
         * Writes iType; the matching Parameters accessor pair is getItype/setItype.
         */
        public Builder setIType(String iType) {
            this.iType = iType;
            return this;
        }

        public Builder setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            return this;
        }

        public Builder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder setElveToId(String elveToId) {
            this.elveToId = elveToId;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setValueOld(String valueOld) {
            this.valueOld = valueOld;
            return this;
        }

        public Builder setValueNew(String valueNew) {
            this.valueNew = valueNew;
            return this;
        }

        public Builder setPositionFrom(String positionFrom) {
            this.positionFrom = positionFrom;
            return this;
        }

        public Builder setPositionTo(String positionTo) {
            this.positionTo = positionTo;
            return this;
        }

        /**
         * Any long is accepted, including negatives. The starting value is -1, so only an explicit
         * call makes the built totalTraffic something other than -1.
         */
        public Builder setTotalTraffic(long totalTraffic) {
            this.totalTraffic = totalTraffic;
            return this;
        }

        public Builder setBitrateSwitches(long bitrateSwitches) {
            this.bitrateSwitches = bitrateSwitches;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setServer(String server) {
            this.server = server;
            return this;
        }

        /**
         * Takes a primitive double. Passing a null Double throws NullPointerException during
         * unboxing before this method runs.
         */
        public Builder setValueMax(double valueMax) {
            this.valueMax = valueMax;
            return this;
        }

        /**
         * This String overload and the long overload at setLastBitrate(long) write the same field,
         * so whichever is called last decides the stored value.
         */
        public Builder setLastBitrate(String lastBitrate) {
            this.lastBitrate = lastBitrate;
            return this;
        }

        public Builder setStartPosition(String startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder setCdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder setFungusUsername(String fungusUsername) {
            this.fungusUsername = fungusUsername;
            return this;
        }

        public Builder setAudioLanguage(String audioLanguage) {
            this.audioLanguage = audioLanguage;
            return this;
        }

        public Builder setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
            return this;
        }

        /**
         * Accepts null, which resets autoplay to its unset state.
         */
        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        /**
         * Primitive flag, false until this is called.
         */
        public Builder setPrecached(boolean precached) {
            this.precached = precached;
            return this;
        }

        public Builder setBufferingNumber(String bufferingNumber) {
            this.bufferingNumber = bufferingNumber;
            return this;
        }

        public Builder setBufferingTime(String bufferingTime) {
            this.bufferingTime = bufferingTime;
            return this;
        }

        /**
         * Turns the number into its decimal text with String.valueOf, for example 2500000 becomes
         * "2500000", so both overloads leave a String in lastBitrate.
         */
        public Builder setLastBitrate(long lastBitrateValue) {
            this.lastBitrate = String.valueOf(lastBitrateValue);
            return this;
        }

        public Builder setFirstByteTime(String firstByteTime) {
            this.firstByteTime = firstByteTime;
            return this;
        }

        public Builder setFirstFrameTime(String firstFrameTime) {
            this.firstFrameTime = firstFrameTime;
            return this;
        }

        public Builder setViewingDevice(String viewingDevice) {
            this.viewingDevice = viewingDevice;
            return this;
        }

        public Builder setControlAction(String controlAction) {
            this.controlAction = controlAction;
            return this;
        }

        public Builder setControlTarget(String controlTarget) {
            this.controlTarget = controlTarget;
            return this;
        }

        public Builder setExtAppName(String extAppName) {
            this.extAppName = extAppName;
            return this;
        }

        public Builder setProductOfferResult(String productOfferResult) {
            this.productOfferResult = productOfferResult;
            return this;
        }

        public Builder setRelatedPosition(String relatedPosition) {
            this.relatedPosition = relatedPosition;
            return this;
        }

        /**
         * The recommendation fields reach Parameters near the end of build(), after relatedItemId
         * has been settled.
         */
        public Builder setRecomendationPosition(String recomendationPosition) {
            this.recomendationPosition = recomendationPosition;
            return this;
        }

        public Builder setRecomendationItemId(String recomendationItemId) {
            this.recomendationItemId = recomendationItemId;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAdZone(String adZone) {
            this.adZone = adZone;
            return this;
        }

        public Builder setAdLevel(String adLevel) {
            this.adLevel = adLevel;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        /**
         * The float is widened to double on assignment, so a call with 1.1f stores
         * 1.100000023841858, not 1.1.
         */
        public Builder setAdDuration(float adDuration) {
            this.adDuration = adDuration;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setScreenMode(String screenMode) {
            this.screenMode = screenMode;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setMediaSessionId(String mediaSessionId) {
            this.mediaSessionId = mediaSessionId;
            return this;
        }

        /**
         * Nullable Double, copied into Parameters as is.
         */
        public Builder setBitrate(Double bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setCurStream(String curStream) {
            this.curStream = curStream;
            return this;
        }

        public Builder setMaxBitrate(String maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Builder setMinBitrate(String minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        /**
         * Primitive double with a starting value of 0.0, so an unset duration and a real zero look
         * the same once built.
         */
        public Builder setDuration(double duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBufferTime(Double bufferTime) {
            this.bufferTime = bufferTime;
            return this;
        }

        /**
         * Turns negative counts into positive ones. For example, -500 is first assigned and then
         * replaced by 500, while 0 and positive values stay unchanged.
         */
        public Builder setBytes(Long bytes) {
            this.bytes = bytes;
            // Unboxing bytes for the comparison throws NullPointerException on a null argument. At
            // that point the field has already been assigned null, so the Builder keeps null even
            // though the call failed.
            if (bytes < 0) {
                // Multiplying by -1 overflows for Long.MIN_VALUE, which stays negative. Every
                // other negative long becomes its positive counterpart.
                this.bytes = bytes * -1;
            }
            return this;
        }

        public Builder setDelay(String delay) {
            this.delay = delay;
            return this;
        }

        /**
         * This is the only value that decides the built relatedItemId, because the copy at the
         * later setRelatedItemId(relatedItemId) call in build() overwrites the earlier one.
         */
        public Builder setRelatedItemId(String relatedItemId) {
            this.relatedItemId = relatedItemId;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setFromTime(String fromTime) {
            this.fromTime = fromTime;
            return this;
        }

        public Builder setToTime(String toTime) {
            this.toTime = toTime;
            return this;
        }

        /**
         * Each tier flag has its own setter and none clears the others, so calling
         * setPremium(true) and setFree(true) leaves both true.
         */
        public Builder setPremium(boolean premium) {
            isPremium = premium;
            return this;
        }

        public Builder setFreemium(boolean freemium) {
            isFreemium = freemium;
            return this;
        }

        public Builder setFree(boolean free) {
            isFree = free;
            return this;
        }

        public Builder setActionResult(String actionResult) {
            this.actionResult = actionResult;
            return this;
        }

        public Builder setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Plain assignment; build() copies offerId into Parameters after the click fields.
         */
        public Builder setOfferId(String offerId) {
            this.offerId = offerId;
            return this;
        }

        public Builder setCurBitrate(String curBitrate) {
            this.curBitrate = curBitrate;
            return this;
        }

        public Builder setTarBitrate(String tarBitrate) {
            this.tarBitrate = tarBitrate;
            return this;
        }

        public Builder setCurAudioLang(String curAudioLang) {
            this.curAudioLang = curAudioLang;
            return this;
        }

        public Builder setTarAudioLang(String tarAudioLang) {
            this.tarAudioLang = tarAudioLang;
            return this;
        }

        public Builder setCurSubtitleLang(String curSubtitleLang) {
            this.curSubtitleLang = curSubtitleLang;
            return this;
        }

        public Builder setTarSubtitleLang(String tarSubtitleLang) {
            this.tarSubtitleLang = tarSubtitleLang;
            return this;
        }

        public Builder setTarScreenMode(String tarScreenMode) {
            this.tarScreenMode = tarScreenMode;
            return this;
        }

        public Builder setBannerTarget(String bannerTarget) {
            this.bannerTarget = bannerTarget;
            return this;
        }

        /**
         * The method name differs from the field: the value lands in newProducts, which build()
         * passes to Parameters.setNewProducts.
         */
        public Builder setAddedProducts(String newProducts) {
            this.newProducts = newProducts;
            return this;
        }

        public Builder setDeletedProducts(String deletedProducts) {
            this.deletedProducts = deletedProducts;
            return this;
        }

        public Builder setStoreServer(String storeServer) {
            this.storeServer = storeServer;
            return this;
        }

        public Builder setLoginType(String loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder setRelatedMethod(String relatedMethod) {
            this.relatedMethod = relatedMethod;
            return this;
        }

        /**
         * Plain assignment; build() copies userAction right after context.
         */
        public Builder setUserAction(String userAction) {
            this.userAction = userAction;
            return this;
        }

        /**
         * The four MKT setters are plain assignments; build() copies them in the order audience,
         * distribution, campaign, message, which has no effect on the result.
         */
        public Builder setMKTCampaignId(String MKTCampaignId) {
            this.MKTCampaignId = MKTCampaignId;
            return this;
        }

        public Builder setMKTAudience(String MKTAudience) {
            this.MKTAudience = MKTAudience;
            return this;
        }

        public Builder setMKTMessageId(String MKTMessageId) {
            this.MKTMessageId = MKTMessageId;
            return this;
        }

        public Builder setMKTDistribution(String MKTDistribution) {
            this.MKTDistribution = MKTDistribution;
            return this;
        }

        /**
         * Plain assignment; build() copies it together with resultOfClick.
         */
        public Builder setUserActionTarget(String userActionTarget) {
            this.userActionTarget = userActionTarget;
            return this;
        }

        public Builder setResultOfClick(String resultOfClick) {
            this.resultOfClick = resultOfClick;
            return this;
        }

        /**
         * Makes a new Parameters and calls one of its setters for each staged field, then returns
         * it. The order of calls matters only for relatedItemId, which is set twice. Builder state
         * is left untouched, so the same builder can produce more objects.
         */
        public Parameters build() {
            // A separate object on every call, so changing a built object never affects the
            // builder or objects built earlier.
            Parameters parameters = new Parameters();
            parameters.setBannerId(bannerId);
            parameters.setElveToId(elveToId);
            parameters.setNewProducts(newProducts);
            parameters.setStoreServer(storeServer);
            parameters.setDeletedProducts(deletedProducts);
            parameters.setContentId(contentId);
            parameters.setContentTitle(contentTitle);
            parameters.setDeveloperMessage(developerMessage);
            parameters.setElementId(elementId);
            parameters.setItemId(itemId);
            // Copies -1 when setErrorCode was never called.
            parameters.setErrorCode(errorCode);
            parameters.setErrorName(errorName);
            parameters.setErrorDescription(errorDescription);
            parameters.setErrorSource(errorSource);
            parameters.setValue(value);
            parameters.setSid(sid);
            parameters.setScreenId(screenId);
            // screenType was already mapped through AnalyticUtils.getScreenType when it was
            // staged, so no mapping happens here.
            parameters.setScreenType(screenType);
            parameters.setPopupId(popupId);
            parameters.setMediaId(mediaId);
            parameters.setResultCode(resultCode);
            parameters.setResult(result);
            parameters.setSubscriptionStatus(subscriptionStatus);
            parameters.setViewMode(viewMode);
            parameters.setProductOffer(productOffer);
            parameters.setMoreInfo(moreInfo);
            parameters.setControlId(controlId);
            // Bridges the Builder's iType spelling to Parameters' setItype.
            parameters.setItype(iType);
            parameters.setSearchKeyword(searchKeyword);
            parameters.setPosition(position);
            parameters.setPositionFrom(positionFrom);
            parameters.setPositionTo(positionTo);
            parameters.setValueNew(valueNew);
            parameters.setValueOld(valueOld);
            parameters.setActionType(actionType);
            // Together with the next line, these carry the Builder's -1 defaults into the built
            // object when the counters were never set.
            parameters.setBitrateSwitches(bitrateSwitches);
            parameters.setTotalTraffic(totalTraffic);
            parameters.setNetworkType(networkType);
            parameters.setAppName(appName);
            parameters.setServer(server);
            parameters.setLastBitrate(lastBitrate);
            // Autoboxes the primitive valueMax, so the built object gets 0.0 instead of null when
            // nothing was set.
            parameters.setValueMax(valueMax);
            parameters.setStartPosition(startPosition);
            parameters.setCdn(cdn);
            parameters.setFungusUsername(fungusUsername);
            parameters.setAudioLanguage(audioLanguage);
            parameters.setPlaybackUrl(playbackUrl);
            // A null autoplay passes through unchanged; Parameters.isAutoplay will then return
            // null.
            parameters.setAutoplay(autoplay);
            parameters.setPrecached(precached);
            parameters.setBufferingNumber(bufferingNumber);
            parameters.setBufferingTime(bufferingTime);
            parameters.setFirstByteTime(firstByteTime);
            parameters.setFirstFrameTime(firstFrameTime);
            parameters.setViewingDevice(viewingDevice);
            parameters.setUserId(userId);
            parameters.setDeviceId(deviceId);
            parameters.setDeviceType(deviceType);
            parameters.setDeviceInfo(deviceInfo);
            parameters.setSessionId(sessionId);
            parameters.setNetwork(network);
            parameters.setVersion(version);
            parameters.setScreenMode(screenMode);
            parameters.setLanguage(language);
            parameters.setMediaSessionId(mediaSessionId);
            parameters.setBitrate(bitrate);
            parameters.setCurStream(curStream);
            parameters.setDuration(duration);
            parameters.setBufferTime(bufferTime);
            // Passes the already normalised value through. Parameters.setBytes doesn't check the
            // sign again, and a null here is accepted.
            parameters.setBytes(bytes);
            parameters.setDelay(delay);
            parameters.setControlAction(controlAction);
            parameters.setControlTarget(controlTarget);
            parameters.setExtAppName(extAppName);
            parameters.setRelatedPosition(relatedPosition);
            parameters.setProductOfferResult(productOfferResult);
            // Sets relatedItemId from itemId for now; the later setRelatedItemId(relatedItemId)
            // call replaces it, so the built object ends up with the Builder's relatedItemId, null
            // if that was never set.
            parameters.setRelatedItemId(itemId);
            // The float-precision value staged by setAdDuration goes into Parameters' double field
            // without further change.
            parameters.setAdDuration(adDuration);
            parameters.setAdId(adId);
            parameters.setAdLevel(adLevel);
            parameters.setAdType(adType);
            parameters.setAdZone(adZone);
            parameters.setErrorMessage(errorMessage);
            parameters.setFromTime(fromTime);
            parameters.setToTime(toTime);
            // The three tier flags are copied independently, each defaulting to false.
            parameters.setPremium(isPremium);
            parameters.setFreemium(isFreemium);
            parameters.setFree(isFree);
            parameters.setActionResult(actionResult);
            parameters.setPurchaseId(purchaseId);
            parameters.setProductName(productName);
            parameters.setProductId(productId);
            parameters.setCurBitrate(curBitrate);
            parameters.setTarBitrate(tarBitrate);
            parameters.setCurAudioLang(curAudioLang);
            parameters.setTarAudioLang(tarAudioLang);
            parameters.setCurSubtitleLang(curSubtitleLang);
            parameters.setTarSubtitleLang(tarSubtitleLang);
            parameters.setTarScreenMode(tarScreenMode);
            parameters.setBannerTarget(bannerTarget);

            // Runs after the earlier setRelatedItemId(itemId) and so decides the final value.
            // Moving it above that call would make itemId win instead.
            parameters.setRelatedItemId(relatedItemId);
            parameters.setRecomendationItemId(recomendationItemId);
            parameters.setRecomendationPosition(recomendationPosition);


            parameters.setLoginType(loginType);
            parameters.setScreenReadyTime(screenReadyTime);
            parameters.setOldVersion(oldVersion);
            parameters.setMaxBitrate(maxBitrate);
            parameters.setMinBitrate(minBitrate);
            parameters.setStreamingServerId(streamingServerId);
            parameters.setRelatedMethod(relatedMethod);
            // Calls a fluent setter of Parameters; the returned reference is the same object and
            // is ignored.
            parameters.setClickToMedia(clickToMedia);
            parameters.setCached(cached);
            parameters.setJump(jump);
            parameters.setQos(qos);
            parameters.setStreamTime(streamTime);
            parameters.setBufferRatio(bufferRatio);
            parameters.setActualMaxBitrate(actualMaxBitrate);
            parameters.setStopCause(stopCause);
            parameters.setAmsUrl(amsUrl);
            // Maps the Builder's contex field onto Parameters.context.
            parameters.setContext(contex);
            parameters.setUserAction(userAction);

            parameters.setMKTAudience(MKTAudience);
            parameters.setMKTDistribution(MKTDistribution);
            parameters.setMKTCampaignId(MKTCampaignId);
            parameters.setMKTMessageId(MKTMessageId);

            parameters.setUserActionTarget(userActionTarget);
            parameters.setResultOfClick(resultOfClick);

            parameters.setOfferId(offerId);

            // Copies the caller's timestamp or null. No time is filled in at build time.
            parameters.setTimeStamp(timeStamp);

            // The sys metrics and bufferSize are copied as primitives, so unset ones arrive as 0
            // and 0.0f.
            parameters.setSysRamApp(sysRamApp);
            parameters.setSysRamTotal(sysRamTotal);
            parameters.setSysCpuUsage(sysCpuUsage);
            parameters.setSysDiskUsage(sysDiskUsage);
            parameters.setBufferSize(bufferSize);

            parameters.setPdpaDocVersion(pdpaDocVersion);
            parameters.setPdpaDocType(pdpaDocType);
            parameters.setPdpaDocLanguage(pdpaDocLanguage);
            // A null status passes through, keeping the three-state Boolean intact.
            parameters.setPdpaDocStatus(pdpaDocStatus);

            return parameters;
        }

        /**
         * Setters declared after build() still take effect only on builds that come after the
         * call; their position in the class makes no difference.
         */
        public Builder setActualMaxBitrate(Long actualMaxBitrate) {
            this.actualMaxBitrate = actualMaxBitrate;
            return this;
        }

        public Builder setJump(Integer jump) {
            this.jump = jump;
            return this;
        }

        public Builder setBufferRatio(Double bufferRatio) {
            this.bufferRatio = bufferRatio;
            return this;
        }

        /**
         * Accepts null; build() forwards it to Parameters.setQos, which is the void setter among
         * the stream-quality fields.
         */
        public Builder setQos(Integer qos) {
            this.qos = qos;
            return this;
        }

        public Builder setStreamTime(Double streamTime) {
            this.streamTime = streamTime;
            return this;
        }

        public Builder setClickToMedia(String clickToMedia) {
            this.clickToMedia = clickToMedia;
            return this;
        }

        /**
         * A null argument leaves cached unset, and the built getCached then returns null.
         */
        public Builder setCached(Boolean cached) {
            this.cached = cached;
            return this;
        }

        public Builder setStopCause(String stopCause) {
            this.stopCause = stopCause;
            return this;
        }

        /**
         * Plain assignment; build() copies amsUrl through Parameters' fluent setAmsUrl.
         */
        public Builder setAmsUrl(String amsUrl) {
            this.amsUrl = amsUrl;
            return this;
        }
    }
}
