/*
 * Part of the API stand-in: the routes of the Ddq screens (catalogue entries "ddq_rounds" and
 * "ddq_banners" in stubs/data/ddq.json; goods from goods.json by their "round").
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DdqRoutes {

    private DdqRoutes() {
    }

    static void register(ApiStubServer server) {
        // The timed-rush rounds: round, round_show (its time), status (0 started, 1 under way,
        // 2 to come) and status_text.
        server.route("ddq/rounds", (params, s) -> s.array("ddq_rounds"));
        // The tab's banners; jump_type 3 opens the rush-buy list of the round in jump_value.
        server.route("ddq/banners", (params, s) -> banners(s, "ddq_banners", null));
        // The goods of a round (round=...).
        server.route("ddq/goods", GoodsRoutes::query);
    }

    /** The banners of a catalogue entry, with picture addresses on this server; only those of cid when given. */
    static JsonArray banners(ApiStubServer server, String key, String cid) {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.array(key)) {
            JsonObject banner = element.getAsJsonObject();
            if (cid == null || !banner.has("cid") || cid.equals(banner.get("cid").getAsString())) {
                JsonObject copy = banner.deepCopy();
                copy.addProperty("url", server.picture(banner.get("url").getAsString()));
                found.add(copy);
            }
        }
        return found;
    }
}
