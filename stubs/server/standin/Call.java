/*
 * Stand-in for the game's server (not the real one): one decoded request, with the account its
 * CurUserID/CurPassword name, and the shapes of the answers the app's ResponseDataHandler unwraps.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final GameServer server;
    final State state;
    final String path;
    final JsonObject fields;
    final long now;

    Call(GameServer server, String path, JsonObject fields) {
        this.server = server;
        this.state = server.state;
        this.path = path;
        this.fields = fields;
        this.now = state.now();
    }

    /** A field by name; a form body's names arrive lower-cased, so case is ignored. */
    JsonElement get(String name) {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) return entry.getValue();
        }
        return null;
    }

    String str(String name) {
        JsonElement value = get(name);
        return value == null ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    double num(String name) {
        try {
            return Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The logged-in account: CurUserID with the password hash the app sends in CurPassword. */
    State.Account user() {
        String id = has("CurUserID") ? str("CurUserID") : str("iUserID");
        State.Account account = state.accountById(id);
        if (account == null || !Codec.encryptPassword(account.password).equals(str("CurPassword"))) return null;
        account.lastActive = now / 1000;
        return account;
    }

    // Answer shapes. An object goes in Desc (the app moves it under "obj"); a list goes in Records
    // beside Desc "OK" (fields beside it go under "obj"); a failure is Result 0 with its message.

    static Map<String, Object> ok(Map<String, Object> object) {
        return obj("Result", 1, "Desc", object);
    }

    static Map<String, Object> done() {
        return obj("Result", 1, "Desc", "OK");
    }

    static Map<String, Object> fail(String message) {
        return obj("Result", 0, "Desc", message);
    }

    static Map<String, Object> needLogin() {
        return obj("Result", 0, "Desc", "Please log in first", "Auth", 1);
    }

    /** A list answer, one page of it when the request names PageIndex/PageRecordCount. */
    Map<String, Object> list(List<?> items) {
        int size = (int) num("PageRecordCount");
        int index = Math.max(1, (int) num("PageIndex"));
        List<Object> page = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (size <= 0 || (i >= (index - 1) * size && i < index * size)) page.add(items.get(i));
        }
        int count = size <= 0 ? 1 : Math.max(1, (items.size() + size - 1) / size);
        return obj("Result", 1, "Desc", "OK", "Records", page, "RecordCount", page.size(),
                "PageIndex", index, "PageAllRecordCount", items.size(), "PageCount", count);
    }

    /** A map of the given names and values, in that order. */
    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
