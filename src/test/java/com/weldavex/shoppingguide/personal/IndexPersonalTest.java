/*
 * Checks the personal tab, the fifth bottom tab of IndexActivity, under Robolectric while the
 * server rule answers its requests. setUp builds the activity, writes a 3000-byte cache file,
 * clicks tab 4 and waits until both version rows have answered, so each test starts from a shown
 * tab with a non-empty cache. Expected cache sizes are measured with the recursive size helper and
 * formatted by PersonalPresenterImpl.formatSize, so the assertions follow whatever that formatter
 * prints. The tests cover the version rows, cache clearing, the update download and the entry rows
 * that start other pages.
 */
package com.weldavex.shoppingguide.personal;

import static com.weldavex.shoppingguide.AppTestSupport.bottomTab;
import static com.weldavex.shoppingguide.AppTestSupport.find;
import static com.weldavex.shoppingguide.AppTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.AppTestSupport;
import com.weldavex.shoppingguide.AppTestSupport.StandIn;
import com.weldavex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The personal tab (IndexActivity's 5th tab) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalTest {

    @Rule
    public final StandIn server = standIn();
    private IndexActivity activity;
    private IndexPersonalFragment tab;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume before any tab is picked.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The file is written before the tab is first shown, so the first measurement includes at
        // least these 3000 bytes, which the later endsWith("0B") check depends on.
        cacheFile("before-open", 3000);
        // The index is zero-based, so 4 picks the fifth tab.
        select(4);
        // The fragment is looked up only after the click has selected its tab.
        tab = find(activity.getSupportFragmentManager(), IndexPersonalFragment.class);
        // Shown: the version check of both rows has answered.
        AppTestSupport.waitFor(() -> tab.getOldVersionRemindView().length() > 0 && tab.getProVersionRemindView().length() > 0);
    }

    /**
     * Clicks the bottom-bar entry at a zero-based index, found through AppTestSupport.bottomTab.
     */
    private void select(int page) {
        bottomTab(activity, page).performClick();
    }

    /**
     * Writes size zero bytes under the cache folder and replaces any file of that name; a name
     * with a subfolder, as "dir/nested", works only if that folder already exists, or Files.write
     * throws.
     */
    private File cacheFile(String name, int size) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Sums file lengths recursively: a folder adds 0 itself, and listFiles gives null for a plain
     * file, which ends the loop. For example, files of 4000 and dir/2000 bytes give 6000 plus
     * whatever the app wrote there.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsVersionsNewerVersionsAndTheCacheSize() throws Exception {
        // Both name rows show the installed version with a "V" prefix.
        assertEquals("V1.0.0", tab.getOldVersionNameView().getText().toString());
        assertEquals("V1.0.0", tab.getProVersionNameView().getText().toString());
        // The stand-in's old app is 1.0.0 (the installed one), its pro app 1.2.0.
        assertEquals("已是最新版本", tab.getOldVersionRemindView().getText().toString());
        // The notification view is hidden on the up-to-date row and shown on the row with a newer
        // version, matching the remind texts.
        assertEquals(View.GONE, tab.getOldNotificationView().getVisibility());
        assertEquals("发现新版本 V1.2.0", tab.getProVersionRemindView().getText().toString());
        assertEquals(View.VISIBLE, tab.getProNotificationView().getVisibility());
        // The expected size is measured when the assertion runs, so files the app itself keeps in
        // the cache are counted too.
        assertEquals(PersonalPresenterImpl.formatSize(size(activity.getCacheDir())), text(R.id.tv_personal_cache_size));
        assertFalse(text(R.id.tv_personal_cache_size).endsWith("0B"));

        // Shown again, the tab measures the cache folder again.
        select(0);
        // This file appears while tab 0 is shown, so its 5000 bytes can only be counted by a fresh
        // measurement when tab 4 is shown again.
        cacheFile("while-away", 5000);
        select(4);
        assertEquals(PersonalPresenterImpl.formatSize(size(activity.getCacheDir())), text(R.id.tv_personal_cache_size));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndShowsTheNewSize() throws Exception {
        File file = cacheFile("to-clear", 4000);
        // The folder must exist before cacheFile writes into it.
        new File(activity.getCacheDir(), "dir").mkdir();
        cacheFile("dir/nested", 2000);

        // No wait follows this click, so the deletion and the new size must be done by the time
        // performClick returns.
        tab.getView().findViewById(R.id.linear_personal_clear_cache).performClick();

        assertFalse(file.exists());
        // The subfolder has to go too, so the clearing is recursive and not limited to top-level
        // files.
        assertFalse(new File(activity.getCacheDir(), "dir").exists());
        assertEquals(PersonalPresenterImpl.formatSize(size(activity.getCacheDir())), text(R.id.tv_personal_cache_size));
    }

    @Test
    public void updateCheckSaysNewestOrStartsTheDownload() throws Exception {
        // The shadow records each request enqueued on the system DownloadManager.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The old row is up to date, so the click only shows the status row and enqueues nothing.
        tab.getUpdateOldLayout().performClick();
        AppTestSupport.waitFor(() -> tab.getDownloadStatusLayout().getVisibility() == View.VISIBLE);
        assertEquals("已是最新版本", tab.getDownloadStatusView().getText().toString());
        assertEquals(0, downloads.getRequestCount());

        tab.getUpdateProLayout().performClick();
        AppTestSupport.waitFor(() -> downloads.getRequestCount() == 1);
        // Request ids are not known beforehand, so the loop scans up from 0 for the id the shadow
        // holds; the wait above has already ensured exactly one request exists.
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = downloads.getRequest(id);
        // The request must point at the server's download address for the pro APK of version
        // 1.2.0.
        assertEquals(server.download("guide-pro-1.2.0.apk"), shadowOf(request).getUri().toString());
        assertEquals("等待下载", tab.getDownloadStatusView().getText().toString());

        // The system tells the download is complete: the row shows it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppTestSupport.waitFor(() -> "下载完成".equals(tab.getDownloadStatusView().getText().toString()));
    }

    @Test
    public void tradeAndPersonalEntriesOpenTheirPages() throws Exception {
        tab.getView().findViewById(R.id.linear_to_mycar).performClick();
        // Peeking waits without taking the intent; getNextStartedActivity then removes it, so the
        // second entry's check sees only its own intent.
        AppTestSupport.waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent cart = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(server.page("cart"), cart.getDataString());
        // The code is compared as given; the default 0 would show the extra is missing.
        assertEquals(30001, cart.getIntExtra("from_code", 0));

        tab.getView().findViewById(R.id.linear_personal_about_us).performClick();
        AppTestSupport.waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent about = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(server.page("about-us"), about.getDataString());
        assertEquals(20008, about.getIntExtra("from_code", 0));
    }
}
