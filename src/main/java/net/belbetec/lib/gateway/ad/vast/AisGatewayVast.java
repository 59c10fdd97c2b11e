/*
 * Sends VAST ad requests with their targeting data as a JSON POST body instead of URI query
 * parameters. It overrides the GatewayVast hooks to add no query parameters, an Authorization
 * header taken from RequestParamsAis, and a body built from the targeting params map plus an
 * optional asset description. When a response redirects and the params are RequestParamsAis, the
 * follow-up request keeps the first request's auId and authorization, so it is shaped and
 * authorised the same way. Parsing, tracking and the timeout stay in GatewayVast.
 */
package net.belbetec.lib.gateway.ad.vast;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.gateway.CallBack;
import net.belbetec.lib.gateway.ad.RequestAd;
import net.belbetec.lib.gateway.ad.RequestParams;
import net.belbetec.lib.gateway.ad.vast.ais.RequestParamsAis;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class AisGatewayVast extends GatewayVast {

    /**
     * Keys looked up in the targeting params map given to setTargetParams; each fills one field of
     * the JSON body.
     */
    public static final String PARAMETER_REQUEST_ID = "requestId";
    public static final String PARAMETER_APP_NAME = "appName";
    public static final String PARAMETER_PRIVATE_ID = "privateId";
    public static final String PARAMETER_AUID = "auId";
    public static final String PARAMETER_TAG_TYPE = "tt";
    public static final String PARAMETER_DEVICE = "device";

    public static final String PARAMETER_ASSET_TYPE = "assetType";
    public static final String PARAMETER_ASSET_NAME = "assetName";
    public static final String PARAMETER_GENRE = "genre";
    /**
     * Separates several genres in one value, e.g. "drama:,:news". String.split reads it as a
     * regex, but it has no special characters, so it splits literally.
     */
    public static final String PARAMETER_GENRE_SPLITTER = ":,:";
    public static final String PARAMETER_ASSET_SUBPROGRAM1 = "assetSubprogram1";
    public static final String PARAMETER_ASSET_SUBPROGRAM2 = "assetSubprogram2";

    public static final String HEADER_AUTHORIZATION = "Authorization";

    public AisGatewayVast(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    /**
     * GatewayVast appends nothing for a null map, so the request URI stays as given.
     */
    @Override
    protected Map<String, String> getQueryParameters() {
        // No query parameters; targeting params are sent in the body
        return null;
    }

    @Override
    protected void redirect(String redirectUrl, RequestAd requestAd, AdType adType, CallBack<DtoAd> callBack, InnerTimer innerTimer) {
        // Only RequestParamsAis carries auId and authorization, so only then are they reused with
        // the redirect URI. The timeout value and the same InnerTimer carry over, so the first
        // deadline covers the whole redirect chain.
        if (requestAd.getParams() instanceof RequestParamsAis) {
            getAdvertising(
                    new RequestAd(
                            new RequestParamsAis(
                                    Uri.parse(redirectUrl),
                                    ((RequestParamsAis) requestAd.getParams()).getAuId(),
                                    ((RequestParamsAis) requestAd.getParams()).getAuthorization()
                            ),
                            requestAd.getRequestTimeout()
                    ),
                    adType,
                    callBack,
                    innerTimer
            );
        } else {
            // Other params continue as a plain RequestParams holding only the redirect URI.
            super.redirect(redirectUrl, requestAd, adType, callBack, innerTimer);
        }
    }

    @Override
    protected Map<String, String> getHeadersParameters(RequestParams requestParams) {
        // The authorization value may be null; GatewayVast skips null header values, so no
        // Authorization header is sent then.
        if (requestParams instanceof RequestParamsAis) {
            Map<String, String> headers = new HashMap<>();
            headers.put(HEADER_AUTHORIZATION, ((RequestParamsAis) requestParams).getAuthorization());
            return headers;
        }
        // The base hook returns null, so non-AIS params send no extra headers.
        return super.getHeadersParameters(requestParams);
    }

    @Override
    protected RequestBody getBody(RequestParams requestParams, AdType adType) {
        // The default targeting map is an empty HashMap, which still builds a POST body with null
        // fields; only setTargetParams(null) leads to a GET.
        if (getTargetingParams() == null) {
            // if not exist Body params -> return null -> method get
            return null;
        }

        // The auId comes from the targeting map unless the params are RequestParamsAis; then
        // getAuIDParam for this ad type wins, even if it returns null.
        String auIdParameter = getTargetingParams().get(PARAMETER_AUID);
        if (requestParams instanceof RequestParamsAis) {
            auIdParameter = ((RequestParamsAis) requestParams).getAuIDParam(adType);
        }

        // Keys missing from the map become null fields, and Gson by default leaves null fields out
        // of the JSON.
        Body body = new Body(
                getTargetingParams().get(PARAMETER_REQUEST_ID),
                getTargetingParams().get(PARAMETER_APP_NAME),
                getTargetingParams().get(PARAMETER_PRIVATE_ID),
                auIdParameter,
                getTargetingParams().get(PARAMETER_TAG_TYPE),
                getTargetingParams().get(PARAMETER_DEVICE),
                prepareAssets(getTargetingParams())
        );

        // A new Gson per call; JSON keys are Body's field names unless @SerializedName overrides
        // them.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
    }

    /**
     * Genre is read through getTargetingParams() and the other asset fields through params;
     * getBody passes that same map, so they agree. Returns a one-element list when any asset field
     * has a value, otherwise null so that assetDescription is left out.
     */
    private ArrayList<Body.Asset> prepareAssets(Map<String, String> params) {
        String[] genres = null;
        if (getTargetingParams().get(PARAMETER_GENRE) != null && getTargetingParams().get(PARAMETER_GENRE).contains(PARAMETER_GENRE_SPLITTER)) {
            // For example "drama:,:news" gives {"drama","news"}. Trailing empty pieces are
            // dropped, so ":,:" alone gives a zero-length array, which the check below treats as
            // no genre.
            genres = getTargetingParams().get(PARAMETER_GENRE).split(PARAMETER_GENRE_SPLITTER);
        } else if(getTargetingParams().get(PARAMETER_GENRE) != null){
            // A value without the delimiter, even an empty string, becomes a one-element array; ""
            // gives {""}, whose length 1 alone is enough to emit the asset.
            genres = new String[]{getTargetingParams().get(PARAMETER_GENRE)};
        }

        // Holds the assetType value and is sent as Asset.assetType, apart from the body's tt
        // field.
        String tagType = params.get(PARAMETER_ASSET_TYPE);
        String assetName = params.get(PARAMETER_ASSET_NAME);
        String assetSubprogram1 =  params.get(PARAMETER_ASSET_SUBPROGRAM1);
        String assetSubprogram2 = params.get(PARAMETER_ASSET_SUBPROGRAM2);

        if (
                (tagType != null && !tagType.isEmpty())
                        || (assetName != null && !assetName.isEmpty())
                        || (assetSubprogram1 != null && !assetSubprogram1.isEmpty())
                        || (assetSubprogram2 != null && !assetSubprogram2.isEmpty())
                        || (genres != null && genres.length != 0)
        ) {
            // Show asset object only if it has values
            ArrayList<Body.Asset> assetDescriptions = new ArrayList<>();
            assetDescriptions.add(new Body.Asset(
                    tagType,
                    assetName,
                    genres,
                    assetSubprogram1,
                    assetSubprogram2
            ));

            return assetDescriptions;
        }

        return null;
    }

    /**
     * Shape of the JSON request; Gson reads the fields directly by reflection, so the getters and
     * setters don't affect the output.
     */
    private static class Body {
        private String requestId;
        private String appName;
        private String privateId;
        private String auId;
        /**
         * Written under the key "tt" instead of the field name.
         */
        @SerializedName(PARAMETER_TAG_TYPE)
        private String tagType;
        private String device;
        /**
         * Written as "assetDescription"; when prepareAssets returns null the key is left out.
         */
        @SerializedName("assetDescription")
        private ArrayList<Asset> assets;

        public Body(String requestId, String appName, String privateId, String auId, String tagType, String device, ArrayList<Asset> assets) {
            this.requestId = requestId;
            this.appName = appName;
            this.privateId = privateId;
            this.auId = auId;
            this.tagType = tagType;
            this.device = device;
            this.assets = assets;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPrivateId() {
            return privateId;
        }

        public void setPrivateId(String privateId) {
            this.privateId = privateId;
        }

        public String getAuId() {
            return auId;
        }

        public void setAuId(String auId) {
            this.auId = auId;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public ArrayList<Asset> getAssets() {
            return assets;
        }

        public void setAssets(ArrayList<Asset> assets) {
            this.assets = assets;
        }

        /**
         * One asset description; genre becomes a JSON array of strings, and null fields are
         * omitted.
         */
        private static class Asset {
            private String assetType;
            private String assetName;
            private String[] genre;
            private String assetSubprogram1;
            private String assetSubprogram2;

            public Asset(String assetType, String assetName, String[] genre, String assetSubprogram1, String assetSubprogram2) {
                this.assetType = assetType;
                this.assetName = assetName;
                this.genre = genre;
                this.assetSubprogram1 = assetSubprogram1;
                this.assetSubprogram2 = assetSubprogram2;
            }

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public String[] getGenre() {
                return genre;
            }

            public void setGenre(String[] genre) {
                this.genre = genre;
            }

            public String getAssetSubprogram1() {
                return assetSubprogram1;
            }

            public void setAssetSubprogram1(String assetSubprogram1) {
                this.assetSubprogram1 = assetSubprogram1;
            }

            public String getAssetSubprogram2() {
                return assetSubprogram2;
            }

            public void setAssetSubprogram2(String assetSubprogram2) {
                this.assetSubprogram2 = assetSubprogram2;
            }
        }
    }
}
