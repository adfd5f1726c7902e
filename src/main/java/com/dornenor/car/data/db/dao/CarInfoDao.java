/*
 * Wraps the ORMLite Dao for CarInfo rows, which the constructor fetches once from the shared
 * DataBaseHelper, and offers insert, update and per-user query calls. Every call catches
 * SQLException and prints it, so callers see a failure only as a null result or as no effect.
 */
package com.dornenor.car.data.db.dao;

import android.content.Context;

import com.dornenor.car.data.db.po.CarInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CarInfoDao {

    private Dao<CarInfo, Integer> mCarInfoDao;

    /**
     * If getDao throws, the exception is only printed and mCarInfoDao stays null for every later
     * call.
     */
    public CarInfoDao(Context context) {
        DataBaseHelper helper = DataBaseHelper.getInstance(context);
        try {
            mCarInfoDao = helper.getDao(CarInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ORMLite chooses between insert and update by the object's id field, so a new CarInfo whose
     * generated id is still 0 is inserted.
     */
    public void addOrUpdate(CarInfo carInfo) {
        try {
            mCarInfoDao.createOrUpdate(carInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored row if one with the same id exists, otherwise the newly created one;
     * returns null on SQLException.
     */
    public CarInfo addCarInfo(CarInfo carInfo) {
        try {
            return mCarInfoDao.createIfNotExists(carInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty list when the user has no rows and null only when the query fails.
     */
    public List<CarInfo> getCarInfos(int userid) {
        List<CarInfo> carInfoList = null;
        try {
            // Passing false sorts descending by id, so the newest insert comes first; rows with
            // ids 3, 7 and 5 come back as 7, 5, 3.
            carInfoList = mCarInfoDao.queryBuilder().orderBy(PersistenceContract.BaseColumns.ID, false)
                    .where()
                    .eq("gsCarUserId", userid)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return carInfoList;
    }

    public void updateCarInfo(CarInfo carInfo) {
        try {
            mCarInfoDao.update(carInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
