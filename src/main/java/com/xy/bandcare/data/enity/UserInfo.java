/*
 * Holds one user's account, profile, goal and setting values as a greenDAO entity, with defaults
 * for body size, goals, sleep hours and display settings. A session passed to __setDaoSession
 * supplies both the DeviceInfo lookup and the UserInfoDao used by delete, update and refresh.
 * Until a session is set, or after null is passed, those three calls throw DaoException. The same
 * happens to any device lookup that needs a reload. The related DeviceInfo is found through the
 * mac key and cached with the key it was loaded for, so reads reuse it until mac changes.
 */
package com.xy.bandcare.data.enity;

import com.xy.bandcare.data.dao.DaoSession;

import de.greenrobot.dao.DaoException;

public class UserInfo {
    private String email;
    private String password;
    private String token;
    private String third_type;
    private String access;
    private String user_id;
    private String nickname;
    private String logo;
    private String area_code;
    private Integer age;

    /**
     * These defaults apply only through the no-argument and user_id constructors. The full
     * constructor overwrites every field with its argument, null included.
     */
    private Integer sex = 0;
    private Double height = 175d;
    private Double weight = 65d;
    private String brith = "19910101";
    /**
     * Both update-time fields start at 0 rather than null when built by the short constructors, so
     * unboxing them does not fail.
     */
    private Long user_info_update_time = new Long(0);
    private Long user_sys_update_time = new Long(0);

    private Integer run_gogal = 8000;

    private Integer situps_gogal = 50;

    /**
     * The default start hour 23 is greater than the default end hour 7, so code reading this pair
     * cannot assume start is below end.
     */
    private Integer sleep_start_time = 23;
    private Integer sleep_end_time = 7;

    private String language_code = "01";
    /**
     * unit and time_show_modul are Byte values starting at 0. The full constructor takes them in
     * the order time_show_modul, then unit.
     */
    private Byte unit = 0x00;
    private Byte time_show_modul =0x00;
    private Boolean notify_status = true;

    /**
     * device_type, the like counts and like_time have no default and stay null unless the full
     * constructor or a setter assigns them.
     */
    private Integer device_type;

    private Integer sport_like_num;
    private Integer situps_like_num;
    private Long like_time;

    // key of the related DeviceInfo
    private String mac;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient UserInfoDao myDao;

    /**
     * This cached DeviceInfo counts as current only while deviceInfo__resolvedKey is the same
     * String object as mac. getDeviceInfo and setDeviceInfo keep the two in step under the
     * object's lock.
     */
    private DeviceInfo deviceInfo;
    /**
     * Used for resolving relations
     */
    private transient String deviceInfo__resolvedKey;
    /**
     * Copies every persisted field from its argument with no checks or defaults. In the parameter
     * list sex precedes age and time_show_modul precedes unit, unlike the field order. The session
     * stays null, so the object is detached until __setDaoSession is called.
     */
    public UserInfo(String email, String password, String token,
            String third_type, String access, String user_id, String nickname,
            String logo, Integer sex, Integer age, Double height, Double weight,
            String brith, Long user_info_update_time, Long user_sys_update_time,
            Integer run_gogal, Integer situps_gogal, Integer sleep_start_time,
            Integer sleep_end_time, String language_code, Byte time_show_modul,
            Byte unit, Integer device_type, Boolean notify_status,
            String area_code, Integer sport_like_num, Integer situps_like_num,
            Long like_time, String mac) {
        this.email = email;
        this.password = password;
        this.token = token;
        this.third_type = third_type;
        this.access = access;
        this.user_id = user_id;
        this.nickname = nickname;
        this.logo = logo;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.brith = brith;
        this.user_info_update_time = user_info_update_time;
        this.user_sys_update_time = user_sys_update_time;
        this.run_gogal = run_gogal;
        this.situps_gogal = situps_gogal;
        this.sleep_start_time = sleep_start_time;
        this.sleep_end_time = sleep_end_time;
        this.language_code = language_code;
        this.time_show_modul = time_show_modul;
        this.unit = unit;
        this.device_type = device_type;
        this.notify_status = notify_status;
        this.area_code = area_code;
        this.sport_like_num = sport_like_num;
        this.situps_like_num = situps_like_num;
        this.like_time = like_time;
        this.mac = mac;
    }
    /**
     * Leaves every field at its declared default and the entity detached from any session.
     */
    public UserInfo() {
    }
    /**
     * Sets only user_id, so sex, height, weight, goals, sleep hours and display settings keep
     * their declared defaults.
     */
    public UserInfo(String user_id){
        this.user_id = user_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw afterwards.
        myDao = daoSession != null ? daoSession.getUserInfoDao() : null;
    }


