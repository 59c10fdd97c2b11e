package net.belbetec.api.util;

import com.google.gson.JsonParser;

import java.io.Reader;

/**
 * Tells whether what a reader holds is well-formed JSON.
 */
public class GsonValidator {

    private static GsonValidator instance;

    private GsonValidator() {
    }

    public static synchronized GsonValidator getInstance() {
        if (instance == null) {
            instance = new GsonValidator();
        }
        return instance;
    }

    public boolean isValid(Reader reader) {
        try {
            JsonParser.parseReader(reader);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
