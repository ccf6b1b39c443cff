/*
 * Part of the API stand-in: the routes of the Search screens.
 */
package apistub;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchRoutes {

    /** At most this many related words are answered. */
    static final int RELATED_MAX = 10;

    private SearchRoutes() {
    }

    static void register(ApiStubServer server) {
        server.route("search/hot", (params, s) -> s.array("search_hot_words"));
        server.route("search/category", (params, s) -> s.array("search_categories"));
        server.route("search/related", SearchRoutes::related);
    }

    /** The catalogue's goods titles that hold the keyword (any case), each once. */
    static List<String> related(Map<String, String> params, ApiStubServer server) {
        List<String> words = new ArrayList<>();
        String keyword = params.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            return words;
        }
        for (JsonElement goods : server.array("goods")) {
            String title = goods.getAsJsonObject().get("title").getAsString();
            if (title.toLowerCase().contains(keyword.trim().toLowerCase()) && !words.contains(title)
                    && words.size() < RELATED_MAX) {
                words.add(title);
            }
        }
        return words;
    }
}
