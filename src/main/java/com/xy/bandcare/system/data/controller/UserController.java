/*
 * Stores and looks up UserInfo rows through greenDAO, keyed by user id or by email. A login save
 * reads the stored row first so its device fields survive the overwrite. Lookups catch query
 * exceptions and return null when there is no single match.
 */
package com.xy.bandcare.system.data.controller;

import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.enity.UserInfoDao;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class UserController  implements DataController < UserInfo > {

    private UserInfoDao userInfoDao = null;

    public UserController(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }

    /***
     *	直接插入
     * @param data
     */
    public void insert(UserInfo data ) {
        // A user with an empty id is not stored, and a null id would throw here before the try.
        // Insert failures are caught.
        if(!data.getUser_id().isEmpty()){
            try {
               userInfoDao.insertOrReplace(  data);
            }catch ( Exception e){

            }
        }
    }

    /**
     *	登入保存当前用户信息  登入保存数据这里需要注意的是 ，设备信息不可以被覆盖
     *	@param   data
     */
    public void  saveLoginStatu(  UserInfo   data   )  {

        UserInfo   olduser   =   null ;

        QueryBuilder <UserInfo>   qb   =  userInfoDao.queryBuilder( );
        qb.where(   UserInfoDao.Properties.User_id.eq(  data.getUser_id(   )   )   );

        try  {

            // uniqueOrThrow fails when no row has this id, which leaves olduser null, so a first
            // login saves data as given.
            olduser   =   qb.uniqueOrThrow(   );

        }  catch  (  Exception   e   )  {

        }

        // Device type and device info are copied from the stored row, so a login payload cannot
        // overwrite the bound device details.
        if( olduser !=null ){
            data.setDevice_type(olduser.getDevice_type(  ));
            data.setDeviceInfo( olduser.getDeviceInfo( ) );
        }
          userInfoDao.insertOrReplace( data );

    }

    /***
     * 直接插入登入数据
     * @param data
     */
    public void insert(List<UserInfo > data ) {
        userInfoDao.insertOrReplaceInTx(data);
    }

    /**
     * Acts only on exactly one argument. A UserInfo is deleted directly; a String is read as a
     * user id and its row is looked up first. Any other count or type does nothing.
     */
    public void delete(Object... data) {
        if(data.length==1){
            if( data[0] instanceof UserInfo){
                userInfoDao.delete((UserInfo)data[0]);
            }
            if( data[0] instanceof String){
                String user_id =  (String)data[0];
                UserInfo oldata = getUserInfoForUserId(user_id);
                if( oldata!=null){
                    userInfoDao.delete( oldata );
                }
            }

        }
    }

    /**
     * 清理全部用户信息
     */
    public  void  deleteAll(   )  {

        userInfoDao.deleteAll(   );

    }

    /**
     *	更新一条存在的数据
     *	@param   data
     */
    public void update(UserInfo data ) {
        // updateInTx updates by key, so data must already be stored with its id.
        userInfoDao.updateInTx(data);
    }

    /**
     *	通过邮箱查出用户信息
     *	@param   email
     */
    public  UserInfo   getUserInfoForEmail(  String   email ){
        // A null email returns null. A missing or duplicate email also yields null, with the stack
        // trace printed.
        if(  email   ==   null   )   return   null ;
        UserInfo   info  =   null ;

        QueryBuilder <UserInfo>   qb   =  userInfoDao.queryBuilder( );
        qb.where(   UserInfoDao.Properties.Email.eq(  email  )   );

        try  {

            info   =   qb.uniqueOrThrow(   );

        }  catch  (   Exception   e   )  {
            e.printStackTrace();
        }

        return   info;
    }

    /**********************************************************************************************************************   住方法    **************************************************************************************************/

    /**
     *	通过用户Id 查出用户信息
     *	@param   user_id
     *	@return
     */
    private   UserInfo   getUserInfoForUserId(   String   user_id   )  {

        // Returns null when no row or more than one row has this id; the String case of delete
        // relies on this.
        QueryBuilder <UserInfo>   qb   =  userInfoDao.queryBuilder( );

        qb.where(   UserInfoDao.Properties.User_id.eq(  user_id  )   );
        UserInfo   old   =   null ;
        try  {

            old   =   qb.uniqueOrThrow(   );

        }  catch  (  Exception   e   )  {

        }
        return   old;

    }

}
