/*
 * Part of the API stand-in: the goods catalogue (stubs/data/goods.json) filtered, searched, sorted
 * and paged as a request asks.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsRoutes {

    static final int PAGE_SIZE = 20;

    private GoodsRoutes() {
    }

    static void register(ApiStubServer server) {
        server.route("goods/list", GoodsRoutes::query);
        TodayRoutes.register(server);
        DdqRoutes.register(server);
        NineRoutes.register(server);
        EveryRushRoutes.register(server);
        EditorRoutes.register(server);
        PersonalRoutes.register(server);
        SearchRoutes.register(server);
        DiscountRoutes.register(server);
        CategoryRoutes.register(server);
    }

    /**
     * The goods that match every given filter: cid (category), tag (list tag), round (rush round),
     * discount (discount category), keyword (in the title); sort 1 newest first, 2 most sold
     * first, 3 cheapest first, else catalogue order; page (from 1) of size (20).
     */
    static List<JsonObject> query(Map<String, String> params, ApiStubServer server) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (matches(goods, "cid", params.get("cid")) && matches(goods, "round", params.get("round"))
                    && matches(goods, "discount", params.get("discount")) && hasTag(goods, params.get("tag"))
                    && hasKeyword(goods, params.get("keyword"))) {
                JsonObject copy = goods.deepCopy();
                copy.addProperty("image", server.picture(goods.get("image").getAsString()));
                found.add(copy);
            }
        }
        String sort = params.get("sort");
        if ("1".equals(sort)) {
            found.sort(Comparator.comparing((JsonObject g) -> g.get("id").getAsInt()).reversed());
        } else if ("2".equals(sort)) {
            found.sort(Comparator.comparing((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if ("3".equals(sort)) {
            found.sort(Comparator.comparing((JsonObject g) -> g.get("price").getAsDouble()));
        }
        int page = number(params.get("page"), 1);
        int size = number(params.get("size"), PAGE_SIZE);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    static int number(String text, int fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean matches(JsonObject goods, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || (goods.has(field) && wanted.equals(goods.get(field).getAsString()));
    }

    private static boolean hasTag(JsonObject goods, String tag) {
        if (tag == null || tag.isEmpty()) {
            return true;
        }
        JsonArray tags = goods.getAsJsonArray("tags");
        return tags != null && tags.contains(new com.google.gson.JsonPrimitive(tag));
    }

    private static boolean hasKeyword(JsonObject goods, String keyword) {
        return keyword == null || keyword.isEmpty() || goods.get("title").getAsString().toLowerCase().contains(keyword.toLowerCase());
    }
}
