/*
 * Holds the settings for sending analytics: a server endpoint, integer timing and size values, a
 * pack flag and three string maps of parameters. Common parameters are edited through add, update
 * and delete methods. The app and media maps are replaced wholesale through their setters.
 */
package net.belbetec.analytics.Belbetec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Configuration {
    //config endPoint to server
    private String endPoint;

    private int chugap;
    private int sysgap;
    private int frequency;

    private int maxNumber;
    private int errorTime;

    //params dictionary for common params
    private Map<String, String> commonParams;
    /**
     * Both maps start as empty concurrent maps, but their setters store whatever map the caller
     * passes, by reference.
     */
    private Map<String, String> appParams = new ConcurrentHashMap<>();
    private Map<String, String> mediaParams = new ConcurrentHashMap<>();

    private boolean pack = true;

    /**
     * Leaves the endpoint null and every integer setting at zero until the setters fill them in.
     */
    public Configuration() {
        commonParams = new ConcurrentHashMap<>();
    }

    /**
     * The given map is kept by reference, not copied, so the user_id entry is written into the
     * caller's map as well. The name is stored only as that entry.
     */
    public Configuration(String name, String endP, int chugap, int sysgap, int maxNumber, int frequency, int errorTime, Map<String, String> common) {
        endPoint = endP;
        this.chugap = chugap;
        this.maxNumber = maxNumber;
        this.frequency = frequency;
        this.sysgap = sysgap;
        this.errorTime = errorTime;
        commonParams = common;
        commonParams.put("user_id", name);

    }

    /**
     * Writing user_id again overwrites the previous name, since the map holds one value per key.
     */
    public void setUserName(String name) {
        commonParams.put("user_id", name);
    }

    public void setFrequence(int frequence) {
        this.frequency = frequence;
    }


    public void addCommonParam(String tag, String value) {
        commonParams.put(tag, value);
    }

    public void addCommonParams(Map<String, String> common) {
        commonParams.putAll(common);
    }

    public void updateCommonParam(String tag, String value) {
        addCommonParam(tag, value);
    }

    public void deleteCommonParam(String tag) {
        commonParams.remove(tag);
    }


    public int getFrequency() {
        return frequency;
    }

    public int getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(int errorTime) {
        this.errorTime = errorTime;
    }

    public int getChugap() {
        return chugap;
    }

    public void setChugap(int chugap) {
        this.chugap = chugap;
    }

    int getMaxNumber() {
        return maxNumber;
    }

    public int getSysgap() {
        return sysgap;
    }

    public void setSysgap(int sysgap) {
        this.sysgap = sysgap;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }


    /**
     * Returns the live map, so changes made by the caller show up in later reads.
     */
    public Map<String, String> getCommonParams() {
        return commonParams;
    }


    public Map<String, String> getAppParams() {
        return appParams;
    }

    public void setAppParams(Map<String, String> appParams) {
        this.appParams = appParams;
    }

    public Map<String, String> getMediaParams() {
        return mediaParams;
    }

    public void setMediaParams(Map<String, String> mediaParams) {
        this.mediaParams = mediaParams;
    }

    public boolean getPack() {
        return pack;
    }

    /**
     * Returns this so calls can be chained; a null argument throws when it is unboxed into the
     * primitive field.
     */
    public Configuration setPack(Boolean pack) {
        this.pack = pack;
        return this;
    }


}
