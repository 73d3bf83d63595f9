/*
 * Schedules and cancels AlarmManager broadcasts to AlertBroadcastReceiver and keeps a stored Alert
 * record in step with each pending alarm through DataManager's alert controller. Type 1 alerts
 * belong to an alarm clock: cancelling removes the pending broadcast and the record, and
 * rescheduling does the same, then stores and sets a new alert for the clock's next hour and
 * minute. One type 2 alert is kept for the main screen at the time SystemUtils.getTomorrowTimes
 * returns. Every PendingIntent comes from getClockAlarm, so set and cancel calls for the same
 * alert resolve to the same one.
 */
package com.xy.bandcare.system.alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.system.data.DataManager;

import java.util.Calendar;

import my.base.library.utils.SystemUtils;

public class AlertScheduler
{

    /**
     * 在删除条闹钟时候取消当前闹钟
     * @param context
     * @param clock
     */
    public static void cancleAlertForcurrnt(Context context, AlarmClock clock )
    {
        Alert alert = DataManager.getInstantce().getAlertController().getAlertForAlarmClock( clock );
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With no stored alert for the clock there is nothing pending to cancel, so the method
        // does nothing.
        if (alert != null)
        {
            // Cancel matches on the intent's component, action and request code, not its extras,
            // so a freshly built PendingIntent for the same sum finds the one set earlier.
            PendingIntent alarmIntent = getClockAlarm( context, 1, alert );;
            manager.cancel(alarmIntent);
            
            DataManager.getInstantce().getAlertController().deleteForAlarmClock( alert );
        }
    }
    
    public static void upDataMainUiAlert(Context context)
    {
        Alert alert = DataManager.getInstantce().getAlertController().getUpdateMainUi();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time = SystemUtils.getTomorrowTimes();
        if( alert != null  )
        {
            // If the stored time already equals the target, the alarm is left as it is, so
            // repeated calls do not reschedule it.
            if( alert.getTime().longValue() != time )
            {
                PendingIntent alarmIntent = getClockAlarm( context, 2, alert );;
                manager.cancel(alarmIntent);
                //重新设置该闹钟提醒
                alert.setTime(time);
                // The returned saved alert is used afterwards because getClockAlarm puts it into
                // the intent extras and reads its sum.
                alert = DataManager.getInstantce().getAlertController().saveAlertTimeToMainUi( alert );
                alarmIntent = getClockAlarm( context, 2, alert );
                manager.set( AlarmManager.RTC_WAKEUP, alert.getTime(), alarmIntent );
            }
            
        }else{
            alert = new Alert();
            alert.setType( 2 );
            alert.setTime( time );
            alert = DataManager.getInstantce().getAlertController().saveAlertTimeToMainUi( alert );
            PendingIntent alarmIntent = getClockAlarm( context, 2, alert );
            manager.set( AlarmManager.RTC_WAKEUP, alert.getTime(), alarmIntent );
        }
    }

    /**
     * 在执行多条闹钟记录时候重启当前闹钟
     * @param context
     * @param clock
     */
    public static void rescheduleAlertForCurrnt(Context context, AlarmClock clock )
    {
        //结合 存储的alert 时间选择
        Alert alert = DataManager.getInstantce().getAlertController().getAlertForAlarmClock( clock );
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //3、取消闹钟!
        if (alert != null)
        {
            PendingIntent alarmIntent = getClockAlarm( context, 1, alert );;
            manager.cancel(alarmIntent);
            
            DataManager.getInstantce().getAlertController().deleteForAlarmClock( alert );
        }
        //4、重新设置!
        alert = new Alert();
        alert.setMac( clock.getMac() );
        alert.setType( 1 );
        alert.setSum( clock.getSum() );
        
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,clock.getHour());
        calendar.set(Calendar.MINUTE,clock.getMin());
        calendar.set(Calendar.SECOND,0);
        long triggerTime = calendar.getTimeInMillis();
        long time1 = System.currentTimeMillis();
        // time already passed today: schedule for tomorrow
        if (time1 >= triggerTime) {
            // Calendar is lenient by default, so adding one to the last day of the year rolls into
            // the next year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        }
        
        alert.setTime( calendar.getTimeInMillis() );
        alert = DataManager.getInstantce().getAlertController().saveAlertTimeToLocal( alert );
        
        PendingIntent alarmIntent = getClockAlarm( context, 1, alert );
        manager.set( AlarmManager.RTC_WAKEUP, alert.getTime(), alarmIntent );
    }

    
   

    /**
     * 获取系统闹钟提醒
     *
     * @param context 上下文
     * @param alert   闹钟信息
     * @return 闹钟广播
     */
    private static PendingIntent getClockAlarm(Context context, int type, Alert alert) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }

        //1、设置intent
        Intent alarmIntent = new Intent(appContext, AlertBroadcastReceiver.class );
        alarmIntent.setAction(AlertBroadcastReceiver.Action_Reminder);
        alarmIntent.putExtra(AlertBroadcastReceiver.Reminder_TYPE, type);
        alarmIntent.putExtra(AlertBroadcastReceiver.Reminder_ALERT, alert );

        // Request code is 1000 plus the alert's sum, or 1000 when sum is null; e.g. sum 3 gives
        // 1003, and alerts with equal codes share one PendingIntent.
        int sum = 1000;
        if (alert.getSum() != null)
            sum += alert.getSum();

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // receiver gets the latest alert and type.
        PendingIntent operation = PendingIntent.getBroadcast(context, sum, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return operation;
    }
}
