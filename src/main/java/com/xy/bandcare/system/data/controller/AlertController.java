/*
 * Stores alerts in a greenDAO table split by Type. Type 1 rows belong to an alarm clock and are
 * matched on Mac and Sum, while type 2 is kept as one entry for the main screen. Saves copy the id
 * of the matching stored row so insertOrReplace overwrites it, and failed lookups are read as no
 * row.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.data.enity.AlertDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

public class AlertController implements DataController<Alert> {
    private final AlertDao alertDao;

    public AlertController(AlertDao alertDao) {
        this.alertDao=alertDao;
    }

    /**
     * Returns null when no type-1 alert matches the clock's Mac and Sum. It also returns null when
     * several match, since unique() then throws and the exception is swallowed.
     */
    public Alert getAlertForAlarmClock(AlarmClock clock) {
        QueryBuilder<Alert> qb = alertDao.queryBuilder();
        qb.where(AlertDao.Properties.Mac.eq(clock.getMac()),AlertDao.Properties.Type.eq(1),
                AlertDao.Properties.Sum.eq(clock.getSum()));
        Alert alert=null;
        try {
            alert = qb.unique();
        }catch (Exception e){

        }
        return alert;
    }


    public void deleteForAlarmClock(Alert alert) {
        try {
            alertDao.delete(alert);
        }catch (Exception e){

        }
    }

    /**
     * Returns the same object passed in, carrying the stored row's id when one matched.
     */
    public Alert saveAlertTimeToLocal(Alert alert) {
        QueryBuilder<Alert> qb = alertDao.queryBuilder();
        qb.where(AlertDao.Properties.Type.eq(1),AlertDao.Properties.Sum.eq(alert.getSum()),
                AlertDao.Properties.Mac.eq(alert.getMac()));
        Alert old=null;
        try {
            old = qb.unique();
        }catch (Exception e){

        }
        if(old!=null)
            alert.setId(old.getId());
        alertDao.insertOrReplaceInTx(alert);
        return alert;
    }

    /**
     * Matches on Type 2 alone and ignores the alert's own fields, so it overwrites whichever
     * type-2 row exists. The alert is saved as given, so its Type field decides whether
     * getUpdateMainUi finds it afterwards.
     */
    public Alert saveAlertTimeToMainUi(Alert alert) {
        QueryBuilder<Alert> qb = alertDao.queryBuilder();
        qb.where(AlertDao.Properties.Type.eq(2));
        Alert old=null;
        try {
            old = qb.unique();
        }catch (Exception e){

        }
        if(old!=null)
            alert.setId(old.getId());
        alertDao.insertOrReplaceInTx(alert);
        return alert;
    }

    public Alert getUpdateMainUi() {
        QueryBuilder<Alert> qb = alertDao.queryBuilder();
        qb.where(AlertDao.Properties.Type.eq(2));
        Alert old=null;
        try {
            old = qb.unique();
        }catch (Exception e){

        }
        return old;
    }
}
