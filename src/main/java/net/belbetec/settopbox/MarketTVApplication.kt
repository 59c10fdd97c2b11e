/*
 * Configures the shared TV application base for the store build. Each override returns a fixed
 * flag, a fixed string, or the Market variant of a fragment or of a nested response field. The
 * fragment factories return Market subclasses typed as their base fragments, so shared navigation
 * code opens the store screens without knowing about them. The version and advertising lookups
 * each pick the gsantv branch of the response and yield null when the input is null.
 */
package net.belbetec.settopbox

import com.ais.mimo.aisplay.tv.R
import net.belbetec.api.response.General.GetVersionResponse
import net.belbetec.api.response.advertising.AdsAuId
import net.belbetec.api.response.advertising.AdvertisingLevel
import net.belbetec.api.response.advertising.AdvertisingZone
import net.belbetec.api.response.common.Item
import net.belbetec.core.provider.config.LoginConfig
import net.belbetec.settopbox.ui.content.ContentFragment
import net.belbetec.settopbox.ui.content.MarketContentFragment
import net.belbetec.settopbox.ui.favorites.FavoritesFragment
import net.belbetec.settopbox.ui.favorites.MarketFavoritesFragment
import net.belbetec.settopbox.ui.movie.MarketMovieDetailsFragment
import net.belbetec.settopbox.ui.movie.MovieDetailsFragment
import net.belbetec.settopbox.ui.recent.MarketRecentFragment
import net.belbetec.settopbox.ui.recent.RecentFragment
import net.belbetec.settopbox.ui.season.MarketSeasonFragment
import net.belbetec.settopbox.ui.season.SeasonFragment
import net.belbetec.settopbox.ui.settings.MarketSettingsFragment
import net.belbetec.settopbox.ui.settings.SettingsFragment
import net.belbetec.utils.device.DeviceUtils

class MarketTVApplication : TvApplication() {

    override fun shouldHandleKaraokeLogin(): Boolean {
        return false
    }

    override fun createNewSettingsFragment(): SettingsFragment {
        return MarketSettingsFragment()
    }

    /**
     * The link is passed unchanged to the Market fragment's newInstance; the same holds for the
     * season link and both movie details overloads below.
     */
    override fun createNewContentFragment(link: String): ContentFragment {
        return MarketContentFragment.newInstance(link)
    }

    override fun createNewSeasonFragment(link: String?): SeasonFragment {
        return MarketSeasonFragment.newInstance(link)
    }

    override fun createNewMovieDetailsFragment(itemId: String): MovieDetailsFragment {
        return MarketMovieDetailsFragment.newInstance(itemId)
    }

    override fun createNewMovieDetailsFragment(item: Item): MovieDetailsFragment {
        return MarketMovieDetailsFragment.newInstance(item)
    }

    override fun createNewFavoritesFragment(): FavoritesFragment {
        return MarketFavoritesFragment()
    }

    override fun createNewRecentFragment(): RecentFragment {
        return MarketRecentFragment()
    }

    /**
     * Returns null when appVersion is null, because of the safe call.
     */
    override fun getANTVFromAppVersion(appVersion: GetVersionResponse.AppVersion?): GetVersionResponse.ANTV? {
        return appVersion?.gsantv
    }

    override fun getBuildType(): DeviceUtils.BUILD_TYPE {
        return DeviceUtils.BUILD_TYPE.ANTV_MARKET
    }

    override fun isLogoutButtonEnabled(): Boolean {
        return true
    }

    /**
     * Reads the key from this build's own resources, through the imported R class.
     */
    override fun getFlurryKeyString(): String {
        return getString(R.string.flurry_api_key)
    }

    /**
     * The ais field can also be null, and the safe-call chain then returns null instead of
     * throwing.
     */
    override fun getAdsAuIdFromZone(zone: AdvertisingZone?): AdsAuId? {
        return zone?.ais?.gsantv
    }

    /**
     * The three level getters follow the same pattern, each picking the gsantv field for levels
     * one, two and three.
     */
    override fun getAdvertisingL1FromZone(zone: AdvertisingZone?):AdvertisingLevel? {
        return zone?.l1Gsantv
    }

    override fun getAdvertisingL2FromZone(zone: AdvertisingZone?): AdvertisingLevel? {
        return zone?.l2Gsantv
    }

    override fun getAdvertisingL3FromZone(zone: AdvertisingZone?): AdvertisingLevel? {
        return zone?.l3Gsantv
    }

    /**
     * The device type and the app info string are returned as fixed literals.
     */
    override fun getAnalyticaDeviceType(): String {
        return "gsantv"
    }

    override fun getAnalyticaAppInfo(): String? {
        return "AIS-GSANTV"
    }

    override fun shouldCheckAppVersion(): Boolean {
        return true
    }

    override fun getLoginConfig(): LoginConfig {
        return LoginConfig.ANTV
    }

    /**
     * Names TvActivity, so the base class launches the store main activity.
     */
    override fun getMainActivityClass(): Class<*> {
        return net.belbetec.settopbox.TvActivity::class.java
    }

    override fun getAisPlatform(): String? {
        return "ANDROID-TV-GOOGLE-STORE"
    }

    override fun shouldLogoutToGuest(): Boolean {
        return true
    }

    override fun hasPreviewFeature(): Boolean {
        return true
    }

}
