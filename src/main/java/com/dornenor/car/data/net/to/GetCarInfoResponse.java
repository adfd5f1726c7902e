/*
 * Reply to the car list request. data is a list in which each entry pairs one car post,
 * GsCarInfoBean, with its poster, UserInfoBean. The nested classes have no logic; the parser fills
 * them by field name, so renaming a field changes the JSON key it reads.
 */
package com.dornenor.car.data.net.to;

import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.net.to.base.BaseResponse;

import java.util.List;

public class GetCarInfoResponse extends BaseResponse {

    /**
     * Stays null when the reply has no data key, for example on a failed code, so check getCode
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has getters only; the parser sets gsCarInfo and userInfo directly on the fields.
     */
    public static class DataBean {

        private GsCarInfoBean gsCarInfo;
        private UserInfoBean userInfo;

        public GsCarInfoBean getGsCarInfo() {
            return gsCarInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class GsCarInfoBean {

            private int gsCarId;
            /**
             * Kept as the string the server sends; nothing here parses it into a time.
             */
            private String gsCarTime;
            private int gsCarType;
            private int gsUserType;
            private String gsCarStr;
            private String gsCarImg;

            public int getGsCarId() {
                return gsCarId;
            }

            public void setGsCarId(int gsCarId) {
                this.gsCarId = gsCarId;
            }

            public String getGsCarTime() {
                return gsCarTime;
            }

            public void setGsCarTime(String gsCarTime) {
                this.gsCarTime = gsCarTime;
            }

            public int getGsCarType() {
                return gsCarType;
            }

            public void setGsCarType(int gsCarType) {
                this.gsCarType = gsCarType;
            }

            public int getGsUserType() {
                return gsUserType;
            }

            public void setGsUserType(int gsUserType) {
                this.gsUserType = gsUserType;
            }

            public String getGsCarStr() {
                return gsCarStr;
            }

            public void setGsCarStr(String gsCarStr) {
                this.gsCarStr = gsCarStr;
            }

            public String getGsCarImg() {
                return gsCarImg;
            }

            public void setGsCarImg(String gsCarImg) {
                this.gsCarImg = gsCarImg;
            }
        }

        /**
         * Adds nothing to UserInfo, so the poster is read with exactly UserInfo's field names.
         */
        public static class UserInfoBean extends UserInfo {
        }
    }
}
