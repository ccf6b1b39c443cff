/*
 * Part of the API stand-in: the routes of the Personal screens.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(ApiStubServer server) {
        // The newest version of the old or pro app (param app) and its download address here.
        server.route("personal/version", (params, s) -> {
            JsonElement app = s.data("app_versions").getAsJsonObject().get(String.valueOf(params.get("app")));
            if (app == null) {
                return null;
            }
            Map<String, String> version = new LinkedHashMap<>();
            version.put("version_name", app.getAsJsonObject().get("version_name").getAsString());
            version.put("download_url", s.download(app.getAsJsonObject().get("file").getAsString()));
            return version;
        });
        // The address of a trade page (code 3000x) or personal page (code 2000x), a page of this server.
        server.route("personal/page", (params, s) -> {
            JsonObject pages = s.data("personal_pages").getAsJsonObject();
            JsonElement name = pages.get(String.valueOf(params.get("code")));
            if (name == null) {
                return null;
            }
            Map<String, String> page = new LinkedHashMap<>();
            page.put("url", s.page(name.getAsString()));
            page.put("title", s.data("page_titles").getAsJsonObject().get(name.getAsString()).getAsString());
            return page;
        });
    }
}
