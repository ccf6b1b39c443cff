package com.weldavex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiStubServer;

import com.weldavex.shoppingguide.network.ApiServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
