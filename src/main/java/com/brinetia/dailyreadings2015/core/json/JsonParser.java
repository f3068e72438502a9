/*
 * Serializes models or lists of models to JSON and parses JSON back into a given model class,
 * using the shared Gson instance from JsonProcessor.
 */
package com.brinetia.dailyreadings2015.core.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public final class JsonParser<Model> {

    public static final String PARSE_ERROR = "Unable to parse JSON";

    public String convertToJson(Model model) {
        return JsonProcessor.getDefaultGson().toJson(model);
    }

    public String converToJsonArray(List<Model> model) {
        return JsonProcessor.getDefaultGson().toJson(model);
    }

    public Model convertFromJson(String json, Class<Model> modelClass) throws JsonParseException {
        Gson gson = JsonProcessor.getDefaultGson();

        try {
            return gson.fromJson(json, modelClass);
        } catch (JsonSyntaxException e) {
            // Gson syntax errors become a checked JsonParseException with a fixed message; the
            // original exception is not kept as the cause.
            throw new JsonParseException(PARSE_ERROR);
        }

    }
}
