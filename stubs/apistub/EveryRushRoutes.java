/*
 * Part of the API stand-in: the routes of the EveryRush screens (catalogue entries
 * "every_rush_goods", "every_rush_banners" and "half_fare_banners" in stubs/data/everyrush.json).
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class EveryRushRoutes {

    /** The API writes its times as Beijing time. */
    private static final TimeZone API_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    private EveryRushRoutes() {
    }

    static void register(ApiStubServer server) {
        // rob=1: the goods rushing now, rob=2: the goods starting soon; each list opens with its
        // banner row.
        server.route("ddq/every", EveryRushRoutes::goods);
        // The link of a goods (id=...); an unknown id has an empty link.
        server.route("ddq/miu", EveryRushRoutes::goodsLink);
    }

    /**
     * The goods of the asked rush state. A goods' round is an hour offset from the start of the
     * current hour: its start_time is that hour (Beijing time) and server_time the clock now in
     * epoch seconds; qiang_sort is the hours a rush lasts. The banner row carries the list's banners
     * (and, for the rushing list, the current round's times).
     */
    static JsonArray goods(Map<String, String> params, ApiStubServer server) {
        String rob = params.get("rob");
        long now = System.currentTimeMillis();
        Calendar hour = Calendar.getInstance(API_TIME_ZONE);
        hour.setTimeInMillis(now);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        JsonArray found = new JsonArray();
        for (JsonElement element : server.array("every_rush_goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("rob").getAsString().equals(rob)) {
                JsonObject copy = goods.deepCopy();
                copy.remove("link");
                copy.addProperty("image", server.picture(goods.get("image").getAsString()));
                copy.addProperty("start_time", startTime(hour, goods.get("round").getAsInt()));
                copy.addProperty("server_time", now / 1000);
                found.add(copy);
            }
        }
        if (found.size() > 0) {
            JsonObject bannerRow = new JsonObject();
            bannerRow.add("banners", DdqRoutes.banners(server, "1".equals(rob) ? "every_rush_banners" : "half_fare_banners", null));
            if ("1".equals(rob)) {
                bannerRow.addProperty("start_time", startTime(hour, 0));
                bannerRow.addProperty("qiang_sort", "1");
            }
            bannerRow.addProperty("server_time", now / 1000);
            JsonArray rows = new JsonArray();
            rows.add(bannerRow);
            rows.addAll(found);
            return rows;
        }
        return found;
    }

    static JsonObject goodsLink(Map<String, String> params, ApiStubServer server) {
        JsonObject link = new JsonObject();
        link.addProperty("url", "");
        for (JsonElement element : server.array("every_rush_goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("id").getAsString().equals(params.get("id"))) {
                link.addProperty("url", goods.get("link").getAsString());
            }
        }
        return link;
    }

    private static String startTime(Calendar hour, int round) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(API_TIME_ZONE);
        return format.format(new Date(hour.getTimeInMillis() + round * 3600_000L));
    }
}
