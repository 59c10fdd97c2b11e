/*
 * Limits how many ads are shown within a one-hour window that opens at the first check after a
 * reset. Setting adsPerHour to NOT_SET turns the limit off. Callers report each shown ad with
 * onAdShown, and canShowAd compares that count with the limit.
 */
package net.belbetec.lib.campaign;

public class AdRestrictionManager {
    public static final int NOT_SET = -1;

    private static AdRestrictionManager instance;
    private long currentHourStartTime;
    private int adsPerHour;
    private int currentHourAdsShownNumber;

    public AdRestrictionManager() {
        adsPerHour = NOT_SET;
        currentHourAdsShownNumber = 0;
        // -1 means no window is open yet. The next updateTime sees more than an hour elapsed and
        // opens a fresh window with a count of zero.
        currentHourStartTime = -1;
    }

    public static AdRestrictionManager getInstance() {
        if (instance == null) {
            instance = new AdRestrictionManager();
        }
        return instance;
    }

    public void setAdsPerHour(int adsPerHour) {
        // Setting the same limit again keeps the current window and count. A changed limit makes
        // the next check open a new window.
        if (this.adsPerHour != adsPerHour) {
            this.adsPerHour = adsPerHour;
            resetTimeCounter();
        }
    }

    public void startTracking() {
        updateTime();
    }

    public boolean canShowAd() {
        if (!isRestrictionActive()) {
            return true;
        }
        updateTime();
        // Example: with a limit of 3, after three onAdShown calls canShowAd returns false until
        // more than 60 minutes have passed since the window opened.
        if (currentHourAdsShownNumber >= adsPerHour) {
            return false;
        }
        return true;
    }

    public void onAdShown() {
        // Only increments; the count returns to zero when updateTime opens a new window.
        currentHourAdsShownNumber++;
    }

    public void resetTimeCounter() {
        currentHourStartTime = -1;
    }

    private boolean isRestrictionActive() {
        return adsPerHour != NOT_SET;
    }

    private void updateTime() {
        long timestamp = System.currentTimeMillis();

        if (timestamp - currentHourStartTime > 60 * 60 * 1000) {
            currentHourStartTime = timestamp;
            currentHourAdsShownNumber = 0;
        }
    }
}
