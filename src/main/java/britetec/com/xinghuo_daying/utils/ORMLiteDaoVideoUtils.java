/*
 * Manages DownloadInfo rows for video downloads through an ORMLite Dao. Unlike the other Dao
 * wrappers here, it gets its helper from ORMLiteDataBaseHelper.getInstance(context) rather than
 * MyApplication, so the Context argument is used. Every method prints SQLException instead of
 * throwing, leaving queries to return null.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import britetec.com.xinghuo_daying.entity.DownloadInfo;

/**
 * 视频下载
 */
public class ORMLiteDaoVideoUtils {

    private ORMLiteDataBaseHelper ormLiteDataBaseHelper;
    private Dao<DownloadInfo, Integer> userDaoOper;

    public ORMLiteDaoVideoUtils(Context context) {
        ormLiteDataBaseHelper = ORMLiteDataBaseHelper.getInstance(context);
        try {
            // If this throws, userDaoOper stays null and later calls end in NullPointerException.
            userDaoOper = ormLiteDataBaseHelper.getDao(DownloadInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 增加数据
     */
    public void addWsld(DownloadInfo wsld) {
        try {
            userDaoOper.create(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteWsld(DownloadInfo wsld) {
        try {
            userDaoOper.delete(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询数据
     */
    public List<DownloadInfo> qryWsld(String name) {
        List<DownloadInfo> result = null;
        try {
            // Matches on the title column, not name, returning every DownloadInfo whose title
            // equals the argument exactly.
            result = userDaoOper.queryBuilder().where().eq("title", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询数据
     */
    public List<DownloadInfo> qryWsldById(String id) {
        List<DownloadInfo> result = null;
        try {
            // Filters by the id column. The result is a list, empty when nothing matches and null
            // when the query fails.
            result = userDaoOper.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询所有数据
     */
    public List<DownloadInfo> qryWsldAll() {
        List<DownloadInfo> users = null;
        try {
            users = userDaoOper.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
