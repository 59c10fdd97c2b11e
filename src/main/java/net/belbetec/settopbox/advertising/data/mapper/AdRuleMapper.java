/*
 * Converts one AdvertisingLevel, whose fields may be null, into a DtoRule. Each absent value is
 * replaced by a default, and each integer is narrowed to byte or short through Utils. Counts and
 * timings default to 0, interaction to enabled, volume to 100, both timeouts to 2.0 and skip
 * priority to ADEX. AdvertisingAmsGateway calls it once for each level present in a zone.
 */
package net.belbetec.settopbox.advertising.data.mapper;

import kotlin.jvm.functions.Function1;

import net.belbetec.api.response.advertising.AdvertisingLevel;
import net.belbetec.lib.Utils;
import net.belbetec.lib.dto.DtoAdParametersPriority;
import net.belbetec.lib.dto.DtoRule;

public class AdRuleMapper implements Function1<AdvertisingLevel, DtoRule> {

    private static final int DEFAULT_AMOUNT = 0;
    private static final int DEFAULT_FIRST = 0;
    private static final int DEFAULT_FREQUENCY = 0;
    private static final int DEFAULT_ZAP_TIME = 0;
    private static final int DEFAULT_ZAP_LINGER = 0;
    private static final int DEFAULT_SKIP_AT = 0;
    private static final boolean DEFAULT_ENABLE_INTERACTION = true;
    private static final int DEFAULT_VOLUME = 100;
    private static final double DEFAULT_MEDIA_TIMEOUT = 2.D;
    private static final double DEFAULT_METADATA_TIMEOUT = 2.D;
    private static final DtoAdParametersPriority.Source DEFAULT_SKIP_AT_PRIORITY = DtoAdParametersPriority.Source.ADEX;

    /**
     * The level itself is dereferenced at once, so a null argument throws NullPointerException
     * before any default applies.
     */
    @Override
    public DtoRule invoke(AdvertisingLevel level) {

        //Using defensive programming at this point
        final int preAmount = level.getPrerollAmount() == null ? DEFAULT_AMOUNT : level.getPrerollAmount();
        // Only an explicit zero is raised to 1, while a missing value stays 0: preFirst 0 gives 1,
        // 3 gives 3 and null gives 0.
        final int preFirst = level.getPreFirst() == null ? DEFAULT_FIRST : (level.getPreFirst() == 0) ? 1 : level.getPreFirst();
        // Null and zero both collapse to 0 here, so a zero frequency is never passed through as
        // distinct from unset.
        final int preFreq = level.getPreFrequency() == null || level.getPreFrequency() == 0 ?
                DEFAULT_FREQUENCY : level.getPreFrequency();
        final int midAmount = level.getMidAmount() == null ? DEFAULT_AMOUNT : level.getMidAmount();
        final int midFirst = level.getMidFirst() == null ? DEFAULT_FIRST : level.getMidFirst();
        final int midGap = level.getMidGap() == null ? 0 : level.getMidGap();
        final int postAmount = level.getPostAmount() == null ? DEFAULT_AMOUNT : level.getPostAmount();
        final int postFirst = level.getPostFirst() == null ? DEFAULT_FIRST : level.getPostFirst();
        final int postGap = level.getPostGap() == null ? 0 : level.getPostGap();
        final int zapTime = level.getZapTime() == null ? DEFAULT_ZAP_TIME : level.getZapTime();
        final int zapLinger = level.getZapLinger() == null ? DEFAULT_ZAP_LINGER : level.getZapLinger();
        final int skipAt = level.getSkipAt() == null ? DEFAULT_SKIP_AT : level.getSkipAt();
        // Inverts noInteraction: null or false allows interaction and only an explicit true
        // disables it.
        final boolean allowInteraction = !(level.getNoInteraction() != null && level.getNoInteraction());
        // Rounds to the nearest whole number with halves going up, so 49.5 gives 50 and 49.4 gives
        // 49.
        final int adVolume = level.getVolumeLevel() == null ? DEFAULT_VOLUME : Math.round(level.getVolumeLevel());
        final double metadataTimeout = level.getMetadataTimeout() == null ? DEFAULT_METADATA_TIMEOUT : level.getMetadataTimeout();
        final double mediaTimeout = level.getMediaTimeout() == null ? DEFAULT_MEDIA_TIMEOUT : level.getMediaTimeout();

        // The skip priority is set only when the config supplies a value; otherwise it falls back
        // to ADEX.
        final DtoAdParametersPriority.Source skipAtPriority =
                level.getSkipAtPriority() == null ? DEFAULT_SKIP_AT_PRIORITY :
                DtoAdParametersPriority.Source.getByValue(level.getSkipAtPriority());

        // The amounts, preFirst, preFreq and volume are narrowed to byte, while the first and gap
        // values, zap timings and skipAt are narrowed to short; the timeouts and interaction flag
        // pass through unchanged.
        return new DtoRule(
                        Utils.getByteFromInt(preAmount),
                        Utils.getByteFromInt(preFirst),
                        Utils.getByteFromInt(preFreq),
                        Utils.getByteFromInt(midAmount),
                        Utils.getShortFromInt(midFirst),
                        Utils.getShortFromInt(midGap),
                        Utils.getByteFromInt(postAmount),
                        Utils.getShortFromInt(postFirst),
                        Utils.getShortFromInt(postGap),
                        Utils.getShortFromInt(zapTime),
                        Utils.getShortFromInt(zapLinger),
                        Utils.getShortFromInt(skipAt),
                        allowInteraction,
                        Utils.getByteFromInt(adVolume),
                        metadataTimeout,
                        mediaTimeout,
                        new DtoAdParametersPriority(skipAtPriority)
                        );
    }
}
