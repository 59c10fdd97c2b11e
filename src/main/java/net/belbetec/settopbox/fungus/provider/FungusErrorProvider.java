/*
 * Loads error-dialog definitions from the fungus_config.json asset with Gson and maps an error
 * code to its entry. Gson fills default_language and the errors map by field name. getError falls
 * back to the "default" entry for unknown codes and copies the config's default language onto the
 * returned Error. Error then uses that language when the requested one has no text or picture.
 */
package net.belbetec.settopbox.fungus.provider;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.HashMap;

import net.belbetec.settopbox.utils.IOUtils;

public class FungusErrorProvider {

    /**
     * Language key used when an Error has no entry for the requested language; getError copies it
     * into each Error it returns.
     */
    @SerializedName("default_language")
    private String defaultLanguage;

    /**
     * Keyed by error code; may hold a "default" entry that serves every code without its own.
     */
    private HashMap<String, Error> errors;

    public Error getError(String errorCode) {
        Error error = errors.get(errorCode);
        if (error == null){
            error = errors.get("default");
        }
        // The returned Error is the instance held in the map, so its fallbackLanguage is written
        // on each lookup; the result is null only when neither the code nor "default" exists.
        if (error != null) {
            error.fallbackLanguage = defaultLanguage;
        }

        return error;
    }

    public static FungusErrorProvider load(AssetManager assetManager) {
        Gson gson = new Gson();
        // On an IOException the stack trace is printed and null is returned, so callers get null
        // rather than an exception.
        try {
            return gson.fromJson(IOUtils.readAssetFileAsString("fungus_config.json", assetManager), FungusErrorProvider.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class Error {

        private boolean retry;
        private boolean settings;
        private boolean ok;
        private boolean cancel;
        private boolean blockApp;

        @Expose
        @SerializedName("picture_main")
        private String pictureMain;
        @Expose
        @SerializedName("picture_optional")
        private HashMap<String,String> pictureOptional;

        /**
         * Language key to message text.
         */
        private HashMap<String, String> message;
        private String caseDescription;

        /**
         * transient keeps Gson from reading or writing it; only getError sets it.
         */
        private transient String fallbackLanguage;

        public String getCaseDescription() {
            return caseDescription;
        }

        /**
         * Tries the requested language, then the fallback language; null if neither key exists.
         */
        public String getMessage(String lang) {
            String msg = message.get(lang);
            if (msg == null) {
                msg = message.get(fallbackLanguage);
            }
            return msg;
        }

        public boolean isRetry() {
            return retry;
        }

        public boolean isSettings() {
            return settings;
        }

        public boolean isOk() {
            return ok;
        }

        public boolean isCancel() {
            return cancel;
        }

        public String getMainPicture() {
            return pictureMain;
        }

        /**
         * Returns null when the config has no picture_optional map; otherwise tries the requested
         * language, then the fallback language.
         */
        public String getPictureOptional(String language) {
            if(pictureOptional == null){
                return null;
            }

            String images = pictureOptional.get(language);

            if(images == null){
                images = pictureOptional.get(fallbackLanguage);
            }

            return images;
        }

    }

}
