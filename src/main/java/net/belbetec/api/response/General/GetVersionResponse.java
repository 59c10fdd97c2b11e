/*
 * Models the version reply: a Head with item text, a loosely typed version list and an app_version
 * block that maps each platform key to its own small type. The GOG, IOS and STB keys share a V/F
 * pair, while the ANTV and GSANTV keys both use the ANTV type with minimal, recommended and store
 * fields. getHead and setHead override the base class, so code that works with BaseResponse can
 * read and replace the head.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;

public class GetVersionResponse extends BaseResponse {
    /**
     * Expose matters only when the Gson in use is set to exclude fields without it.
     */
    @Expose
    private Head head;

    @Override
    public Head getHead() {
        return head;
    }

    @Override
    public void setHead(Object head) {
        // The argument is cast, so anything but a GetVersionResponse.Head throws
        // ClassCastException, while null passes through.
        this.head = (Head) head;
    }

    public static class AppVersion {

        /**
         * The JSON keys are the upper-case platform names, and the Java field names are spelled
         * differently.
         */
        @Expose
        @SerializedName("GOG")
        private GOG gOG;
        @Expose
        @SerializedName("ANTV")
        private ANTV antv;

        /**
         * GSANTV reuses the ANTV type, so both keys are read with the same MINIMAL_VERSION,
         * RECOMMENDED_VERSION and STORE_URL layout.
         */
        @Expose
        @SerializedName("GSANTV")
        private ANTV gsantv;



        @Expose
        @SerializedName("IOS")
        private IOS iOS;
        @Expose
        @SerializedName("STB")
        private STB sTB;

        public GOG getGOG() {
            return gOG;
        }

        public void setGOG(GOG gOG) {
            this.gOG = gOG;
        }

        public IOS getIOS() {
            return iOS;
        }

        public void setIOS(IOS iOS) {
            this.iOS = iOS;
        }

        public STB getSTB() {
            return sTB;
        }

        public void setSTB(STB sTB) {
            this.sTB = sTB;
        }

        public ANTV getANTV() {
            return antv;
        }

        public void setANTV(ANTV antv) {
            this.antv = antv;
        }

        public ANTV getGsantv() {
            return gsantv;
        }

        public void setGsantv(ANTV gsantv) {
            this.gsantv = gsantv;
        }
    }

    public static class Head {

        @Expose
        private String itype;
        @Expose
        private String name;
        /**
         * The list starts empty, so getVersion gives an empty list when the key is missing and
         * Gson runs the initializer. An explicit JSON null still replaces it with null. Elements
         * are typed Object, so Gson fills them with its default mapping: maps, strings, or numbers
         * as Double.
         */
        @Expose
        private List<Object> version = new ArrayList<Object>();
        @Expose
        private String time;
        @Expose
        private String logo;
        /**
         * This is the only Head field with a renamed key; the others match their JSON names.
         */
        @Expose
        @SerializedName("app_version")
        private AppVersion appVersion;

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Object> getVersion() {
            return version;
        }

        public void setVersion(List<Object> version) {
            this.version = version;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public AppVersion getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(AppVersion appVersion) {
            this.appVersion = appVersion;
        }
    }

    /**
     * GOG, IOS and STB declare identical V and F fields in separate classes, so a change to that
     * shape has to be made in all three.
     */
    public static class GOG {

        @Expose
        @SerializedName("V")
        private String v;
        /**
         * F is a primitive, so a missing key reads as false.
         */
        @Expose
        @SerializedName("F")
        private boolean f;

        public boolean isF() {
            return f;
        }

        public void setF(boolean f) {
            this.f = f;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

    }

    public static class IOS {

        @Expose
        @SerializedName("V")
        private String v;
        @Expose
        @SerializedName("F")
        private boolean f;

        public boolean isF() {
            return f;
        }

        public void setF(boolean f) {
            this.f = f;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

    }

    public static class STB {

        @Expose
        @SerializedName("V")
        private String v;
        @Expose
        @SerializedName("F")
        private boolean f;

        public boolean isF() {
            return f;
        }

        public void setF(boolean f) {
            this.f = f;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

    }

    /**
     * The version values are kept as raw strings, with no parsing or checks here.
     */
    public static class ANTV {

        @Expose
        @SerializedName("MINIMAL_VERSION")
        private String minimalVersion;
        @Expose
        @SerializedName("RECOMMENDED_VERSION")
        private String recommendedVersion;
        @Expose
        @SerializedName("STORE_URL")
        private String storeUrl;

        public String getMinimalVersion() {
            return minimalVersion;
        }

        public void setMinimalVersion(String minimalVersion) {
            this.minimalVersion = minimalVersion;
        }

        public String getRecommendedVersion() {
            return recommendedVersion;
        }

        public void setRecommendedVersion(String recommendedVersion) {
            this.recommendedVersion = recommendedVersion;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

    }

}
