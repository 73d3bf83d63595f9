/*
 * Stores and reads one activity row per user and day number (SyncData) through greenDAO query
 * builders, and turns those rows into chart objects for sport and sleep views. Write paths look up
 * an existing row for the same user and day, copy its primary key, and then call insertOrReplace
 * so the row is overwritten instead of duplicated. The read paths nest: the year views call a
 * month view once per month, and the sleep month view calls the sleep day view once per day.
 * Hourly values come from BandcareDataUtils.getIntForStringData, and a null result marks a day as
 * having no usable data. Day numbers come from BleDataleTool.DateToF2KDate with zero-based month
 * and day, as the wrap-around code shows (month 0, day 0 steps back to month 11, day 30 of the
 * previous year). Query exceptions are caught and ignored, so failed lookups behave like missing
 * rows.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.SyncDataDao;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.data.impl.DataController;
import com.xy.bandcare.system.utils.BandcareDataUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import my.base.library.utils.L;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

/**
 * Keeps no state besides the DAO, so calls do not depend on each other's order except through what
 * is already stored in the table.
 */
public class SyncDataController implements DataController<SyncData> {

    /**
     * The only data source; every query and write in this class goes through it, and it is set
     * once by the constructor.
     */
    private SyncDataDao syncDataDao;

    public SyncDataController(SyncDataDao syncDataDao) {
        this.syncDataDao = syncDataDao;
    }

