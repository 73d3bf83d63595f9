/*
 * Keeps one app-download record in a greenDAO table by saving it under id 1 and reading it back by
 * that id; a failed read returns null.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.AppDownload;
import com.xy.bandcare.data.enity.AppDownloadDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

public class AppInfoController implements DataController<AppDownload> {
    private AppDownloadDao appDownloadDao;

    public AppInfoController(AppDownloadDao appDownloadDao) {
        this.appDownloadDao=appDownloadDao;
    }

    public void saveAppInfo(AppDownload info) {
        // Forcing id 1 makes each save overwrite the previous record instead of adding a row.
        info.setId(new Long(1));
        appDownloadDao.insertOrReplace(info);
    }
    public AppDownload getAppInfo() {
        QueryBuilder<AppDownload> qb=appDownloadDao.queryBuilder();
        qb.where(AppDownloadDao.Properties.Id.eq(1));try {
            AppDownload old=qb.unique();
            return  old;
        }catch (Exception e){

        }
        return null;
    }
}
