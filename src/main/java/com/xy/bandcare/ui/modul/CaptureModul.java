/*
 * The camera is held only between onResume and onPause, and unBindView also calls onPause; a later
 * onResume opens everything again. The preview starts only once the camera is open and the surface
 * exists, either at once in onResume or later in surfaceCreated. The volatile flags decoding and
 * done are shared between the preview callback and the decode thread, and a result is passed to
 * the main thread through handler before the activity is finished.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.view.qr.ViewfinderView;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import my.base.library.utils.L;

/**
 * QR scanner of CaptureActivity. onResume opens the camera and shows its preview on the
 * SurfaceView; each preview frame (onPreviewFrame) is decoded with zxing on a background thread,
 * one at a time. The first QR code read ends the screen with RESULT_OK and its text in the extra
 * "result". onPause stops the preview, releases the camera and ends the decode thread.
 */
public class CaptureModul extends BaseModul implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    /** Main-thread handler; decode results are posted to it. */
    private Handler handler;
    /**
     * Started in onResume and quit in onPause, so each resume gets a new thread.
     */
    private HandlerThread decodeThread;
    /**
     * Null while no decode thread runs; onPreviewFrame drops every frame then.
     */
    private Handler decodeHandler;
    /**
     * Limited to QR codes read as UTF-8 by the hints set in the constructor, and used only inside
     * the synchronized decode.
     */
    private MultiFormatReader reader;

    private Camera camera;
    /**
     * Needed because surfaceCreated can come before or after onResume.
     */
    private boolean hasSurface;
    /**
     * Keeps the preview from being started twice or stopped when it never started.
     */
    private boolean previewing;
    /**
     * Taken from the camera's preview size and used to frame each buffer; they stay 0 until a
     * camera opens, and frames are skipped while they are 0.
     */
    private int previewWidth, previewHeight;
    /** True while a frame is being decoded; frames that come meanwhile are dropped. */
    private volatile boolean decoding;
    /** Set after the first result, so no second result is delivered. */
    private volatile boolean done;

    public CaptureModul(BaseActivity activity, View item) {
        super(activity, item);
        surfaceView = (SurfaceView) item.findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) item.findViewById(R.id.viewfinder_view);
        handler = new Handler(activity.getMainLooper());
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void initShowUi() {
    }

    @Override
    public void unBindView() {
        super.unBindView();
        // Unbinding therefore also releases the camera and ends the decode thread.
        onPause();
    }

    public void onResume() {
        // Created only when missing, so a second onResume without an onPause keeps a single
        // thread.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        openCamera();
        SurfaceHolder holder = surfaceView.getHolder();
        // When the surface already exists the preview starts now; otherwise surfaceCreated starts
        // it once the holder reports it.
        if (hasSurface) {
            startPreview(holder);
        } else {
            holder.addCallback(this);
        }
        drawViewfinder();
    }

    public void onPause() {
        if (camera != null) {
            // The callback is cleared first, so no frame is delivered for a camera that is being
            // released.
            camera.setPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
        // The holder callback stays registered while the surface exists, so surfaceDestroyed can
        // still clear hasSurface later.
        if (!hasSurface && surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
        }
        if (decodeThread != null) {
            // quit drops decode tasks still queued; a task already running still finishes and may
            // still set done.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // Reset so that frames are accepted after the next resume even if a decode was cut off.
        decoding = false;
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            L.d("打开相机失败：" + e.getMessage());
            camera = null;
        }
        // Camera.open also returns null when the device has no back-facing camera.
        if (camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            previewWidth = size.width;
            previewHeight = size.height;
        }
        // Rotates only the shown preview by 90 degrees; the frame data given to onPreviewFrame is
        // not rotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null || previewing) {
            return;
        }
        try {
            // setPreviewDisplay needs a created surface, which is why this runs only once
            // hasSurface is true.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            L.d("相机预览失败：" + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the preview itself is stopped in onPause.
        hasSurface = false;
    }

    /**
     * A preview frame in the camera's default NV21 format, previewWidth x previewHeight. Only the
     * luminance plane is read.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // One decode runs at a time: at 30 frames per second, a decode taking 100 ms lets about
        // two frames go by unread.
        if (done || decoding || data == null || decodeHandler == null) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        // NV21 stores width*height luminance bytes first, so a 640x480 frame needs at least 307200
        // bytes; a shorter buffer is skipped.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        // Set before posting, so the next frame is rejected at once.
        decoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                // done is set here on the decode thread before the post, so frames arriving before
                // the main thread finishes the activity are rejected.
                if (result != null && !done) {
                    done = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleDecode(result, null);
                        }
                    });
                }
                // Cleared whether or not a code was found, which lets the next frame in.
                decoding = false;
            }
        });
    }

    /**
     * The reader keeps state between calls, so decodes share it one at a time and it is reset
     * after each one.
     */
    private synchronized Result decode(byte[] data, int width, int height) {
        // The whole frame is used as the crop, without a horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState reuses the hints set in the constructor instead of passing them on
            // each call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // ReaderException means no QR code could be read from this frame; the frame is simply
            // skipped.
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Ends the screen with the decoded text.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        Intent intent = new Intent();
        intent.putExtra("result", rawResult.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        // Guarded because findViewById may have found no viewfinder in the layout.
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }
}
