/*
 * Holds one ad: an id, remote content URIs, an optional skip rule and an error link string. The
 * second constructor copies those four values from an existing ad and adds a list of local content
 * sources. It builds a new instance instead of changing the first one, and the lists are shared by
 * reference, not copied.
 */
package net.belbetec.lib.dto;

import android.net.Uri;

import java.util.List;

public class DtoAd {
    /**
     * Shared placeholder whose every field is null, including the local content list.
     */
    public static final DtoAd EMPTY = new DtoAd(null, null, null, null);

    private final String id;
    private final List<Uri> contentSources;
    private final Rule rule;
    private final String errorLink;
    /**
     * Not final, but only the copying constructor assigns it, so it stays null on ads built by the
     * first constructor.
     */
    private List<Uri> localContentSource;

    public DtoAd(String id, List<Uri> contentSources, Rule rule, String errorLink) {
        this.id = id;
        this.contentSources = contentSources;
        this.rule = rule;
        this.errorLink = errorLink;
    }

    /**
     * dtoAd must not be null, because its fields are read directly.
     */
    public DtoAd(DtoAd dtoAd, List<Uri> localContentSource) {
        this.id = dtoAd.id;
        this.contentSources = dtoAd.contentSources;
        this.rule = dtoAd.rule;
        this.errorLink = dtoAd.errorLink;
        this.localContentSource = localContentSource;
    }

    public String getId() {
        return id;
    }

    public List<Uri> getContentSources() {
        return contentSources;
    }

    public Rule getRule() {
        return rule;
    }

    public List<Uri> getLocalContentSource() {
        return localContentSource;
    }

    public String getErrorLink() {
        return errorLink;
    }

    /**
     * Wraps the per-ad skip time as a boxed Short, so unlike the primitive short in DtoRule it can
     * be absent.
     */
    public static class Rule {
        private final Short skipAt;

        public Rule(Short skipAt) {
            this.skipAt = skipAt;
        }

        /**
         * Min show terms (second) of ad, then can show button of skipping ad
         * @return
         * <ul>
         *     <li>null it means not defined</li>
         * </ul>
         */
        public Short getSkipAt() {
            return skipAt;
        }
    }
}
