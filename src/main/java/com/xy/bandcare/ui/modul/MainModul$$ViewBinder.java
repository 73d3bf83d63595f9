/*
 * Wires the main screen's views to a MainModul. bind looks up each required view in the source by
 * resource id, casts it to the field's type and stores it on the target. It also hooks the left
 * menu icon's click to the target's drawer toggle. bind must run before the target reads any of
 * these eighteen fields, and unbind sets the same eighteen fields back to null.
 */
package com.xy.bandcare.ui.modul;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.LoadingDots;

import my.base.library.ui.view.CircleImageView;
import my.base.library.ui.view.indicator.CircleIndicator;

public class MainModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.MainModul> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is not in
   * the source layout. The strings exist only for that message, so a layout missing any of these
   * ids stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. The click listener below must be attached
    // before view is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onMeneDrawShowStatue'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a click that comes before the previous one's reset has run,
    // so a fast double tap opens or closes the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeneDrawShowStatue();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.sync_load, "field 'loadingDots'");
    target.loadingDots = finder.castView(view, R.id.sync_load, "field 'loadingDots'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.dl_left, "field 'dlLeft'");
    target.dlLeft = finder.castView(view, R.id.dl_left, "field 'dlLeft'");
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout'");
    target.menulayout = finder.castView(view, R.id.menulayout, "field 'menulayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.main_viewlayouts, "field 'mainViewlayouts'");
    target.mainViewlayouts = finder.castView(view, R.id.main_viewlayouts, "field 'mainViewlayouts'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'usernickname'");
    target.usernickname = finder.castView(view, R.id.user_nickname, "field 'usernickname'");
    view = finder.findRequiredView(source, R.id.layout_userinfo, "field 'mLayoutUserinfo'");
    target.mLayoutUserinfo = finder.castView(view, R.id.layout_userinfo, "field 'mLayoutUserinfo'");
    view = finder.findRequiredView(source, R.id.layout_friends, "field 'mLayoutFriends'");
    target.mLayoutFriends = finder.castView(view, R.id.layout_friends, "field 'mLayoutFriends'");
    view = finder.findRequiredView(source, R.id.dor_friends, "field 'mDorFriends'");
    target.mDorFriends = finder.castView(view, R.id.dor_friends, "field 'mDorFriends'");
    view = finder.findRequiredView(source, R.id.layout_clock, "field 'mLayoutClock'");
    target.mLayoutClock = finder.castView(view, R.id.layout_clock, "field 'mLayoutClock'");
    view = finder.findRequiredView(source, R.id.layout_set, "field 'mLayoutSet'");
    target.mLayoutSet = finder.castView(view, R.id.layout_set, "field 'mLayoutSet'");
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays on the
   * iv_left view itself.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.ivRight = null;
    target.loadingDots = null;
    target.toplayout = null;
    target.dlLeft = null;
    target.menulayout = null;
    target.viewpager = null;
    target.indicator = null;
    target.mainViewlayouts = null;
    target.recyclerView = null;
    target.userIcon = null;
    target.usernickname = null;
    target.mLayoutUserinfo = null;
    target.mLayoutFriends = null;
    target.mDorFriends = null;
    target.mLayoutClock = null;
    target.mLayoutSet = null;
  }
}
