/*
 * Carries one set of ad scheduling settings. These cover the amount, first position and gap for
 * pre-, mid- and post-roll ads, zap timings, the skip time, user interaction, volume, two
 * timeouts, and which source decides the skip time. Every field is final, set once in the
 * constructor and only read back through getters.
 */
package net.belbetec.lib.dto;

public class DtoRule {
    /**
     * Java bytes hold -128..127, so a value cast down from a larger int wraps; for example 200
     * reads back as -56.
     */
    private final byte preAmount;
    private final byte preFirst;
    private final byte preFrequency;
    private final byte midAmount;
    /**
     * Shorts hold -32768..32767, so 40000 cast to short reads back as -25536.
     */
    private final short midFirst;
    private final short midGap;
    private final byte postAmount;
    private final short postFirst;
    private final short postGap;
    private final short zapTime;
    private final short zapLinger;
    private final short skipAt;
    private final boolean userInteractionEnable;
    private final byte volume;
    private final double metadataTimeout;
    private final double mediaTimeout;
    /**
     * May be null if the caller passes null; Source.getByValue maps any unmatched string,
     * including null, to ADEX.
     */
    private final DtoAdParametersPriority parametersPriority;

    /**
     * Parameter order matches field order, and many neighbouring parameters share the byte or
     * short type, so swapped arguments still compile.
     */
    public DtoRule(byte preAmount, byte preFirst, byte preFrequency, byte midAmount, short midFirst,
                   short midGap, byte postAmount, short postFirst, short postGap, short zapTime,
                   short zapLinger, short skipAt, boolean userInteractionEnable, byte volume,
                   double metadataTimeout, double mediaTimeout, DtoAdParametersPriority parametersPriority) {
        this.preAmount = preAmount;
        this.preFirst = preFirst;
        this.preFrequency = preFrequency;
        this.midAmount = midAmount;
        this.midFirst = midFirst;
        this.midGap = midGap;
        this.postAmount = postAmount;
        this.postFirst = postFirst;
        this.postGap = postGap;
        this.zapTime = zapTime;
        this.zapLinger = zapLinger;
        this.skipAt = skipAt;
        this.userInteractionEnable = userInteractionEnable;
        this.volume = volume;
        this.metadataTimeout = metadataTimeout;
        this.mediaTimeout = mediaTimeout;
        this.parametersPriority = parametersPriority;
    }

    public byte getPreAmount() {
        return preAmount;
    }

    public byte getPreFirst() {
        return preFirst;
    }

    public byte getPreFrequency() {
        return preFrequency;
    }

    public byte getMidAmount() {
        return midAmount;
    }

    public short getMidFirst() {
        return midFirst;
    }

    public short getMidGap() {
        return midGap;
    }

    public short getZapTime() {
        return zapTime;
    }

    public short getZapLinger() {
        return zapLinger;
    }

    /**
     * Min show terms (second) of ad, then can show button of skipping ad
     *
     * @return
     * <ul>
     *     <li>0 it means always available, well Auto Skip :D</li>
     *     <li>More then 0, it means activate skip button after X seconds</li>
     * </ul>
     */
    public short getSkipAt() {
        return skipAt;
    }

    public boolean isUserInteractionEnable() {
        return userInteractionEnable;
    }

    public byte getVolume() {
        return volume;
    }

    public DtoAdParametersPriority getParametersPriority() {
        return parametersPriority;
    }

    public byte getPostAmount() {
        return postAmount;
    }

    public short getPostFirst() {
        return postFirst;
    }

    public short getPostGap() {
        return postGap;
    }

    public double getMetadataTimeout() {
        return metadataTimeout;
    }

    public double getMediaTimeout() {
        return mediaTimeout;
    }
}
