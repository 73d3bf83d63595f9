package com.xy.bandcare.system.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes or picks a picture and crops it, for the avatar and for reading a QR picture. Results
 * come back to the activity: 5001 camera, 5002 gallery (before 4.4), 5003 gallery (4.4 and
 * later), 5004 crop.
 */
public class ImageUtils {

    public static String[] storges_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] carme_permissions = {
            Manifest.permission.CAMERA
    };

    private static final int TAKE_PHOTO = 5001;
    private static final int PICK_PHOTO = 5002;
    private static final int PICK_PHOTO_KITKAT = 5003;
    private static final int CROP_PHOTO = 5004;

    /**
     * The picked or taken source picture (a copy made by doPhotoKIKAT, which may be deleted after
     * cropping).
     */
    public String PICPATH;

    /**
     * Where the crop writes its result.
     */
    public String CRIP_PATH;

    private Activity activity;

    public ImageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the camera (5001). No output file is given, so the camera hands back its picture's
     * Uri in the result's data, which is what the screens read.
     */
    public void openCameraImage() {
        PICPATH = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Opens the gallery: 5002 before Android 4.4, 5003 from 4.4 on.
     */
    public void openLocalImage() {
        PICPATH = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_PHOTO_KITKAT);
        }
    }

    /**
     * Reads the picture the gallery returned (a document, content or file Uri) and copies it to
     * a file of the app; PICPATH is that file, or null when it cannot be read.
     */
    public void doPhotoKIKAT(Intent data) {
        PICPATH = null;
        if (data == null || data.getData() == null) return;
        String path = FileUtils.getInstance().getPickImage();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(data.getData());
            if (in == null) return;
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            PICPATH = path;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
        if (PICPATH == null) {
            FileUtils.getInstance().deleteFile(path);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the system crop (5004) as a 300 x 300 square written to a new CRIP_PATH.
     */
    public void crop(Uri uri) {
        CRIP_PATH = FileUtils.getInstance().getUpImage();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CRIP_PATH)));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, CROP_PHOTO);
    }
}
