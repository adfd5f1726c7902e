/*
 * Mutable state for a car list: the gsCarType, page and size to ask for, plus the cars and cities
 * loaded so far. Both lists start empty rather than null.
 */
package com.dornenor.car.business.vo;

import java.util.ArrayList;
import java.util.List;

public class MainVo {

    private int gsCarType;
    private int page;
    private int size;
    private List<CarVo> carVos = new ArrayList<>();
    private List<CityVo> cityVos = new ArrayList<>();

    public int getGsCarType() {
        return gsCarType;
    }

    public void setGsCarType(int gsCarType) {
        this.gsCarType = gsCarType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<CarVo> getCarVos() {
        return carVos;
    }

    /**
     * Stores the given reference without copying, so passing null makes getCarVos return null.
     */
    public void setCarVos(List<CarVo> carVos) {
        this.carVos = carVos;
    }

    /**
     * With no setter, cityVos keeps the list made at construction; callers fill it through this
     * returned reference.
     */
    public List<CityVo> getCityVos() {
        return cityVos;
    }
}
