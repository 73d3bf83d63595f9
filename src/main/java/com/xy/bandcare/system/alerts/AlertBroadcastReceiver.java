/*
 * Handles alarm broadcasts built by AlertScheduler: it acts only on the Action_Reminder action,
 * then switches on the int type extra and ignores other types. Type 1 updates the matching alarm
 * clock, deletes its stored alert and posts a ClockEvent tagged update_clock_view; type 2 deletes
 * the stored alert and its notice, schedules the next main-screen alert and posts a MainEvent
 * tagged update_main_view. Any exception raised while handling ends the call with no further work.
 */
package com.xy.bandcare.system.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.data.event.ClockEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.data.DataManager;

import my.base.library.utils.L;

import org.simple.eventbus.EventBus;

/**
 * 其一:处理闹钟广播接受
 * 
 * */
public class AlertBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Must equal the action AlertScheduler.getClockAlarm sets on its intents, or onReceive skips
     * them.
     */
    public static final String Action_Reminder = "com.xy.bandcare.setalarm.work";
    public static final String Reminder_ALERT = "alers";
    public static final String Reminder_TYPE  = "type";
    
    private static final int NOTIF_ID = 1021;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            L.d( "接送到定时广播");
            //1、获取Intent
            String action = intent.getAction();
            //2、判断处理事件 
            if( Action_Reminder.equals(action) )
            {
                // If the intent carries no extras, getExtras returns null and the resulting
                // exception is caught below.
                int type = intent.getExtras().getInt( Reminder_TYPE );
                Alert alert = (Alert) intent.getSerializableExtra( Reminder_ALERT );
                switch (type)
                {
                case 1: // alarm clock alert
                    if( alert != null )
                    {
                        DataManager.getInstantce().getAlarmClockController().updateOneAlarmClock(alert);
                        DataManager.getInstantce().getAlertController().deleteForAlarmClock(alert);
                        
                        EventBus.getDefault().post(new ClockEvent( 122 ), "update_clock_view" );
                    }
                    break;
                // Rescheduling and the view event happen even when no alert extra was sent.
                case 2: // main UI refresh alert
                    if( alert != null )
                    {
                        DataManager.getInstantce().getAlertController().deleteForAlarmClock(alert);
                        DataManager.getInstantce().getNoticeInfoController().deleteNotice(alert);
                    }
                    
                    AlertScheduler.upDataMainUiAlert( context );
                    
                    EventBus.getDefault().post(new MainEvent( 24 ), "update_main_view" );
                    break;
                }
            }
        } catch (Exception e)
        {
            
        }
      
    }
    

}
