package com.xy.bandcare.system.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's files on external storage, under bandcare/: pictures (avatars, crops, picks),
 * QR codes, shared screenshots and downloaded apks. On a phone the paths start with
 * /storage/..., which the avatar upload checks for.
 */
public class FileUtils {

    private static final String ROOT = "bandcare";
    private static final String IMAGE = "image";
    private static final String QRCODE = "qrcode";
    private static final String SHARE = "share";
    private static final String DOWNLOAD = "download";

    private static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return instance;
    }

    private File getDir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Draws the view into a picture, saves it as a png and returns its path; null when the view
     * has no size or the file cannot be written.
     */
    public String getSharePathForData(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(getDir(SHARE), "share_" + System.currentTimeMillis() + ".png");
        boolean ok = saveBitmap(bitmap, file);
        bitmap.recycle();
        return ok ? file.getAbsolutePath() : null;
    }

    static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True when the QR picture of this account has been made (an empty file does not count).
     */
    public boolean isHaveQRcodeForEmail(String email) {
        File file = new File(getQRcoderPath(email));
        return file.exists() && file.length() > 0;
    }

    public String getQRcoderPath(String email) {
        return new File(getDir(QRCODE), "qr_" + String.valueOf(email).replaceAll("[^A-Za-z0-9._@+-]", "_") + ".png").getAbsolutePath();
    }

    public void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * A new file path for the user's picture (a crop or a downloaded third-party avatar); each
     * call gives another name, so a new picture never overwrites the one still in use.
     */
    public String getUpImage() {
        return new File(getDir(IMAGE), "logo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * A new file path for a picture copied from the gallery.
     */
    String getPickImage() {
        return new File(getDir(IMAGE), "pick_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * True when the apk of this version has been downloaded.
     */
    public boolean getIsDownload(Integer version) {
        File file = new File(getDownloadApp(version));
        return file.exists() && file.length() > 0;
    }

    public String getDownloadApp(Integer version) {
        return new File(getDir(DOWNLOAD), "bandcare_" + version + ".apk").getAbsolutePath();
    }

    /**
     * Removes a file left by a failed download.
     */
    public void deleteBlankPath(String path) {
        deleteFile(path);
    }
}
