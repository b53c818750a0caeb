/*
 * Downloads an APK over HTTP into a folder on external storage, then opens the package installer
 * on it. show builds a horizontal progress dialog that cannot be cancelled on the UI thread, then
 * starts a worker thread that streams the file and advances the dialog by each chunk. When the
 * download ends, the UI thread dismisses the dialog and either launches the installer or, after
 * any IOException, shows a failure toast.
 */
package com.norlerio.meiwei;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a new version of the game with a progress dialog and hands it to the package installer. */
public class VersionUpdater {
    private static final VersionUpdater instance = new VersionUpdater();

    public static VersionUpdater getInstance() {
        return instance;
    }

    public void show(String strURL, int verCode) {
        Activity activity = MainActivity.getInstance();
        activity.runOnUiThread(() -> {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.show();
            // The download must leave the UI thread, because Android throws
            // NetworkOnMainThreadException for network access on the main thread.
            new Thread(() -> download(activity, dialog, strURL, verCode)).start();
        });
    }

    private void download(Activity activity, ProgressDialog dialog, String strURL, int verCode) {
        File dir = new File(Environment.getExternalStorageDirectory(), CommonConfig.DIR_DOWN_LOAD);
        // The version code goes into the name, so verCode 7 gives meiwei_7.apk and each version is
        // saved to its own file.
        File apk = new File(dir, "meiwei_" + verCode + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(strURL).openConnection();
            // Any status other than 200 is treated as a failure. For example, a 404 for a missing
            // file ends in the failure toast instead of saving the error page as an APK.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The bar's maximum is counted in bytes, the same unit each chunk adds. For example,
            // an 11-byte body fills an 11-byte bar.
            dialog.setMax(connection.getContentLength());
            // mkdirs also returns false when the folder already exists. A real failure shows up
            // when FileOutputStream opens the file and throws an IOException, which leads to the
            // toast.
            dir.mkdirs();
            // try-with-resources closes both streams before the installer is started, so the whole
            // file is on disk by then.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    dialog.incrementProgressBy(n);
                }
            }
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            });
        } catch (IOException e) {
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            });
        }
    }
}
