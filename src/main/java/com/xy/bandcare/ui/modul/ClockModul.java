/*
 * Drives the alarm list screen for the current user's band. It loads that device's alarms from
 * DataManager, shows them through AlarmAdapter, and lets the user add, edit, toggle and delete
 * them. Each change is saved; adds and deletes also renumber the list. Alerts may be rescheduled
 * or cancelled through AlertScheduler, and the whole list is posted on the EventBus tag
 * ble_work_service. Adding and opening an alarm for editing both unbox connectStatus, so
 * updateBleConnect, which initShowUi calls, must run first. The initAdapter flag keeps listener2
 * quiet while the adapter is refilled.
 */
package com.xy.bandcare.ui.modul;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.system.alerts.AlertScheduler;
import com.xy.bandcare.system.consts.Consts;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.ui.activity.AddClockActivity;
import com.xy.bandcare.ui.activity.UpdateClockActivity;
import com.xy.bandcare.ui.adapter.AlarmAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.util.ArrayList;

import my.base.library.utils.L;

import org.simple.eventbus.EventBus;

public class ClockModul extends  BaseModul{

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
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;
    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    @Bind(R.id.tv_alarm)
    TextView tvAlarm;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private View.OnClickListener listener1 = new View.OnClickListener() {//跳转到修改闹钟界面
        @Override
        public void onClick(View v) {
            // Taps are ignored while disconnected. The row's tag carries its AlarmClock, which is
            // sent to UpdateClockActivity under request code 6; onActivityResult matches that
            // code.
            if(connectStatus){
                Intent intent=new Intent(activity, UpdateClockActivity.class);
                AlarmClock alarm= (AlarmClock) v.getTag();
                intent.putExtra(Consts.ALARM_UPDATE_ALARM, alarm);
                activity.startActivityForResult(intent, 6);
                activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
            }
        }
    };

