/*
 * Stores and looks up WordScreenListenDetail rows through an ORMLite Dao obtained from the
 * application-wide helper in MyApplication. Methods swallow SQLException by printing it. On
 * failure, qryWsld and qryWsldAll return null, while qryWsldById returns an empty list because its
 * result starts as a new ArrayList and is only replaced on success.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.base.MyApplication;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

/**
 * 单词屏闻测试数据库操作
 */
public class ORMLiteDaoUtils {
    private ORMLiteDataBaseHelper ormLiteDataBaseHelper;
    private Dao<WordScreenListenDetail, Integer> userDaoOper;

    public ORMLiteDaoUtils(Context context) {
        ormLiteDataBaseHelper = MyApplication.getInstance().ormHelper;
        try {
            // A failed getDao leaves userDaoOper null, so the add, delete and query methods would
            // then throw NullPointerException.
            userDaoOper = ormLiteDataBaseHelper.getDao(WordScreenListenDetail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加数据
     */
    public void addWsld(WordScreenListenDetail wsld) {
        try {
            userDaoOper.create(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteWsld(WordScreenListenDetail wsld) {
        try {
            // Deletion goes by the entity's id field, as ORMLite's delete(T) does.
            userDaoOper.delete(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询数据
     */
    public List<WordScreenListenDetail> qryWsld(String name) {
        List<WordScreenListenDetail> result = null;
        try {
            result = userDaoOper.queryBuilder().where().eq("name", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据ID查询数据
     */
    public List<WordScreenListenDetail> qryWsldById(String id) {
        List<WordScreenListenDetail> result = new ArrayList<>();
        try {
            // The query result replaces the initial empty list. On an exception that list is kept,
            // so callers get an empty list instead of null.
            result = userDaoOper.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询所有数据
     */
    public List<WordScreenListenDetail> qryWsldAll() {
        List<WordScreenListenDetail> users = null;
        try {
            users = userDaoOper.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
