/*
 * Gives create, delete and query access to NewTypeListenChapterTitle rows through an ORMLite Dao
 * built from the shared helper in MyApplication, so all instances use one database. Every method
 * catches SQLException and prints it; the queries then return null rather than throwing.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import britetec.com.xinghuo_daying.base.MyApplication;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;

public class ORMLiteDaoNewTypeUtils {

    private ORMLiteDataBaseHelper ormLiteDataBaseHelper;
    private Dao<NewTypeListenChapterTitle, Integer> userDaoOper;

    public ORMLiteDaoNewTypeUtils(Context context) {
        ormLiteDataBaseHelper = MyApplication.getInstance().ormHelper;
        try {
            // A getDao failure leaves the Dao null, after which each method fails with
            // NullPointerException.
            userDaoOper = ormLiteDataBaseHelper.getDao(NewTypeListenChapterTitle.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addWsld(NewTypeListenChapterTitle wsld) {
        try {
            // Inserts the entity as a new row; a failed insert only prints the stack trace.
            userDaoOper.create(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteWsld(NewTypeListenChapterTitle wsld) {
        try {
            userDaoOper.delete(wsld);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<NewTypeListenChapterTitle> qryWsld(String name) {
        List<NewTypeListenChapterTitle> result = null;
        try {
            result = userDaoOper.queryBuilder().where().eq("name", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<NewTypeListenChapterTitle> qryWsldForId(String id) {
        List<NewTypeListenChapterTitle> result = null;
        try {
            // Filters on the id column and returns a list: empty when no row matches, null on
            // SQLException.
            result = userDaoOper.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<NewTypeListenChapterTitle> qryWsldAll() {
        List<NewTypeListenChapterTitle> users = null;
        try {
            users = userDaoOper.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
