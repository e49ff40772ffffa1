// Stand-in for Retrofit's GsonConverterFactory (obf. name g.m0.a.a): decodes reply text with the
// app's Gson. A String reply that is a JSON string literal is decoded; any other text is kept as is.
package g.m0.a;

import com.google.gson.JsonParseException;

import d.d.c.j;

import java.lang.reflect.Type;

public class a {
    private final j gson;

    public a(j gson) {
        this.gson = gson;
    }

    public Object decode(String text, Type type) {
        if (type != String.class) {
            return gson.fromJson(text, type);
        }
        try {
            return text.trim().startsWith("\"") ? gson.fromJson(text, String.class) : text;
        } catch (JsonParseException notJson) {
            return text;
        }
    }
}
