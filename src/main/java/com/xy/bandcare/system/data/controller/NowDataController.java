/*
 * Reads the current-data row for a user and device MAC through greenDAO, returning null for an
 * empty MAC or when no single row matches.
 */
package com.xy.bandcare.system.data.controller;

import android.text.TextUtils;

import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.NowDataDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

public class  NowDataController   implements  DataController   <  NowData  >  {
	private  NowDataDao   nowDataDao;
	public  NowDataController(  NowDataDao   nowDataDao   )  {
		this.nowDataDao  = nowDataDao;
	}
	/**
	 *	得到当前的值
	 *	@param   user_id
	 *	@param   mac
	 *	@return
	 */
	public  NowData   getCurrnData(   String   user_id,   String  mac   )  {
		if(  TextUtils.isEmpty(  mac  )   )   return   null ;
		NowData data =  null;
		QueryBuilder <NowData>   qb   =  nowDataDao.queryBuilder( );
		qb.where(   NowDataDao.Properties.User_id.eq(   user_id   ),   NowDataDao.Properties.Mac.eq(  mac  )   );
		try  {
			// uniqueOrThrow throws when no row matches, and the catch turns that, or any other
			// query failure, into a null result.
			data = qb.uniqueOrThrow( );
		}  catch  (   Exception   e   )  {

		}
		return data;
	}
}
