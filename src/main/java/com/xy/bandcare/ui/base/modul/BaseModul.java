/*
 * Holds the owning activity and, on construction, binds the subclass's ButterKnife-annotated
 * fields to views found under item. unBindView releases those bindings, and subclasses fill in
 * their UI in initShowUi.
 */
package com.xy.bandcare.ui.base.modul;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.ui.base.BaseActivity;

public abstract class BaseModul {
    protected BaseActivity activity;

    public void exit() {

    }

    public BaseModul(BaseActivity activity, View item) {
        this.activity=activity;
        ButterKnife.bind(this, item);
    }

    public void unBindView() {
        ButterKnife.unbind(this);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public abstract void initShowUi();
}
