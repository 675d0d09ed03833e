/*
 * Wraps an ORMLite Dao for NewExercisesRecord rows, taken from the application-wide helper held by
 * MyApplication, so every instance shares one database. Each method catches SQLException and
 * prints it instead of throwing, so callers see a failure only as no effect or a null result.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import britetec.com.xinghuo_daying.base.MyApplication;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;

public class ORMLiteDaoNewExercisesUtils {

    private ORMLiteDataBaseHelper ormLiteDataBaseHelper;
    private Dao<NewExercisesRecord, Integer> userDaoOper;

    public ORMLiteDaoNewExercisesUtils(Context context) {
        ormLiteDataBaseHelper = MyApplication.getInstance().ormHelper;
        try {
            // If getDao fails, userDaoOper stays null and each method below then throws
            // NullPointerException.
            userDaoOper = ormLiteDataBaseHelper.getDao(NewExercisesRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addWsld(NewExercisesRecord wsld) {
        try {
            userDaoOper.create(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteWsld(NewExercisesRecord wsld) {
        try {
            // ORMLite's delete(T) matches the row by the entity's id field, so the passed object
            // needs its id set.
            userDaoOper.delete(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询数据
     */
    public List<NewExercisesRecord> qryWsld(String name) {
        List<NewExercisesRecord> result = null;
        try {
            // Returns all rows whose name column equals the argument, an empty list when none
            // match, or null when the query fails.
            result = userDaoOper.queryBuilder().where().eq("name", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据ID查询数据
     */
    public List<NewExercisesRecord> qryWsldForId(String id) {
        List<NewExercisesRecord> result = null;
        try {
            result = userDaoOper.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询所有数据
     */
    public List<NewExercisesRecord> qryWsldAll() {
        List<NewExercisesRecord> users = null;
        try {
            users = userDaoOper.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
