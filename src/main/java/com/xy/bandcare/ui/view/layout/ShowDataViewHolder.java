/*
 * Renders one notification row in a RecyclerView. The constructor binds the views and wires the
 * button, showData fills in the icon, time, message and button for the NoticeInfo type, and
 * startAnim flashes the row background. The button's click stream is throttled and tags the button
 * with the item last passed to showData, so the listener set through setListener can read the
 * tapped item from the view's tag. For the top row (index 0), the time and id are saved in
 * SharedPreferencesUtils, so rebinding the same top item does not flash it again. showHelp fills
 * the same views with a fixed help message stamped with the current time.
 */
package com.xy.bandcare.ui.view.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * 数据列表项Holder
 * 控制实现列表不同类型的数据解析悬着、数据渲染以及数据显示
 */

public class ShowDataViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.bt)
    Button bt;

    /**
     * Item last passed to showData. The click handler copies it into the button's tag, so a click
     * reports whatever item the recycled holder shows at that moment.
     */
    private NoticeInfo currnt = null;
    /**
     * Receives the button as its view argument. It stays null until setListener is called, and
     * clicks are dropped while it is null.
     */
    private View.OnClickListener listener = null;
    private Context mContext = null;

    /**
     * Running highlight animation, or null when there is none. startAnim cancels a previous one
     * before starting again, and the last frame sets this back to null.
     */
    private ValueAnimator anim = null;
    /**
     * The whole item view, whose alpha and background the highlight animation changes.
     */
    private View main;
    /**
     * Loaded once here, so the active button style does not read the color resource on every bind.
     */
    private int text_color;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ShowDataViewHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        // Must come before the click wiring below, because bt stays null until the views are
        // bound.
        ButterKnife.bind(this, itemView);
        main = itemView;
        mContext = itemView.getContext();
        text_color = mContext.getResources().getColor(R.color.main_bt_text_color);

        // throttleFirst lets only the first click in each one-second window through, observed on
        // the main thread, so a quick double tap reaches the listener once.
        RxView.clicks(bt)
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        bt.setTag(currnt);
                        if (listener != null) {
                            listener.onClick(bt);
                        }
                    }
                });
    }

    /**
     * Rebinds the row to info. A null info leaves every view as it was from the previous bind.
     * index is stored on the item as listindex, and index 0 runs the highlight check. For types
     * outside 1 to 14, only the time is updated and the button hidden, and the old icon and
     * message stay.
     */
    public void showData(Handler mHandler, boolean isRecevice, NoticeInfo info, int index) {
        currnt = info;
        if (currnt != null) {
            currnt.listindex = index;
            String time = BleDataleTool.getShowDataTime(mContext, info.getTime());
            tvTime.setText(time);

            // Only the top row can flash. It needs a time at least 2 above the saved one and an id
            // that differs from the saved id. Example: with saved time 100 and id 7, an item with
            // time 105 and id 8 flashes and saves 105 and 8. Rebinding that item later fails the
            // id check.
            if (index == 0) {
                int last_show_time = SharedPreferencesUtils.getInstance().getLastTimesForList();
                int seconds = info.getTime();
                if (seconds - last_show_time >= 2 && currnt.getId().intValue() != SharedPreferencesUtils.getInstance().getLastShowDataId()) {
                    SharedPreferencesUtils.getInstance().saveLastTimesForList(info.getTime());
                    SharedPreferencesUtils.getInstance().saveLastShowDataId(currnt.getId().intValue());
                    startAnim();
                }
            }
            // Hidden by default because holders are recycled. Only types 5 and 7 make it visible
            // again.
            bt.setVisibility(View.GONE);

            switch (info.getType()) {
                case 1:
                    iv.setImageResource(R.mipmap.new_icon);
                    String text = mContext.getResources().getString(R.string.list_msg01);
                    StringBuffer sb = new StringBuffer(text);
                    sb.append(info.getValues());
                    // A value of "0" selects a fixed message. Any other value is passed as the
                    // format argument of the list_msg01 string.
                    if (currnt.getValues().equals("0")) {
                        tvMsg.setText(R.string.list_msg02);
                    } else {
                        tvMsg.setText(String.format(text, currnt.getValues()));
                    }
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.new_icon);
                    String msg = mContext.getResources().getString(R.string.list_msg03);
                    tvMsg.setText(String.format(msg, currnt.getValues()));
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.new_icon);
                    tvMsg.setText(R.string.main_oval_haler_sport_gogal);
                    bt.setVisibility(View.GONE);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.new_icon);
                    // The values "1", "2" and "3" each choose a sleep-state message, and any other
                    // value clears the text.
                    String states = info.getValues();
                    if (states.equals("1")) {
                        tvMsg.setText(R.string.sleep_state_toast01);
                    } else if (states.equals("2")) {
                        tvMsg.setText(R.string.sleep_state_toast02);
                    } else if (states.equals("3")) {
                        tvMsg.setText(R.string.sleep_state_toast03);

                    } else {
                        tvMsg.setText("");
                    }
                    break;
                case 5:
                    iv.setImageResource(R.mipmap.remind_icon);
                    // Types 5, 6, 7, 9, 10 and 11 show the item's own obj text. TextUtils.isEmpty
                    // treats both null and empty as empty, and either case shows an empty message.
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    // getIswork picks the button state. When true, it is a clickable accept button
                    // in the main style. Otherwise it is a non-clickable "accepted" label with no
                    // background and the plain text color.
                    if (info.getIswork()) {
                        bt.setText(R.string.main_bt_accept);
                        bt.setClickable(true);
                        bt.setBackgroundResource(R.drawable.show_data_bt_bg);
                        bt.setTextColor(text_color);
                        bt.setVisibility(View.VISIBLE);
                    } else {
                        bt.setClickable(false);
                        bt.setBackground(null);
                        bt.setTextColor(mContext.getResources().getColor(R.color.smart_text_color));
                        bt.setText(R.string.main_bt_accepted);
                        bt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    iv.setImageResource(R.mipmap.remind_icon);
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    bt.setVisibility(View.GONE);
                    break;
                case 7:
                    iv.setImageResource(R.mipmap.remind_icon);
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    // Same two-state button as type 5, with the known and knowed labels instead.
                    if (info.getIswork()) {
                        bt.setText(R.string.main_bt_known);
                        bt.setClickable(true);
                        bt.setBackgroundResource(R.drawable.show_data_bt_bg);
                        bt.setTextColor(text_color);
                        bt.setVisibility(View.VISIBLE);
                    } else {
                        bt.setClickable(false);
                        bt.setBackground(null);
                        bt.setTextColor(mContext.getResources().getColor(R.color.smart_text_color));
                        bt.setText(R.string.main_bt_knowed);
                        bt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    iv.setImageResource(R.mipmap.new_icon);
                    tvMsg.setText(R.string.main_oval_sport_gogal);
                    bt.setVisibility(View.GONE);
                    break;
                case 9:
                    iv.setImageResource(R.mipmap.remind_icon);
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    bt.setVisibility(View.GONE);
                    break;
                case 10:
                    iv.setImageResource(R.mipmap.remind_icon);
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    bt.setVisibility(View.GONE);
                    break;
                case 11:
                    iv.setImageResource(R.mipmap.remind_icon);
                    if (TextUtils.isEmpty(info.getObj())) {
                        tvMsg.setText("");
                    } else {
                        tvMsg.setText("" + info.getObj());
                    }
                    bt.setVisibility(View.GONE);
                    break;
                case 12:
                    iv.setImageResource(R.mipmap.new_icon);
                    tvMsg.setText(R.string.main_sport_carllor_msg01);
                    bt.setVisibility(View.GONE);


                    break;
                case 13:
                    iv.setImageResource(R.mipmap.new_icon);
                    tvMsg.setText(R.string.main_sport_carllor_msg02);
                    bt.setVisibility(View.GONE);

                    break;
                case 14:
                    iv.setImageResource(R.mipmap.new_icon);
                    tvMsg.setText(R.string.main_sport_carllor_msg03);
                    bt.setVisibility(View.GONE);
                    break;

            }
        }

    }

    /**
     * Cancels any running flash and restores full alpha and the item_bg background before it
     * starts a new one, so two flashes never overlap on a recycled row.
     */
    public void startAnim() {
        if (anim != null) {
            anim.cancel();
            anim = null;
            main.setAlpha(1.0f);
            main.setBackgroundResource(R.drawable.item_bg);
        }

        // Counts linearly from 0 to 255 over 2000 ms, and each frame drives the background alpha.
        anim = ValueAnimator.ofInt(0, 255).setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The final frame restores the normal item background and clears anim. The next
                // startAnim then has nothing to cancel.
                if (value == 255) {
                    main.setAlpha(1.0f);
                    main.setBackgroundResource(R.drawable.item_bg);
                    anim = null;
                } else {
                    float flv = value;
                    // fade the highlight in during the first half, out during the second
                    if (value > 127) {
                        // The alpha rises and then falls. For example, value 64 gives alpha 64 and
                        // value 200 gives alpha 55, so the color peaks near value 127 at the
                        // one-second mark.
                        main.setBackgroundColor(Color.argb(255 - value, 247, 109, 32));
                    } else {
                        main.setBackgroundColor(Color.argb(value, 247, 109, 32));
                    }
                }
            }
        });
        anim.start();
    }

    //帮助文本
    public void showHelp() {
        // Builds a time value from the current hour, minute and second. It runs through the same
        // formatter that showData uses for item times, so the help row's time looks like a data
        // row's time.
        Calendar calendar = Calendar.getInstance();
        int seconds = BleDataleTool.D3TIME(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String time = BleDataleTool.getShowDataTime(mContext, seconds);
        tvTime.setText(time);
        iv.setImageResource(R.mipmap.new_icon);
        tvMsg.setText(R.string.main_msg);
        // Hidden explicitly because this holder may have shown a visible button for an earlier
        // item.
        bt.setVisibility(View.GONE);
    }
}
