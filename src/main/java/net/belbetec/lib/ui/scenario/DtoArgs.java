/*
 * Immutable pair of values passed to Scenario.onArgsUpdated: whether user interaction is enabled,
 * and the ad type. The Boolean is boxed, so it may be null.
 */
package net.belbetec.lib.ui.scenario;

import net.belbetec.lib.dto.AdType;

public class DtoArgs {

    private final Boolean userInteractionEnable;
    private final AdType adType;

    public DtoArgs(Boolean userInteractionEnable, AdType adType) {
        this.userInteractionEnable = userInteractionEnable;
        this.adType = adType;
    }

    public Boolean getUserInteractionEnable() {
        return userInteractionEnable;
    }

    public AdType getAdType() {
        return adType;
    }
}
