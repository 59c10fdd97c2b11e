package net.belbetec.api.response.autoplay;

import net.belbetec.api.response.General.AutoPlayInfo;

/**
 * The "pre_cache" settings of autoplay; the same keys as the General autoplay entry's Precache.
 */
public class Precache extends AutoPlayInfo.Precache {
}
