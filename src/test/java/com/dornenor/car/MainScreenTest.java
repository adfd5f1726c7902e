/*
 * Exercises MainActivity's city tabs and its paged post list against the test server. Twelve
 * type-1 posts (北京1 to 北京12) and one type-2 post are published first. The 北京 tab must show the
 * newest ten, and an upward pull at the bottom must append the other two. rows binds every adapter
 * position into a fresh holder and reads its text, so the checks cover the adapter's data rather
 * than what is on screen. The test ends with a refresh followed by a scroll that happens before
 * the refresh reply arrives.
 */
package com.dornenor.car;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.dornenor.car.business.model.carinfo.CarInfoModelImpl;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends ServerTestBase {

    @Test
    public void cityTabsListTheirPostsNewestFirstAndLoadMoreAppendsTheNextPage() {
        loginNewUser("main01");
        for (int i = 1; i <= 12; i++) {
            // The 上海 post is published halfway through but must not show in the 北京 list checked
            // below.
            publish(1, "北京" + i);
            if (i == 6) {
                publish(2, "上海");
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.activity_main_tablay);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // 全部 comes first, followed by the cities in this fixed order.
        assertEquals(Arrays.asList("全部", "北京", "上海", "广州", "深圳"), titles);

        tabs.getTabAt(1).select();
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.fragment_publishinfos_rl);
        // The first page holds ten posts, newest first: 北京12 down to 北京3.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(texts(12, 3), rows(list));

        list.scrollToPosition(9);
        // The pull counts as load-more only once the list cannot scroll further down.
        waitFor(() -> !list.canScrollVertically(1));
        pull(page);
        // The next page adds 北京2 and 北京1, giving twelve rows from 北京12 down to 北京1.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(texts(12, 1), rows(list));

        // A refresh empties the list; scrolling before its reply comes must bind no row that is gone.
        ((MaterialRefreshLayout) page.findViewById(R.id.fragment_publishinfos_mrl)).autoRefresh();
        list.scrollBy(0, -list.getHeight());
        // Once the refresh reply arrives the list is back to the first page of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    private static void publish(int type, String text) {
        CarVo carVo = new CarVo();
        carVo.setGsCarType(type);
        carVo.setGsCarStr(text);
        ServerTestBase.<String>await(callBack -> new CarInfoModelImpl(app()).sendCarInfo(carVo, callBack));
    }

    private static List<String> texts(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i >= to; i--) {
            texts.add("北京" + i);
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The holder gets the list as parent and view type 0, and it is never attached.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvContent)).getText().toString());
        }
        return rows;
    }

    /** An upward drag over most of the page's height, as a finger would make it. */
    private static void pull(View layout) {
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {0.9f, 0.7f, 0.3f, 0.1f};
        for (int i = 0; i < actions.length; i++) {
            // The events are 20 ms apart and move from 90% to 10% of the height at the horizontal
            // centre. They share the down time t, so they form one gesture.
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, actions[i], x, layout.getHeight() * ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
