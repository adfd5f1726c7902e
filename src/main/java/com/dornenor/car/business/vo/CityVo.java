/*
 * Plain holder of a city's numeric id and name with no checks; cityName stays null and cityId 0
 * until set.
 */
package com.dornenor.car.business.vo;

public class CityVo {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