    /**
     * Handles a row's on/off switch. It acts only while initAdapter is false, so checked changes
     * fired while updateBleConnect or updataAdapter refill the adapter are skipped.
     */
    private CompoundButton.OnCheckedChangeListener listener2 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(!initAdapter){
                L.d("初始化过程中");
                AlarmClock alarmClock= (AlarmClock) buttonView.getTag();
                for(int i=0;i<alarmList.size();i++) {
                    AlarmClock alarm=alarmList.get(i);
                    // Matches by id rather than by reference, so the entry held in alarmList is
                    // the one changed even if the tag object is a different instance.
                    if(alarmClock.getId().intValue()==alarm.getId().intValue()){
                        // Only a real change is saved; a callback carrying the state the alarm
                        // already has changes nothing.
                        if(alarm.getIsopen()!=isChecked){
                            alarm.setIsopen(isChecked);
                            DataManager.getInstantce().getAlarmClockController().insert(alarm);
                            // Alerts are touched only for alarms whose repeat value
                            // isClockDayForOnly accepts; other alarms keep their alert as it is.
                            if(DecideUtils.isClockDayForOnly(alarm.getRepeat())){
                                if(alarm.getIsopen()){
                                    AlertScheduler.rescheduleAlertForCurrnt(activity,alarm);
                                }else {
                                    AlertScheduler.cancleAlertForcurrnt(activity,alarm);
                                }
                            }
                        }
                        break;
                    }
                }
                // Posted even when no id matched or nothing changed, so the full list goes out
                // after every switch event handled here.
                EventBus.getDefault().post(new BleEvent(4,alarmList),"ble_work_service");//发送数据
            }
        }
    };

    private AlarmAdapter alarmAdapter;
    private LinearLayoutManager manager;
    /**
     * Boxed so that null means not yet known; updateBleConnect treats null as a change.
     */
    private Boolean connectStatus;
    private ArrayList<AlarmClock> alarmList=null;
    private boolean initAdapter=false;
    /**
     * Read once when the module is built. If it is null, alarms are never loaded from DataManager.
     */
    private DeviceInfo deviceInfo= BaseApp.getCurrn_user().getDeviceInfo();
    /**
     * Holds the alarm picked by the last long press so that the dialog's confirm handler can
     * delete it.
     */
    private AlarmClock deleteClock=null;
    private AlertDialog deleteDailog;

    public ClockModul(BaseActivity activity, View item) {
        super(activity, item);
        initAdapter=false;
        alarmList=new ArrayList<AlarmClock>();
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.set_alarm_tile);
        ivRight.setImageResource(R.drawable.add_clock_bg);
        ivRight.setVisibility(View.VISIBLE);
        manager=new LinearLayoutManager(activity);
        recyclerlist.setLayoutManager(manager);
        // The three listeners handle a row tap (edit), a switch toggle and a long press (delete).
        alarmAdapter=new AlarmAdapter(false,listener1,listener2,listener3);
        recyclerlist.setAdapter(alarmAdapter);
        updateBleConnect(BleService.isBleConnect());//一开始判断设备连接状态
    }

    public void updateBleConnect(Boolean connectstate) {//更新连接状态
        // Does nothing unless this is the first call or the state differs. For example, true
        // followed by true again skips both the reload and the event post.
        if(connectStatus==null||connectstate.booleanValue()!=connectStatus.booleanValue()){
            connectStatus=connectstate;
            if(connectStatus){//已经连接
                top.setBackgroundResource(R.color.backgound_color);
                layoutBottom.setVisibility(View.GONE);
                EventBus.getDefault().post(new BleEvent(3),"ble_work_service");//执行获取数据数据任务
            }else {
                top.setBackgroundResource(R.color.not_connect_color);
                layoutBottom.setVisibility(View.VISIBLE);
            }
            if(deviceInfo!=null){
                // Raised while the adapter is refilled so listener2 ignores the checked changes
                // this causes, then lowered at the end.
                initAdapter=true;
                alarmList=DataManager.getInstantce().getAlarmClockController().getAlarmClockListForDevice(deviceInfo);
                if(alarmList!=null&&alarmList.size()>0){
                    for(int i=0;i<alarmList.size();i++) {
                        AlarmClock alarm=alarmList.get(i);
                        // Renumbers from 1 in list order. Unlike changeAlarmToLocal, this saves
                        // with update and leaves alerts alone.
                        alarm.setSum(i+1);
                        DataManager.getInstantce().getAlarmClockController().update(alarm);
                    }
                    // An empty or null result leaves the adapter showing whatever it showed
                    // before.
                    alarmAdapter.setAlarmList(connectstate,alarmList);
                }
                initAdapter=false;
            }
        }
    }


    /**
     * Reloads the device's alarms, renumbers and reschedules them, and hands the result to the
     * adapter even when the list is empty.
     */
    public void updataAdapter() {
       if(deviceInfo!=null){
           initAdapter=true;
           alarmList=DataManager.getInstantce().getAlarmClockController().getAlarmClockListForDevice(deviceInfo);
           if(alarmList!=null&&alarmList.size()>0){
               alarmList=changeAlarmToLocal(alarmList);
           }
           alarmAdapter.setAlarmList(connectStatus,alarmList);
           initAdapter=false;
       }
    }

    /**
     * Changes the given list in place and returns that same list. Each alarm is renumbered, saved,
     * and its alert scheduled (a one-shot alarm that is on, as isClockDayForOnly accepts) or
     * cancelled.
     */
    private ArrayList<AlarmClock> changeAlarmToLocal(ArrayList<AlarmClock> list){
        for(int i=0;i<list.size();i++) {
            AlarmClock alarm=list.get(i);
            alarm.setSum(i+1);
            DataManager.getInstantce().getAlarmClockController().insert(alarm);
            if(alarm.getIsopen()&&DecideUtils.isClockDayForOnly(alarm.getRepeat())){
                AlertScheduler.rescheduleAlertForCurrnt(activity,alarm);
            }else {
                AlertScheduler.cancleAlertForcurrnt(activity,alarm);
            }
        }
        return list;
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // A result code of 0 is the value of Activity.RESULT_CANCELED.
        activity.setResult(0, activity.getIntent());
        activity.finish();
    }

    @OnClick(R.id.iv_right)
    public void addAlarmClock(){//添加闹钟
        // Adding needs a connection and allows at most eight alarms. With 7 alarms present, the
        // screen opens and receives 8 as ALARM_SIZE; with 8 present, nothing happens.
        if(connectStatus){
            if(alarmList.size()<8) {
                Intent intent=new Intent(activity, AddClockActivity.class);
                intent.putExtra(Consts.ALARM_SIZE,alarmList.size()+1);
                activity.startActivityForResult(intent, 5);
                activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 comes from addAlarmClock, and only result code 11111 is acted on.
        if (requestCode == 5 && resultCode == 11111) {
            AlarmClock clock= (AlarmClock) data.getSerializableExtra(Consts.ALARM_NEX_ALARM);
            alarmList.add(clock);
            // The new alarm is appended before renumbering, so with three existing alarms it
            // becomes number 4.
            alarmList=changeAlarmToLocal(alarmList);
            alarmAdapter.setAlarmList(connectStatus, alarmList);
            EventBus.getDefault().post(new BleEvent(4,alarmList),"ble_work_service");//发送数据
        }
        if (requestCode == 6 && resultCode == 11111) {
            AlarmClock clock= (AlarmClock) data.getSerializableExtra(Consts.ALARM_NEX_ALARM);
            for(int i=0;i<alarmList.size();i++){
                AlarmClock alarm=alarmList.get(i);
                // The matched list entry is updated through copeAlarmClock, then saved and
                // rescheduled. If no id matches, the list is shown and posted unchanged.
                if(clock.getId().intValue()==alarm.getId().intValue()){
                    DecideUtils.copeAlarmClock(alarm,clock);
                    DataManager.getInstantce().getAlarmClockController().insert(alarm);
                    if(alarm.getIsopen()&&DecideUtils.isClockDayForOnly(alarm.getRepeat())){
                        AlertScheduler.rescheduleAlertForCurrnt(activity,alarm);
                    }else {
                        AlertScheduler.cancleAlertForcurrnt(activity,alarm);
                    }
                    break;
                }
            }
            alarmAdapter.setAlarmList(connectStatus,alarmList);
            EventBus.getDefault().post(new BleEvent(4,alarmList),"ble_work_service");//发送数据
        }
    }




    /**
     * A long press on a row asks for confirmation before deleting that alarm.
     */
    private View.OnLongClickListener listener3 = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlarmClock alarmClock= (AlarmClock) v.getTag();
            for(int i=0;i<alarmList.size();i++) {
                AlarmClock alarm=alarmList.get(i);
                if(alarmClock.getId().intValue()==alarm.getId().intValue()){
                    deleteClock=alarm;
                    break;
                }
            }
            deleteDailog= DialogUtils.deleteClockDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The alert is cancelled and the alarm removed from both list and store before
                    // the rest are renumbered. For example, deleting the second of three alarms
                    // makes the third number 2.
                    AlertScheduler.cancleAlertForcurrnt(activity,deleteClock);
                    alarmList.remove(deleteClock);
                    DataManager.getInstantce().getAlarmClockController().deleteAlarmClock(deleteClock);
                    alarmList=changeAlarmToLocal(alarmList);
                    alarmAdapter.setAlarmList(connectStatus,alarmList);
                    EventBus.getDefault().post(new BleEvent(4,alarmList),"ble_work_service");
                    dialog.dismiss();
                }
            });
            deleteDailog.show();
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

}
