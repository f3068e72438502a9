package com.brinetia.dailyreadings2015.core.json;

import com.google.gson.Gson;

/**
 * Holds the Gson instance every JsonParser uses. Gson is thread-safe, so one is shared.
 */
public final class JsonProcessor {

    private static final Gson DEFAULT_GSON = new Gson();

    private JsonProcessor() {
    }

    public static Gson getDefaultGson() {
        return DEFAULT_GSON;
    }
}