    public String getEmail() {
        return this.email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getPassword() {
        return this.password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getThird_type() {
        return this.third_type;
    }
    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }
    public String getAccess() {
        return this.access;
    }
    public void setAccess(String access) {
        this.access = access;
    }
    public String getUser_id() {
        return this.user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getLogo() {
        return this.logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public Integer getSex() {
        return this.sex;
    }
    public void setSex(Integer sex) {
        this.sex = sex;
    }
    public Integer getAge() {
        return this.age;
    }
    public void setAge(Integer age) {
        this.age = age;
    }
    public Double getHeight() {
        return this.height;
    }
    public void setHeight(Double height) {
        this.height = height;
    }
    public Double getWeight() {
        return this.weight;
    }
    public void setWeight(Double weight) {
        this.weight = weight;
    }
    public String getBrith() {
        return this.brith;
    }
    public void setBrith(String brith) {
        this.brith = brith;
    }
    public Long getUser_info_update_time() {
        return this.user_info_update_time;
    }
    public void setUser_info_update_time(Long user_info_update_time) {
        this.user_info_update_time = user_info_update_time;
    }
    public Long getUser_sys_update_time() {
        return this.user_sys_update_time;
    }
    public void setUser_sys_update_time(Long user_sys_update_time) {
        this.user_sys_update_time = user_sys_update_time;
    }
    public Integer getRun_gogal() {
        return this.run_gogal;
    }
    public void setRun_gogal(Integer run_gogal) {
        this.run_gogal = run_gogal;
    }
    public Integer getSitups_gogal() {
        return this.situps_gogal;
    }
    public void setSitups_gogal(Integer situps_gogal) {
        this.situps_gogal = situps_gogal;
    }
    public Integer getSleep_start_time() {
        return this.sleep_start_time;
    }
    public void setSleep_start_time(Integer sleep_start_time) {
        this.sleep_start_time = sleep_start_time;
    }
    public Integer getSleep_end_time() {
        return this.sleep_end_time;
    }
    public void setSleep_end_time(Integer sleep_end_time) {
        this.sleep_end_time = sleep_end_time;
    }
    public String getLanguage_code() {
        return this.language_code;
    }
    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }
    public Byte getTime_show_modul() {
        return this.time_show_modul;
    }
    public void setTime_show_modul(Byte time_show_modul) {
        this.time_show_modul = time_show_modul;
    }
    public Byte getUnit() {
        return this.unit;
    }
    public void setUnit(Byte unit) {
        this.unit = unit;
    }
    public Integer getDevice_type() {
        return this.device_type;
    }
    public void setDevice_type(Integer device_type) {
        this.device_type = device_type;
    }
    public Boolean getNotify_status() {
        return this.notify_status;
    }
    public void setNotify_status(Boolean notify_status) {
        this.notify_status = notify_status;
    }
    public String getArea_code() {
        return this.area_code;
    }
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
    public Integer getSport_like_num() {
        return this.sport_like_num;
    }
    public void setSport_like_num(Integer sport_like_num) {
        this.sport_like_num = sport_like_num;
    }
    public Integer getSitups_like_num() {
        return this.situps_like_num;
    }
    public void setSitups_like_num(Integer situps_like_num) {
        this.situps_like_num = situps_like_num;
    }
    public Long getLike_time() {
        return this.like_time;
    }
    public void setLike_time(Long like_time) {
        this.like_time = like_time;
    }
    public String getMac() {
        return this.mac;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DeviceInfo getDeviceInfo() {
        String __key = this.mac;
        // Reloads when nothing has been resolved yet or when mac is not the same String object as
        // the last resolved key. The comparison is by reference, so a mac set to an equal but
        // distinct string also causes a reload. While mac is null the resolved key stays null, so
        // every call goes back to the DAO.
        if (deviceInfo__resolvedKey == null || deviceInfo__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity can still return an already cached relation, but any reload it
            // needs fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceInfoDao targetDao = daoSession.getDeviceInfoDao();
            // The load runs outside the lock. Only storing the result and its key is synchronized,
            // so the two are updated together as one step.
            DeviceInfo deviceInfoNew = targetDao.load(__key);
            synchronized (this) {
                deviceInfo = deviceInfoNew;
                deviceInfo__resolvedKey = __key;
            }
        }
        return deviceInfo;
    }
    /** To-one relationship, returned entity is not refreshed and may carry only the PK property. */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        synchronized (this) {
            this.deviceInfo = deviceInfo;
            // mac is taken from the given device, so setting the relation also changes this
            // entity's key field. Passing null clears both.
            mac = deviceInfo == null ? null : deviceInfo.getMac();
            // Recording the new mac as resolved stops the next getDeviceInfo call from reloading
            // the device that was just set.
            deviceInfo__resolvedKey = mac;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is assigned only by __setDaoSession, so an entity that was never given a session
        // fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
}
