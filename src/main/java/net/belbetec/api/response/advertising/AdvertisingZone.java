/*
 * Describes one advertising zone: creative ids, mid sequences, a timeout poster and AisAdsParams,
 * plus AdvertisingLevel blocks for three tiers in several variants. The plain l1 to l3 getters
 * return whatever Gson parsed, possibly null. The gsantv and Stb level getters never return null.
 * When their field is empty they build a new StabAdvertisingLevel on every call and do not store
 * it. Setters allow parsed values to be replaced, except for the gsantv levels and ais, which have
 * none.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingZone {

    @SerializedName("creative_id")
    @Expose
    private String creativeId;
    /**
     * Although named Stb, this field reads the "creative_id_antv" key.
     */
    @SerializedName("creative_id_antv")
    @Expose
    private String creativeIdStb;
    @SerializedName("creative_id_mid")
    @Expose
    private String creativeIdMid;
    /**
     * Reads "creative_id_mid_stb"; the accessors keep the createIdMidSTB spelling.
     */
    @SerializedName("creative_id_mid_stb")
    @Expose
    private String createIdMidSTB;
    @SerializedName("mid_sequence")
    @Expose
    private String midSequence;
    @SerializedName("mid_sequence_stb")
    @Expose
    private String midSequenceSTB;
    /**
     * These three have no fallback, so getL1 to getL3 return null when the key is absent.
     */
    @SerializedName("l1")
    @Expose
    private AdvertisingLevel l1;
    @SerializedName("l2")
    @Expose
    private AdvertisingLevel l2;
    @SerializedName("l3")
    @Expose
    private AdvertisingLevel l3;
    /**
     * Read-only after parsing; their getters substitute a placeholder level when null.
     */
    @SerializedName("l1_gsantv")
    @Expose
    private AdvertisingLevel l1Gsantv;
    @SerializedName("l2_gsantv")
    @Expose
    private AdvertisingLevel l2Gsantv;
    @SerializedName("l3_gsantv")
    @Expose
    private AdvertisingLevel l3Gsantv;
    @SerializedName("ais")
    @Expose
    private AisAdsParams ais;
    /**
     * Named Stb but read from the "l1_antv" to "l3_antv" keys.
     */
    @SerializedName("l1_antv")
    @Expose
    private AdvertisingLevel l1Stb;
    @SerializedName("l2_antv")
    @Expose
    private AdvertisingLevel l2Stb;
    @SerializedName("l3_antv")
    @Expose
    private AdvertisingLevel l3Stb;

    @SerializedName("timeout_poster")
    @Expose
    private String timeoutPoster;

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeIdStb() {
        return creativeIdStb;
    }

    public void setCreativeIdStb(String creativeIdStb) {
        this.creativeIdStb = creativeIdStb;
    }

    public String getCreativeIdMid() {
        return creativeIdMid;
    }

    public void setCreativeIdMid(String creativeIdMid) {
        this.creativeIdMid = creativeIdMid;
    }

    public String getCreateIdMidSTB() {
        return createIdMidSTB;
    }

    public void setCreateIdMidSTB(String createIdMidSTB) {
        this.createIdMidSTB = createIdMidSTB;
    }

    public AdvertisingLevel getL1() {
        return l1;
    }

    public void setL1(AdvertisingLevel l1) {
        this.l1 = l1;
    }

    public AdvertisingLevel getL2() {
        return l2;
    }

    public void setL2(AdvertisingLevel l2) {
        this.l2 = l2;
    }

    public AdvertisingLevel getL3() {
        return l3;
    }

    public void setL3(AdvertisingLevel l3) {
        this.l3 = l3;
    }

    /**
     * For example, JSON without "l1_gsantv" gives a StabAdvertisingLevel with disable false, all
     * durations 0 and aspect ratio still "16x9". Each call creates a separate instance, so changes
     * to the returned object are not kept.
     */
    public AdvertisingLevel getL1Gsantv() {
        return l1Gsantv == null ? new StabAdvertisingLevel() : l1Gsantv;
    }

    public AdvertisingLevel getL2Gsantv() {
        return l2Gsantv == null ? new StabAdvertisingLevel() : l2Gsantv;
    }

    public AdvertisingLevel getL3Gsantv() {
        return l3Gsantv == null ? new StabAdvertisingLevel() : l3Gsantv;
    }

    public AdvertisingLevel getL1Stb() {
        return l1Stb == null ? new StabAdvertisingLevel() : l1Stb;
    }

    /**
     * Passing null makes getL1Stb return a fresh placeholder again.
     */
    public void setL1Stb(AdvertisingLevel l1Stb) {
        this.l1Stb = l1Stb;
    }

    public AdvertisingLevel getL2Stb() {
        return l2Stb == null ? new StabAdvertisingLevel() : l2Stb;
    }

    public void setL2Stb(AdvertisingLevel l2Stb) {
        this.l2Stb = l2Stb;
    }

    public AdvertisingLevel getL3Stb() {
        return l3Stb == null ? new StabAdvertisingLevel() : l3Stb;
    }

    public void setL3Stb(AdvertisingLevel l3Stb) {
        this.l3Stb = l3Stb;
    }

    public String getMidSequence() {
        return midSequence;
    }

    public void setMidSequence(String midSequence) {
        this.midSequence = midSequence;
    }

    public String getMidSequenceSTB() {
        return midSequenceSTB;
    }

    public void setMidSequenceSTB(String midSequenceSTB) {
        this.midSequenceSTB = midSequenceSTB;
    }

    public AisAdsParams getAis() {
        return ais;
    }

    public String getTimeoutPoster() {
        return timeoutPoster;
    }

    public void setTimeoutPoster(String timeoutPoster) {
        this.timeoutPoster = timeoutPoster;
    }
}
