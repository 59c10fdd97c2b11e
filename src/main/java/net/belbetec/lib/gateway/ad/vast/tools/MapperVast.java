/*
 * Converts a DtoVast into a DtoAd, parsing each media URL string into a Uri and wrapping the skip
 * offset in a DtoAd.Rule.
 */
package net.belbetec.lib.gateway.ad.vast.tools;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.gateway.ad.vast.dto.DtoVast;

public class MapperVast {

    public DtoAd mapVastResponse(DtoVast vast) {
        List<Uri> media = new ArrayList<>();
        for (String url: vast.getMedia()) {
            media.add(Uri.parse(url));
        }
        // Only the id, the media, the skip offset and the error link reach DtoAd; the tracking
        // links and the redirect are not passed on.
        return new DtoAd(vast.getId(), media, new DtoAd.Rule(vast.getSkipOffset()), vast.getErrorLink());
    }
}
