/*
 * Declares Retrofit endpoints for car information. Two form-encoded POSTs send the given map as
 * form fields, to fetch entries or to publish one, and a GET fetches the city list. Each call
 * returns an RxJava Observable that issues the request when subscribed.
 */
package com.dornenor.car.data.net.api;

import com.dornenor.car.data.net.to.GetCarInfoResponse;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.net.to.PublishCarInfoResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface CarInfoApi {

    @FormUrlEncoded
    @POST("car/getGsCarInfoByType.do")
    Observable<GetCarInfoResponse> getInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("car/sendGsCarInfo.do")
    Observable<PublishCarInfoResponse> sendInfo(@FieldMap Map<String, String> map);

    @GET("car/getAllGsCity.do")
    Observable<GetCitiesResponse> getCities();
}
