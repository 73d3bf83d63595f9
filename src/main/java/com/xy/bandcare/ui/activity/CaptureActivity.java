/*
 * QR scanning screen whose activity methods are thin adapters over a CaptureModul: resume and
 * pause go to it after the superclass runs, decoded zxing results are handed to it, and the
 * viewfinder view, its Handler and redraw requests all come from it. The modul is created lazily
 * and cleared in deletePresenter, after which each adapter does nothing or returns null.
 */
package com.xy.bandcare.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.CaptureModul;
import com.xy.bandcare.ui.view.qr.ViewfinderView;

public class CaptureActivity extends BaseActivity<CaptureModul> {

    @Override
    protected CaptureModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new CaptureModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null)
            viewmodul.initShowUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewmodul != null)
            viewmodul.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewmodul != null)
            viewmodul.onPause();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    /**
     * Passes a decoded barcode to the modul.
     *
     * @param rawResult The decoded barcode.
     * @param bundle    The barcode image.
     */
    public void handleDecode(Result rawResult, Bitmap bundle) {
        if (viewmodul != null)
            viewmodul.handleDecode(rawResult, bundle);
    }

    public ViewfinderView getViewfinderView() {
        // Returns null once the modul is gone, so callers must check before drawing.
        return viewmodul != null ? viewmodul.getViewfinderView() : null;
    }

    public Handler getHandler() {
        // Same null rule as getViewfinderView: callers get null after the modul is released.
        return viewmodul != null ? viewmodul.getHandler() : null;
    }

    public void drawViewfinder() {
        if (viewmodul != null)
            viewmodul.drawViewfinder();
    }
}
