/*
 * Provides the base for screens: onCreate adds the activity to AppManager, optionally registers it
 * with EventBus, inflates the subclass layout, and then calls initPresenter and initView in that
 * order. onDestroy undoes these steps. Subclasses supply the layout id and the presenter setup and
 * teardown. They can also opt into events and an options menu by overriding the hooks.
 */
package com.xy.bandcare.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.xy.bandcare.system.utils.AppManager;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.zhy.autolayout.AutoLayoutActivity;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P extends BaseModul> extends AutoLayoutActivity {
    private String TAG = this.getClass().getSimpleName();
    private View main;
    protected P viewmodul;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        if (isOpenRegister()) {
            EventBus.getDefault().register(this);
        }
        // A zero layout id aborts creation with an exception, so every subclass must return a real
        // layout resource.
        if (getLayoutId() == 0) {
            throw new RuntimeException("没有初始化布局");
        } else {
            // The layout is inflated without a parent and kept in main, so subclasses can reach
            // the root view through getShowViewMain.
            main = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(main);
            // initPresenter runs before initView, so the view setup code can rely on the presenter
            // already existing.
            initPresenter();
            initView();
        }
    }

    public View getShowViewMain() {
        return main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls to MobclickAgent must stay paired, so the analytics agent
        // can measure each visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is removed first. The same isOpenRegister flag then decides whether to
        // unregister, so an override must return a constant value or registration and
        // unregistration will not match.
        deletePresenter();
        if (isOpenRegister()) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Override this to return true so the activity is registered with the default EventBus from
     * onCreate until onDestroy.
     */
    public boolean isOpenRegister() {
        return false;
    }

    /**
     * 初始化布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 删除P层
     */
    protected abstract void deletePresenter();

    /**
     * 初始化P层
     */
    protected abstract P initPresenter();

    /**
     * Asks AppManager to finish the other activities it tracks, keeping this one.
     */
    public void cleanOtherActivity() {
        AppManager.getAppManager().finishOtherActivity(this);
    }

    /**
     * 获取布局菜单
     */
    public int getLayoutMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu id of 0 means no menu. Otherwise the id returned by getLayoutMenuId is inflated
        // into the menu.
        int menu_id = getLayoutMenuId();
        if (menu_id != 0) {
            getMenuInflater().inflate(menu_id, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
