/*
 * Binds CarInfosAdapter rows offline and checks each row's time label and identity badge. Six rows
 * cover a time just now, noon one, two and three days back, a date-only string and null. Today's
 * label is 今天 plus the clock time, and the next two days are 昨天 and 前天 plus 12:00:00. Anything
 * older, and the date-only string, appear verbatim, and null gives an empty label.
 */
package com.dornenor.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.data.net.to.GetCarInfoResponse;
import com.dornenor.car.ui.main.CarInfosAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DayLabelsTest extends ServerTestBase {

    /**
     * Noon keeps the computed time well away from midnight, so subtracting days always lands on
     * the intended date.
     */
    private static String noonDaysAgo(SimpleDateFormat format, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return format.format(day.getTime());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsShowTodayYesterdayTheDayBeforeOrTheDateAndTheIdentityBadge() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar now = Calendar.getInstance();
        // One second earlier keeps today's time strictly in the past. If that step crosses
        // midnight into the previous day, the current time is used instead, so the row still falls
        // on today.
        Calendar earlier = (Calendar) now.clone();
        earlier.add(Calendar.SECOND, -1);
        String today = format.format((earlier.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                ? earlier : now).getTime());
        String[] times = {today, noonDaysAgo(format, 1), noonDaysAgo(format, 2), noonDaysAgo(format, 3),
                "2026-12-01", null};
        // substring(11) drops the "yyyy-MM-dd " prefix and leaves HH:mm:ss. Three days back and
        // "2026-12-01" are expected unchanged, and the null time expects "".
        String[] labels = {"今天" + today.substring(11), "昨天12:00:00", "前天12:00:00", times[3], "2026-12-01", ""};

        Context context = RuntimeEnvironment.getApplication();
        List<CarVo> rows = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            GetCarInfoResponse.DataBean.UserInfoBean user = new GetCarInfoResponse.DataBean.UserInfoBean();
            user.setUserNickname("老李");
            user.setUserIcon("upload/none.png");
            user.setUserPhone("13812345678");
            CarVo row = new CarVo();
            row.setGsCarTime(times[i]);
            // Only row 0 has identity "1", and only it should get the siji badge; every other row
            // gets chengke.
            row.setUserIdentity(i == 0 ? "1" : "0");
            row.setUserInfoBean(user);
            rows.add(row);
        }
        RecyclerView.Adapter adapter = new CarInfosAdapter(context, rows);
        for (int i = 0; i < rows.size(); i++) {
            // Each position is bound into a fresh holder under a throwaway parent, so no
            // RecyclerView layout pass is involved.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(labels[i], ((TextView) holder.itemView.findViewById(R.id.tvTime)).getText().toString());
            ImageView badge = (ImageView) holder.itemView.findViewById(R.id.ivIdent);
            // The shadow records which drawable resource the badge image was created from.
            assertEquals(i == 0 ? R.drawable.siji : R.drawable.chengke,
                    shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
    }
}
