/*
 * Defines a presenter that is attached to a BaseModul view, later detached, and finally destroyed.
 */
package com.xy.bandcare.ui.base;

import com.xy.bandcare.ui.base.modul.BaseModul;

public interface Presenter<V extends BaseModul> {
    public void onViewAttached(V view);

    public void onViewDetached();

    public void onDestroyed();
}
