/*
 * Maps one posted car to a row of the car_car_info table through ORMLite annotations. The field
 * names double as column names, which is why CarInfoDao can query on the string "gsCarUserId".
 */
package com.dornenor.car.data.db.po;

import com.dornenor.car.data.db.dao.PersistenceContract.CarEntry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CarEntry.TABLE_NAME)
public class CarInfo {

    /**
     * The database assigns this id on insert and ORMLite writes it back to the object. CarInfoDao
     * sorts on it to find the newest post.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * No columnName is given, so the column takes the field name. CarInfoDao.getCarInfos filters
     * on that name, and renaming the field would break the query.
     */
    @DatabaseField
    private int gsCarUserId;
    @DatabaseField
    private String gsCarTime;//发车时间
    @DatabaseField
    private int gsCarType;
    @DatabaseField
    private int gsUserType;
    @DatabaseField
    private String gsCarStr;//留言
    @DatabaseField
    private String gsCarImg;//图片上传

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGsCarUserId() {
        return gsCarUserId;
    }

    public void setGsCarUserId(int gsCarUserId) {
        this.gsCarUserId = gsCarUserId;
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
