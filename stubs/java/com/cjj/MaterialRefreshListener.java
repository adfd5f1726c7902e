// Stand-in for com.cjj's MaterialRefreshListener (a pull-to-refresh library that no registry here
// serves), written for this app from its callers; it is not the library's code.
package com.cjj;

public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
