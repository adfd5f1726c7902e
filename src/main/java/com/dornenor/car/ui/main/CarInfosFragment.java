/*
 * Fragment that lists car posts of one type, with pull-to-refresh and load-more, through
 * MainPresenter. onCreateView builds the views, wires the refresh callbacks, creates the query
 * object from the "gsCarType" argument and the presenter, then starts a refresh. A refresh resets
 * the page and empties the list; load-more reuses the current query. Results come back through
 * showCarInfo, which appends rows, and errors through showHint; both stop the refresh animations.
 */
package com.dornenor.car.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.model.carinfo.CarInfoModelImpl;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.business.vo.MainVo;

import java.util.ArrayList;
import java.util.List;

public class CarInfosFragment extends Fragment implements MainContract.View{
    private CarInfosAdapter mCarInfosAdapter;
    /**
     * The same list instance is given to the adapter, so it must be cleared and filled in place
     * rather than replaced.
     */
    private List<CarVo> mCarVos;
    /**
     * The query sent to the presenter; it keeps the type, page size and the page last reported
     * back by showCarInfo.
     */
    private MainVo mMainVo;
    private String mTitle;
    private View mRoot;
    private MaterialRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Rows requested per page; a refresh always starts again from page defaultPage.
     */
    private static final int size = 10;
    private static final int defaultPage = 1;
    private MainPresenter mMainPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_publishinfos, null);
        // initView must run first because bindListener and initRecyclerView use the views it
        // finds.
        initView();
        bindListener();
        mMainVo = new MainVo();
        // The fragment must be created with arguments holding "gsCarType", otherwise getArguments
        // returns null here and this call fails.
        mMainVo.setGsCarType(getArguments().getInt("gsCarType"));
        mCarVos = new ArrayList<>();
        mCarInfosAdapter = new CarInfosAdapter(getContext(), mCarVos) ;
        initRecyclerView();
        mMainPresenter = new MainPresenter(new CarInfoModelImpl(getContext()), this);
        // Must come after the presenter is built, since the refresh it triggers calls onRefresh,
        // which uses mMainPresenter.
        mRefreshLayout.autoRefresh();
        return mRoot;
    }

    private void initRecyclerView() {
        mRefreshLayout.setLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        mRecyclerView.setAdapter(mCarInfosAdapter);
    }

    private void bindListener() {
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 调用presenter刷新
                mMainVo.setPage(defaultPage);
                mMainVo.setSize(size);
                // The old rows are dropped and the adapter told at once, so it never shows a list
                // that no longer matches its data.
                mCarVos.clear();
                mCarInfosAdapter.notifyDataSetChanged();
                mMainPresenter.loadCarInfo(mMainVo);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Sends the query unchanged; the page it asks for is whatever showCarInfo last
                // copied from the response.
                mMainPresenter.loadCarInfo(mMainVo);
            }
        });

    }

    private void initView() {
        mRecyclerView = ((RecyclerView) mRoot.findViewById(R.id.fragment_publishinfos_rl));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
        mRefreshLayout = ((MaterialRefreshLayout) mRoot.findViewById(R.id.fragment_publishinfos_mrl));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {

    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void showCarInfo(MainVo mainVo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishRefreshLoadMore();
        // The page of the returned result is stored so the next load-more asks the presenter with
        // it.
        mMainVo.setPage(mainVo.getPage());
        // Rows are appended, so a refresh relies on onRefresh having cleared the list beforehand.
        mCarVos.addAll(mainVo.getCarVos());
        mCarInfosAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHint(String hint) {
        // Both animations are stopped because the hint may answer either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishRefreshLoadMore();
        CarApplication.showSnack(getContext(),mRefreshLayout,hint);
    }

    @Override
    public void showHint(int resid) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishRefreshLoadMore();
        CarApplication.showSnack(getContext(),mRefreshLayout,resid);
    }
}
