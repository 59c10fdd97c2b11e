package net.belbetec.lib.gateway.rule;

import io.reactivex.functions.Function3;

import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.dto.DtoAdParametersPriority;
import net.belbetec.lib.dto.DtoRule;

/**
 * Modifies settings of {@link DtoRule} according to priority
 * received as a third argument. When overriding, chose the most
 * appropriate parameter driven by {@link net.belbetec.lib.dto.DtoAdParametersPriority.Source} field
 * and apply it to the corresponding param.
 */

public class AdParametersSelector implements Function3<DtoRule, DtoAd.Rule, DtoAdParametersPriority, DtoRule> {

    /**
     * The mechanism to override the settings when
     * Parameters Priority is up.
     * <p>
     * You will need to understand the {@link DtoRule}
     * fields and more field which you need to override will the chosen.
     * <p>
     * For that you will need to check {@link DtoAdParametersPriority} source fields
     * like {@link DtoAdParametersPriority.Source#VAST} and so on
     */
    @Override
    public DtoRule apply(DtoRule dvrRules,
                         DtoAd.Rule adRules,
                         DtoAdParametersPriority priority) {
        // Only skipAt can differ from dvrRules; every other field, including the priority, is
        // copied unchanged. When skip priority is VAST, a non-null ad skipAt wins, otherwise the
        // DVR value stays. adRules is read only in the VAST case, while priority must never be
        // null. shortValue() narrows, so 40000 becomes -25536.
        return new DtoRule(
                dvrRules.getPreAmount(),
                dvrRules.getPreFirst(),
                dvrRules.getPreFrequency(),
                dvrRules.getMidAmount(),
                dvrRules.getMidFirst(),
                dvrRules.getMidGap(),
                dvrRules.getPostAmount(),
                dvrRules.getPostFirst(),
                dvrRules.getPostGap(),
                dvrRules.getZapTime(),
                dvrRules.getZapLinger(),
                DtoAdParametersPriority.Source.VAST == priority.getSkipAdTimePriority() ?
                        adRules.getSkipAt() == null ? dvrRules.getSkipAt() : adRules.getSkipAt().shortValue() :
                        dvrRules.getSkipAt(),
                dvrRules.isUserInteractionEnable(),
                dvrRules.getVolume(),
                dvrRules.getMetadataTimeout(),
                dvrRules.getMediaTimeout(),
                dvrRules.getParametersPriority()
        );
    }
}
