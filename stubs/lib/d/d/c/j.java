// Stand-in for Gson (obf. name d.d.c.j): wraps the real Gson from Maven, which is final.
package d.d.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class j {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
