/*
 * Fetches and publishes car posts through CarInfoService, keeps a local copy of what the user
 * published in CarRepository, and takes the poster's id and type from the stored user in
 * UserRepository. Server results are turned into CarVo lists, and the city list is parsed from
 * JSON cached in shared preferences. Publishing validates the input locally and stops before any
 * request when it fails; the getters that read only local data never call back when nothing is
 * stored.
 */
package com.dornenor.car.business.model.carinfo;

import android.content.Context;
import android.text.TextUtils;

import com.dornenor.car.R;
import com.dornenor.car.business.model.RequestBuilder;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.CarInfoService;
import com.dornenor.car.business.service.impl.CarInfoServiceImpl;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.business.vo.CityVo;
import com.dornenor.car.business.vo.MainVo;
import com.dornenor.car.data.db.po.CarInfo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.db.repository.CarRepository;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.to.GetCarInfoResponse;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.data.net.to.PublishCarInfoResponse;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CarInfoModelImpl
        implements CarInfoModel
{
    private final CarInfoService mCarInfoService;
    private final CarRepository mCarRepository;
    private final UserRepository mUserRepository;


    public CarInfoModelImpl( Context context )
    {
        this.mCarInfoService = new CarInfoServiceImpl( context );
        this.mCarRepository = new CarRepository( context );
        this.mUserRepository = new UserRepository( context );
    }
    @Override
    public void getCarInfo(final MainVo mainVo, final ModelCallBack<MainVo> getCarInfoCallBack) {
        mCarInfoService.getInfo(RequestBuilder.buildGetCarInfoRequest( mainVo ), new BaseService.ServiceCallBack<GetCarInfoResponse>() {
            @Override
            public void onSuccess(GetCarInfoResponse getCarInfoResponse) {
                // The result is a new MainVo whose page is one past the requested one; requesting
                // page 1 yields page 2, ready to pass back for the next fetch. Only page and cars
                // are set; type and size are not carried over.
                MainVo nextMainVo = new MainVo();
                nextMainVo.setPage( mainVo.getPage()+1 );
                nextMainVo.setCarVos( buildVo( getCarInfoResponse.getData() ) );
                getCarInfoCallBack.onSuccess( nextMainVo );
            }

            @Override
            public void onError(String error) {
                getCarInfoCallBack.onError( error );
            }

            @Override
            public void onError( int resid )
            {
                getCarInfoCallBack.onError( resid );
            }
        } );
    }

    @Override
    public void sendCarInfo( final CarVo carVo, final ModelCallBack<String> sendCarInfoCallBack )
    {
        if( TextUtils.isEmpty( carVo.getGsCarStr() ) )
        {
            // Empty post text is rejected with a string resource error before any network call.
            sendCarInfoCallBack.onError( R.string.hint_publishstr_null );
            return;
        }

        // A car type of 0 means none was chosen.
        if( carVo.getGsCarType() == 0 )
        {
            sendCarInfoCallBack.onError( R.string.hint_cartype_null );
            return;
        }

        UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        // With no stored user, the method returns without calling the callback at all.
        if (userInfo != null)
        {
            carVo.setUserId( userInfo.getUserId() );
            // The stored identity is a string and is parsed into the int user type sent with the
            // post.
            carVo.setGsUserType( Integer.valueOf( userInfo.getUserIdentity() ) );
            final PublishCarInfoRequest  publishCarInfoRequest= RequestBuilder.buildPublishCarInfoRequest(carVo);
            mCarInfoService.sendInfo(publishCarInfoRequest, new BaseService.ServiceCallBack<PublishCarInfoResponse>()
            {
                @Override
                public void onSuccess( PublishCarInfoResponse publishCarInfoResponse )
                {
                    // The post is saved locally only after the server accepts it; success carries
                    // no value.
                    mCarRepository.saveCarInfo( publishCarInfoRequest );
                    sendCarInfoCallBack.onSuccess( null );
                }

                @Override
                public void onError( String error )
                {
                    sendCarInfoCallBack.onError( error );
                }

                @Override
                public void onError( int resid )
                {
                    sendCarInfoCallBack.onError( resid );
                }
            } );
        }
    }

    @Override
    public void getLastPublishCarInfo( ModelCallBack<CarVo> getLastCallBack )
    {
        UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        // Looks up the most recent post saved locally for the current user; with none found the
        // callback is not called.
        CarInfo carInfo = mCarRepository.getLastPublishCarInfo( userInfo );
        if (carInfo != null)
        {
            getLastCallBack.onSuccess( buildVo( carInfo ) );
        }
    }

    @Override
    public void getCities( ModelCallBack<MainVo> getCitiesCallBack )
    {
        Gson gson = new Gson();
        // The cities JSON is cached under the GetCitiesResponse class's simple name; when nothing
        // is cached Gson yields null and the callback is not called.
        GetCitiesResponse getCitiesResponse = gson.fromJson( SharedPrefrenceUtils.getString( GetCitiesResponse.class.getSimpleName() ), GetCitiesResponse.class );
        if (getCitiesResponse != null)
        {
            MainVo mainVo = new MainVo();
            for ( GetCitiesResponse.DataBean dataBean : getCitiesResponse.getData() )
            {
                CityVo cityVo = new CityVo();
                cityVo.setCityId( dataBean.getId() );
                cityVo.setCityName( dataBean.getCityName() );
                mainVo.getCityVos().add( cityVo );
            }
            getCitiesCallBack.onSuccess( mainVo );
        }
    }

    /**
     * Entries missing either car info or user info are skipped, so the list may be shorter than
     * the response data.
     */
    private List<CarVo> buildVo( List<GetCarInfoResponse.DataBean> data )
    {
        List<CarVo> carVos = new ArrayList <>(  );
        for ( GetCarInfoResponse.DataBean dataBean : data )
        {
            CarVo carVo = new CarVo();
            GetCarInfoResponse.DataBean.GsCarInfoBean gsCarInfo = dataBean.getGsCarInfo();
            GetCarInfoResponse.DataBean.UserInfoBean userInfo = dataBean.getUserInfo();
            if ( gsCarInfo == null || userInfo == null )
                continue;
            carVo.setGsCarId( gsCarInfo.getGsCarId() );
            carVo.setGsCarImg( gsCarInfo.getGsCarImg() );
            carVo.setGsCarStr( gsCarInfo.getGsCarStr() );
            carVo.setGsCarTime( gsCarInfo.getGsCarTime() );
            carVo.setGsCarType( gsCarInfo.getGsCarType() );
            carVo.setGsUserType( gsCarInfo.getGsUserType() );
            carVo.setUserId( userInfo.getUserId() );
            carVo.setUserIdentity( userInfo.getUserIdentity() );
            carVo.setUserName( userInfo.getUserName() );
            carVo.setUserPhone( userInfo.getUserPhone() );
            carVo.setUserInfoBean( userInfo );
            carVos.add( carVo );
        }
        return carVos;
    }

    /**
     * Only the car fields are copied; id and user fields stay unset because the stored post does
     * not supply them.
     */
    private CarVo buildVo( CarInfo carInfo )
    {
        CarVo carVo =new CarVo(  );
        carVo.setGsUserType( carInfo.getGsUserType() );
        carVo.setGsCarType( carInfo.getGsCarType() );
        carVo.setGsCarStr( carInfo.getGsCarStr() );
        carVo.setGsCarImg( carInfo.getGsCarImg() );
        carVo.setGsCarTime( carInfo.getGsCarTime() );
        return carVo;
    }
}
