/*
 * Shows a list of posts in a RecyclerView, one row per CarVo, with the poster's avatar, nickname,
 * phone, text, an identity icon and a relative time. onCreateViewHolder inflates the row layout
 * and ViewHolder looks up its views once. onBindViewHolder fills them from the list entry at that
 * position. The list is held by reference, so the owner must change that same list and then notify
 * the adapter.
 */
package com.dornenor.car.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornenor.car.R;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.data.net.RetrofitClient;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CarInfosAdapter extends RecyclerView.Adapter<CarInfosAdapter.ViewHolder>{

    private final Context mContext;
    /**
     * Held by reference, not copied, so changes made to this list by the owner are what
     * getItemCount and onBindViewHolder read after a notify call.
     */
    private final List<CarVo> mCarVos;

    private OnItemClickListener onItemClickListener ;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view , int position);
    }

   public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
   }

    public CarInfosAdapter(Context context, List<CarVo> carVos){
        mContext = context;
        mCarVos = carVos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout params of the row
        // resolve against the RecyclerView while leaving it to attach the row.
        View root = LayoutInflater.from(mContext).inflate(R.layout.list_item_publishinfo, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarVo carVo = mCarVos.get(position);
        // The avatar URL is the RetrofitClient domain followed by the icon path stored on the
        // user.
        Glide.with(mContext).load(RetrofitClient.getDomain() + carVo.getUserInfoBean().getUserIcon()).into(holder.userIconIv);
        holder.tvUserNickName.setText(carVo.getUserInfoBean().getUserNickname());
        String time = carVo.getGsCarTime();
        // parseDate returns one of four labels, or null for a time that does not parse. For 更早 or
        // null the stored time is shown as it is, otherwise the label plus the clock part.
        String day = parseDate(time);
        if(day == null || day.equals("更早")){
            holder.tvTime.setText(time);
        }else {
            // A successful parse means the text matched "yyyy-MM-dd HH:mm:ss", which has one
            // space, so t[1] is the clock part, appended straight after the label with no
            // separator.
            String[] t = time.split(" ");
            holder.tvTime.setText(day+t[1]);
        }
        // getUserIdentity must not be null here; the string "1" picks one drawable and any other
        // value picks the other.
        if(carVo.getUserIdentity().equals("1")){
            holder.ivIdent.setImageResource(R.drawable.siji);
        } else {
            holder.ivIdent.setImageResource(R.drawable.chengke);
        }
        holder.tvContent.setText(carVo.getGsCarStr());
        holder.tvPhoneNumber.setText(carVo.getUserInfoBean().getUserPhone());

    }

    @Override
    public int getItemCount() {
        return mCarVos.size();
    }

    /**
     * 解析发布信息时间
     *
     * @param createTime
     * @return 今天，昨天，前天，更早
     */
    private String parseDate(String createTime) {
        String show = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long create = sdf.parse(createTime).getTime();
            Calendar now = Calendar.getInstance();
            // ms is the time elapsed since local midnight, in milliseconds; at 10:00:00 it is
            // 36,000,000.
            long ms = (now.get(Calendar.HOUR_OF_DAY)
                    * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)) * 1000;
            long ms_now = now.getTimeInMillis();
            // The label comes from comparing the post's age with the time since midnight, so day
            // boundaries follow the local clock. At 10:00, a post from 09:00 (age 3,600,000) gives
            // 今天, and one from 20:00 the previous evening (age 50,400,000, below 36,000,000 +
            // 86,400,000) gives 昨天. A time later than now gives a negative age and so also 今天.
            if (ms_now - create < ms) {
                show = "今天";
            } else if (ms_now - create < ms + 86400000) {
                show = "昨天";
            } else if (ms_now - create < ms + 86400000 * 2) {
                show = "前天";
            } else {
                show = "更早";
            }
        } catch (Exception e) {
            // An unparseable or null time ends up here and leaves show null.
            e.printStackTrace();
        }

        return show;

    }


    /**
     * Caches each row's views so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private final CircleImageView userIconIv;
        private TextView tvUserNickName;
        private TextView tvTime;
        private ImageView ivIdent;
        private TextView tvContent;
        private TextView tvPhoneNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            userIconIv = ((CircleImageView)itemView.findViewById(R.id.list_item_publishinfo_iv_usericon));
            tvUserNickName =(TextView) itemView.findViewById(R.id.tvUserNickName);
            tvTime =(TextView) itemView.findViewById(R.id.tvTime);
            ivIdent =(ImageView) itemView.findViewById(R.id.ivIdent);
            tvContent =(TextView) itemView.findViewById(R.id.tvContent);
            tvPhoneNumber =(TextView) itemView.findViewById(R.id.tvPhoneNumber);
        }
    }
}
