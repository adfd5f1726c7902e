/*
 * Reply to publishing a car post; carries only BaseResponse's code and message.
 */
package com.dornenor.car.data.net.to;

import com.dornenor.car.data.net.to.base.BaseResponse;

public class PublishCarInfoResponse extends BaseResponse {

}
