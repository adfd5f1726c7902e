/*
 * Request for one page of car posts: gsCarType filters by type, and page and size choose the
 * slice. These are the same three fields MainVo holds.
 */
package com.dornenor.car.data.net.to;

public class GetCarInfoRequest {

    private int gsCarType;
    private int page;
    private int size;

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
}
