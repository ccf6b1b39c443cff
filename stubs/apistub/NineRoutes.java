/*
 * Part of the API stand-in: the routes of the Nine screens. The nine-nine tab's goods by tag and its
 * banners by tag, the search results by keyword and a category's goods by cid; the goods come from
 * the catalogue through GoodsRoutes.query with only the route's own filter.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class NineRoutes {

    private NineRoutes() {
    }

    static void register(ApiStubServer server) {
        server.route("nine/goods", (params, s) -> GoodsRoutes.query(only(params, "tag"), s));
        server.route("nine/search", (params, s) -> GoodsRoutes.query(only(params, "keyword"), s));
        server.route("nine/category", (params, s) -> GoodsRoutes.query(only(params, "cid"), s));
        server.route("nine/banner", NineRoutes::banners);
    }

    /** The request's filter named, with its sort and paging. */
    private static Map<String, String> only(Map<String, String> params, String filter) {
        Map<String, String> query = new HashMap<>();
        for (String key : new String[]{filter, "sort", "page", "size"}) {
            if (params.containsKey(key)) {
                query.put(key, params.get(key));
            }
        }
        return query;
    }

    /** The banners of a tag (none for an unknown tag), their pictures on this server. */
    private static JsonArray banners(Map<String, String> params, ApiStubServer server) {
        JsonArray found = new JsonArray();
        JsonElement tagBanners = server.data("nine_banners").getAsJsonObject().get(String.valueOf(params.get("tag")));
        if (tagBanners != null) {
            for (JsonElement element : tagBanners.getAsJsonArray()) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                banner.addProperty("image", server.picture(banner.get("image").getAsString()));
                found.add(banner);
            }
        }
        return found;
    }
}
