/*
 * Part of the API stand-in: the routes of the Today screens (stubs/data/today.json): the title bar,
 * the categories (the goods cids), today's and yesterday's picks (goods of goods.json by id), the
 * picks page's banners and the floating ad.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class TodayRoutes {

    private TodayRoutes() {
    }

    static void register(ApiStubServer server) {
        server.route("today/title", (params, s) -> {
            JsonObject title = s.data("today_title").getAsJsonObject().deepCopy();
            title.addProperty("logo", s.picture(title.get("logo").getAsString()));
            return title;
        });
        server.route("today/classify", (params, s) -> s.array("today_classify"));
        server.route("today/goods", (params, s) -> picks(s.array("today_picks"), s));
        server.route("today/yesterday", (params, s) -> picks(s.array("today_yesterday"), s));
        server.route("today/banner", (params, s) -> {
            JsonObject banners = s.data("today_banners").getAsJsonObject().deepCopy();
            JsonArray header = new JsonArray();
            for (JsonElement picture : banners.getAsJsonArray("header")) {
                header.add(new JsonPrimitive(s.picture(picture.getAsString())));
            }
            banners.add("header", header);
            for (JsonElement banner : banners.getAsJsonArray("banners")) {
                JsonObject bean = banner.getAsJsonObject();
                bean.addProperty("image", s.picture(bean.get("image").getAsString()));
            }
            return banners;
        });
        server.route("today/float_ad", (params, s) -> {
            JsonElement ad = s.data("today_float_ad");
            if (ad == null || ad.isJsonNull()) {
                return null;
            }
            JsonObject copy = ad.getAsJsonObject().deepCopy();
            copy.addProperty("image", s.picture(copy.get("image").getAsString()));
            return copy;
        });
    }

    /** The goods with the given ids, in that order, with their pictures on the stand-in. */
    private static List<JsonObject> picks(JsonArray ids, ApiStubServer server) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonElement element : server.array("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (goods.get("id").getAsString().equals(id.getAsString())) {
                    JsonObject copy = goods.deepCopy();
                    copy.addProperty("image", server.picture(goods.get("image").getAsString()));
                    found.add(copy);
                }
            }
        }
        return found;
    }
}
