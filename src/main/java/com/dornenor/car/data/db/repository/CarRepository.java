/*
 * Builds CarInfo rows from publish requests and reads a user's newest post, all through
 * CarInfoDao. The caller can keep the object returned by saveCarInfo and later pass it to
 * updateCarInfo.
 */
package com.dornenor.car.data.db.repository;

import android.content.Context;

import com.dornenor.car.data.db.dao.CarInfoDao;
import com.dornenor.car.data.db.po.CarInfo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.utils.CollectionUtils;

import java.util.List;

public class CarRepository {

    private final CarInfoDao mCarInfoDao;

    public CarRepository(Context context) {
        mCarInfoDao = new CarInfoDao(context);
    }

    /**
     * Copies only the message, car type, user id and user type, so gsCarTime and gsCarImg stay
     * null until they are set and saved through updateCarInfo.
     */
    public CarInfo saveCarInfo(PublishCarInfoRequest publishCarInfoRequest) {
        CarInfo carInfo=new CarInfo();
        carInfo.setGsCarStr(publishCarInfoRequest.getCarMessage());
        carInfo.setGsCarType(publishCarInfoRequest.getCarType());
        carInfo.setGsCarUserId(publishCarInfoRequest.getUserId());
        carInfo.setGsUserType(publishCarInfoRequest.getUserType());
        // After this call the object holds its generated id, which updateCarInfo needs to find the
        // row again.
        mCarInfoDao.addOrUpdate(carInfo);
        return carInfo;
    }

    public void updateCarInfo(CarInfo carInfo) {
        mCarInfoDao.updateCarInfo(carInfo);
    }

    /**
     * Takes the head of the list sorted by descending id, which is the most recently inserted
     * post. Returns null if the user has none or if the query fails.
     */
    public CarInfo getLastPublishCarInfo(UserInfo userInfo) {
        List<CarInfo> carInfos = mCarInfoDao.getCarInfos(userInfo.getUserId());
        if (CollectionUtils.isNotEmpty(carInfos)) {
            return carInfos.get(0);
        }
        return null;
    }

}
