// Stand-in for a Firebase Realtime Database DataSnapshot (shrunk name a_2): a(child) is
// child(path), a(Class) getValue(Class). Holds one value of the parsed JSON document.
package com.google.firebase.database;

import org.json.JSONObject;

public class a_2 {

    private final Object value;

    a_2(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public a_2 a(String child) {
        Object childValue = null;
        if (value instanceof JSONObject) {
            childValue = ((JSONObject) value).opt(child);
        }
        return new a_2(childValue);
    }

    // A number asked as String gives its text; a string asked as Integer is parsed.
    public <T> T a(Class<T> cls) {
        if (value == null) {
            return null;
        }
        if (cls == String.class) {
            return cls.cast(String.valueOf(value));
        }
        if (cls == Integer.class) {
            if (value instanceof Number) {
                return cls.cast(((Number) value).intValue());
            }
            return cls.cast(Integer.valueOf(String.valueOf(value).trim()));
        }
        return cls.cast(value);
    }
}
