/*
 * Defines three-letter language codes for the user interface and a list of the supported codes,
 * led by English. The source-only annotation marks String values that should hold one of these
 * codes.
 */
package net.belbetec.core.preference;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PreferredLanguage {

    // Languages
    public static final String GERMANY = "deu";
    public static final String KOREA = "kor";
    public static final String FRANCE = "fra";
    public static final String JAPAN = "jpn";
    public static final String INDIA = "ind";
    public static final String ENGLISH = "eng";
    public static final String THAI = "tha";

    /**
     * The list is filled by an instance initializer of an anonymous subclass. Its order runs from
     * English and Thai through to the India code.
     */
    public static final ArrayList<String> LANGUAGES = new ArrayList<String>() {{
        add(ENGLISH);
        add(THAI);
        add(KOREA);
        add(JAPAN);
        add(FRANCE);
        add(GERMANY);
        add(INDIA);
    }};

    @Retention(RetentionPolicy.SOURCE)
    public @interface LanguageType{
    }
}
