/*
 * Looks up the rank header views and the rank list by resource id in the source and casts each
 * into the matching field of the target. No listeners are attached. bind must run before the
 * target's initShowUi reads these fields, and unbind sets all five of them back to null.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class SportGobleRankModul$$ViewBinder<T extends SportGobleRankModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
        target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
        view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
        target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
        // rankList is bound last, after the four header views for the current user's own row.
        view = finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
        target.rankList = finder.castView(view, R.id.rank_list, "field 'rankList'");
    }

    @Override
    public void unbind(T target) {
        target.logo = null;
        target.tvName = null;
        target.tvData = null;
        target.tvIndex = null;
        target.rankList = null;
    }
}
