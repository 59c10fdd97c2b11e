package net.belbetec.lib.ui.renderer;

import net.belbetec.lib.campaign.AdCampaign;

/**
 * Main UI element representing Ad campaign functionality.
 * Renders ads in player, controls skip options
 */

public interface AdRenderer {

    /**
     * provided a reference to Ad campaign
     */
    void setCampaign(AdCampaign campaign);

    /**
     * it made viewable
     */
    void show();

    /**
     * it made invisible
     */
    void hide();

    /**
     * Renders content for Ad campaign
     */
    boolean render(Object campaign);

    /**
     * Set volume.
     *
     * @return the volume which has been hinted in parameter
     */
    int setVolume(int volume);

    /**
     * hide skip button
     */
    void hideSkipButton();

    /**
     * show skip button
     */
    void showSkipButton();

    /**
     * set Countdown timer skip the ad to the UI element
     */
    void setSkipTimerValue(int skipTime);

    /**
     * Set current ad index in break to the UI element
     */
    void setCurrentAd(int adIndex);

    /**
     * Set total ads count in break to the UI element
     */
    void setTotalAdsCount(int adsCount);

    /**
     * Set Poster URL to VAST part
     */
    void setPosterUrl(String url);

    /**
     * Hide ads count view
     */
    void hideAdsCount();

    /**
     * Show ads count view
     */
    void showAdsCount();

    /**
     * Set Ad title on VAST part
     */
    void setAdTitle();
    /**
     * pause the ad
     */
    void pause();
    /**
     * mute the ad
     */
    void mute();
    /**
     *  un mute the ad
     */
    void unMute();
    /**
     *  stop the ad
     */
    void stop();
    /**
     *  Hide mute button
     */
    void hideMuteButton();

    /**
     *  Show mute button
     */
    void showMuteButton();
    /**
     *  resume the ad
     */
    void resume();
}
