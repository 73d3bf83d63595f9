/*
 * Keeps each device's alarm clocks in a greenDAO table, where the pair of device Mac and slot
 * number Sum picks out one clock. Saves go through the single-item insert, which finds the stored
 * row for that pair and reuses its id so insertOrReplace overwrites it. Update and the list insert
 * both route there. Reads and deletes filter by Mac, and failed queries are swallowed, so callers
 * get an empty result or no change instead of an exception.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.AlarmClockDao;
import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockController implements DataController<AlarmClock> {
    private AlarmClockDao alarmClockDao=null;
    public AlarmClockController(AlarmClockDao alarmClockDao) {
        this.alarmClockDao=alarmClockDao;
    }

    /**
     * Upserts on (Mac, Sum): copying the stored id makes insertOrReplace overwrite that row
     * instead of adding one. When several rows match, the first one is overwritten; a failed query
     * is swallowed, so old stays null and a new row is added.
     */
    public void insert(AlarmClock data) {
        QueryBuilder<AlarmClock> qb = alarmClockDao.queryBuilder();
        qb.where(AlarmClockDao.Properties.Mac.eq(data.getMac()),AlarmClockDao.Properties.Sum.eq(data.getSum()));
        AlarmClock old=null;
        try {
            old = qb.limit(1).unique();
        }catch (Exception e){

        }
        if(old!=null)
            data.setId(old.getId());
        alarmClockDao.insertOrReplaceInTx(data);
    }

    /**
     * Each element goes through the single-item upsert, so two entries with the same Mac and Sum
     * leave one row, holding the later entry.
     */
    public void insert(List<AlarmClock> data) {
        for(int i=0;i<data.size();i++)
            insert(data.get(i));
    }

    /**
     * Only a call with exactly one String argument, taken as a Mac, deletes anything; any other
     * argument shape is ignored.
     */
    public void delete(Object... data) {
        if(data.length==1&&data[0] instanceof String)
            deleteAllClocksForUser((String) data[0]);
    }

    public void deleteAll() {
        alarmClockDao.deleteAll();
    }


    public void update(AlarmClock data) {
        insert(data);
    }

    /**
     * Returns null only when deviceInfo is null. Otherwise it returns a list sorted by Sum
     * ascending, for example slots 3, 1, 2 come back as 1, 2, 3, or an empty list when nothing
     * matches or the query fails.
     */
    public ArrayList<AlarmClock> getAlarmClockListForDevice(DeviceInfo deviceInfo) {
        ArrayList<AlarmClock> list=null;
        if(deviceInfo==null)
            return list;
        QueryBuilder<AlarmClock> qb = alarmClockDao.queryBuilder();
        qb.where(AlarmClockDao.Properties.Mac.eq(deviceInfo.getMac()));
        qb.orderAsc(AlarmClockDao.Properties.Sum);
        List<AlarmClock> old=null;
        try {
            old = qb.list();
        }catch (Exception e){

        }
        if(old!=null&&old.size()>0) {
            list=new ArrayList<>();
            for(int i=0;i<old.size();i++){
                list.add(old.get(i));
            }
        }else{
            list=new ArrayList<>();
        }
        return list;
    }

    public void deleteAllClocksForUser(String mac) {
        QueryBuilder<AlarmClock> qb = alarmClockDao.queryBuilder();
        qb.where(AlarmClockDao.Properties.Mac.eq(mac));
        List<AlarmClock> old=null;
        try {
            old = qb.list();
        }catch (Exception e){

        }
        if(old!=null&&old.size()>0)
            alarmClockDao.deleteInTx(old);
    }

    public void  deleteAlarmClock(AlarmClock deleteClock) {
        try {
            alarmClockDao.delete(deleteClock);
        }catch (Exception e){

        }
    }
    /**
     * Turns off the matching clock by setting isopen to false and writing it back. unique() throws
     * when several rows match, and that is swallowed, so nothing changes then, just as when no row
     * matches.
     */
    public void  updateOneAlarmClock(Alert alert) {
        QueryBuilder<AlarmClock> qb = alarmClockDao.queryBuilder();
        qb.where(AlarmClockDao.Properties.Mac.eq(alert.getMac()),AlarmClockDao.Properties.Sum.eq(alert.getSum()));
        AlarmClock clock=null;
        try {
            clock=qb.unique();
        }catch (Exception e){

        }
        if(clock!=null) {
            clock.setIsopen(false);
            alarmClockDao.insertOrReplace(clock);
        }
    }
    /**
     * Skips the Mac/Sum lookup that insert does, so only each entry's own id decides which row, if
     * any, it replaces.
     */
    public void saveAlarmClockList(ArrayList<AlarmClock> clockList) {
        alarmClockDao.insertOrReplaceInTx(clockList);
    }
}
