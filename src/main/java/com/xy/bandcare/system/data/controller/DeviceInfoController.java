/*
 * Saves device records through greenDAO by primary key. insert runs insertOrReplace in a
 * transaction and swallows any failure.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.DeviceInfoDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

public class DeviceInfoController implements DataController<DeviceInfo> {

    private DeviceInfoDao deviceInfoDao;

    public DeviceInfoController(DeviceInfoDao deviceInfoDao) {
        this.deviceInfoDao=deviceInfoDao;
    }
    public void insert(DeviceInfo data) {

        try {
            deviceInfoDao.insertOrReplaceInTx(data);
        }catch (Exception e){

        }
    }

    /**
     * Writes the device with insertOrReplace, so the device's own id decides which row it
     * replaces. It returns the same object it was given.
     */
    public DeviceInfo saveDeviceInfo(DeviceInfo device) {
        QueryBuilder<DeviceInfo> qb=deviceInfoDao.queryBuilder();
        qb.where(DeviceInfoDao.Properties.Mac.eq(device.getMac()));
        DeviceInfo olddevice=null;
        try {
            olddevice=qb.uniqueOrThrow();
        }catch (Exception e){

        }
        deviceInfoDao.insertOrReplace(device);
        return device;
    }
}
