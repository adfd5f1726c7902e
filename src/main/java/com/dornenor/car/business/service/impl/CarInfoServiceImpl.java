/*
 * Performs the car-information requests with a JSON-configured Retrofit instance from
 * RetrofitClient, creating the API proxy on each call. Each method builds an RxJava Observable,
 * subscribes on the io scheduler so the request runs off the main thread, and observes on the
 * Android main thread so callbacks can touch the UI. A response with code 1 goes to onSuccess, and
 * any other code sends the server's message to onError(String). A transport or parsing failure
 * sends the hint_network_err string resource id to onError(int).
 */
package com.dornenor.car.business.service.impl;

import android.content.Context;

import com.dornenor.car.R;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.CarInfoService;
import com.dornenor.car.business.service.converter.Converter;
import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.data.net.api.CarInfoApi;
import com.dornenor.car.data.net.to.GetCarInfoRequest;
import com.dornenor.car.data.net.to.GetCarInfoResponse;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.data.net.to.PublishCarInfoResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarInfoServiceImpl implements CarInfoService {

    /**
     * Obtained once per service instance and shared by all three calls.
     */
    private final Retrofit mJsonRetrofit;

    public CarInfoServiceImpl(Context context) {
        this.mJsonRetrofit = RetrofitClient.getJsonRetrofit(context);
    }

    @Override
    public void getCities(final BaseService.ServiceCallBack<GetCitiesResponse> getCitiesCallBack) {
        // A new API proxy is created from the shared Retrofit instance on every call.
        CarInfoApi carInfoApi = mJsonRetrofit.create(CarInfoApi.class);

        Observable<GetCitiesResponse> responseObservable = carInfoApi.getCities();

        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCitiesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable itself is dropped; the caller only learns that a network
                        // error happened, through a string resource id.
                        getCitiesCallBack.onError(R.string.hint_network_err);
                    }

                    @Override
                    public void onNext(GetCitiesResponse getCitiesResponse) {
                        // Code 1 means success; any other code, e.g. 0, forwards the server's
                        // message text instead.
                        if( 1 == getCitiesResponse.getCode()){
                            getCitiesCallBack.onSuccess(getCitiesResponse);
                        }else {
                            getCitiesCallBack.onError(getCitiesResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void sendInfo(PublishCarInfoRequest publishCarInfoRequest, final BaseService.ServiceCallBack<PublishCarInfoResponse> publishInfoServiceCallBack) {

        CarInfoApi carInfoApi = mJsonRetrofit.create(CarInfoApi.class);

        Map<String, String> paramsMap = new HashMap<String, String>();
        // The converter fills the map in place, and the whole map is then passed to the API as the
        // request parameters.
        new Converter().buildPublishInfoParamsMap(publishCarInfoRequest, paramsMap);
        Observable<PublishCarInfoResponse> publishCarInfoResponseObservable = carInfoApi.sendInfo(paramsMap);

        publishCarInfoResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PublishCarInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        publishInfoServiceCallBack.onError(R.string.hint_network_err);
                    }

                    @Override
                    public void onNext(PublishCarInfoResponse publishCarInfoResponse) {

                        if(1==publishCarInfoResponse.getCode()){
                            publishInfoServiceCallBack.onSuccess(publishCarInfoResponse);
                        }else {
                            publishInfoServiceCallBack.onError(publishCarInfoResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getInfo(GetCarInfoRequest getCarInfoRequest, final BaseService.ServiceCallBack<GetCarInfoResponse> getInfoServiceCallBack) {
        CarInfoApi carInfoApi = mJsonRetrofit.create(CarInfoApi.class);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // gsCarType, page and size travel as text values in this map.
        new Converter().buildGetCarInfoParamsMap(getCarInfoRequest, paramsMap);
        Observable<GetCarInfoResponse> getCarInfoResponseObservable = carInfoApi.getInfo(paramsMap);

        getCarInfoResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCarInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Unlike the other two methods, this one also prints the stack trace
                        // before reporting the generic error.
                        e.printStackTrace();
                        getInfoServiceCallBack.onError(R.string.hint_network_err);
                    }

                    @Override
                    public void onNext(GetCarInfoResponse getCarInfoResponse) {
                        if(1==getCarInfoResponse.getCode()){
                            getInfoServiceCallBack.onSuccess(getCarInfoResponse);
                        }else {
                            getInfoServiceCallBack.onError(getCarInfoResponse.getMessage());
                        }
                    }
                });

    }



}
