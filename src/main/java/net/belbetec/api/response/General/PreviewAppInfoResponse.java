/*
 * Reads a preview reply whose "info" object mixes per-key PreviewAppInfo objects with a
 * consumed_daily_preview counter. The deserializer first lets a plain Gson fill the fields it can,
 * then walks the info entries by hand. Object values go into the map under their key, the counter
 * key sets the int, and any other value is logged and skipped.
 */
package net.belbetec.api.response.General;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.belbetec.api.response.common.BaseResponse;

public class PreviewAppInfoResponse extends BaseResponse {
    private static final String TAG = PreviewAppInfoResponse.class.getSimpleName();

    private static final String CONSUMED_DAILY_PREVIEW_KEY = "consumed_daily_preview";
    private static final String INFO_KEY = "info";

    /**
     * The deserializer sets this from the entry inside info, and it stays 0 when that entry is
     * missing or can't be read as an int.
     */
    public int mConsumedDailyPreview;
    /**
     * The map stays null until the first object entry is stored.
     */
    private Map<String, PreviewAppInfo> mInfo;

    public Map<String, PreviewAppInfo> getInfo() {
        return mInfo;
    }

    public void setInfo(Map<String, PreviewAppInfo> info) {
        mInfo = info;
    }

    public int getConsumedDailyPreview() {
        return mConsumedDailyPreview;
    }

    public void setConsumedDailyPreview(int consumedDailyPreview) {
        mConsumedDailyPreview = consumedDailyPreview;
    }

    public static class PreviewAppInfoResponseDeserializer implements JsonDeserializer<PreviewAppInfoResponse> {

        @Override
        public PreviewAppInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // This is a fresh Gson with no custom deserializer registered, so the next call
            // doesn't recurse back into this method.
            Gson gson = new Gson();
            // This fills the fields whose names match top-level keys. The info map doesn't match
            // by name and is built below.
            PreviewAppInfoResponse previewAppInfoResponse = gson.fromJson(json, PreviewAppInfoResponse.class);

            // getAsJsonObject throws IllegalStateException when the reply is not a JSON object.
            JsonObject jSON = json.getAsJsonObject();
            if (jSON.has(INFO_KEY)) {
                JsonElement jInfo = jSON.get(INFO_KEY);
                if (jInfo != null && !jInfo.isJsonNull()) {
                    if (jInfo.isJsonObject()) {
                        JsonObject jInfoObj = jInfo.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : jInfoObj.entrySet()) {
                            String key = entry.getKey();
                            JsonElement value = entry.getValue();
                            // Null entries are dropped without a log.
                            if (value != null && !value.isJsonNull()) {
                                if (value.isJsonObject()) {
                                    try {
                                        // A failure on one entry is logged and the loop goes on,
                                        // so one bad item doesn't lose the others.
                                        PreviewAppInfo info = gson.fromJson(value, PreviewAppInfo.class);
                                        // The map is created lazily, so it stays null when info
                                        // holds no object values.
                                        if (previewAppInfoResponse.mInfo == null) {
                                            previewAppInfoResponse.mInfo = new HashMap<>();
                                        }
                                        previewAppInfoResponse.mInfo.put(key, info);
                                    } catch (Exception ex) {
                                        Log.e(TAG, "deserialize: " + ex.getLocalizedMessage());
                                        ex.printStackTrace();
                                    }
                                } else if (key.equals(CONSUMED_DAILY_PREVIEW_KEY) && value.isJsonPrimitive()) {
                                    try {
                                        previewAppInfoResponse.mConsumedDailyPreview = value.getAsInt();
                                    } catch (Exception ex) {
                                        Log.e(TAG, "deserialize: " + ex.getLocalizedMessage());
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // Arrays and primitives under any other key end up here and
                                    // are ignored.
                                    Log.w(TAG, "non-object value found in map, key = [" + key + "], value = [" + value + "]");
                                }
                            }
                        }
                    }
                }
            }

            // The result is returned even when info is missing or not an object, and then only the
            // plain Gson fields are set.
            return previewAppInfoResponse;
        }
    }
}
