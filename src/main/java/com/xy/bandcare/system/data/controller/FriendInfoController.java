/*
 * Keeps a user's friend records in a greenDAO table, where one row stands for the pair of owner
 * User_id and Friend_id. Isrevicer splits the rows into two groups that are read separately. Saves
 * look up the stored row for the pair and copy its id so insertOrReplace overwrites it, while
 * keeping the stored reminder time. updateFriendInfo syncs a new list by deleting stored rows
 * absent from it, then upserting every entry. Read methods return an empty list rather than null
 * when nothing matches or a query fails.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.enity.FriendInfoDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import my.base.library.utils.SystemUtils;

public class FriendInfoController implements DataController<FriendInfo>{
	private FriendInfoDao friendInfoDao;
	public FriendInfoController(FriendInfoDao friendInfoDao) {
		this.friendInfoDao=friendInfoDao;
	}
	/**
	 * Leaves out the row whose friend is the user, keeps only Isrevicer-true rows, and sorts by
	 * Friend_id ascending.
	 */
	public List<FriendInfo> getAllFriendForUser(String user_id){
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.User_id.eq(user_id),FriendInfoDao.Properties.Friend_id.notEq(user_id),FriendInfoDao.Properties.Isrevicer.eq(true));
		qb.orderAsc(FriendInfoDao.Properties.Friend_id);
		List<FriendInfo> list=null;
		try {
			list=qb.list();
		}catch (Exception e){

		}
		if(list==null)
			list=new ArrayList<>();
		return list;
	}
	
	public void saveAppleList(List<FriendInfo> firendlist) {
        for(int i=0;i<firendlist.size();i++){
            insertOrUpdate(firendlist.get(i));
        }
        
    }

    /**
     * Saving a fresh copy never changes the reminder time already stored for the pair. If several
     * rows match, unique() throws, old stays null and a new row is added.
     */
    public void insertOrUpdate(FriendInfo friendInfo) {
        QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
        qb.where(FriendInfoDao.Properties.User_id.eq(friendInfo.getUser_id())
        		,FriendInfoDao.Properties.Friend_id.eq(friendInfo.getFriend_id()));
        FriendInfo old=null;
		try {
			old = qb.unique();
		}catch (Exception e){

		}
		if(old!=null){
			friendInfo.setId(old.getId());
            friendInfo.setReminder_time(old.getReminder_time());
		}
        
		
        friendInfoDao.insertOrReplace(friendInfo);
    }

	/**
	 * Works like insertOrUpdate, but also keeps the stored like counts when the stored Update_time
	 * is nonzero and at least SystemUtils.getTodayTimes(). If that returns T, a stored value of T
	 * or more keeps the counts. A value below T, or zero, takes the incoming counts.
	 */
	public void updateOldUser(FriendInfo data) {
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
        qb.where(FriendInfoDao.Properties.User_id.eq(data.getUser_id())
        		,FriendInfoDao.Properties.Friend_id.eq(data.getFriend_id()));
        FriendInfo old=null;
		try {
			old = qb.unique();
		}catch (Exception e){

		}
		if(old!=null){
			data.setId(old.getId());
            data.setReminder_time(old.getReminder_time());
            if(old.getUpdate_time().intValue()!=0&&old.getUpdate_time()>=SystemUtils.getTodayTimes()) {
                data.setSport_like_num(old.getSport_like_num());
                data.setSitups_like_num(old.getSitups_like_num());
            }
		}
        
		
        friendInfoDao.insertOrReplace(data);
	}

	public void deleteFriendForOne(FriendInfo data) {
		try {
			friendInfoDao.delete(data);
		}catch (Exception e){

		}
	}

	/**
	 * Returns the user's Isrevicer-false rows, unsorted, as a lazily loaded list.
	 */
	public List<FriendInfo> getAppleFriendList(String userId) {
		List<FriendInfo> list=null;
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.User_id.eq(userId),FriendInfoDao.Properties.Isrevicer.eq(false));
		try {
			list = qb.listLazy();
		}catch (Exception e){

		}
		if(list==null)
			list=new ArrayList<>();
		return list;
	}

	/**
	 * Deletes only the user's Isrevicer-true rows; the Isrevicer-false rows read by
	 * getAppleFriendList stay.
	 */
	public void deleteFriendlist(String user_id) {
		List<FriendInfo> list=null;
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.User_id.eq(user_id),FriendInfoDao.Properties.Isrevicer.eq(true));
		try {
			list = qb.listLazy();
		}catch (Exception e){

		}
		if(list!=null&&list.size()>0)
			friendInfoDao.deleteInTx(list);
	}

	/**
	 * The stored list comes from getAllFriendForUser, so Isrevicer-false rows and the user's own
	 * row are never deleted here. Removal relies on List.contains, so FriendInfo's equals decides
	 * which stored rows count as still present.
	 */
	public void updateFriendInfo(String user_id,List<FriendInfo> firendlist) {
		List<FriendInfo> oldlist=getAllFriendForUser(user_id);
		//求交集 留旧
        if(oldlist!=null&&oldlist.size()>0) {
	        for (int i=0;i<oldlist.size();i++){
	        	FriendInfo info=oldlist.get(i);
	        	if(!firendlist.contains(info))
	        		deleteFriendForOne(info);
	        }
        }
        //求并集。。留新
        for(int i=0;i<firendlist.size();i++){
        	FriendInfo info=firendlist.get(i);
        	insertOrUpdate(info);
        }
	}

	/**
	 * Returns the user's Isrevicer-true rows with Sport_num above 0, highest first.
	 */
	public List<FriendInfo> getFriendListForSteps(String user_id, int todayData) {
		List<FriendInfo> oldlist=null;
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.User_id.eq(user_id),
				FriendInfoDao.Properties.Isrevicer.eq(true),
                FriendInfoDao.Properties.Sport_num.gt(0)
		);
		qb.orderDesc(FriendInfoDao.Properties.Sport_num);
		try {
			oldlist = qb.listLazy();
		}catch (Exception e){

		}
		if(oldlist==null||oldlist.size()<=0)
			oldlist=new ArrayList<>();
		return oldlist;
	}

	/**
	 * Like getFriendListForSteps but without the Sport_num filter, so rows with zero steps are
	 * included, still ordered by Sport_num descending.
	 */
	public List<FriendInfo> getFriendListForStiup(String user_id, int todayData) {
		List<FriendInfo> oldlist=null;
		QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
		qb.where(FriendInfoDao.Properties.User_id.eq(user_id),
				FriendInfoDao.Properties.Isrevicer.eq(true));
		qb.orderDesc(FriendInfoDao.Properties.Sport_num);
		try {
			oldlist = qb.listLazy();
		}catch (Exception e){

		}
		if(oldlist==null||oldlist.size()<=0)
			oldlist=new ArrayList<>();
		return oldlist;
	}

	/**
	 * Writes the entity by its own id without the User_id/Friend_id lookup, and ignores failures.
	 */
	public void update(FriendInfo info) {
		try {
			friendInfoDao.insertOrReplace(info);
		}catch (Exception e){

		}
	}

    /**
     * Returns null when no row has that id, since the exception from uniqueOrThrow is swallowed.
     */
    public FriendInfo getFriendInfoForId(long id) {
        FriendInfo info=null;
        QueryBuilder<FriendInfo> qb=friendInfoDao.queryBuilder();
        qb.where(FriendInfoDao.Properties.Id.eq(id));
        try {
            info = qb.uniqueOrThrow();
        }catch (Exception e){

        }
        return info;
    }
}
