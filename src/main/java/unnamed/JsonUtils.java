/*
 * Converts objects to JSON and back with one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

/** JSON text of beans and back, with Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
    public static <T> T fromJson(String json, Class<T> cls) {
        // Null input and unparsable JSON both yield null rather than an exception.
        if (json == null) return null;
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
