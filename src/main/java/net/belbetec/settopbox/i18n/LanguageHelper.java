/*
 * Resolves the interface locale and turns language labels of many forms into display names or
 * three-letter codes. updateLanguage(Context) reads the stored interface choice from
 * PreferencesManager. When a choice is stored, getLanguage reduces it to "en" or "th", and the
 * private overload derives a Context whose Configuration carries that Locale, also pushing the
 * language to the analytics common parameters. getFullLanguageName and getLanguageISO3(String)
 * switch over the same large key table (English names, two- and three-letter codes, Thai names),
 * returning a localized R.string label or a three-letter code. Keys missing from that table fall
 * back to java.util.Locale lookups or to the resource-label comparison in getLanguageISO3(String,
 * Context).
 */
package net.belbetec.settopbox.i18n;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

/**
 * Holds no state of its own; the methods read preferences, string resources or the application
 * singleton each time they are called, so results follow the currently stored choice and locale.
 */
public class LanguageHelper {

    // Interface language codes: 1 = English, 2 = Thai, -1 = not chosen yet.
    public static Context updateLanguage(Context context) {
        // Returns a Context whose resources use the stored interface language. When no choice is
        // stored (-1), it picks one from the device locale and saves it instead, but returns the
        // passed context unchanged. The detected language therefore only takes effect on a later
        // call.
        PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
        int language = preferencesManager.getUserInterfaceLanguage();
        if (language != -1) {
            context = updateLanguage(context, language);
        } else {
            // Locale.getDefault().getLanguage() gives a lowercase code, so a Thai device yields
            // "th". Any other device language, including an empty one, leaves the English default
            // in place.
            int systemLanguage = PreferencesManager.LANG_ENG;
            String deviceLanguage = Locale.getDefault().getLanguage();
            if (deviceLanguage.equals("th")) {
                systemLanguage = PreferencesManager.LANG_THA;
            }
            // Saving the choice makes the next call take the first branch, so detection runs only
            // while the preference is still unset.
            preferencesManager.setUserInterfaceLanguage(systemLanguage);
            // The audio preference is seeded only when it is absent, so an audio language chosen
            // earlier is kept. A Thai device gets "tha", any other device "eng", matching the
            // three-letter codes getLanguageISO3 produces.
            if (preferencesManager.getPreferredAudioLanguage() == null) {
                preferencesManager.setPreferredAudioLanguage(systemLanguage == PreferencesManager.LANG_THA
                        ? "tha" : "eng");
            }
        }
        return context;
    }

    /**
     * Maps a label shown in the UI back to a three-letter code by comparing it with string
     * resources resolved in the given context's current locale. The comparison is exact and
     * case-sensitive, so a label from another locale, or with different casing, matches nothing
     * and ends in "eng". For example, with English resources the text equal to R.string.france
     * returns "fra", and an unlisted label returns "eng". language must not be null, since equals
     * is called on it before any check.
     */
    public static String getLanguageISO3(String language , Context context ){

        if(language.equals(context.getString(R.string.english))){
            return "eng" ;
        }
        else if(language.equals(context.getString(R.string.thai))){
            return "tha" ;
        }
        else if(language.equals(context.getString(R.string.china))){
            return "zho";
        }
        else if(language.equals(context.getString(R.string.france))){
            return "fra";
        }
        else if(language.equals(context.getString(R.string.korea))){
            return "kor";
        }
        else if(language.equals(context.getString(R.string.japan))){
            return "jpn";
        }
        else if(language.equals(context.getString(R.string.germany))){
            return "ger";
        }
        else if(language.equals(context.getString(R.string.india))){
            return "hin";
        } else{
            // Unmatched labels give English rather than null, so callers always receive a code;
            // getLanguageISO3(String) relies on this as its last fallback, which is why it returns
            // null only for null input.
            return "eng" ;
        }
    }

    /**
     * Public entry for an interface-language preference value. getLanguage reduces the value to
     * "th" or "en" before the locale is applied, so an unknown value such as 7 ends up as English.
     */
    public static Context updateLanguage(Context context, int languageCode) {
        return updateLanguage(context, LanguageHelper.getLanguage(languageCode));
    }

