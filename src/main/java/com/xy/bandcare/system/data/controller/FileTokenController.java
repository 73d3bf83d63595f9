/*
 * Keeps a single file token in a greenDAO table at id 1. insert forces that id so each save
 * overwrites the last one, and reads fetch that row back.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.enity.FileTokenDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

public class FileTokenController implements DataController<FileToken> {
    private FileTokenDao fileTokenDao;

    public FileTokenController(FileTokenDao fileTokenDao) {
        this.fileTokenDao=fileTokenDao;
    }

    public void insert(FileToken data) {
        data.setId(new Long(1));
        fileTokenDao.insertOrReplace(data);
    }

    /**
     * Only an Integer argument leads to the stored token, and its value is ignored. Any other
     * type, including null, yields null.
     */
    public FileToken getDataForRequest(Object factor) {
        if(factor instanceof Integer ){
            return getOnlyFileToken();
        }
        return null;
    }

    /**
     * uniqueOrThrow throws when row 1 is missing, and the exception is swallowed, so callers get
     * null then.
     */
    public FileToken getOnlyFileToken() {
        QueryBuilder<FileToken> qb=fileTokenDao.queryBuilder();
        qb.where(FileTokenDao.Properties.Id.eq(1));
        FileToken fileToken=null;
        try{
            fileToken=qb.uniqueOrThrow();
        }catch (Exception e){

        }
        return fileToken;
    }
}
