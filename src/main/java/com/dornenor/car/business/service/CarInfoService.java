/*
 * Declares the car-information network operations: fetching the city list, publishing a user's car
 * message, and fetching published messages by type and page. Each one is asynchronous and reports
 * through a BaseService.ServiceCallBack typed to its response.
 */
package com.dornenor.car.business.service;

import com.dornenor.car.data.net.to.GetCarInfoRequest;
import com.dornenor.car.data.net.to.GetCarInfoResponse;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.data.net.to.PublishCarInfoResponse;

public interface CarInfoService {

    /**
     * 获取城市信息
     */
    void getCities(BaseService.ServiceCallBack<GetCitiesResponse> getCitiesCallBack);

    /**
     * 用户发布消息
     */
    void sendInfo(PublishCarInfoRequest publishCarInfoRequest, BaseService.ServiceCallBack<PublishCarInfoResponse> publishInfoCallBack);

    /**
     * 获取用户发布信息
     */
    void getInfo(GetCarInfoRequest getCarInfoRequest,BaseService.ServiceCallBack<GetCarInfoResponse> getInfoCallBack);
}
