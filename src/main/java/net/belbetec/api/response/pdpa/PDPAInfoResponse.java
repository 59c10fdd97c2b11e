/*
 * Reads "head" into a Head holding the document's "content" and an AlternativeLanguage, whose
 * "tha" key holds a nested Thai with its own "content". The Thai text is reached through
 * getHead().getAlternativeLanguage().getThai().getContent(), and any step in that chain returns
 * null when its key is missing.
 */
package net.belbetec.api.response.pdpa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

/**
 * A legal document (HTML in "content"), with its Thai version under "alt_lang".
 */
public class PDPAInfoResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private Head head;

    @Override
    public Head getHead() {
        return head;
    }

    public static class Head {

        @SerializedName("content")
        @Expose
        private String content;

        @SerializedName("alt_lang")
        @Expose
        private AlternativeLanguage alternativeLanguage;

        public String getContent() {
            return content;
        }

        public AlternativeLanguage getAlternativeLanguage() {
            return alternativeLanguage;
        }
    }

    public static class AlternativeLanguage {

        @SerializedName("tha")
        @Expose
        private Thai thai;

        public Thai getThai() {
            return thai;
        }
    }

    /**
     * This nested Thai reads only "content", unlike Live.Thai, which reads title and description.
     */
    public static class Thai {

        @SerializedName("content")
        @Expose
        private String content;

        public String getContent() {
            return content;
        }
    }
}
