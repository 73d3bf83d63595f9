/*
 * Pairing screen that forwards its lifecycle and system callbacks to a BindDeviceModul: resume,
 * activity results, permission results and the back key all go to the modul, which is created
 * lazily and unbound on teardown. Every forward is skipped once the modul field is null, so
 * callbacks arriving after deletePresenter have no effect.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.BindDeviceModul;

//配对设备
public class BindDeviceActivity extends BaseActivity<BindDeviceModul> {

    @Override
    protected BindDeviceModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new BindDeviceModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewmodul != null)
            viewmodul.onResume();
    }

    @Override
    public void initView() {
        if (viewmodul != null)
            viewmodul.initShowUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binddevice;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on without calling super, so the modul alone handles them.
        if (viewmodul != null)
            viewmodul.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (viewmodul != null)
            viewmodul.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: leaving the screen depends entirely on the modul's exit, and
        // with no modul the key does nothing.
        if (viewmodul != null) viewmodul.exit();
    }
}
