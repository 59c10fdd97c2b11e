/*
 * Deprecated targeting contract covering user, app, device and content fields. Most fields are
 * read-only; content type, paid flag and ad duration are set by the caller. Boxed getter types let
 * unset values come back as null.
 */
package net.belbetec.settopbox.advertising.targeting;

@Deprecated
public interface TvTargetParametersProvider extends TargetParametersProvider {

    String getAppId();

    String getUserId();

    String getAppLang();

    String getDeviceOS();

    String getUserType();

    String getSubscriptionType();

    String getContentType();

    void setContentType(String contentType);

    Boolean getNotFree();

    void setNotFree(Boolean notFree);

    Long getAdsDuration();

    void setAdsDuration(long adsDurationSec);

    String getCountry();

    String getDeviceTime();

    String getDeviceDate();

    String getDeviceLang();

    String getDeviceModel();

    String getDeviceOSVer();

    String getDeviceType();

    String getDeviceManufacturer();

    String getDeviceConnectType();
}
