/*
 * Edits an existing alarm clock on screen and returns it to the caller. The constructor copies the
 * alarm from the starting intent into working state (times, repeat, type), and initShowUi displays
 * that state. Each of the three rows opens a popup whose confirm button replaces one piece of that
 * state and redraws its text. The alarm itself is changed only when saveAlarmData writes the
 * working state into it, stores it, may reschedule its alert and finishes with the alarm in the
 * result. exit finishes with result 0 and leaves the alarm untouched.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.system.alerts.AlertScheduler;
import com.xy.bandcare.system.consts.Consts;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.AlarmUtils;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.popwindow.AlarmTimeWindow;
import com.xy.bandcare.ui.popwindow.AlarmTypeWindow;
import com.xy.bandcare.ui.popwindow.AlarmdayWindow;

public class UpdateClockModul extends BaseModul {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.tv_timetitle)
    TextView tvTimetitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_show01)
    LinearLayout layoutShow01;
    @Bind(R.id.iv_next01)
    ImageView ivNext01;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.layout01)
    RelativeLayout layout01;
    @Bind(R.id.tv_repeattext)
    TextView tvRepeattext;
    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    @Bind(R.id.layout_show02)
    LinearLayout layoutShow02;
    @Bind(R.id.iv_next02)
    ImageView ivNext02;
    @Bind(R.id.line02)
    View line02;
    @Bind(R.id.layout02)
    RelativeLayout layout02;
    @Bind(R.id.tv_typetitle)
    TextView tvTypetitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_show03)
    LinearLayout layoutShow03;
    @Bind(R.id.iv_next03)
    ImageView ivNext03;
    @Bind(R.id.line03)
    View line03;
    @Bind(R.id.layout03)
    RelativeLayout layout03;
    /**
     * Working values edited by the popups. The initial values set here are replaced in the
     * constructor by the alarm's own.
     */
    private byte[] repeat = new byte[7];
    /**
     * One-based index into arrtype: type 1 shows arrtype[0]. A value of 0, or one past the array
     * length, throws when the text is set.
     */
    private int type = 1;
    private int sum = -1;
    private AlarmClock currnt;
    /**
     * times[0] is the hour and times[1] the minute, copied from the alarm and written back to it
     * on save.
     */
    private int[] times;
    /**
     * Type names from the alarm_types resource array, read by type - 1.
     */
    private String[] arrtype;


    public UpdateClockModul(BaseActivity activity, View item) {
        super(activity, item);
        // Replaces the field's -1 with the count extra, or with 0 when the extra is absent.
        sum = activity.getIntent().getIntExtra(Consts.ALARM_SIZE, 0);
        // The intent must carry the alarm under ALARM_UPDATE_ALARM. It is dereferenced on the next
        // lines, so a missing extra throws a NullPointerException here.
        currnt = (AlarmClock) activity.getIntent().getSerializableExtra(Consts.ALARM_UPDATE_ALARM);
        arrtype = activity.getResources().getStringArray(R.array.alarm_types);
        times = new int[2];
        times[0] = currnt.getHour();
        times[1] = currnt.getMin();
        repeat = currnt.getRepeat();
        type = currnt.getType();

    }

    @Override
    public void initShowUi() {
        // Needs the bound views. Fills the header and shows the save icon, then renders the
        // working values; for example, type 2 shows arrtype[1].
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.set_alarm_tile_set);
        ivRight.setImageResource(R.drawable.save_icon_bg);
        ivRight.setVisibility(View.VISIBLE);
        tvTime.setText(AlarmUtils.getShowDataTime(times[0], times[1], activity));
        tvRepeat.setText(AlarmUtils.getShowDayForClock(activity, repeat));
        tvType.setText(arrtype[type - 1]);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // Result code 0 equals Activity.RESULT_CANCELED, and the unchanged starting intent is
        // handed back.
        activity.setResult(0, activity.getIntent());
        activity.finish();
        // Called after finish so the back animation applies to this closing activity.
        activity.overridePendingTransition(R.anim.activity_men_back_in, R.anim.activity_men_back_out);
    }

    @OnClick(R.id.iv_right)
    public void saveAlarmData() {
        // Saving always turns the alarm on, whatever its earlier state.
        currnt.setIsopen(true);
        currnt.setRepeat(repeat);
        currnt.setHour(times[0]);
        currnt.setMin(times[1]);
        currnt.setType(type);
        // The edited alarm is stored through the data manager's alarm controller before any alert
        // rescheduling and before the result is set.
        DataManager.getInstantce().getAlarmClockController().insert(currnt);
        // The alert is rescheduled only when DecideUtils accepts the repeat pattern; otherwise
        // only the stored copy and the result change.
        if (DecideUtils.isClockDayForOnly(currnt.getRepeat())) {
            AlertScheduler.rescheduleAlertForCurrnt(activity, currnt);
        }
        Intent intent = activity.getIntent();
        intent.putExtra(Consts.ALARM_NEX_ALARM, currnt);
        // Result code 11111, with the updated alarm under ALARM_NEX_ALARM, lets the caller tell a
        // saved edit apart from the 0 sent by exit.
        activity.setResult(11111, intent);
        activity.finish();

    }

    /**
     * Each popup is built on first use and reused on later clicks, so the listener it was built
     * with stays in place for the life of this screen.
     */
    private AlarmTimeWindow alarmtimewindow = null;
    private AlarmTypeWindow alarmtypewindow = null;
    private AlarmdayWindow alarmdayWindow = null;

    @OnClick({R.id.layout01, R.id.layout02, R.id.layout03})
    public void onpopWindow(View v) {
        // v is the clicked row, and its id picks which popup to show.
        switch (v.getId()) {
            case R.id.layout01:


                if (alarmtimewindow == null) {
                    alarmtimewindow = new AlarmTimeWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This inner v is the popup's button and shadows the row. pop_sure is
                            // expected to carry the chosen value in its tag.
                            switch (v.getId()) {
                                case R.id.pop_sure:
                                    // The tag must be an int[] of hour and minute, or this cast
                                    // throws ClassCastException. The field takes that array as is,
                                    // and the row text is redrawn from it.
                                    times = (int[]) v.getTag();
                                    tvTime.setText(AlarmUtils.getShowDataTime(times[0], times[1], activity));
                                    if (alarmtimewindow != null) {
                                        alarmtimewindow.dismiss();
                                    }
                                    break;
                                case R.id.pop_dismiss:
                                    if (alarmtimewindow != null) {
                                        alarmtimewindow.dismiss();
                                    }
                                    break;
                            }
                        }
                    }, times);
                }
                // The window was built with the times of the first open only. Pushing the current
                // value on each open makes it start from the latest confirmed time.
                alarmtimewindow.setCurrnTime(times);
                // Shown along the bottom edge, horizontally centred, with no offset, using the
                // row's window as the anchor.
                alarmtimewindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.layout02:


                if (alarmdayWindow == null) {
                    alarmdayWindow = new AlarmdayWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.pop_sure:
                                    // The tag must be a byte[] repeat pattern. As with times, the
                                    // field takes that array as is.
                                    repeat = (byte[]) v.getTag();
                                    tvRepeat.setText(AlarmUtils.getShowDayForClock(activity, repeat));
                                    if (alarmdayWindow != null) {
                                        alarmdayWindow.dismiss();
                                    }
                                    break;
                                case R.id.pop_dismiss:
                                    if (alarmdayWindow != null) {
                                        alarmdayWindow.dismiss();
                                    }
                                    break;
                            }
                        }
                    }, repeat);
                }
                // Re-syncs the reused window with the latest confirmed repeat days before showing
                // it.
                alarmdayWindow.setCurrnDay(repeat);
                alarmdayWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.layout03:


                if (alarmtypewindow == null) {
                    alarmtypewindow = new AlarmTypeWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.pop_sure:
                                    // The tag must be an Integer. It is unboxed into the one-based
                                    // type and shown as arrtype[type - 1]; for example, 3 shows
                                    // arrtype[2].
                                    type = (Integer) v.getTag();
                                    tvType.setText(arrtype[type - 1]);
                                    if (alarmtypewindow != null) {
                                        alarmtypewindow.dismiss();
                                    }
                                    break;
                                case R.id.pop_dismiss:
                                    if (alarmtypewindow != null) {
                                        alarmtypewindow.dismiss();
                                    }
                                    break;
                            }
                        }
                    }, arrtype, type);
                }
                alarmtypewindow.setCurrntType(type);
                alarmtypewindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }


    }

}
