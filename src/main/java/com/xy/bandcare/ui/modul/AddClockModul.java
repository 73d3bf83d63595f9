/*
 * Lets the user build one new alarm clock and hands it back to the calling activity. The
 * constructor seeds the draft state: the current hour and minute, a seven-entry repeat array, type
 * 1 and the alarm count from the intent. initShowUi displays that state, and the three rows open
 * picker windows whose sure buttons write the chosen value back into times, repeat or type and
 * refresh the matching text. saveAlarmData turns the state into an AlarmClock, inserts it,
 * reschedules an alert when DecideUtils.isClockDayForOnly accepts its repeat bytes, and finishes
 * with result code 11111 and the alarm as an extra; exit finishes with code 0.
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

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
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

import java.util.Calendar;

public class AddClockModul extends BaseModul {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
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
    @Bind(R.id.layout01)
    RelativeLayout layout01;
    @Bind(R.id.tv_repeattext)
    TextView tvRepeattext;
    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    /**
     * These repeat bytes start at zero, are replaced as a whole by the day picker's tag, and are
     * stored unchanged in the saved alarm.
     */
    private byte[] repeat = new byte[7];
    @Bind(R.id.layout_show02)
    LinearLayout layoutShow02;
    @Bind(R.id.iv_next02)
    ImageView ivNext02;
    @Bind(R.id.layout02)
    RelativeLayout layout02;
    /**
     * The alarm type is one-based: arrtype[type - 1] is its label, so type 1 shows the first entry
     * of alarm_types.
     */
    private int type = 1;
    /**
     * Holds the alarm count passed in by the caller under Consts.ALARM_SIZE. The constructor
     * always replaces the start value of -1, using 0 when the extra is absent.
     */
    private int sum = -1;
    private DeviceInfo device = null;

    @Bind(R.id.line02)
    View line02;
    @Bind(R.id.line1)
    View line1;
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
    private String[] arrtype;//闹钟类型
    /**
     * times[0] is read as the hour and times[1] as the minute everywhere in this class.
     */
    private int[] times;//记录选定的时间
    @Bind(R.id.layout03)
    RelativeLayout layout03;

    public AddClockModul(BaseActivity activity, View v) {
        super(activity, v);
        sum = activity.getIntent().getIntExtra(Consts.ALARM_SIZE, 0);
        device = BaseApp.getCurrn_user().getDeviceInfo();
        arrtype = activity.getResources().getStringArray(R.array.alarm_types);
        times = new int[2];

        // HOUR_OF_DAY gives the 24-hour value, so at 2:05 pm times becomes {14, 5} and a new alarm
        // defaults to the current minute.
        Calendar calendar = Calendar.getInstance();
        times[0] = calendar.get(Calendar.HOUR_OF_DAY);
        times[1] = calendar.get(Calendar.MINUTE);
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.set_alarm_tile_set);
        ivRight.setImageResource(R.drawable.save_icon_bg);
        ivRight.setVisibility(View.VISIBLE);

        // The three value texts are filled from the draft state, so the screen matches what
        // saveAlarmData would store if the user saved at once.
        tvTime.setText(AlarmUtils.getShowDataTime(times[0],times[1],activity));
        tvRepeat.setText(AlarmUtils.getShowDayForClock(activity, repeat));
        tvType.setText(arrtype[type - 1]);

    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // Result code 0 with the unchanged intent tells the caller that no alarm was added. The
        // transition override after finish plays the back animation pair.
        activity.setResult(0, activity.getIntent());
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_men_back_in, R.anim.activity_men_back_out);
    }

    @OnClick(R.id.iv_right)
    public void saveAlarmData() {
        // Each new alarm is saved switched on, tied to the current device's MAC address, and
        // tagged with the count received from the caller.
        AlarmClock c = new AlarmClock();
        c.setMac(device.getMac());
        c.setSum(sum);
        c.setType(type);
        c.setHour(times[0]);
        c.setMin(times[1]);
        c.setIsopen(true);
        c.setRepeat(repeat);
        // The record is inserted whether or not an alert follows; only repeat patterns accepted by
        // DecideUtils.isClockDayForOnly trigger an immediate reschedule for this alarm.
        DataManager.getInstantce().getAlarmClockController().insert(c);
        if(DecideUtils.isClockDayForOnly(c.getRepeat())){
            AlertScheduler.rescheduleAlertForCurrnt(activity,c);
        }
        // The caller's own intent is reused as the result data and carries the new AlarmClock
        // under Consts.ALARM_NEX_ALARM. Its result code of 11111 lets the caller tell a save apart
        // from exit's code 0.
        Intent data = activity.getIntent();
        data.putExtra(Consts.ALARM_NEX_ALARM, c);
        activity.setResult(11111, data);
        activity.finish();
    }


    private AlarmTimeWindow alarmtimewindow = null;
    private AlarmTypeWindow alarmtypewindow = null;
    private AlarmdayWindow alarmdayWindow = null;

    @OnClick({R.id.layout01, R.id.layout02, R.id.layout03})
    public void onpopWindow(View v) {
        switch (v.getId()) {
            case R.id.layout01://修改闹钟时间
                if (alarmtimewindow == null) {
                    alarmtimewindow = new AlarmTimeWindow(activity, itemsOnClickAlarmTime, times);

                }
                alarmtimewindow.setCurrnTime(times);
                alarmtimewindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.layout02://修改闹钟日期参数
                if (alarmdayWindow == null) {
                    alarmdayWindow = new AlarmdayWindow(activity, alarmdayOnClick, repeat);
                }
                alarmdayWindow.setCurrnDay(repeat);
                alarmdayWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.layout03://修改闹钟类型数据
                if (alarmtypewindow == null) {
                    alarmtypewindow = new AlarmTypeWindow(activity, typeOnClick, arrtype, type);
                }
                alarmtypewindow.setCurrntType(type);
                alarmtypewindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 确定时间按钮
     */
    private View.OnClickListener itemsOnClickAlarmTime = new View.OnClickListener() {
        // Handles the time window's buttons. pop_sure carries the picked array in the view's tag,
        // read as hour and minute; it replaces times and refreshes tvTime. pop_dismiss only closes
        // the window and leaves times as it was.
        public void onClick(View v) {
            switch (v.getId()) {// 添加每个按钮点击事件
                case R.id.pop_sure:
                    times = (int[]) v.getTag();
                    tvTime.setText(AlarmUtils.getShowDataTime(times[0],times[1],activity));
                    if (alarmtimewindow != null) {
                        alarmtimewindow.dismiss();
                    }
                    break;
                case R.id.pop_dismiss:
                    if (alarmtimewindow != null) {
                        alarmtimewindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 星期点击事件
     */
    private View.OnClickListener alarmdayOnClick = new View.OnClickListener() {

        // Follows the same pattern for repeat days: the sure button's tag is the new byte array,
        // which replaces repeat before tvRepeat is redrawn, while cancel keeps the old array.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {// 添加每个按钮点击事件
                case R.id.pop_sure:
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
                default:
                    break;
            }

        }
    };

    /**
     * 类型确定
     */
    private View.OnClickListener typeOnClick = new View.OnClickListener() {

        // The type picker's tag is an Integer unboxed into type. It must stay one-based because
        // tvType reads arrtype[type - 1]; a tag of 2, for example, shows the second alarm_types
        // entry.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {// 添加每个按钮点击事件
                case R.id.pop_sure:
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
                default:
                    break;
            }

        }
    };

}
