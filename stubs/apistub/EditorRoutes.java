/*
 * Part of the API stand-in: the routes of the Editor screens.
 */
package apistub;

import java.util.LinkedHashMap;
import java.util.Map;

final class EditorRoutes {

    private EditorRoutes() {
    }

    static void register(ApiStubServer server) {
        // The editor-say tab's page: its address on this server (catalogue entry "editor_say").
        server.route("editor/page", (params, s) -> {
            Map<String, String> page = new LinkedHashMap<>();
            String name = s.data("editor_say").getAsJsonObject().get("page").getAsString();
            page.put("url", s.page(name));
            page.put("title", s.data("page_titles").getAsJsonObject().get(name).getAsString());
            return page;
        });
    }
}
