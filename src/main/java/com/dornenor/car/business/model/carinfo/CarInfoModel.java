/*
 * Car posts: fetching a page of listings, publishing one, reading the user's last published post
 * and loading cached cities, all answered through ModelCallBack.
 */
package com.dornenor.car.business.model.carinfo;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.business.vo.MainVo;

public interface CarInfoModel
        extends BaseModel
{
    void getCarInfo(MainVo mainVo, ModelCallBack<MainVo> getCarInfoCallBack);

    void sendCarInfo(CarVo carVo,ModelCallBack<String> sendCarInfoCallBack);

    void getLastPublishCarInfo(ModelCallBack<CarVo> getLastCallBack);

    void getCities(ModelCallBack<MainVo> getCitiesCallBack);

}
