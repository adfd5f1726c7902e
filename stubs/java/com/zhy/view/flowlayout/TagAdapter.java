// Stand-in for com.zhy.view.flowlayout's TagAdapter (a library that no registry here serves),
// written for this app from its callers; it is not the library's code.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {

    private final T[] mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.length;
    }

    public T getItem(int position) {
        return mTagDatas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
