/*
 * Reply listing cities, each an id and a cityName. data stays null when the reply has no data key,
 * so check the code before use.
 */
package com.dornenor.car.data.net.to;

import com.dornenor.car.data.net.to.base.BaseResponse;

import java.util.List;

public class GetCitiesResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named id here, where CityVo calls the same kind of value cityId.
         */
        private int id;
        private String cityName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
