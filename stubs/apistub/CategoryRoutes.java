/*
 * Part of the API stand-in: the routes of the Today category pages (their goods come from
 * goods/list with the category's cid).
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CategoryRoutes {

    private CategoryRoutes() {
    }

    static void register(ApiStubServer server) {
        // The ads of one category (stubs/data/category.json, "category_ads" by cid); none for others.
        server.route("category/ads", (params, s) -> {
            List<JsonObject> ads = new ArrayList<>();
            JsonElement all = s.data("category_ads");
            String cid = params.get("cid");
            if (all != null && cid != null && all.getAsJsonObject().has(cid)) {
                JsonArray list = all.getAsJsonObject().getAsJsonArray(cid);
                for (JsonElement element : list) {
                    JsonObject ad = element.getAsJsonObject().deepCopy();
                    ad.addProperty("img_url", s.picture(ad.get("img_url").getAsString()));
                    ads.add(ad);
                }
            }
            return ads;
        });
    }
}
