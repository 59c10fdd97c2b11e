/*
 * Gson maps the reply's "head" to the nested Head, whose "docs" array becomes a list of Doc
 * entries, each holding the full_version, dtype and lang strings. getHead overrides the base
 * getter with the covariant Head type.
 */
package net.belbetec.api.response.pdpa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;

/**
 * The documents the user has just agreed to.
 */
public class PDPAConfirmResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private Head head;

    @Override
    public Head getHead() {
        return head;
    }

    public static class Head {

        @SerializedName("docs")
        @Expose
        private List<Doc> docs;

        /**
         * Creates and keeps an empty list when "docs" is missing, so callers can loop over it
         * without a null check.
         */
        public List<Doc> getDocs() {
            if (docs == null) {
                docs = new ArrayList<>();
            }
            return docs;
        }
    }

    /**
     * Each getter returns null for a key this document entry lacks.
     */
    public static class Doc {

        @SerializedName("full_version")
        @Expose
        private String fullVersion;

        @SerializedName("dtype")
        @Expose
        private String docType;

        @SerializedName("lang")
        @Expose
        private String language;

        public String getFullVersion() {
            return fullVersion;
        }

        public String getDocType() {
            return docType;
        }

        public String getLanguage() {
            return language;
        }
    }
}
