package com.drabevik.tongxueyunxiao;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.tubb.common.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包并安装。
 * MainActivity starts it with the extras VERSIONCODE (the new version) and APK (the download URL).
 * The package is kept as tongxue_<version>.apk in the app's external Downloads folder, where
 * MainActivity looks for it: an existing file is installed directly, otherwise it is downloaded
 * first (into a .tmp file that is renamed only when complete, so a broken download is never taken
 * for a finished one).
 */
public class UpdataService extends Service {

    private Thread downloadThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String version = intent.getStringExtra("VERSIONCODE");
        final String apkUrl = intent.getStringExtra("APK");
        final File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tongxue_" + version + ".apk");
        if (apkFile.exists()) {
            installApk(apkFile);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // One download at a time; a second tap while downloading is ignored.
        if (downloadThread != null && downloadThread.isAlive()) {
            return START_NOT_STICKY;
        }
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(apkUrl, apkFile);
                    installApk(apkFile);
                } catch (IOException e) {
                    LogUtil.logError("UpdataService", "download failed: " + e.getMessage());
                }
                // Starts ignored while downloading leave nothing else to wait for.
                stopSelf();
            }
        });
        downloadThread.start();
        return START_NOT_STICKY;
    }

    private void download(String apkUrl, File apkFile) throws IOException {
        File dir = apkFile.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tmpFile = new File(dir, apkFile.getName() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        conn.setConnectTimeout(15 * 1000);
        conn.setReadTimeout(30 * 1000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmpFile);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!tmpFile.renameTo(apkFile)) {
            tmpFile.delete();
            throw new IOException("cannot rename " + tmpFile);
        }
    }

    private void installApk(File apkFile) {
        // The file is handed out through the app's FileProvider (see res/xml/file_paths.xml).
        Uri uri = FileProvider.getUriForFile(this, "com.drabevik.tongxueyunxiao.fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
