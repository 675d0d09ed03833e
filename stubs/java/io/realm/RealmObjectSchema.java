// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one stored class, as migrations change them. The in-memory store keeps whole
 * objects, so the schema only records names and types.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        return this;
    }
}