    /**
     * 插入同步数据
     *
     * @param data
     */
    public void insert(SyncData data) {
        // Runs a merge-or-insert. When a row for this user and day exists, its id is copied onto
        // the incoming object so insertOrReplace overwrites that row. Without this step, a second
        // sync of the same day would add a duplicate row, and later unique() lookups for that day
        // would then fail.
        SyncData olddata = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(data.getUser_id()), SyncDataDao.Properties.Data
                .eq(data.getData()));
        try {
            // greenDAO's unique() throws when more than one row matches. That exception is
            // swallowed here, so olddata stays null and a further row is inserted.
            olddata = qb.unique();
        } catch (Exception e) {
        }
        if (olddata != null) {
            data.setId(olddata.getId());
        }
        syncDataDao.insertOrReplace(data);
    }

    /**
     * 获取指定某天的数据
     *
     * @param userid
     * @param day
     * @return
     */
    public SyncData getDataForOld(String userid, int day) {
        // Returns null both when no row exists for that day and when the lookup throws.
        SyncData olddata = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(userid), SyncDataDao.Properties.Data.eq(day));
        try {
            olddata = qb.unique();
        } catch (Exception e) {
        }
        return olddata;
    }

    /**
     * 获取指定日期范围内的数据
     *
     * @param userid     用户id
     * @param start_day  开始日期
     * @param end_end    结束日期
     * @param order_flag 排序方式
     * @return
     */
    public List<SyncData> getDataForList(String userid, int start_day, int end_end, boolean order_flag) {
        // between is inclusive on both ends. order_flag true gives ascending day order, false
        // gives newest first. The result is never null: a failed query yields an empty list.
        List<SyncData> list = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(userid), SyncDataDao.Properties.Data.between(start_day,
                end_end));
        if (order_flag) {
            qb.orderAsc(SyncDataDao.Properties.Data);
        } else {
            qb.orderDesc(SyncDataDao.Properties.Data);
        }
        try {
            list = qb.list();
        } catch (Exception e) {

        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取当前用户还没有更新的新数据，或当前第一次同步数据
     *
     * @param userid
     * @return
     */
    public List<SyncData> getIsNotUpdataData(String userid) {
        List<SyncData> list = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        // Selects rows still flagged as not yet updated, oldest day first. After a first sync
        // every row starts this way, because insertNowData and updateData write false for new or
        // current-day rows.
        qb.where(SyncDataDao.Properties.User_id.eq(userid), SyncDataDao.Properties.Isupdate.eq(false));
        qb.orderAsc(SyncDataDao.Properties.Data);
        try {
            // listLazy loads entities from the cursor as they are accessed rather than all at
            // once.
            list = qb.listLazy();
        } catch (Exception e) {

        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 标记手环已更新
     *
     * @param syncDatas
     */
    public void updateForIsUpdated(List<SyncData> syncDatas) {
        // Marks every row except today's as updated. Today's row is set back to false, so it shows
        // up again in getIsNotUpdataData on the next call while the other days drop out.
        int today = SystemUtils.getTodayData();
        for (int i = 0; i < syncDatas.size(); i++) {
            SyncData d = syncDatas.get(i);
            if (d.getData() != today) {
                d.setIsupdate(true);
            } else {
                d.setIsupdate(false);
            }
            // Each row is written on its own. The list objects must already carry their ids, or
            // insertOrReplace adds new rows.
            syncDataDao.insertOrReplace(d);
        }
    }

    /**
     * 获取两天的同步数据
     *
     * @param user_id 用户id
     * @return
     */
    public List<SyncData> getTodaySyncData(String user_id) {
        // Works out yesterday's day number from today's calendar fields and returns both days,
        // newest first.
        int today = SystemUtils.getTodayData();
        int[] times = BleDataleTool.F2KDateToTimes(today);
        int yearday;
        // On the first day of a month a plain decrement is not used. With month 0 the result is
        // day 30 of month 11 of the year before. Otherwise it is the last day (length - 1) of the
        // previous month: for month 2 with a previous month of 28 days, that gives day 27 of month
        // 1.
        if (times[2] == 0) {
            if (times[1] == 0) {
                yearday = BleDataleTool.DateToF2KDate(times[0] - 1, 11, 30);
            } else {
                int lenght = BleDataleTool.monthDays(times[0], times[1] - 1);
                yearday = BleDataleTool.DateToF2KDate(times[0], times[1] - 1, lenght - 1);
            }
        } else {
            yearday = today - 1;
        }
        return getDataForList(user_id, yearday, today, false);
    }

    /**
     * 获取运动达标的天数
     *
     * @param today
     * @return
     */
    public int getSportGogalDays(String user, int gogal, int today) {
        // Counts the run of consecutive goal-met days, walking back from the newest one. The run
        // counts only when that newest goal day is today or yesterday. Example with today = 100,
        // goal days 100, 99, 98, 96: count starts at 1 for 100, rises to 2 at 99 and 3 at 98, then
        // stops at the gap to 96, giving 3. If the newest goal day were 97, the result is 0.
        int count = 0;

        int[] times = BleDataleTool.F2KDateToTimes(today);
        // With size 1 this yields the day number just before today.
        int last_data = getLastKData(times[0], times[1], times[2], today, 1);

        List<SyncData> list = null;

        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        // Fetches only rows whose total steps reach the goal, newest first, so each step of the
        // loop compares neighbouring goal days.
        qb.where(SyncDataDao.Properties.User_id.eq(user), SyncDataDao.Properties.Allsteps.ge(gogal));
        qb.orderDesc(SyncDataDao.Properties.Data);
        try {
            list = qb.list();
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            // A single goal day counts as 1 only when it is today or yesterday.
            if (list.size() == 1) {
                SyncData d = list.get(0);
                if (d.getData() == today || d.getData() == last_data) {
                    count = 1;
                }
            } else {
                SyncData d = list.get(0);
                if (d.getData() == today || d.getData() == last_data) {
                    count++;
                    for (int i = 0; i < list.size() - 1; i++) {
                        SyncData s1 = list.get(i);
                        SyncData s2 = list.get(i + 1);
                        // Consecutive means the day numbers differ by exactly 1. The first gap
                        // ends the run.
                        if (s1.getData() - s2.getData() == 1) {
                            count++;
                        } else {
                            break;
                        }
                    }
                } else {
                    count = 0;
                }
            }
        }
        return count;
    }

    /**
     * 检测是否被另外一个相隔一天
     *
     * @param day1
     * @param day2
     * @return
     */
    public boolean isLacakOneDay(int day1, int day2) {

        // True when day2 is the day immediately before day1, computed with the same previous-day
        // rule as getLastKData.
        int[] times = BleDataleTool.F2KDateToTimes(day1);
        int lastday = getLastKData(times[0], times[1], times[2], day1, 1);
        if (lastday == day2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前日期上一天的日期
     *
     * @param year
     * @param month
     * @param day
     * @param today
     * @param size
     * @return
     */
    public int getLastKData(int year, int month, int day, int today, int size) {
        // Callers here pass size 1. That returns the previous day: built from the calendar fields
        // when day is 0 (the month's first day), and by a plain decrement of today otherwise.
        // Example: year 2, month 0, day 0 gives DateToF2KDate(1, 11, 30), while day 5 gives today
        // - 1.
        int yearday = today;
        for (int i = 0; i < size; i++) {
            if (day == 0) {
                if (month == 0) {
                    yearday = BleDataleTool.DateToF2KDate(year - 1, 11, 30);
                } else {
                    int length = BleDataleTool.monthDays(year, month - 1);
                    yearday = BleDataleTool.DateToF2KDate(year, month - 1, length - 1);
                }
            } else {
                yearday--;
            }
        }
        return yearday;
    }


    /**
     * Returns the user's earliest stored day number, or -1 when the user has no rows or the query
     * fails. It loads every row in ascending day order and takes the first.
     */
    public int getMinDataForSyncData(String id) {

        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(id));
        qb.orderAsc(SyncDataDao.Properties.Data);
        List<SyncData> list = null;
        int d = -1;
        try {
            list = qb.list();
        } catch (Exception e) {

        }
        if (list != null && !list.isEmpty()) {
            d = list.get(0).getData();
        }
        return d;
    }

    /**
     * 获取天数据
     *
     * @param type    类型
     * @param user_id 用户id
     * @param gogal   运动目标
     * @param year    年
     * @param month   月
     * @param day     日
     * @param weight  体重
     * @param endDay  最大数据
     * @return
     */
    public ShowSportDataClass getDayDataForSport(int type, String user_id, int gogal, int year, int month, int day, double
            weight, int endDay) {
        // Builds one day's sport view. It holds 24 hourly step values plus totals, goal progress,
        // the current streak and a chart ceiling.
        ShowSportDataClass data = new ShowSportDataClass();
        data.type = type;
        data.year = year;
        data.month = month;
        data.day = day;
        data.selectdata = BleDataleTool.DateToF2KDate(year, month, day);
        // isendData flags the selected day as the latest day that can be shown (endDay).
        if (data.selectdata == endDay) {
            data.isendData = true;
        }
        SyncData d = null;

        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(user_id), SyncDataDao.Properties.Data.eq(data
                .selectdata));
        try {
            d = qb.unique();
        } catch (Exception e) {

        }
        if (d != null) {
            // A parse result of null means the stored hourly string is unusable, and the day is
            // then shown exactly as if no row existed.
            data.data = BandcareDataUtils.getIntForStringData(d.getSteps(), d.getAllsteps());
            if (data.data == null) {
                data.isHaveData = false;
                data.allSteps = 0;
                data.allDisancae = 0;
                data.allCarice = 0;
                data.achievementRate = 0;
                // The chart ceiling for an empty day is 400, and data gets 24 zero hours so the
                // chart still has one slot per hour.
                data.max = 400;
                data.lacksteps = 0;
                data.gogalday = 0;
                data.data = new int[24];
            } else {
                data.isHaveData = true;
                data.allSteps = d.getAllsteps();
                data.allDisancae = d.getAlldistances();
                data.allCarice = getCarice(weight, data.allDisancae);
                // The percent is computed in integer arithmetic, so the fraction is cut off before
                // Math.round sees it. With a goal of 10000, 7599 steps give 75, and 12000 steps
                // give 120, which is capped to 100.
                data.achievementRate = Math.round(data.allSteps * 100 / gogal);
                if (data.achievementRate > 100) {
                    data.achievementRate = 100;
                }
                // Steps still missing: with a goal of 10000 and 7500 steps this is 2500, and at or
                // above the goal it is 0.
                int s = gogal - data.allSteps;
                if (s <= 0) {
                    data.lacksteps = 0;
                } else {
                    data.lacksteps = s;
                }
                // The streak is counted back from endDay, not from the selected day. It is
                // obtained through the DataManager singleton's controller rather than this
                // instance.
                data.gogalday = DataManager.getInstantce().getSyncDataController()
                        .getSportGogalDays(user_id, gogal, endDay);
                // The chart ceiling starts at 800 and is raised to the largest hourly value. If
                // the hourly peak is 1200, max becomes 1200.
                int max = 800;
                for (int i = 0; i < data.data.length; i++) {
                    if (data.data[i] > max) {
                        max = data.data[i];
                    }
                }
                data.max = max;
            }
        } else {
            data.isHaveData = false;
            data.allSteps = 0;
            data.allDisancae = 0;
            data.allCarice = 0;
            data.achievementRate = 0;
            data.max = 400;
            data.lacksteps = 0;
            data.gogalday = 0;
            data.data = new int[24];
        }
        return data;
    }

    public static int getCarice(double weight, int allDisancae) {
        // Calories are distance times weight divided by 817, cut to an int. A distance of 8170 at
        // weight 60 gives 600.
        return (int) (allDisancae * weight / 817);
    }

    /**
     * 获取月运动的数据
     *
     * @param type
     * @param user_id
     * @param year
     * @param month
     * @param gogal
     * @param weight
     * @param endday
     * @return
     */
    public ShowSportDataClass getMonthDataForSport(int type, String user_id, int year, int month, int
            gogal, double weight, int endday) {
        // Builds one month's sport view. data holds one total-steps slot per day of the month, and
        // averages are taken over the days with a usable hourly string, not over the month length.
        ShowSportDataClass data = new ShowSportDataClass();
        // selectdata is the day number of the month's first day (day 0). The month then covers
        // selectdata through selectdata + monthlength - 1.
        data.selectdata = BleDataleTool.DateToF2KDate(year, month, 0);
        data.type = type;
        data.year = year;
        data.month = month;
        data.day = -1;
        data.monthlength = BleDataleTool.monthDays(year, month);
        // The month is flagged as the latest one only when endday falls inside this day range.
        if (endday < data.selectdata || endday > data.selectdata + data.monthlength - 1) {

        } else {
            data.isendData = true;
        }

        data.data = new int[data.monthlength];

        List<SyncData> list = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(user_id), SyncDataDao.Properties.Data.ge(data
                .selectdata), SyncDataDao.Properties.Data.le(data.selectdata + data.monthlength - 1));
        qb.orderAsc(SyncDataDao.Properties.Data);
        try {
            list = qb.listLazy();
        } catch (Exception e) {

        }
        // Days with no row keep a 0 slot. Rows whose hourly string does not parse are left out of
        // count, the totals and the chart.
        if (list != null && list.size() > 0) {  //存在同步数据
            data.isHaveData = true;
            int gogalday = 0;
            int count = list.size();
            // The monthly chart ceiling starts at 4000 and is raised to the highest daily total.
            int max = 4000;

            for (int i = 0; i < list.size(); i++) {
                SyncData d = list.get(i);
                int[] oldadata = BandcareDataUtils.getIntForStringData(d.getSteps(), d.getAllsteps());
                if (oldadata == null) {
                    count--;
                } else {
                    // The slot index is the day's offset from the month's first day, so the row
                    // for day selectdata + 4 lands in slot 4.
                    data.data[d.getData() - data.selectdata] = d.getAllsteps();
                    data.allSteps += d.getAllsteps();
                    data.allDisancae += d.getAlldistances();
                    if (d.getAllsteps() > max) {
                        max = d.getAllsteps();
                    }
                    if (d.getAllsteps() >= gogal) {
                        gogalday++;
                    }
                }
            }
            data.allCarice = getCarice(weight, data.allDisancae);
            data.max = max;
            // The guard stops a division by zero when every row failed to parse. Example: three
            // usable days of 6000, 8000 and 10000 steps with a goal of 8000 give aveSteps 8000 and
            // gogalday 2.
            if (count > 0) {
                data.aveSteps = data.allSteps / count;
                data.aveCarice = data.allCarice / count;
                data.aveDisance = data.allDisancae / count;
            }
            data.gogalday = gogalday;
            if (count == 0) {
                data.isHaveData = false;
            }
        } else {
            data.isHaveData = false;
        }
        return data;
    }

    /**
     * 获取年运动数据
     *
     * @param type
     * @param user_id
     * @param year
     * @param gogal
     * @param weight
     * @param endday
     * @return
     */
    public ShowSportDataClass getYearDataForSport(int type, String user_id, int year, int gogal,
                                                  double weight, int endday) {
        // Builds the year view from twelve light month summaries. data holds month totals, and the
        // averages are per usable day across the whole year, using the month summaries' count.
        ShowSportDataClass data = new ShowSportDataClass();
        data.type = type;
        data.selectdata = BleDataleTool.DateToF2KDate(year, 0, 0);
        data.year = year;
        data.month = -1;
        data.day = -1;

        int[] times = BleDataleTool.F2KDateToTimes(endday);
        // isendData is set when endday lies in the requested year. Later months are still queried
        // and simply add nothing when they have no rows.
        if (times[0] == year) {
            data.isendData = true;
        }
        data.data = new int[12];
        ShowSportDataClass[] d = new ShowSportDataClass[12];
        for (int month = 0; month < 12; month++) {
            // This calls the five-argument overload, which returns only totals, goal days and the
            // usable-day count. That is all this loop reads.
            d[month] = getMonthDataForSport(user_id, year, month, weight, gogal);
        }
        // The yearly chart ceiling starts at 40000 and is raised to the largest monthly total.
        int max = 40000;
        for (int i = 0; i < d.length; i++) {
            ShowSportDataClass olddata = d[i];
            if (olddata.isHaveData) {
                data.allSteps += olddata.allSteps;
                data.allDisancae += olddata.allDisancae;
                data.data[i] = olddata.allSteps;
                data.gogalday += olddata.gogalday;
                data.count += olddata.count;
                if (olddata.allSteps > max) {
                    max = olddata.allSteps;
                }
            }
        }
        data.allCarice = getCarice(weight, data.allDisancae);
        data.max = max;
        if (data.count > 0) {
            data.aveSteps = data.allSteps / data.count;
            data.aveDisance = data.allDisancae / data.count;
            data.aveCarice = data.allCarice / data.count;
        }
        return data;
    }

    public ShowSportDataClass getMonthDataForSport(String user_id, int year, int month, double
            weight, int gogal) {
        // A light month summary used by the year view. It fills only allSteps, allDisancae,
        // gogalday, count and isHaveData, and leaves the chart array, max, date fields and
        // averages unset.
        ShowSportDataClass data = new ShowSportDataClass();

        // The query range runs from the month's day 0 through its last day, inclusive, matching
        // the full month view.
        int startday = BleDataleTool.DateToF2KDate(year, month, 0);
        int lenght = BleDataleTool.monthDays(year, month);
        List<SyncData> list = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(user_id), SyncDataDao.Properties.Data.ge
                        (startday),
                SyncDataDao.Properties.Data.le(startday + lenght - 1));
        qb.orderAsc(SyncDataDao.Properties.Data);
        try {
            list = qb.listLazy();
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {  //存在同步数据
            data.isHaveData = true;
            int gogalday = 0;
            int count = list.size();

            for (int i = 0; i < list.size(); i++) {
                SyncData d = list.get(i);
                int[] oldadata = BandcareDataUtils.getIntForStringData(d.getSteps(), d.getAllsteps());
                if (oldadata == null) {
                    count--;
                } else {
                    data.allSteps += d.getAllsteps();
                    data.allDisancae += d.getAlldistances();
                    if (d.getAllsteps() >= gogal) {
                        gogalday++;
                    }
                }
            }

            data.gogalday = gogalday;
            data.gogalday = gogalday;
            // count excludes rows whose hourly string did not parse. The year view sums these
            // counts for its averages.
            data.count = count;
            if (count == 0) {
                data.isHaveData = false;
            }
        } else {
            data.isHaveData = false;
        }
        return data;
    }

    /**
     * 获取日睡眠详细数据
     *
     * @param user_id   用户id
     * @param starttime 开始时间
     * @param endtime   结束时间
     * @param year      年
     * @param month     月
     * @param day       日
     * @param endday    最大可获取的日期
     * @return
     */
    public ShowSleepDataClass getSleepDataForDay(String user_id, int starttime, int endtime, int
            year, int month, int day, int endday) {
        // Builds one night's sleep view from hourly step values. starttime and endtime are hour
        // indexes into a day's hourly array, and each hour is turned into a sleep state by
        // BleDataleTool.getSleepStateForSteps. States 3, 2 and 1 are tallied as deep, moderate and
        // shallow.
        ShowSleepDataClass showdata = new ShowSleepDataClass();
        showdata.type = 0;
        showdata.year = year;
        showdata.month = month;
        showdata.day = day;
        showdata.selectdata = BleDataleTool.DateToF2KDate(year, month, day);
        if (showdata.selectdata == endday) {
            showdata.isendData = true;
        }
        // When the start hour is after the end hour, the window crosses midnight. The hours from
        // starttime to the end of the previous day's array come first, then hours 0 to endtime - 1
        // of the selected day.
        if (starttime > endtime) {    //数据跨天
            int yearday;
            // This finds the previous day with the same first-of-month and first-of-year wrap used
            // in getTodaySyncData.
            if (day == 0) {
                if (month == 0) {
                    yearday = BleDataleTool.DateToF2KDate(year - 1, 11, 30);
                } else {
                    int lenght = BleDataleTool.monthDays(year, month - 1);
                    yearday = BleDataleTool.DateToF2KDate(year, month - 1, lenght - 1);
                }
            } else {
                yearday = showdata.selectdata - 1;
            }

            // Example: start 22, end 7 gives yester_time 2 and 9 slots. Yesterday's hours 22 and
            // 23 fill slots 0 and 1, and today's hours 0 to 6 fill slots 2 to 8.
            int yester_time = 24 - starttime;
            showdata.data = new int[yester_time + endtime];

            SyncData daydata = getSyncDataForOneDay(user_id, showdata.selectdata);
            SyncData yesterdaydata = getSyncDataForOneDay(user_id, yearday);

            boolean ishavedata1 = true;
            boolean ishavedata2 = true;

            if (yesterdaydata != null) {
                int[] stepsdata = BandcareDataUtils.getIntForStringData(yesterdaydata.getSteps(),
                        yesterdaydata.getAllsteps());
                if (stepsdata == null) {
                    ishavedata1 = false;
                } else {
                    for (int i = starttime; i < stepsdata.length; i++) {
                        int state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                        showdata.data[i - starttime] = state;
                        showdata.numberDeep += state == 3 ? 1 : 0;
                        showdata.numberModerate += state == 2 ? 1 : 0;
                        showdata.numberShallow += state == 1 ? 1 : 0;
                    }
                }
            } else {
                ishavedata1 = false;
            }
            if (daydata != null) {
                int[] stepsdata = BandcareDataUtils.getIntForStringData(daydata.getSteps(), daydata
                        .getAllsteps());
                if (stepsdata == null) {
                    ishavedata2 = false;
                } else {
                    for (int i = 0; i < endtime; i++) {
                        int state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                        showdata.data[i + yester_time] = state;
                        showdata.numberDeep += state == 3 ? 1 : 0;
                        showdata.numberModerate += state == 2 ? 1 : 0;
                        showdata.numberShallow += state == 1 ? 1 : 0;
                    }
                }
            } else {
                ishavedata2 = false;
            }
            // If only one of the two days has data, the view still counts as having data, and the
            // other day's slots stay 0.
            if (!ishavedata1 && !ishavedata2) {
                showdata.state = 0;
                showdata.isHaveData = false;
            } else {
                showdata.state = 0;
                showdata.isHaveData = true;
                // Quality comes from the deep-hour count: fewer than 2 gives 1, 4 or more gives 3,
                // and 2 or 3 gives 2. So 3 deep hours rate as 2.
                if (showdata.numberDeep < 2) {
                    showdata.state = 1;
                } else if (showdata.numberDeep >= 4) {
                    showdata.state = 3;
                } else {
                    showdata.state = 2;
                }
            }
        } else {        //数据不跨天
            // Same-day window: start 1, end 6 reads hours 1 to 5 into 5 slots. Equal start and end
            // give an empty array, and a day with a row then rates 1, because it has no deep
            // hours.
            showdata.data = new int[endtime - starttime];
            SyncData olddata = getSyncDataForOneDay(user_id, showdata.selectdata);
            if (olddata != null) {
                showdata.state = 0;
                showdata.isHaveData = true;
                int[] stepsdata = BandcareDataUtils.getIntForStringData(olddata.getSteps(),
                        olddata.getAllsteps());
                if (stepsdata == null) {
                    // For an unusable hourly string the state below still becomes 1. Callers check
                    // isHaveData first, so the month view counts such a day as unknown.
                    showdata.isHaveData = false;
                } else {
                    for (int i = starttime; i < endtime; i++) {
                        int state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                        showdata.data[i - starttime] = state;
                        showdata.numberDeep += state == 3 ? 1 : 0;
                        showdata.numberModerate += state == 2 ? 1 : 0;
                        showdata.numberShallow += state == 1 ? 1 : 0;
                    }
                }
                if (showdata.numberDeep < 2) {          //睡眠状况不好
                    showdata.state = 1;
                } else if (showdata.numberDeep >= 4) { //睡眠状况良好
                    showdata.state = 3;
                } else {                            //中等
                    showdata.state = 2;
                }
            } else {
                L.d("今天没有数据");
                showdata.state = 0;
                showdata.isHaveData = false;
            }
        }
        return showdata;
    }

    /**
     * Returns the single row for that user and day, or null when there is none or the lookup
     * throws, for example on duplicate rows.
     */
    public SyncData getSyncDataForOneDay(String user_id, int day) {
        SyncData d = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(user_id), SyncDataDao.Properties.Data.eq(day));
        try {
            d = qb.unique();
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * 获取月睡眠详细数据
     *
     * @param user_id
     * @param starttime
     * @param endtime
     * @param year
     * @param month
     * @param endday
     * @return
     */
    public ShowSleepDataClass getSleepDataForMonth(String user_id, int starttime, int
            endtime, int year, int month, int endday) {
        // Builds one month's sleep summary by running the day view for each day and sorting the
        // days into poor, general, good or unknown. Averages are integer per-night values over the
        // days with data.
        ShowSleepDataClass showdata = new ShowSleepDataClass();
        showdata.type = 1;
        showdata.year = year;
        showdata.month = month;
        showdata.day = -1;
        showdata.selectdata = BleDataleTool.DateToF2KDate(year, month, 0);
        showdata.length = BleDataleTool.monthDays(year, month);
        showdata.isHaveData = true;

        // When endday falls in this month, length is cut to the days up to and including endday.
        // Example: a month starting at day number S with endday S + 9 checks days 0 to 9 only.
        if (endday < showdata.selectdata || endday > showdata.selectdata + showdata.length - 1) {
            //不是最大选中日期
        } else {
            showdata.isendData = true;
            showdata.length = endday - showdata.selectdata + 1;
        }

        for (int i = 0; i < showdata.length; i++) {
            // The loop index is used directly as the zero-based day of the month passed to the day
            // view.
            ShowSleepDataClass d = getSleepDataForDay(user_id, starttime, endtime, year, month, i,
                    endday);
            if (d.isHaveData) {
                if (d.state == 1) {
                    showdata.poorday++;
                } else if (d.state == 2) {
                    showdata.generday++;
                } else if (d.state == 3) {
                    showdata.goodday++;
                } else {
                    showdata.unkwonday++;
                }
                showdata.numberDeep += d.numberDeep;
                showdata.numberShallow += d.numberShallow;
                showdata.numberModerate += d.numberModerate;
            } else {
                showdata.unkwonday++;
            }
        }
        // The nights with data are the checked days minus the unknown ones. When none are left,
        // the summary is flagged as empty and the averages stay 0.
        int count = showdata.length - showdata.unkwonday;
        if (count > 0) {
            showdata.averDeep = showdata.numberDeep / count;
            showdata.averModerate = showdata.numberModerate / count;
            showdata.averShallow = showdata.numberShallow / count;
        }
        if (count == 0) {
            showdata.isHaveData = false;
        }
        return showdata;
    }

    /**
     * 获取年睡眠详细数据
     *
     * @param user_id
     * @param starttime
     * @param endtime
     * @param year
     * @param endday
     * @return
     */
    public ShowSleepDataClass getSleepDataForYear(String user_id, int starttime, int
            endtime, int year, int endday) {
        // Builds the year's sleep summary from the month summaries, adding up day counts, quality
        // classes and state hours.
        ShowSleepDataClass showdata = new ShowSleepDataClass();
        showdata.type = 2;
        showdata.year = year;
        showdata.month = -1;
        showdata.day = -1;
        showdata.length = 0;
        showdata.selectdata = BleDataleTool.DateToF2KDate(year, 0, 0);
        showdata.isHaveData = true;
        int lenth = 12;
        int[] time = BleDataleTool.F2KDateToTimes(endday);
        // In endday's year only the months up to endday's month are visited: endday in month 3
        // gives 4 months. The last month is itself cut at endday by getSleepDataForMonth.
        if (time[0] == year) {
            lenth = time[1] + 1;
            showdata.isendData = true;
        }
        for (int i = 0; i < lenth; i++) {
            ShowSleepDataClass d = getSleepDataForMonth(user_id, starttime, endtime, year, i,
                    endday);
            // Lengths and unknown days are added for every month, even months with no data. That
            // keeps length minus unknown days equal to the number of nights with data.
            showdata.length += d.length;
            showdata.unkwonday += d.unkwonday;
            if (d.isHaveData) {
                showdata.poorday += d.poorday;
                showdata.generday += d.generday;
                showdata.goodday += d.goodday;
                showdata.numberDeep += d.numberDeep;
                showdata.numberModerate += d.numberModerate;
                showdata.numberShallow += d.numberShallow;
            }
        }
        int count = showdata.length - showdata.unkwonday;
        if (count > 0) {
            showdata.averDeep = showdata.numberDeep / count;
            showdata.averModerate = showdata.numberModerate / count;
            showdata.averShallow = showdata.numberShallow / count;
        }
        if (count == 0) {
            showdata.isHaveData = false;
        }
        return showdata;
    }

    /**
     * Merges a live reading into today's row. A new row starts with 24 zero hours for steps and
     * distance and is flagged not updated. An existing row keeps its hourly strings, and its
     * totals only ever go up.
     */
    public void insertNowData(NowData data) {
        SyncData d1 = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(data.getUser_id()), SyncDataDao.Properties.Data
                .eq(data.getData()));
        try {
            d1 = qb.unique();
        } catch (Exception e) {

        }
        if (d1 == null) {
            d1 = new SyncData();
            d1.setData(data.getData());
            d1.setUser_id(data.getUser_id());
            d1.setAllsteps(data.getWalks());
            d1.setAlldistances(data.getDisantes());
            d1.setIsupdate(false);
            d1.setSteps("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
            d1.setDistances("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
            syncDataDao.insertOrReplace(d1);
        } else {
            int all = d1.getAllsteps();
            // Totals only rise: a stored 5000 steps with an incoming 4800 stays 5000, while 5200
            // replaces it.
            if (data.getWalks() > all) {
                d1.setAllsteps(data.getWalks());
            }
            all = d1.getAlldistances();
            if (data.getDisantes() > all) {
                d1.setAlldistances(data.getDisantes());
            }
            syncDataDao.insertOrReplace(d1);
        }
    }

    /**
     * 自动更新数据
     *
     * @param dataList 数据
     * @param today    今天日期
     */
    public void updateDateForService(List<SyncData> dataList, int today) {
        // Writes each incoming row through updateData, one at a time, in list order.
        for (int i = 0; i < dataList.size(); i++) {
            updateData(dataList.get(i), today);
        }
    }

    private void updateData(SyncData syncData, int today) {
        SyncData old = null;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(syncData.getUser_id()), SyncDataDao.Properties
                .Data.eq(syncData.getData()));
        try {
            old = qb.unique();
        } catch (Exception e) {

        }
        // Reusing the stored id overwrites the day's row. Keeping its old flag means a day already
        // marked updated is not listed again by getIsNotUpdataData.
        if (old != null) {
            syncData.setId(old.getId());
            syncData.setIsupdate(old.getIsupdate());
        }
        // Today's row is forced to not updated whatever the stored flag was, so it keeps being
        // picked up while the day is still running.
        if (syncData.getData() == today) {
            syncData.setIsupdate(false);
        }
        syncDataDao.insertOrReplace(syncData);
    }

    /**
     * 获取当前步数
     *
     * @param user_id
     * @return
     */
    public Integer getSportnumForData(String user_id) {
        // Today's total steps, or 0 when today has no row.
        SyncData data = getDataForOld(user_id, SystemUtils.getTodayData());
        return data != null ? data.getAllsteps() : 0;
    }

    /**
     * Returns false only when exactly 8 rows fall in the inclusive range start to end. Any other
     * count, or a failed query, returns true.
     */
    public boolean checkIsHaveDataFor(String userid, int start, int end) {
        boolean is = true;
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(userid), SyncDataDao.Properties.Data.ge(start),
                SyncDataDao.Properties.Data.le(end));
        qb.orderAsc(SyncDataDao.Properties.Data);
        List<SyncData> list = null;
        try {
            list = qb.list();
        } catch (Exception e) {

        }
        if (list != null && list.size() == 8) {
            is = false;
        }
        return is;
    }

    /**
     * 删除今日数据
     *
     * @param userid
     */
    public void deleteTodaySyncData(String userid) {
        QueryBuilder<SyncData> qb = syncDataDao.queryBuilder();
        qb.where(SyncDataDao.Properties.User_id.eq(userid), SyncDataDao.Properties.Data.eq(SystemUtils.getTodayData()));
        SyncData old = null;
        try {
            // uniqueOrThrow throws when no row matches. That exception is swallowed, so nothing is
            // deleted when today has no row.
            old = qb.uniqueOrThrow();
        } catch (Exception e){

        }
        if (old != null) {
            syncDataDao.delete(old);
        }
    }

}
