/*
 * Declares the targeting values for an ad request: identifiers read through getters, plus asset
 * and genre fields that callers set before the parameters are read.
 */
package net.belbetec.settopbox.advertising.targeting;

import java.util.List;

public interface AisTargetParametersProvider extends TargetParametersProvider{

    String getRequestId();

    String getAppName();

    String getPrivateId();

    String getTagType();

    String getDevice();

    void setAssetType(String assetType);

    String getAssetType();

    void setAssetName(String assetName);

    String getAssetName();

    void setGenre(List<String> genreList);

    String getGenre();

    void setAssetSubprogram1(String assetSubprogram1);

    String getAssetSubprogram1();

    void setAssetSubprogram2(String assetSubprogram2);

    String getAssetSubprogram2();
}
