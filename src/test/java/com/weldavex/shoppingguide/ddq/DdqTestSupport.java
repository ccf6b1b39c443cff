package com.weldavex.shoppingguide.ddq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apistub.ApiStubServer;

import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the ddq tests share. */
final class DdqTestSupport {

    private DdqTestSupport() {
    }

    /** Runs the main looper, frames included, until the condition holds (ten seconds at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The goods titles of the list's rows (either row kind), in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_recycler_goods_name);
            name = name != null ? name : (TextView) list.getChildAt(i).findViewById(R.id.item_forecast_recycler_tv_goods_name);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    /** The titles of the stand-in's goods whose field has the value, in catalogue order. */
    static List<String> catalogue(ApiStubServer server, String field, String value) {
        List<String> titles = new ArrayList<>();
        for (JsonElement goods : server.array("goods")) {
            if (value.equals(goods.getAsJsonObject().get(field).getAsString())) {
                titles.add(goods.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    /** Takes the goods whose field has the value out of the stand-in's catalogue. */
    static void removeGoods(ApiStubServer server, String field, String value) {
        JsonArray goods = server.array("goods");
        for (int i = goods.size() - 1; i >= 0; i--) {
            if (value.equals(goods.get(i).getAsJsonObject().get(field).getAsString())) {
                goods.remove(i);
            }
        }
    }
}
