/*
 * Lazily created single instance whose isValid parses one JSON value from a reader and checks that
 * nothing follows it.
 */
package net.belbetec.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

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
            JsonReader jsonReader = new JsonReader(reader);
            new Gson().getAdapter(JsonElement.class).read(jsonReader);
            // Any value or stray text after the first makes the result false, through this check
            // or through the exception the reader throws, e.g. for "{} x".
            return jsonReader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception | StackOverflowError e) {
            return false;
        }
    }
}
