/*
 * Launches IndexActivity under Robolectric against a local ApiStubServer, waits for the Today
 * tab's categories to arrive, then lays the window out at full screen size, prints the texts
 * visible on it and saves a PNG of it. The server is started and the base-URL property set before
 * the activity is built, and the server is stopped once the screenshot is written.
 */
package com.weldavex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiStubServer;

import com.weldavex.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the API stand-in on 127.0.0.1, launches IndexActivity under
 * Robolectric, prints the texts that the screen shows and writes target/screenshot.png. Not a test:
 * run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Done before the activity is built, so the base-URL property the app reads already names
        // this server when the first requests go out.
        ApiStubServer server = AppTestSupport.startServer();
        System.out.println("API stand-in: " + server.baseUrl());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The presenter's static category list fills only once the category answer has been
        // handled; waitFor fails after ten seconds otherwise.
        AppTestSupport.waitFor(() -> !IndexTodayNewsPresenter.todayClassifyList.isEmpty());
        // A condition that is true at once still makes one waitFor pass, which idles the main
        // looper for 20 ms so that work posted after the answer runs before measuring.
        AppTestSupport.waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        // 1080 by 1920 pixels is the configured 360dp by 640dp at xxhdpi (3 pixels per dp), so the
        // whole screen is measured and drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("Screen texts:");
        printOnScreen(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawing into the bitmap gives real pixels because the class runs in native graphics
        // mode.
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    /** Prints the texts of the TextViews that are on the screen (not on pages beside it). */
    private static void printOnScreen(View view) {
        // getGlobalVisibleRect is false for a view that lies wholly outside the window, such as a
        // pager page beside the current one, so that whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are replaced so each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printOnScreen(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
