/*
 * Empty base type for request objects; it declares no members.
 */
package com.dornenor.car.data.net.to.base;

public class BaseRequest {

}
