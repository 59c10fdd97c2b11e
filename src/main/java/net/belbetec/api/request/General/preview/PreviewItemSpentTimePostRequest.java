/*
 * Posts the time spent on preview items to the shared preview path. Each map entry is sent as one
 * form pair, and the reply is read as a plain BaseResponse.
 */
package net.belbetec.api.request.General.preview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.response.common.BaseResponse;

public class PreviewItemSpentTimePostRequest extends PreviewRequest {

    private Map<String, Long> spentTimeMap;

    public PreviewItemSpentTimePostRequest(Map<String, Long> spentTimeMap) {
        this.spentTimeMap = spentTimeMap;
    }

    @Override
    public BaseResponse performAction() {
        List<BasicNameValuePair> pairs = new ArrayList<>();
        // Values become decimal strings, so ("a", 1500L) is sent as a=1500. The pair order follows
        // the map's iteration order, and a null map throws NullPointerException here.
        spentTimeMap.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, String.valueOf(v))));
        return postRequest(BaseResponse.class, pairs);
    }
}