    /**
     * Only the locale is set on the new Configuration, so createConfigurationContext keeps the
     * context's other settings and overrides just the language. The passed context's own resources
     * are not changed; callers must use the returned Context to see the new locale.
     */
    private static Context updateLanguage(Context context, String language) {
        Configuration configuration = new Configuration();
        if (!TextUtils.isEmpty(language)) {
            configuration.setLocale(new Locale(language));
            // Analytics receives the device info and the language, reported as "tha" for "th" and
            // "eng" for anything else. A NullPointerException anywhere in this call chain is
            // caught and ignored, so the locale switch still goes ahead when an analytics object
            // is null.
            try {
                TvApplication.getConfAnalytic().getVimmmiConfuguration().updateCommonParam("device_info", TvApplication.getInstance().getAnalyticsDeviceInfo());
                TvApplication.getConfAnalytic().getVimmmiConfuguration().updateCommonParam("language", language.equals("th") ? "tha" : "eng");
            } catch (NullPointerException e) {
            }
        } else {
            // With an empty or null language, the device default locale is applied instead.
            configuration.setLocale(Locale.getDefault());
        }

        // The derived Context is what carries the locale. Returning the original context here
        // would leave the interface in its previous language.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * Looks up the display label for a numeric audio-language code using two resource arrays read
     * in parallel. The position of the code in pref_audio_language_values picks the entry at the
     * same position in pref_audio_language, so both arrays must list their entries in the same
     * order. The code must be present in the values array; otherwise indexOf gives -1 and get(-1)
     * throws IndexOutOfBoundsException.
     */
    public static String getLanguageByCode(int code , Context context  ){
        List<String> languageCodes = Arrays.asList((context.getResources().getStringArray(R.array.pref_audio_language_values)));
        // indexOf compares strings, so code 5 is looked up as "5". The values array must therefore
        // hold the codes as plain decimal text with no padding.
        int index = languageCodes.indexOf(String.valueOf(code ));
        List<String> languageList = Arrays.asList((context.getResources().getStringArray(R.array.pref_audio_language)));
        String language = languageList.get(index);
        // An empty label stands for no audio language and is returned as the literal "Disabled".
        // Because that literal is not read from resources, it is the same in every locale.
        if(language.isEmpty() || language == null){
            return "Disabled" ;
        }else{
            return language ;
        }
    }


    /**
     * Turns any accepted form of a language into its R.string label, resolved through
     * TvApplication's resources. Accepted forms are an English name, a two-letter code, a
     * three-letter code or a Thai name. The text returned therefore follows the application's
     * current locale. Null input returns null.
     */
    public static String getFullLanguageName(String language, Context context) {
        if (language == null) {
            return null;
        }

        // Lowercasing with Locale.ROOT keeps matching independent of the device locale; a Turkish
        // default, for example, would otherwise change how "I" lowercases. With it, "ENG", "Eng"
        // and "eng" all match. Thai keys have no case and are compared as written. Each group of
        // cases must stay in step with the same group in getLanguageISO3(String), because a key
        // added to only one switch makes the two methods disagree.
        switch (language.toLowerCase(Locale.ROOT)) {
            case "azerbaijani":
            case "az":
            case "aze":
            case "อาเซอร์ไบจาน":
                return TvApplication.getInstance().getResources().getString(R.string.azerbaijani);
            case "spanish":
            case "es":
            case "spa":
            case "สเปน":
                return TvApplication.getInstance().getResources().getString(R.string.spanish);
            case "ฉัตตีสครห์":
            case "hne":
            case "chhattisgarhi":
                return TvApplication.getInstance().getResources().getString(R.string.chhattisgarhi);
            case "แอลจีเรีย อาราบิก":
            case "arq":
            case "algerian spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.algerian_spoken_arabic);
            case "มาร์วารี":
            case "mwr":
            case "marwari":
                return TvApplication.getInstance().getResources().getString(R.string.marwari);
            case "มาลากาซี":
            case "mg":
            case "mlg":
            case "malagasy":
                return TvApplication.getInstance().getResources().getString(R.string.malagasy);
            case "เซบัวโน":
            case "ceb":
            case "cebuano":
                return TvApplication.getInstance().getResources().getString(R.string.cebuano);
            case "hijazi spoken arabic":
            case "ฮิญาซี อาราบิก":
            case "acw":
                return TvApplication.getInstance().getResources().getString(R.string.hijazi_spoken_arabic);
            case "ซุูดาน อาราบิก":
            case "apd":
            case "sudanese spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.sudanese_spoken_arabic);
            case "sylheti":
            case "syl":
                return TvApplication.getInstance().getResources().getString(R.string.sylheti);
            case "english":
            case "อังกฤษ":
            case "en":
            case "eng":
                // Four keys reach this label. The returned text is whatever R.string.english
                // resolves to in the application's current locale, not necessarily the English
                // word.
                return TvApplication.getInstance().getResources().getString(R.string.english);
            case "tagalog":
            case "tl":
            case "tgl":
            case "ตากาล็อก":
                return TvApplication.getInstance().getResources().getString(R.string.tagalog);
            case "หมิ่นเหนือ":
            case "min bei chinese":
            case "mnp":
                return TvApplication.getInstance().getResources().getString(R.string.min_bei_chinese);
            case "chittagonian":
            case "ctg":
            case "ชิตตาโกเนียน":
                return TvApplication.getInstance().getResources().getString(R.string.chittagonian);
            case "arabic":
            case "อาราบิก":
            case "ar":
            case "ara":
                return TvApplication.getInstance().getResources().getString(R.string.arabic);
            case "เบงกาลี":
            case "bengali":
            case "bn":
            case "ben":
                return TvApplication.getInstance().getResources().getString(R.string.bengali);
            case "western punjabi":
            case "ปัญจาบตะวันตก":
            case "pa":
                return TvApplication.getInstance().getResources().getString(R.string.western_punjabi);
            case "deccan":
            case "dcc":
                return TvApplication.getInstance().getResources().getString(R.string.deccan);
            case "gujarati":
            case "คุชราต":
            case "gu":
            case "guj":
                return TvApplication.getInstance().getResources().getString(R.string.gujarati);
            case "southern pashto":
            case "pbt":
            case "พาชตูใต้":
                return TvApplication.getInstance().getResources().getString(R.string.southern_pashto);
            case "french":
            case "ฝรั่งเศส":
            case "fr":
            case "fra":
                return TvApplication.getInstance().getResources().getString(R.string.french);
            case "german":
            case "เยอรมัน":
            case "de":
            case "deu":
                return TvApplication.getInstance().getResources().getString(R.string.german);
            case "พาชตูเหนือ":
            case "pbu":
            case "northern pashto":
                return TvApplication.getInstance().getResources().getString(R.string.northern_pashto);
            case "kazakh":
            case "คาซัค":
            case "kk":
            case "kaz":
                return TvApplication.getInstance().getResources().getString(R.string.kazakh);
            case "korean":
            case "ko":
            case "kor":
            case "เกาหลี":
                return TvApplication.getInstance().getResources().getString(R.string.korean);
            case "lahnda":
            case "lah":
                return TvApplication.getInstance().getResources().getString(R.string.lahnda);
            case "magahi":
            case "mag":
                return TvApplication.getInstance().getResources().getString(R.string.magahi);
            case "จีนแคะ":
            case "hak":
            case "hakka":
                return TvApplication.getInstance().getResources().getString(R.string.hakka);
            case "nepali":
            case "เนปาล":
            case "ne":
            case "nep":
                return TvApplication.getInstance().getResources().getString(R.string.nepali);
            case "ตูนิเซีย อาราบิก":
            case "tunisian spoken arabic":
            case "aeb":
                return TvApplication.getInstance().getResources().getString(R.string.tunisian_spoken_arabic);
            case "pashto":
            case "พาชตู":
            case "ps":
            case "pus":
                return TvApplication.getInstance().getResources().getString(R.string.pashto);
            case "polish":
            case "pl":
            case "pol":
            case "โปแลนด์":
                return TvApplication.getInstance().getResources().getString(R.string.polish);
            case "turkish":
            case "ตุรกี":
            case "tr":
            case "tur":
                return TvApplication.getInstance().getResources().getString(R.string.turkish);
            // Besides languages, the "disable" keyword and its Thai form are accepted and return
            // the string_disable label. A disabled audio selection can therefore be displayed
            // through the same call as a language.
            case "disable":
            case "ปิด":
                return TvApplication.getInstance().getResources().getString(R.string.string_disable);
            case "kannada":
            case "กันนาดา":
            case "kn":
            case "kan":
                return TvApplication.getInstance().getResources().getString(R.string.kannada);
            case "sindhi":
            case "สินธี":
            case "sd":
            case "snd":
                return TvApplication.getInstance().getResources().getString(R.string.sindhi);
            case "somali":
            case "so":
            case "som":
            case "โซมาลี":
                return TvApplication.getInstance().getResources().getString(R.string.somali);
            case "amharic":
            case "am":
            case "amh":
            case "แอมฮาริค":
                return TvApplication.getInstance().getResources().getString(R.string.amharic);
            case "telugu":
            case "te":
            case "tel":
            case "เตลูกู":
                return TvApplication.getInstance().getResources().getString(R.string.telugu);
            case "ซุนดา":
            case "su":
            case "sun":
            case "sunda":
                return TvApplication.getInstance().getResources().getString(R.string.sunda);
            case "ดัตช์":
            case "nl":
            case "nld":
            case "dutch":
                return TvApplication.getInstance().getResources().getString(R.string.dutch);
            case "มราฐี":
            case "mr":
            case "mar":
            case "marathi":
                return TvApplication.getInstance().getResources().getString(R.string.marathi);
            case "northern kurdish":
            case "kmr":
            case "เคิร์ดเหนือ":
                return TvApplication.getInstance().getResources().getString(R.string.northern_kurdish);
            case "สิงหล":
            case "si":
            case "sin":
            case "sinhala":
                return TvApplication.getInstance().getResources().getString(R.string.sinhala);
            case "อิกโบ":
            case "ig":
            case "ibo":
            case "igbo":
                return TvApplication.getInstance().getResources().getString(R.string.igbo);
            case "ฮินดี":
            case "hi":
            case "hin":
            case "hindi":
                return TvApplication.getInstance().getResources().getString(R.string.hindi);
            case "uyghur":
            case "อุยกูร์":
            case "ug":
            case "uig":
                return TvApplication.getInstance().getResources().getString(R.string.uyghur);
            case "south azerbaijani":
            case "azb":
            case "อาเซอร์ไบจานใต้":
                return TvApplication.getInstance().getResources().getString(R.string.south_azerbaijani);
            case "japanese":
            case "ja":
            case "jpn":
            case "ญี่ปุ่น":
                return TvApplication.getInstance().getResources().getString(R.string.japajapanese);
            case "yoruba":
            case "yo":
            case "yor":
            case "โยรูบา":
                return TvApplication.getInstance().getResources().getString(R.string.yoruba);
            case "eastern punjabi":
            case "ปัญจาบตะวันออก":
            case "pan":
                return TvApplication.getInstance().getResources().getString(R.string.eastern_punjabi);
            case "โรมาเนีย":
            case "romanian":
            case "rms":
                return TvApplication.getInstance().getResources().getString(R.string.romanian);
            case "zhuang":
            case "za":
            case "zha":
            case "จ้วง":
                return TvApplication.getInstance().getResources().getString(R.string.zhuang);
            case "persian":
            case "เปอร์เซีย":
            case "fa":
            case "fas":
                return TvApplication.getInstance().getResources().getString(R.string.persian);
            case "รัสเซีย":
            case "ru":
            case "rus":
            case "russian":
                return TvApplication.getInstance().getResources().getString(R.string.rusian);
            case "เลอวานต์ใต้ อาราบิก":
            case "south levantine spoken arabic":
            case "ajp":
                return TvApplication.getInstance().getResources().getString(R.string.south_levantine_spoken_arabic);
            case "จีนฮกเกี้ยน":
            case "nan":
            case "min nan":
                return TvApplication.getInstance().getResources().getString(R.string.min_nan);
            case "บาลูจิ":
            case "baluchi":
            case "bal":
                return TvApplication.getInstance().getResources().getString(R.string.baluchi);
            case "เลอวานต์เหนือ อาราบิก":
            case "apc":
            case "north levantine spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.north_levantine_spoken_arabic);
            case "assamese":
            case "อัสสัม":
            case "as":
            case "asm":
                return TvApplication.getInstance().getResources().getString(R.string.assamese);
            case "kurdish":
            case "ku":
            case "kur":
            case "เคิร์ด":
                return TvApplication.getInstance().getResources().getString(R.string.kurdish);
            case "มาเลย์":
            case "ms":
            case "msa":
            case "malay":
                return TvApplication.getInstance().getResources().getString(R.string.malay);
            case "ยูเครน":
            case "uk":
            case "ukr":
            case "ukrainian":
                return TvApplication.getInstance().getResources().getString(R.string.ukrainian);
            case "อียิปต์":
            case "egy":
            case "egyptian":
                return TvApplication.getInstance().getResources().getString(R.string.egyptian);
            case "เวียดนาม":
            case "vi":
            case "vie":
            case "vietnamese":
                return TvApplication.getInstance().getResources().getString(R.string.vietnamese);
            case "อิตาลี":
            case "it":
            case "ita":
            case "italian":
                return TvApplication.getInstance().getResources().getString(R.string.italian);
            case "อุซเบก":
            case "uz":
            case "uzb":
            case "uzbek":
                return TvApplication.getInstance().getResources().getString(R.string.uzbek);
            case "maithili":
            case "mai":
            case "ไมถิลี":
                return TvApplication.getInstance().getResources().getString(R.string.maithili);
            case "cs":
            case "ces":
            case "czech":
            case "เช็ก":
                return TvApplication.getInstance().getResources().getString(R.string.czech);
            case "el":
            case "ell":
            case "greek":
            case "กรีก":
                return TvApplication.getInstance().getResources().getString(R.string.greek);
            case "ff":
            case "ful":
            case "fulah":
            case "ฟินแลนด์":
                return TvApplication.getInstance().getResources().getString(R.string.fulah);
            case "hu":
            case "hun":
            case "ฮังการี":
            case "hungarian":
                return TvApplication.getInstance().getResources().getString(R.string.hungarian);
            case "id":
            case "ind":
            case "indonesian":
            case "อินโดนีเซีย":
                return TvApplication.getInstance().getResources().getString(R.string.indonesian);
            case "km":
            case "khm":
            case "khmer":
            case "เขมร":
                return TvApplication.getInstance().getResources().getString(R.string.khmer);
            case "ml":
            case "mal":
            case "มลยาฬัม":
            case "malayalam":
                return TvApplication.getInstance().getResources().getString(R.string.malayalam);
            case "my":
            case "mya":
            case "พม่า":
            case "burmese":
                return TvApplication.getInstance().getResources().getString(R.string.burmese);
            case "om":
            case "orm":
            case "oromo":
                return TvApplication.getInstance().getResources().getString(R.string.oromo);
            case "pt":
            case "por":
            case "โปรตุเกส":
            case "portuguese":
                return TvApplication.getInstance().getResources().getString(R.string.portuguese);
            case "rn":
            case "run":
            case "rundi":
                return TvApplication.getInstance().getResources().getString(R.string.rundi);
            case "rw":
            case "kin":
            case "kinyarwanda":
                return TvApplication.getInstance().getResources().getString(R.string.kinyarwanda);
            case "sh":
            case "hbs":
            case "serbo-croatian":
            case "เซอร์เบีย-โครเอเชีย":
                return TvApplication.getInstance().getResources().getString(R.string.serbo_croatian);
            case "ta":
            case "tam":
            case "tamil":
            case "ทมิฬ":
                return TvApplication.getInstance().getResources().getString(R.string.tamil);
            case "th":
            case "tha":
            case "thai":
            case "ไทย":
                // Both "th" and "tha" land here; these are the forms updateLanguage uses for the
                // Thai interface and audio preference.
                return TvApplication.getInstance().getResources().getString(R.string.thai);
            case "zh":
            case "zho":
            case "จีน":
            case "chinese":
                return TvApplication.getInstance().getResources().getString(R.string.chinese);
            case "zu":
            case "zul":
            case "zulu":
            case "ซูลู":
                return TvApplication.getInstance().getResources().getString(R.string.zulu);
            case "acm":
            case "เมโซโปเตเมีย อาราบิก":
            case "mesopotamian spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.mesopotam_spoken_arabic);
            case "acq":
            case "ta\u02bdizzi-adeni spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.taizzi_adeni_spoken_arabic);
            case "aec":
            case "sa\u02bdidi spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.saidi_spoken_arabic);
            case "ary":
            case "moroccan spoken arabic":
            case "โมร็อกโก อาราบิก":
                return TvApplication.getInstance().getResources().getString(R.string.moroccan_spoken_arabic);
            case "ayn":
            case "sanaani spoken arabic":
                return TvApplication.getInstance().getResources().getString(R.string.sanaani_spoken_arabic);
            case "bho":
            case "bhojpuri":
            case "โภชปุรี":
                return TvApplication.getInstance().getResources().getString(R.string.bhojpuri);
            case "cdo":
            case "min dong chinese":
                return TvApplication.getInstance().getResources().getString(R.string.min_don_chinese);
            case "cmn":
            case "mandarin":
            case "จีนกลาง":
                return TvApplication.getInstance().getResources().getString(R.string.mandarin);
            case "fuv":
            case "nigerian fulfulde":
                return TvApplication.getInstance().getResources().getString(R.string.nigerian_fulfulde);
            case "gan":
                return TvApplication.getInstance().getResources().getString(R.string.gan);
            case "hsn":
            case "xiang chinese":
                return TvApplication.getInstance().getResources().getString(R.string.xiang_chinese);
            case "ory":
            case "odia":
            case "โอเดีย":
                return TvApplication.getInstance().getResources().getString(R.string.odia);
            case "skr":
            case "saraiki":
                return TvApplication.getInstance().getResources().getString(R.string.saraiki);
            case "uzn":
            case "อุซเบกเหนือ":
            case "northern uzbek":
                return TvApplication.getInstance().getResources().getString(R.string.northern_uzbek);
            case "oriya":
            case "โอริยา":
                return TvApplication.getInstance().getResources().getString(R.string.oriya);
            // Any unlisted input goes to getLanguageDisplayName with its original casing, which
            // asks java.util.Locale for a name. For example, "swe" is reduced to "sv" and comes
            // back as "Swedish" under an English default locale. Names from this path follow the
            // JVM default locale, not the R.string resources.
            default:
                return getLanguageDisplayName(language);
        }
    }

    /**
     * Turns a short code into a language name through java.util.Locale. Input longer than three
     * characters is treated as a name already and returned unchanged. Three-letter input is
     * reduced first; shorter input goes straight into new Locale, which lowercases it.
     * getDisplayLanguage names the language in the default locale, returns the code itself when it
     * knows no name, and gives an empty name for an empty string. language must not be null, since
     * length() is called before any check.
     */
    public static String getLanguageDisplayName(String language) {

        String languageCode = language;
        if (language.length() > 3) {
            return language;
        } else if (language.length() == 3) {
            // Three-letter input is turned into the two-letter code with the same three-letter
            // form before building the Locale. For example, "tha" becomes "th", which gives "Thai"
            // when the default locale is English. A three-letter code without a two-letter form,
            // and two-letter or shorter input, is used as given.
            languageCode = toTwoLetterCode(language);
        }
        Locale locale = new Locale(languageCode);
        return locale.getDisplayLanguage();
    }

    /**
     * Finds a two-letter code by scanning each entry of Locale.getISOLanguages() and comparing
     * that entry's three-letter form with code, ignoring case. For example, "THA" and "tha" both
     * give "th". The first match wins, and a miss returns code unchanged. Every call builds one
     * Locale per list entry, so the cost is paid again on each lookup that reaches this method.
     */
    private static String toTwoLetterCode(String code) {
        for (String twoLetter : Locale.getISOLanguages()) {
            if (new Locale(twoLetter).getISO3Language().equalsIgnoreCase(code)) {
                return twoLetter;
            }
        }
        return code;
    }


    /**
     * Normalizes any accepted form of a language to a three-letter code, using the same keys as
     * getFullLanguageName and the same case-insensitive matching. Null returns null. Every branch
     * returns a non-null string, and the fallback always yields a code, so non-null input always
     * produces a non-null result.
     */
    public static String getLanguageISO3(String language) {

        if (language == null) {
            return null;
        }

        // For example, "FR" lowercases to "fr" and returns "fra", as do "french" and the Thai name
        // in the same group. Codes given in either two- or three-letter form collapse to one
        // three-letter value, so the result can be compared directly with values such as the "tha"
        // or "eng" stored by updateLanguage.
        switch (language.toLowerCase(Locale.ROOT)) {
            case "azerbaijani":
            case "az":
            case "aze":
            case "อาเซอร์ไบจาน":
                return "aze";
            case "spanish":
            case "es":
            case "spa":
            case "สเปน":
                return "spa";
            case "ฉัตตีสครห์":
            case "hne":
            case "chhattisgarhi":
                return "hne";
            case "แอลจีเรีย อาราบิก":
            case "arq":
            case "algerian spoken arabic":
                return "arq";
            case "มาร์วารี":
            case "mwr":
            case "marwari":
                return "mwr";
            case "มาลากาซี":
            case "mg":
            case "mlg":
            case "malagasy":
                return "mlg";
            case "เซบัวโน":
            case "ceb":
            case "cebuano":
                return "ceb";
            case "hijazi spoken arabic":
            case "ฮิญาซี อาราบิก":
            case "acw":
                return "acw";
            case "ซุูดาน อาราบิก":
            case "apd":
            case "sudanese spoken arabic":
                return "apd";
            case "sylheti":
            case "syl":
                return "syl";
            case "english":
            case "อังกฤษ":
            case "en":
            case "eng":
                return "eng";
            case "tagalog":
            case "tl":
            case "tgl":
            case "ตากาล็อก":
                return "tgl";
            case "หมิ่นเหนือ":
            case "min bei chinese":
            case "mnp":
                return "mnp";
            case "chittagonian":
            case "ctg":
            case "ชิตตาโกเนียน":
                return "ctg";
            case "arabic":
            case "อาราบิก":
            case "ar":
            case "ara":
                return "ara";
            case "เบงกาลี":
            case "bengali":
            case "bn":
            case "ben":
                return "ben";
            case "western punjabi":
            case "ปัญจาบตะวันตก":
            case "pa":
                return "pnb";
            case "deccan":
            case "dcc":
                return "dcc";
            case "gujarati":
            case "คุชราต":
            case "gu":
            case "guj":
                return "guj";
            case "southern pashto":
            case "pbt":
            case "พาชตูใต้":
                return "pbt";
            case "french":
            case "ฝรั่งเศส":
            case "fr":
            case "fra":
                return "fra";
            case "german":
            case "เยอรมัน":
            case "de":
            case "deu":
                return "deu";
            case "พาชตูเหนือ":
            case "pbu":
            case "northern pashto":
                return "pbu";
            case "kazakh":
            case "คาซัค":
            case "kk":
            case "kaz":
                return "kaz";
            case "korean":
            case "ko":
            case "kor":
            case "เกาหลี":
                return "kor";
            case "lahnda":
            case "lah":
                return "lah";
            case "magahi":
            case "mag":
                return "mag";
            case "จีนแคะ":
            case "hak":
            case "hakka":
                return "hak";
            case "nepali":
            case "เนปาล":
            case "ne":
            case "nep":
                return "nep";
            case "ตูนิเซีย อาราบิก":
            case "tunisian spoken arabic":
            case "aeb":
                return "aeb";
            case "pashto":
            case "พาชตู":
            case "ps":
            case "pus":
                return "pus";
            case "polish":
            case "pl":
            case "pol":
            case "โปแลนด์":
                return "pol";
            case "turkish":
            case "ตุรกี":
            case "tr":
            case "tur":
                return "tur";
            case "disable":
            case "ปิด":
                // This returns the marker "disable" rather than a language code, so callers
                // comparing results against language codes must handle it separately.
                return "disable";
            case "kannada":
            case "กันนาดา":
            case "kn":
            case "kan":
                return "kan";
            case "sindhi":
            case "สินธี":
            case "sd":
            case "snd":
                return "snd";
            case "somali":
            case "so":
            case "som":
            case "โซมาลี":
                return "som";
            case "amharic":
            case "am":
            case "amh":
            case "แอมฮาริค":
                return "amh";
            case "telugu":
            case "te":
            case "tel":
            case "เตลูกู":
                return "tel";
            case "ซุนดา":
            case "su":
            case "sun":
            case "sunda":
                return "sun";
            case "ดัตช์":
            case "nl":
            case "nld":
            case "dutch":
                return "nld";
            case "มราฐี":
            case "mr":
            case "mar":
            case "marathi":
                return "mar";
            case "northern kurdish":
            case "kmr":
            case "เคิร์ดเหนือ":
                return "kmr";
            case "สิงหล":
            case "si":
            case "sin":
            case "sinhala":
                return "sin";
            case "อิกโบ":
            case "ig":
            case "ibo":
            case "igbo":
                return "ibo";
            case "ฮินดี":
            case "hi":
            case "hin":
            case "hindi":
                return "hin";
            case "uyghur":
            case "อุยกูร์":
            case "ug":
            case "uig":
                return "uig";
            case "south azerbaijani":
            case "azb":
            case "อาเซอร์ไบจานใต้":
                return "azb";
            case "japanese":
            case "ja":
            case "jpn":
            case "ญี่ปุ่น":
                return "jpn";
            case "yoruba":
            case "yo":
            case "yor":
            case "โยรูบา":
                return "yor";
            case "eastern punjabi":
            case "ปัญจาบตะวันออก":
            case "pan":
                return "pan";
            case "โรมาเนีย":
            case "romanian":
            case "rms":
                return "ron";
            case "zhuang":
            case "za":
            case "zha":
            case "จ้วง":
                return "zha";
            case "persian":
            case "เปอร์เซีย":
            case "fa":
            case "fas":
                return "fas";
            case "รัสเซีย":
            case "ru":
            case "rus":
            case "russian":
                return "rus";
            case "เลอวานต์ใต้ อาราบิก":
            case "south levantine spoken arabic":
            case "ajp":
                return "ajp";
            case "จีนฮกเกี้ยน":
            case "nan":
            case "min nan":
                return "nan";
            case "บาลูจิ":
            case "baluchi":
            case "bal":
                return "bal";
            case "เลอวานต์เหนือ อาราบิก":
            case "apc":
            case "north levantine spoken arabic":
                return "apc";
            case "assamese":
            case "อัสสัม":
            case "as":
            case "asm":
                return "asm";
            case "kurdish":
            case "ku":
            case "kur":
            case "เคิร์ด":
                return "kur";
            case "มาเลย์":
            case "ms":
            case "msa":
            case "malay":
                return "msa";
            case "ยูเครน":
            case "uk":
            case "ukr":
            case "ukrainian":
                return "ukr";
            case "อียิปต์":
            case "egy":
            case "egyptian":
                return "egy";
            case "เวียดนาม":
            case "vi":
            case "vie":
            case "vietnamese":
                return "vie";
            case "อิตาลี":
            case "it":
            case "ita":
            case "italian":
                return "ita";
            case "อุซเบก":
            case "uz":
            case "uzb":
            case "uzbek":
                return "uzb";
            case "maithili":
            case "mai":
            case "ไมถิลี":
                return "mai";
            case "cs":
            case "ces":
            case "czech":
            case "เช็ก":
                return "ces";
            case "el":
            case "ell":
            case "greek":
            case "กรีก":
                return "ell";
            case "ff":
            case "ful":
            case "fulah":
            case "ฟินแลนด์":
                return "ful";
            case "hu":
            case "hun":
            case "ฮังการี":
            case "hungarian":
                return "hun";
            case "id":
            case "ind":
            case "indonesian":
            case "อินโดนีเซีย":
                return "ind";
            case "km":
            case "khm":
            case "khmer":
            case "เขมร":
                return "khm";
            case "ml":
            case "mal":
            case "มลยาฬัม":
            case "malayalam":
                return "mal";
            case "my":
            case "mya":
            case "พม่า":
            case "burmese":
                return "mya";
            case "om":
            case "orm":
            case "oromo":
                return "orm";
            case "pt":
            case "por":
            case "โปรตุเกส":
            case "portuguese":
                return "por";
            case "rn":
            case "run":
            case "rundi":
                return "run";
            case "rw":
            case "kin":
            case "kinyarwanda":
                return "kin";
            case "sh":
            case "hbs":
            case "serbo-croatian":
            case "เซอร์เบีย-โครเอเชีย":
                return "hbs";
            case "ta":
            case "tam":
            case "tamil":
            case "ทมิฬ":
                return "tam";
            case "th":
            case "tha":
            case "thai":
            case "ไทย":
                // "tha" is also the value updateLanguage stores as the audio preference on a Thai
                // device, so a stored preference normalizes to itself here.
                return "tha";
            case "zh":
            case "zho":
            case "จีน":
            case "chinese":
                return "zho";
            case "zu":
            case "zul":
            case "zulu":
            case "ซูลู":
                return "zul";
            case "acm":
            case "เมโซโปเตเมีย อาราบิก":
            case "mesopotamian spoken arabic":
                return "acm";
            case "acq":
            case "ta\u02bdizzi-adeni spoken arabic":
                return "acq";
            case "aec":
            case "sa\u02bdidi spoken arabic":
                return "aec";
            case "ary":
            case "moroccan spoken arabic":
            case "โมร็อกโก อาราบิก":
                return "ary";
            case "ayn":
            case "sanaani spoken arabic":
                return "ayn";
            case "bho":
            case "bhojpuri":
            case "โภชปุรี":
                return "bho";
            case "cdo":
            case "min dong chinese":
                return "cdo";
            case "cmn":
            case "mandarin":
            case "จีนกลาง":
                return "cmn";
            case "fuv":
            case "nigerian fulfulde":
                return "fuv";
            case "gan":
                return "gan";
            case "hsn":
            case "xiang chinese":
                return "hsn";
            case "ory":
            case "odia":
            case "โอเดีย":
                return "ory";
            case "skr":
            case "saraiki":
                return "skr";
            case "uzn":
            case "อุซเบกเหนือ":
            case "northern uzbek":
                return "uzn";
            case "oriya":
            case "โอริยา":
                return "ori";
            // Unlisted input falls to the resource-label matcher with the application as context.
            // If the input equals none of those labels, the result is "eng"; for example, an
            // unknown code such as "swe" becomes "eng" here while getFullLanguageName still names
            // it through Locale.
            default:
                return getLanguageISO3(language, TvApplication.getInstance());
        }
    }


    /**
     * Maps an interface-language preference value to a Locale language code. LANG_THA gives "th";
     * LANG_ENG, the unset value -1 and any other value give "en", the initial value. The result is
     * never empty, so updateLanguage(Context, String) always sets an explicit locale when called
     * through this method.
     */
    public static String getLanguage(int languageCode) {
        String locale = "en";
        switch (languageCode) {
            case PreferencesManager.LANG_ENG:
                // English needs no assignment because locale already holds "en"; the same holds
                // for the default branch.
                break;
            case PreferencesManager.LANG_THA:
                locale = "th";
                break;
            default:
                break;
        }
        return locale;
    }
}
