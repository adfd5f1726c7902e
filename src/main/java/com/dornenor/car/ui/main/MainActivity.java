/*
 * Builds the home screen: a toolbar whose home button opens a navigation drawer holding the user's
 * profile and account actions, a tab strip bound to a pager of CarInfosFragment pages, a floating
 * button menu that leads to publishing, and a notice bar fed by a broadcast and closed by a delete
 * icon. Profile views are filled from the local user repository on each resume, and from EventBus
 * events delivered while the activity sits between onStart and onStop, sticky ones included. In
 * onCreate, initView must run before bindListener and the pager setup, which use the views it
 * looks up. initFragments must fill mFragments before the adapter is built. Push registration and
 * click tracking go through the XG push SDK, paired across onResume and onPause.
 */
package com.dornenor.car.ui.main;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.dornenor.car.push.common.NotificationService;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;
import com.dornenor.car.ui.base.BaseActivity;
import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.publish.PublishActivity;
import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the call text and the notice bar's delete icon; the drawer header rows use
 * SidebarOnClick instead.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mLayoutNotice;
    private DrawerLayout mDrawerLayout;
    private ImageView mDelete;
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private CarInfosFragmentAdapter mCarInfosFragmentAdapter;
    private List<Fragment> mFragments;
    private CircleImageView mImgProfile;
    private TextView mNickNameTv;
    private TextView mIdentityTv;
    private TextView mReceiverMessage;
    private RelativeLayout layoutUpdateUserInfo, layoutUserXieYi, layoutExitLogin,
            layoutUseHelp;
    private TextView tvHuJiao;

    private Context context;
    Message mRegisterFailMessage = null;
    private UserRepository mUserRepository;
    private ActionBar actionBar;
    private TextView sidebarTitleCenter;
    private MsgReceiver updateListViewReceiver;
    private NotificationService notificationService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开启logcat输出，方便debug，发布时请关闭
        XGPushConfig.enableDebug(this, true);

        setContentView(R.layout.activity_main);
        // Clearing the window background leaves the layout's own background as the only one drawn
        // behind the content.
        getWindow().setBackgroundDrawable(null);

        mUserRepository = new UserRepository(this);
        // This receiver stays registered until onDestroy unregisters it. Only this app can reach
        // it: it is not exported, and before API 33 senders need this app's own permission.
        updateListViewReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action reaches MsgReceiver, which reads its "Content" extra into
        // the notice bar.
        intentFilter.addAction("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateListViewReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateListViewReceiver, intentFilter, "com.dornenor.car.permission.UPDATE_LISTVIEW", null);
        }

        // 注册推送服务
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ register push sucess. token:" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "+++ register push fail. token:" + data
                                + ", errCode:" + errCode + ",msg:"
                                + msg);

                // The failure text is forwarded only when a Message has been placed in
                // mRegisterFailMessage; otherwise it is just logged.
                if (mRegisterFailMessage != null) {
                    mRegisterFailMessage.obj = "+++ register push fail. token:" + data
                            + ", errCode:" + errCode + ",msg:"
                            + msg;

                    mRegisterFailMessage.sendToTarget();
                }
            }
        });

        // Assigned before onCreate returns; MsgReceiver's onReceive runs on the main thread, so it
        // cannot run before this field and the views from initView are set.
        notificationService = NotificationService.getInstance(this);

        initView();
        initFloatingMenus();
        bindListener();
        initFragments();

        // The adapter takes the list initFragments just filled, and setupWithViewPager then builds
        // the tabs from the pages of that adapter, so the tab count follows the fragment count.
        mCarInfosFragmentAdapter = new CarInfosFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mCarInfosFragmentAdapter);
        mTablayout.setupWithViewPager(mViewPager);
    }

    /**
     * The notice bar is shown only for non-empty "Content", but the text is set either way, so an
     * empty or missing message clears the shown text without hiding the bar.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            notificationService.getCount();
            String strContent = intent.getStringExtra("Content");

            if (!TextUtils.isEmpty(strContent)) {
                mLayoutNotice.setVisibility(View.VISIBLE);
            }
            mReceiverMessage.setText(strContent);
        }
    }

    /**
     * Sticky, so the latest UpdateUserEvent is delivered again each time onStart re-registers,
     * even if it was posted while this activity was stopped. Identity "0" shows passenger; any
     * other value, null included, shows car owner. The icon path is appended to the server domain,
     * and an empty or null path keeps the image already shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUser(UpdateUserEvent updateUserEvent) {
        UserVo userVo = updateUserEvent.getUserVo();

        mNickNameTv.setText(userVo.getUserNickName());
        mIdentityTv.setText("0".equals(userVo.getUserIdentity()) ? R.string.identity_passenger : R.string.identity_carowner);
        if (!TextUtils.isEmpty(userVo.getUserIconPath())) {
            Glide.with(this).load(RetrofitClient.getDomain() + userVo.getUserIconPath()).into(mImgProfile);
        }
    }

    /**
     * Called directly from onResume with the stored user, and also delivered by EventBus for any
     * UserInfo posted while registered. It applies the same identity and icon rules as
     * onUpdateUser, reading the field names of the database record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLocalDbData(UserInfo userInfo) {
        mNickNameTv.setText(userInfo.getUserNickname());
        mIdentityTv.setText("0".equals(userInfo.getUserIdentity()) ? R.string.identity_passenger : R.string.identity_carowner);
        if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
            Glide.with(this).load(RetrofitClient.getDomain() + userInfo.getUserIcon()).into(mImgProfile);
        }
    }

    /**
     * Receives every sticky String posted to the default bus and treats it as user JSON. Gson
     * returns null for null or empty text, so nothing changes then. Malformed JSON throws inside
     * fromJson and is caught and printed. Only the avatar is updated here, never the name or
     * identity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserIcon(String userInfoJson) {
        try {
            UserVo userVo = new Gson().fromJson(userInfoJson, UserVo.class);
            if (userVo != null) {
                if (!TextUtils.isEmpty(userVo.getUserIconPath())) {
                    Glide.with(this).load(RetrofitClient.getDomain() + userVo.getUserIconPath()).into(mImgProfile);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent() calls return it rather than the one that
        // first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        // A missing record, or one whose id is 0 or less, counts as no signed-in user, and the
        // header keeps whatever it already shows.
        if (userInfo != null && userInfo.getId() > 0) {
            loadLocalDbData(userInfo);
        }

        // A non-null result means the screen was opened from a tapped push notification, and its
        // title is shown in a toast.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        Log.d("TPush", "onResumeXGPushClickedResult:" + click);
        if (click != null) {// 判断是否来自信鸽的打开方式
            Toast.makeText(this, "通知被点击:" + click.getTitle(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so this must stay paired
        // one-to-one with the unregister in onStop. Sticky events are redelivered on each
        // re-registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; a second unregister of the same receiver throws
        // IllegalArgumentException.
        unregisterReceiver(updateListViewReceiver);
        super.onDestroy();
    }

    private void initCustomPushNotificationBuilder(Context context) {

        XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
        // Uses the default alarm ringtone as sound and the default vibration. FLAG_NO_CLEAR keeps
        // the notification in place when the user clears all notifications.
        builder.setSound(RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_ALARM)).setDefaults(Notification.DEFAULT_VIBRATE).setFlags(Notification.FLAG_NO_CLEAR);
        // 设置自定义通知布局的Id到notification.xml文件中，通知的布局将使用该布局。
        builder.setLayoutId(R.layout.notification);
        // 设置通知布局中内容的Id。
        builder.setLayoutTextId(R.id.content);
        // 设置通知布局中标题的Id。
        builder.setLayoutTitleId(R.id.title);
        // 设置通知布局中代表通知栏图标的ImageView的ID，如果不使用默认的icon，可能会找不到该ImageView。
        builder.setLayoutIconId(R.id.icon);
        // 设置通知布局中显示的大图标
        builder.setLayoutIconDrawableId(R.mipmap.ic_launcher);
        // 设置状态栏中代表该通知的小图标
        builder.setIcon(R.mipmap.ic_launcher);
        // 设置通知布局中显示时间的TextView的Id。
        builder.setLayoutTimeId(R.id.time);
    }

    /**
     * Builds a bottom-right floating button with equal margins on all sides and one sub-button
     * that starts PublishActivity. The main icon rotates to show whether the menu is open.
     */
    private void initFloatingMenus() {
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));

        // Both values are resolved to whole pixels from dimension resources, so the button size
        // follows screen density.
        int actionSize = getResources().getDimensionPixelSize(R.dimen.fb_size);
        int actionMargin = getResources().getDimensionPixelSize(R.dimen.action_button_margin);

        FloatingActionButton.LayoutParams actionParams = new FloatingActionButton.LayoutParams
                (actionSize, actionSize, Gravity.BOTTOM | Gravity.RIGHT);
        actionParams.setMargins(actionMargin, actionMargin, actionMargin, actionMargin);

        FloatingActionButton actionButton = new FloatingActionButton.Builder(this).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fb)).setLayoutParams(actionParams).setContentView(icon).build();
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);

        ImageView publishIcon = new ImageView(this);
        publishIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_publish));
        SubActionButton publishBtn = itemBuilder.setContentView(publishIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_publish)).build();
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPublishActivity();
            }
        });

        FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this).addSubActionView(publishBtn).attachTo(actionButton).build();

        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                // Rotation is animated to an absolute angle, 45 degrees over 500 ms, and closing
                // returns it to 0, so repeated toggles never add up.
                ObjectAnimator.ofFloat(icon, "rotation", 45).setDuration(500).start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                ObjectAnimator.ofFloat(icon, "rotation", 0.0f).setDuration(500).start();
            }
        });
    }

    private void bindListener() {
        mDelete.setOnClickListener(this);
    }

    /**
     * The first page always lists everything, with gsCarType -1. Further pages come from cached
     * cities when a cache parses, or else from resource arrays. For example, cached cities with
     * ids 3 and 7 give three pages with gsCarType -1, 3 and 7.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        CarInfosFragment carInfosFragmentAll = new CarInfosFragment();
        carInfosFragmentAll.setmTitle(getResources().getString(R.string.info_all));
        Bundle argAll = new Bundle();
        argAll.putInt("gsCarType", -1);
        carInfosFragmentAll.setArguments(argAll);
        mFragments.add(carInfosFragmentAll);

        GetCitiesResponse citiesResponse = new Gson().fromJson(
                SharedPrefrenceUtils.getString(GetCitiesResponse.class.getSimpleName()),
                GetCitiesResponse.class);
        // Gson returns null when the cached text is null or empty, which sends the build to the
        // resource fallback below.
        if (citiesResponse != null) {
            final List<GetCitiesResponse.DataBean> cities = citiesResponse.getData();
            for (GetCitiesResponse.DataBean city : cities) {
                CarInfosFragment carInfosFragment = new CarInfosFragment();
                carInfosFragment.setmTitle(city.getCityName());

                Bundle arg = new Bundle();
                arg.putInt("gsCarType", city.getId());
                carInfosFragment.setArguments(arg);

                mFragments.add(carInfosFragment);
            }
        } else {
            int[] carTypes = getResources()
                    .getIntArray(R.array.carTypes);
            String[] carTypeNames = getResources()
                    .getStringArray(R.array.carTypeNames);


            // The loop is bounded by the names array and indexes carTypes by the same position, so
            // carTypes must hold at least as many entries as carTypeNames, or an
            // ArrayIndexOutOfBoundsException follows.
            for (int i = 0; i < carTypeNames.length; i++) {
                CarInfosFragment carInfosFragment = new CarInfosFragment();
                carInfosFragment.setmTitle(carTypeNames[i]);

                Bundle arg = new Bundle();
                arg.putInt("gsCarType", carTypes[i]);
                carInfosFragment.setArguments(arg);

                mFragments.add(carInfosFragment);
            }
        }
    }

    private void initView() {
        mTablayout = (TabLayout) findViewById(R.id.activity_main_tablay);
        mViewPager = (ViewPager) findViewById(R.id.activity_main_vp);
        mDelete = (ImageView) findViewById(R.id.activity_main_delete);
        mReceiverMessage = (TextView) findViewById(R.id.activity_main_receiver_message);
        mLayoutNotice = (RelativeLayout) findViewById(R.id.layout_notice);
        tvHuJiao = (TextView) findViewById(R.id.tvHuJiao);
        tvHuJiao.setOnClickListener(this);
        sidebarTitleCenter = (TextView) findViewById(R.id.sidebar_title_center);

        Toolbar tbar = (Toolbar) findViewById(R.id.main_toolbar);
        // The toolbar's own title is blanked, and the centred TextView shows the title instead.
        tbar.setTitle("");
        sidebarTitleCenter.setText("车行天下");
        setSupportActionBar(tbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The home button is set to a custom icon, and onOptionsItemSelected maps its press to
            // opening the drawer rather than navigating up.
            actionBar.setHomeAsUpIndicator(R.drawable.daily_right);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_main_drawer);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nv_main_navigation);

        // The profile and account rows live in the navigation view's first header, so they are
        // looked up on that view, not on the activity.
        View headerView = navigationView.getHeaderView(0);
        mNickNameTv = (TextView) headerView.findViewById(R.id.tv_infor_name);
        mIdentityTv = (TextView) headerView.findViewById(R.id.tv_infor_identity);
        mImgProfile = (CircleImageView) headerView.findViewById(R.id.img_profile);
        mImgProfile.setOnClickListener(new SidebarOnClick());
        layoutUpdateUserInfo = (RelativeLayout) headerView.findViewById(R.id.layoutUpdateUserInfo);
        layoutUserXieYi = (RelativeLayout) headerView.findViewById(R.id.layoutUserXieYi);
        layoutExitLogin = (RelativeLayout) headerView.findViewById(R.id.layoutExitLogin);
        layoutUseHelp = (RelativeLayout) headerView.findViewById(R.id.layoutUseHelp);
        layoutExitLogin.setOnClickListener(new SidebarOnClick());
        layoutUpdateUserInfo.setOnClickListener(new SidebarOnClick());
        layoutUserXieYi.setOnClickListener(new SidebarOnClick());
        layoutUseHelp.setOnClickListener(new SidebarOnClick());

        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(
                    new NavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem menuItem) {
                            // Any menu item only closes the drawer; returning true marks the item
                            // as selected.
                            mDrawerLayout.closeDrawers();

                            return true;
                        }
                    });
        }
    }

    // 点击左上角按钮打开侧边栏 dl_main_drawer
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the toolbar reports for the indicator set in initView.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void startPublishActivity() {
        Intent intent = new Intent(this, PublishActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Views other than these two are ignored.
        switch (v.getId()) {
            case R.id.tvHuJiao:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent btnIntent = new Intent(Intent.ACTION_DIAL);
                Uri uriData = Uri.parse("tel:" + "13800000000");
                btnIntent.setData(uriData);
                startActivity(btnIntent);
                break;
            case R.id.activity_main_delete:
                // The bar stays hidden until MsgReceiver gets another broadcast with non-empty
                // content.
                mLayoutNotice.setVisibility(View.GONE);
                break;

        }

    }

    private void startAlterActivity() {
        Intent intent = new Intent(this, AlterUserInfoActivity.class);
        // The target activity receives "strName" set to "Main".
        intent.putExtra("strName", "Main");
        startActivity(intent);
    }

    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * always exceeds the window and shows the toast.
     */
    private long mLastPressDownTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a press at t=10000 ms shows the toast and stores 10000. A press at 12000
            // gives 2000, within 3500, and calls finishAll. A press at 14000 instead gives 4000,
            // so it shows the toast again and stores 14000. Both branches return true, so the
            // default back handling never runs for this key.
            if ((System.currentTimeMillis() - mLastPressDownTime) > 3500) {
                System.out.println(1);
                Toast.makeText(getBaseContext(), "在退一次退出app", Toast.LENGTH_LONG).show();
                mLastPressDownTime = System.currentTimeMillis();
            } else {
                finishAll();
            }

            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    public class SidebarOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The drawer is closed before dispatch, so it is already shut when the user returns
            // from any screen opened here.
            mDrawerLayout.closeDrawers();

            switch (view.getId()) {
                case R.id.layoutUpdateUserInfo:
                    startAlterActivity();
                    break;
                case R.id.layoutUserXieYi:
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                    break;
                case R.id.layoutExitLogin:
                    // The stored user id is reset to 0 and the token to an empty string before
                    // finishAll, and then LoginActivity is started.
                    CarApplication.saveUserId(0);
                    CarApplication.saveToken("");
                    finishAll();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    break;
                case R.id.layoutUseHelp:
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("关于作者");

                    builder.setMessage("车行天下app开发者张三,李四,王五" +
                            "\n联系电话:13900000000" + "\nQQ:100000000" + "\n特别鸣谢:李四,王五" +
                            "\n承接各类手机App,网站，管理系统,微信商城等软件产品");

                    // Both buttons have null listeners, so either one only dismisses the dialog.
                    builder.setNegativeButton("取消", null);

                    builder.setPositiveButton("确定", null);
                    builder.show();

            }
        }
    }
}
