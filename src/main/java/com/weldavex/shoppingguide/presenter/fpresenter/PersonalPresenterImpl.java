/*
 * Runs the personal tab's actions for its view. It writes the installed version name into both
 * version rows, shows and clears the size of the app's cache folder, and opens a share chooser. It
 * also asks the API for the newest version of each app row and for the addresses of the trade and
 * personal pages. Network calls run on an io thread, and their answers are handled on the main
 * thread. When an update check finds a newer version, it hands that version to the system's
 * DownloadManager and keeps the queued download's id in a field, so the completion receiver and
 * the status row follow only that download.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.response.ResponseAppVersion;
import com.weldavex.shoppingguide.model.response.ResponsePageUrl;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.weldavex.shoppingguide.util.browser.BrowserUtil;
import com.weldavex.shoppingguide.util.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal tab: the installed version in the old and pro rows, checked against the newest
 * versions the API knows (r=personal/version), the size of the app's cache folder, sharing, the
 * update download through the system's DownloadManager, and the trade and personal pages, whose
 * addresses the API gives (r=personal/page) and the browser opens.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private static final String HOST = "http://mapi.guide.example/";
    /**
     * Sent as the app parameter of the version request and used again in its answer to pick the
     * row; any value other than APP_OLD falls to the pro row.
     */
    private static final String APP_OLD = "old";
    private static final String APP_PRO = "pro";

    private final IndexPersonalView view;
    /**
     * Id of the last download queued by startDownload, -1 until then; the receiver and
     * showDownloadStatus look only at this id, so a second update replaces the download that is
     * followed.
     */
    private long downloadId = -1;
    /**
     * Created and registered on the first download only, then kept for every later one.
     */
    private BroadcastReceiver downloadReceiver;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        Activity activity = view.getHostActivity();
        String versionName = activity.getString(R.string.personal_version_name, installedVersionName());
        // Both rows show the same installed version name, and each row's check compares its own
        // app's newest version against it.
        view.getOldVersionNameView().setText(versionName);
        view.getProVersionNameView().setText(versionName);
        showCacheSize();
        // Quiet checks: they only set the remind text and the badge, and a failure shows nothing.
        checkVersion(APP_OLD, false);
        checkVersion(APP_PRO, false);
    }

    @Override
    public void onPageVisible() {
        // The size is not kept anywhere, so the folder is walked again each time the page shows.
        showCacheSize();
    }

    @Override
    public void clearCache() {
        // Only the folder's contents go and the cache folder itself stays; the size is read again
        // afterwards so the row shows what remains.
        deleteContents(view.getHostActivity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        // createChooser lets the user pick the app that receives the plain text, under the share
        // title.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void updateOldVersion() {
        checkVersion(APP_OLD, true);
    }

    @Override
    public void updateProVersion() {
        checkVersion(APP_PRO, true);
    }

    @Override
    public void toTradePage(int code) {
        // Both page actions go through the same lookup; only the code tells the pages apart.
        openPage(code);
    }

    @Override
    public void toPersonalPage(int code) {
        openPage(code);
    }

    /**
     * Asks for the app's newest version and tells in its row whether it is newer than the installed
     * one. With update set, a newer version is downloaded, else the status row says it is the newest.
     */
    private void checkVersion(final String app, final boolean update) {
        Map<String, Object> params = new HashMap<>();
        // Values are encoded, the route key r selects the version endpoint, and the whole map goes
        // through signParams before the request.
        params.put("r", RequestParamUtil.encodeParam("personal/version"));
        params.put("app", RequestParamUtil.encodeParam(app));
        ApiServiceFactory.create(HOST)
                .getAppVersion(RequestParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppVersion>() {
                    @Override
                    public void call(ResponseAppVersion response) {
                        ResponseAppVersion.AppVersion newest = response.getData();
                        // A non-zero status, no data or an empty version name all count as
                        // failure; only an update the user asked for reports it, and a quiet check
                        // leaves the row as it was.
                        if (response.getStatus() != 0 || newest == null || TextUtils.isEmpty(newest.getVersionName())) {
                            if (update) {
                                showStatus(view.getHostActivity().getString(R.string.personal_update_failed));
                            }
                            return;
                        }
                        Activity activity = view.getHostActivity();
                        boolean newer = isNewer(newest.getVersionName(), installedVersionName());
                        // APP_OLD picks the old row's remind and badge views, anything else picks
                        // the pro row's.
                        TextView remind = APP_OLD.equals(app) ? view.getOldVersionRemindView() : view.getProVersionRemindView();
                        TextView badge = APP_OLD.equals(app) ? view.getOldNotificationView() : view.getProNotificationView();
                        remind.setText(newer ? activity.getString(R.string.personal_version_new, newest.getVersionName())
                                : activity.getString(R.string.personal_version_newest));
                        badge.setVisibility(newer ? View.VISIBLE : View.GONE);
                        // A quiet check stops after updating the row; only updateOldVersion and
                        // updateProVersion go on to download or to say the version is current.
                        if (!update) {
                            return;
                        }
                        if (newer) {
                            startDownload(newest);
                        } else {
                            showStatus(activity.getString(R.string.personal_version_newest));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("PersonalPresenterImpl_checkVersion---->" + throwable);
                        if (update) {
                            showStatus(view.getHostActivity().getString(R.string.personal_update_failed));
                        }
                    }
                });
    }

    private void startDownload(ResponseAppVersion.AppVersion newest) {
        Activity activity = view.getHostActivity();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newest.getDownloadUrl()));
        request.setTitle(activity.getString(R.string.personal_download_title, newest.getVersionName()));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns at once with the new download's id, while the transfer itself runs in
        // the system's DownloadManager.
        downloadId = manager.enqueue(request);
        // The null check keeps repeated updates from registering a second receiver; the one
        // receiver reads downloadId when a broadcast arrives, so it follows the newest download.
        if (downloadReceiver == null) {
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // DOWNLOAD_COMPLETE is broadcast for any finished download, so only the one
                    // with the kept id updates the row; a missing extra reads as -1.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        showDownloadStatus();
                    }
                }
            };
            activity.getApplicationContext().registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // Shows the state right after queueing, usually pending or running; the receiver shows the
        // final state when the download ends.
        showDownloadStatus();
    }

    /** Shows the state of the running download in the status row. */
    private void showDownloadStatus() {
        Activity activity = view.getHostActivity();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Stays 0 when the cursor is null or has no row for the id, which falls to the pending
        // text below.
        int status = 0;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            cursor.close();
        }
        int text;
        switch (status) {
            case DownloadManager.STATUS_RUNNING:
                text = R.string.personal_download_running;
                break;
            case DownloadManager.STATUS_PAUSED:
                text = R.string.personal_download_paused;
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                text = R.string.personal_download_successful;
                break;
            case DownloadManager.STATUS_FAILED:
                text = R.string.personal_download_failed;
                break;
            // Besides 0, this also covers STATUS_PENDING, so a queued download and one with no row
            // both read as pending.
            default:
                text = R.string.personal_download_pending;
                break;
        }
        showStatus(activity.getString(text));
    }

    private void showStatus(String text) {
        // The status layout is only ever made visible here; nothing in this presenter hides it
        // again.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText(text);
    }

    private void openPage(final int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam("personal/page"));
        // The code is sent as text and is also passed on to BrowserUtil together with the address.
        params.put("code", RequestParamUtil.encodeParam(String.valueOf(code)));
        ApiServiceFactory.create(HOST)
                .getPersonalPage(RequestParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponsePageUrl>() {
                    @Override
                    public void call(ResponsePageUrl response) {
                        // A non-zero status or missing data opens nothing, and a failed request is
                        // only logged, so in those cases the tap has no visible effect.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            BrowserUtil.openUrl(view.getHostActivity(), response.getData().getUrl(), code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("PersonalPresenterImpl_openPage---->" + code + " " + throwable);
                    }
                });
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(sizeOf(view.getHostActivity().getCacheDir())));
    }

    private String installedVersionName() {
        Activity activity = view.getHostActivity();
        try {
            // Flag 0 asks only for the basic package info, which holds versionName.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the app's own package is not found, the name is empty; isNewer reads that as
            // version 0, so any newest version above 0 counts as newer.
            return "";
        }
    }

    /** Whether the dotted version newest is above current, part by part as numbers. */
    static boolean isNewer(String newest, String current) {
        String[] a = newest.split("\\.");
        // A null current is treated as having no parts, so each of its parts reads as 0.
        String[] b = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so 2.0 and 2 are equal, and a part that is not a number
            // also counts as 0, so 3b against 3 compares 0 with 3. Example: 1.10 against 1.9
            // compares 1 with 1, then 10 with 9, and returns true, where comparing the strings
            // would not.
            int x = i < a.length ? toNumber(a[i]) : 0;
            int y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // All parts are equal, so the same version is not newer.
        return false;
    }

    private static int toNumber(String part) {
        try {
            // trim lets a part such as " 2" parse; a failed parse gives 0 instead of an exception.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long sizeOf(File file) {
        // A missing file or folder weighs 0 instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as 0; subfolders are
        // summed by recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null or unreadable folder leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied first, because File.delete removes only an empty folder.
                deleteContents(child);
            }
            // A file that cannot be removed stays and still counts in the next cache size shown.
            child.delete();
        }
    }

    /** A size in bytes as B, KB or MB. */
    public static String formatSize(long bytes) {
        // Example: 1023 gives 1023B, 1536 gives 1.50KB and 3145728 gives 3.00MB; sizes of a
        // gigabyte or more are still shown in MB.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0));
    }
}
