package com.weldavex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import apistub.ApiStubServer;

import com.dataoke.shoppingguide.app418677.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests share: the API stand-in on a free port of 127.0.0.1 with the app pointed at it, and
 * waiting for answers that arrive on the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in and points the app's one setting at it. */
    public static ApiStubServer startServer() throws Exception {
        ApiStubServer server = new ApiStubServer().start(0);
        System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** The stand-in for each test: {@code @Rule public final StandIn server = standIn();}. */
    public static StandIn standIn() {
        try {
            return new StandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stand-in as a JUnit rule: started before each test (the app pointed at it), stopped after. */
    public static final class StandIn extends ApiStubServer implements TestRule {

        StandIn() throws IOException {
        }

        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    start(0);
                    System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, baseUrl());
                    try {
                        base.evaluate();
                    } finally {
                        stop();
                    }
                }
            };
        }

        /** The requests of a route so far. */
        public long requests(String route) {
            return requests().stream().filter(p -> route.equals(p.get("r"))).count();
        }

        /** The last request of a route. */
        public Map<String, String> lastRequest(String route) {
            List<Map<String, String>> requests = requests();
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (route.equals(requests.get(i).get("r"))) {
                    return requests.get(i);
                }
            }
            throw new AssertionError("no request " + route);
        }

        /** The titles of the catalogue's goods that match, in a sort order (null: catalogue order). */
        public List<String> goods(Predicate<JsonObject> filter, String sort) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : array("goods")) {
                if (filter.test(element.getAsJsonObject())) {
                    goods.add(element.getAsJsonObject());
                }
            }
            if ("2".equals(sort)) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sell_num").getAsInt()));
            } else if ("3".equals(sort)) {
                goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
            }
            List<String> titles = new ArrayList<>();
            for (JsonObject g : goods) {
                titles.add(g.get("title").getAsString());
            }
            return titles;
        }

        /** Takes the goods that match out of the catalogue. */
        public void removeGoods(Predicate<JsonObject> filter) {
            removeGoods("goods", filter);
        }

        /** Takes the entries that match out of a list of the catalogue. */
        public void removeGoods(String list, Predicate<JsonObject> filter) {
            JsonArray entries = array(list);
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (filter.test(entries.get(i).getAsJsonObject())) {
                    entries.remove(i);
                }
            }
        }
    }

    /** Goods whose field has the value. */
    public static Predicate<JsonObject> has(String field, String value) {
        return g -> value.equals(g.get(field).getAsString());
    }

    /** Starts IndexActivity and selects a tab by its bottom-bar button. */
    public static IndexActivity openIndex(int tab) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTab(activity, tab).performClick();
        return activity;
    }

    /** A button of IndexActivity's bottom bar. */
    public static View bottomTab(IndexActivity activity, int tab) {
        return ((LinearLayout) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(tab);
    }

    /** The first fragment of a type in a fragment manager, or null. */
    public static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The goods titles of a list's rows (grid or linear), in order. */
    public static List<String> titles(RecyclerView list) {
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

    /** Each goods row's price tag against its goods' tag in the catalogue (none: the layout's label). */
    public static void assertPriceTags(StandIn server, RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.item_recycler_goods_name);
            TextView tag = (TextView) row.findViewById(R.id.item_normal_recycler_tv_goods_price_tag);
            if (name == null) {
                name = (TextView) row.findViewById(R.id.item_forecast_recycler_tv_goods_name);
                tag = (TextView) row.findViewById(R.id.item_forecast_recycler_tv_goods_price_tag);
            }
            for (JsonElement element : server.array("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (tag != null && name.getText().toString().equals(goods.get("title").getAsString())) {
                    String expected = goods.get("price_tag").getAsString();
                    assertEquals(expected.isEmpty() ? list.getContext().getString(R.string.goods_price_tag) : expected,
                            tag.getText().toString());
                }
            }
        }
    }

    /** Runs the main looper, frames included, until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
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

    /** The texts of every shown TextView under a view, in drawing order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
