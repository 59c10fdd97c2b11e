/*
 * Gathers ad targeting parameters into a string map. Identity and device values are computed on
 * each call, while the asset fields hold whatever the caller last set. getAsMap always puts the
 * five computed entries and adds each asset entry only when it is non-null.
 */
package net.belbetec.settopbox.advertising.targeting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.utils.CommonUtil;

public class AisTvTargetParametersProviderImpl implements AisTargetParametersProvider {

    private String assetType;
    private String assetName;
    private String genre;
    private String assetSubprogram1;
    private String assetSubprogram2;

    @Override
    public String getRequestId() {
        // A new random UUID on every call, so each map built gets a different requestId.
        return UUID.randomUUID().toString();
    }

    @Override
    public String getAppName() {
        return "Belbetec-Ad";
    }

    @Override
    public String getPrivateId() {
        return ServiceLocator.getInstance().getPreferences().getPrivateId();
    }

    @Override
    public String getTagType() {
        return "vast2";
    }

    @Override
    public String getDevice() {
        // Derives the device string from a user agent built by CommonUtil with the application
        // context.
        return CommonUtil.getUserAgent(TvApplication.getInstance().getApplicationContext(), "AISPlaybox");
    }

    @Override
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    @Override
    public String getAssetType() {
        return assetType;
    }

    @Override
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public String getAssetName() {
        return assetName;
    }

    @Override
    public void setGenre(List<String> genreList) {
        // A null or empty list leaves the previous genre unchanged. Otherwise the entries are
        // joined with ":,:", e.g. ["Drama", "Comedy"] becomes "Drama:,:Comedy".
        if (genreList != null && !genreList.isEmpty()) {
            StringBuilder sb = new StringBuilder(genreList.get(0));
            for (int i = 1; i < genreList.size(); i++) {
                sb.append(":,:").append(genreList.get(i));
            }
            genre = sb.toString();
        }
    }

    @Override
    public String getGenre() {
        return genre;
    }

    @Override
    public void setAssetSubprogram1(String assetSubprogram1) {
        this.assetSubprogram1 = assetSubprogram1;
    }

    @Override
    public String getAssetSubprogram1() {
        return assetSubprogram1;
    }

    @Override
    public void setAssetSubprogram2(String assetSubprogram2) {
        this.assetSubprogram2 = assetSubprogram2;
    }

    @Override
    public String getAssetSubprogram2() {
        return assetSubprogram2;
    }

    @Override
    public Map<String, String> getAsMap() {
        // A new map is built on each call, so getters are re-evaluated every time.
        Map<String, String> map = new HashMap<>();
        map.put("requestId", getRequestId());
        map.put("appName", getAppName());
        map.put("privateId", getPrivateId());
        map.put("tt", getTagType());
        map.put("device", getDevice());
        // Unset asset fields are left out of the map rather than stored with null values.
        if (getAssetType() != null) {
            map.put("assetType", getAssetType());
        }
        if (getAssetName() != null) {
            map.put("assetName", getAssetName());
        }
        if (getGenre() != null) {
            map.put("genre", getGenre());
        }
        if (getAssetSubprogram1() != null) {
            map.put("assetSubprogram1", getAssetSubprogram1());
        }
        if (getAssetSubprogram2() != null) {
            map.put("assetSubprogram2", getAssetSubprogram2());
        }
        return map;
    }
}
