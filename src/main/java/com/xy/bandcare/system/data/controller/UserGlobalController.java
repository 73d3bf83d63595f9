/*
 * Caches ranking entries in a local greenDAO table through the UserGlobalDao given to the
 * constructor. A full refresh wipes the table and then writes the new list row by row. Reads build
 * QueryBuilder queries, either for the filtered rank list or for one row by user id, and turn
 * query errors into an empty list or null.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.data.enity.UserGlobalDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserGlobalController implements DataController<UserGlobal> {
    private UserGlobalDao userGlobalDao;

    public UserGlobalController(UserGlobalDao userGlobalDao) {

        this.userGlobalDao = userGlobalDao;
    }

    /**
     * Replaces the whole table with list, so afterwards the table holds only these entries, and an
     * empty list leaves it empty. A null list throws at list.size() after the rows are already
     * deleted.
     */
    public void inserorUpdata(List<UserGlobal> list) {
        deleteAll();
        for (int i = 0; i < list.size(); i++) {
            inserOrUpdate(list.get(i));
        }

    }

    private void deleteAll() {
        userGlobalDao.deleteAll();
    }


    public void inserOrUpdate(UserGlobal userGlobal) {
        this.userGlobalDao.insertOrReplace(userGlobal);

    }

    public List<UserGlobal> getAllRankGoble() {
        QueryBuilder<UserGlobal> qb = userGlobalDao.queryBuilder();

        qb.where(UserGlobalDao.Properties.Rank.ge(0),
                UserGlobalDao.Properties.Rank.le(20),
                UserGlobalDao.Properties.Sport_num.gt(0));
        qb.orderAsc(UserGlobalDao.Properties.Rank);
        List<UserGlobal> list = null;
        try {
            list = qb.listLazy();
        } catch (Exception e) {

        }
        if (list == null || list.size() <= 0) {
            list = new ArrayList<UserGlobal>();
        }
        return list;
    }

    public UserGlobal getUseInfoFor(String user_id) {
        UserGlobal data = null;
        QueryBuilder<UserGlobal> qb = userGlobalDao.queryBuilder();

        qb.where(UserGlobalDao.Properties.Userid.eq(user_id));
        try {
            // unique() gives null when nothing matches and throws when more than one row matches.
            // The catch turns that second case into null as well, so callers cannot tell the two
            // apart.
            data = qb.unique();
        } catch (Exception e) {
        }

        return data;
    }
}
