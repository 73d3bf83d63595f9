/*
 * Provides the base for fragments hosted by a BaseActivity. onAttach stores the host, and
 * onCreateView inflates the layout, optionally registers with EventBus and scales the view tree.
 * onActivityCreated builds the presenter and then runs initView on the main thread. onDestroyView
 * unregisters, drops the view and tears down the presenter.
 */
package com.xy.bandcare.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.ui.base.modul.BaseModul;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseFragment<P extends BaseModul> extends Fragment {
    protected BaseActivity mActiviity;
    protected View main;
    protected P viewmodul;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        this.mActiviity = (BaseActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            throw new RuntimeException("没有初始化布局");
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            main = inflater.inflate(getLayoutId(), container, false);
            if (isOpenRegister()) {
                EventBus.getDefault().register(this);
            }
            // AutoUtils rescales the sizes in the inflated tree to the screen, as
            // AutoLayoutActivity does for activities.
            AutoUtils.autoSize(main);
        }
        return main;
    }

    @Override
    public void onDestroyView() {
        // Registration follows the view's lifetime, not the fragment's, so a fragment whose view
        // is destroyed stops receiving events until onCreateView runs again.
        if (isOpenRegister()) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing main releases the destroyed view tree, and getShowViewMain returns null until
        // the next onCreateView.
        main = null;
        deletePresenter();
        super.onDestroyView();
    }

    public boolean isOpenRegister() {
        return false;
    }

    public View getShowViewMain() {
        return main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observable.just evaluates initPresenter() at once on the calling thread; the io
        // scheduler only moves the emission. observeOn then runs initView on the main thread after
        // the presenter exists, possibly after this method has returned.
        Observable.just(initPresenter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<P>() {
                    @Override
                    public void call(P p) {
                        initView();
                    }
                });
    }


    /**
     * These are overridable hooks for subclasses to expose, refresh or receive data. By default
     * they return null or do nothing.
     */
    public Serializable getShareData() {
        return null;
    }

    public void updateData() {

    }

    public void setWorkData(Object object) {

    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化P层
     */
    protected abstract P initPresenter();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 删除P层
     */
    protected abstract void deletePresenter();
}
