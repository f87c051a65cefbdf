/*
 * A thin wrapper over Gson for converting objects to and from JSON. Each method declares its own
 * type parameter T, which hides the class's T, so the class-level type plays no part.
 */
package com.drabevik.tongxueyunxiao.ui.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonUtils<T> {

    private Gson gson;

    public GsonUtils() {
        gson = new Gson();
    }

    public <T >String toJson(T t) {

        return gson.toJson(t);
    }

    public <T >T fromJson(String json, Class<T> classT) {

        return gson.fromJson(json, classT);
    }

    public <T >ArrayList<T > fromJsonList(String json, Class<T > classT) {
        // Because of erasure, a Class<T> cannot describe ArrayList<T>. The array is therefore
        // first parsed into generic JsonElements, and each element is then converted to classT one
        // at a time.
        Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        ArrayList<JsonElement> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T > arrayList = new ArrayList<>();
        for (final JsonElement jsonElement : jsonObjects) {
            arrayList.add( new Gson().fromJson(jsonElement, classT));
        }
        return arrayList;
    }
}
