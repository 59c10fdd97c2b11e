/*
 * Turns an advertising config into layout and playback settings for one zone and one level. The
 * constructor resolves the zone from the config through the zone enum, then asks the subclass for
 * the matching AdvertisingLevel. Every accessor checks zoneOrLevelIsNull first and returns a fixed
 * fallback when either is missing. Subclasses decide which creative id and which level variants of
 * the zone are used.
 */
package net.belbetec.advertising;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.belbetec.advertising.core.Level;
import net.belbetec.advertising.util.Dimensions;
import net.belbetec.advertising.util.Util;
import net.belbetec.api.response.advertising.AdvertisingLevel;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.advertising.deprecated.AdvertisingConfig;
import net.belbetec.api.response.advertising.deprecated.AdvertisingItem;

@Deprecated
public abstract class BaseAdvertisingViewAdapter {
    protected Context context;
    protected AdvertisingConfig advertisingConfig;
    protected Level advertisingLevel;
    protected AdvertisingZoneEnum advertisingZoneEnum;
    protected AdvertisingZone zone;
    protected AdvertisingLevel level;

    /**
     * The subclass's getAdvertisingLevel runs from this constructor, before subclass fields are
     * set, so it may rely only on its arguments. config must be non-null, because
     * getAdvertisingZone dereferences it. A null zone leaves level null.
     */
    public BaseAdvertisingViewAdapter(Context context, AdvertisingConfig config, Level advertisingLevel, AdvertisingZoneEnum zoneEnum) {
        this.context = context;
        advertisingConfig = config;
        this.advertisingLevel = advertisingLevel;
        advertisingZoneEnum = zoneEnum;
        zone = this.getAdvertisingZone();
        if (zone == null) {
            return;
        }
        level = this.getAdvertisingLevel(zone, this.advertisingLevel);
    }

    public abstract String url();

    public abstract AdvertisingLevel getAdvertisingLevel(AdvertisingZone zone, Level level);

    public RelativeLayout.LayoutParams getParams()
    {
        return layoutParams();
    }

    protected RelativeLayout.LayoutParams layoutParams() {
        if (advertisingConfig == null) {
            return null;
        }
        if (zoneOrLevelIsNull()) {
            return null;
        }

        return screenLocation(level);
    }

    private RelativeLayout.LayoutParams screenLocation(AdvertisingLevel level) {
        String screenLocation = level.getScreenLocation();
        // "adapt" fills the parent without computing a size. A null screen location throws here.
        if (screenLocation.equals("adapt")) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        Dimensions aspectRatio = Util.parseAspectRatio(level.getAspectRatio());
        int size = Util.parseSize(level.getSize());

        Dimensions adDimensions = Util.viewSize(this.context, aspectRatio, size);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adDimensions.getX(), adDimensions.getY());

        // Keys are matched exactly and mix hyphens with underscores, as in "top-left" versus
        // "center_right". An unknown value keeps the computed size but adds no rules, so
        // RelativeLayout places the view top-left.
        switch (screenLocation) {
            case "top-left":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "top-right":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "bottom-left":
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "bottom-right":
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "top-center":
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case "center_right":
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case "bottom-center":
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case "center_left":
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case "center":
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            default:
                break;
        }

        return params;
    }

    protected AdvertisingZone getAdvertisingZone() {
        AdvertisingItem zones = advertisingConfig.getZones();

        // DEFAULT_ZONE reads the home zone. A null enum throws on this switch.
        switch (advertisingZoneEnum) {
            case DEFAULT_ZONE: {
                return zones.getHomeZone();
            }
            case HOME_ZONE: {
                return zones.getHomeZone();
            }
            case LIVE_ZONE: {
                return zones.getLiveZone();
            }
            case VOD_ZONE: {
                return zones.getVodZone();
            }
            case VOD_INFO_ZONE: {
                return zones.getVodInfoZone();
            }
        }
        return null;
    }

    public float getVolumeLevel() {
        if (zoneOrLevelIsNull()) {
            return 0;
        }

        // A volume outside 0–100 is replaced by 60 before dividing by 100, so 150 becomes 60/100.
        return ((level.getVolumeLevel() < 0 || level.getVolumeLevel() > 100) ? 60 : level.getVolumeLevel()) / 100;
    }

    public String title() {
        if (zoneOrLevelIsNull()
                || level.getTitle() == null
                || level.getTitle().isEmpty()) {
            return "";
        }

        return level.getTitle();
    }

    public int getSkipAt() {
        if (zoneOrLevelIsNull()) {
            // With no zone or level, the skip point falls back to 15.
            return 15;
        }
        return level.getSkipAt();
    }

    public AdvertisingModeEnum getMode() {
        if (zoneOrLevelIsNull()) {
            return null;
        }

        // Matching is exact and case-sensitive, and a null mode throws.
        switch (level.getMode()) {
            case "full":
                return AdvertisingModeEnum.FULL_MODE;
            case "prefull_midembed":
                return AdvertisingModeEnum.PREFULL_MIDEMBED;
            case "embed":
                return AdvertisingModeEnum.EMBED_MODE;
        }

        return null;
    }

    public boolean isDisable() {
        return zoneOrLevelIsNull() || level.isDisable();
    }

    public AdvertisingTypeEnum type() {
        if (zoneOrLevelIsNull()) {
            return null;
        }

        // Matching is exact, as in getMode, and an unrecognised type gives null.
        switch (level.getType()) {
            case "animation":
                return AdvertisingTypeEnum.ANIMATION_TYPE;
            case "image":
                return AdvertisingTypeEnum.IMAGE_TYPE;
            case "video":
                return AdvertisingTypeEnum.VIDEO_TYPE;
            case "video_&_banner":
                return AdvertisingTypeEnum.VIDEO_AND_BANNER_TYPE;
        }
        return null;
    }

    public double getPost() {
        if (zoneOrLevelIsNull()) {
            return 0;
        }
        return level.getPost();
    }

    public int getVideoCount() {
        if (zoneOrLevelIsNull()) {
            return 1;
        }
        // Only the home and VOD-info zones use the preroll amount. DEFAULT_ZONE gets 1, although
        // it reads the home zone's data.
        switch (advertisingZoneEnum) {
            case VOD_INFO_ZONE:
                return level.getPrerollAmount();
            case HOME_ZONE:
                return level.getPrerollAmount();
            default:
                return 1;
        }
    }

    /**
     * Shared guard for every accessor; both values are fixed once the constructor finishes.
     */
    protected boolean zoneOrLevelIsNull() {
        return this.zone == null || this.level == null;
    }

    public enum AdvertisingModeEnum {
        FULL_MODE, EMBED_MODE, PREFULL_MIDEMBED
    }

    public enum AdvertisingTypeEnum {
        VIDEO_AND_BANNER_TYPE, VIDEO_TYPE, IMAGE_TYPE, ANIMATION_TYPE
    }

    public enum AdvertisingZoneEnum {
        DEFAULT_ZONE, HOME_ZONE, LIVE_ZONE, VOD_ZONE, VOD_INFO_ZONE
    }
}
