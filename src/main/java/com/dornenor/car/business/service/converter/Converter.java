/*
 * Flattens request objects into string-keyed parameter maps for the network calls. Each method
 * writes into a map the caller supplies rather than returning a new one. Keys are fixed strings,
 * and non-string values become text by concatenation with an empty string.
 */
package com.dornenor.car.business.service.converter;

import com.dornenor.car.data.net.to.AlterUserInfoRequest;
import com.dornenor.car.data.net.to.GetCarInfoRequest;
import com.dornenor.car.data.net.to.LoginRequest;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.data.net.to.RegisterRequset;

import java.util.Map;

public class Converter {

    /**
     * Map.put replaces any entry already under the same key, so reusing a map overwrites earlier
     * values.
     */
    public void buildLoginParamsMap(LoginRequest loginRequest, Map<String, String> paramMap) {
        paramMap.put("userName", loginRequest.getUserName());
        paramMap.put("userPassWord", loginRequest.getUserPassWord());
    }

    public void buildRegisterParamsMap(RegisterRequset registerRequset, Map<String, String> paramsMap) {
        paramsMap.put("userName", registerRequset.getUserName());
        paramsMap.put("userPassWord", registerRequset.getUserPassWord());
    }

    public void buildPublishInfoParamsMap(PublishCarInfoRequest publishCarInfoRequest, Map<String, String> paramsMap) {
        // Concatenating with "" turns each value into its text form, e.g. a value of 42 becomes
        // "42".
        paramsMap.put("userId", "" + publishCarInfoRequest.getUserId());
        paramsMap.put("carType", "" + publishCarInfoRequest.getCarType());
        paramsMap.put("userType", "" + publishCarInfoRequest.getUserType());
        // The message is put as it is, without conversion, since the map holds strings.
        paramsMap.put("carMessage", publishCarInfoRequest.getCarMessage());
    }

    public void buildAlterUserInfoParamsMap(AlterUserInfoRequest alterUserInfoRequest, Map<String, String> paramsMap) {
        paramsMap.put("user_info", alterUserInfoRequest.getUser_info());
    }

    public void buildGetCarInfoParamsMap(GetCarInfoRequest getCarInfoRequest, Map<String, String> paramsMap) {
        // Paging values are sent as text too, e.g. page 1 and size 10 become "1" and "10".
        paramsMap.put("gsCarType", ""+getCarInfoRequest.getGsCarType());
        paramsMap.put("page",""+getCarInfoRequest.getPage());
        paramsMap.put("size",""+getCarInfoRequest.getSize());
    }
}
