/*
 * Builds one DownloadManager request per APK URL and enqueues it with the system service. The
 * returned id is the download manager's handle for that download.
 */
package com.zenneno.memory.model;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands file downloads to the system's download manager, which shows their progress and keeps
 * them in the public Downloads folder.
 */
public class FileDownloader {
    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    /**
     * Queues an APK (e.g. an app update) for download and returns the download id.
     */
    public long addDownloadApk(String url) {
        Uri uri = Uri.parse(url);
        // The file name is the URL's last path segment, so a path ending in app-2.apk saves as
        // app-2.apk; a URL with no path segments uses update.apk.
        String fileName = uri.getLastPathSegment();
        if (fileName == null) {
            fileName = "update.apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
