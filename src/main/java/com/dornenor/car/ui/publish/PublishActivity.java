/*
 * A screen where the user types car text, picks one tag and sends the result through a presenter.
 * The presenter calls back into this activity's view methods to toggle progress, show snackbar
 * hints, offer the last publish in a dialog, and open the main screen on success. onCreate first
 * binds views and listeners. It then builds the presenter over a CarInfoModelImpl, requests the
 * last publish, and finally fills the tag list. Tags come from a city list stored as JSON in
 * shared preferences, or from resource arrays if none is stored. Each tag's name and id are also
 * appended to mMainVo's city list, so a selected tag position can be mapped back to an id.
 */
package com.dornenor.car.ui.publish;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.model.carinfo.CarInfoModelImpl;
import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.business.vo.CityVo;
import com.dornenor.car.business.vo.MainVo;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.dornenor.car.ui.base.BaseActivity;
import com.dornenor.car.ui.main.MainActivity;
import com.dornenor.car.utils.EmojiFilter;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

public class PublishActivity extends BaseActivity implements View.OnClickListener, PublishContract.View{

    private Button mLeftBtn;
    private TextView mTitleTv;

    private Button mPublishBtn;
    private EditText mCarstrEdt;
    private TagFlowLayout mCarTypeNamesFl;

    /**
     * Holds the city list that backs the tags; entries are appended by initChildViews.
     */
    private MainVo mMainVo;
    private PublishPresenter mPublishPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Clears the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initView();
        bindListener();

        // Must exist before initChildViews runs, since that method appends to this object's city
        // list.
        mMainVo = new MainVo();
        mPublishPresenter = new PublishPresenter(new CarInfoModelImpl(this), this);
        mPublishPresenter.getLastPublich();   //查询上一次发布的信息

        initChildViews();
    }

    private void initChildViews() {
        final LayoutInflater inflater= LayoutInflater.from(this);
        // Reads the JSON stored under the key "GetCitiesResponse" (the class's simple name). If
        // nothing is stored, Gson returns null and the resource arrays below are used instead.
        final GetCitiesResponse cities = new Gson().fromJson(SharedPrefrenceUtils.getString(GetCitiesResponse.class.getSimpleName()),GetCitiesResponse.class);
        if (cities != null) {
            // The array is sized to the response list, so name i and city entry i are filled in
            // the same pass.
            String[] carTypeNames = new String[cities.getData().size()];
            for (int i = 0; i < cities.getData().size(); i++) {
                CityVo vo = new CityVo();
                vo.setCityName(cities.getData().get(i).getCityName());
                vo.setCityId(cities.getData().get(i).getId());
                mMainVo.getCityVos().add(vo);
                carTypeNames[i] = cities.getData().get(i).getCityName();
            }
            mCarTypeNamesFl.setAdapter(new TagAdapter<String>(carTypeNames) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The view is inflated with attachToRoot false, because the flow layout adds
                    // each returned tag view itself.
                    TextView tv = (TextView) inflater.inflate(R.layout.fl_item_cartype, mCarTypeNamesFl, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        else {
            // The fallback pairs names and integer ids by index from two resource arrays. The loop
            // runs over the id array's length.
            final String[] carTypeNames = getResources().getStringArray(R.array.carTypeNames);
            final int[] carTypes = getResources().getIntArray(R.array.carTypes);
            for (int i = 0; i < carTypes.length; i++) {
                CityVo vo = new CityVo();
                vo.setCityName(carTypeNames[i]);
                vo.setCityId(carTypes[i]);
                mMainVo.getCityVos().add(vo);
            }
            mCarTypeNamesFl.setAdapter(new TagAdapter<String>(carTypeNames) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.fl_item_cartype, mCarTypeNamesFl, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }

    }

    private void bindListener() {
        mLeftBtn.setOnClickListener(this);
        mPublishBtn.setOnClickListener(this);
    }

    private void initView() {
        mLeftBtn = (Button) findViewById(R.id.btn_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mPublishBtn = (Button) findViewById(R.id.activity_publish_btn_publish);
        mCarstrEdt = (EditText) findViewById(R.id.activity_publish_edt_carstr);
        mCarTypeNamesFl = (TagFlowLayout) findViewById(R.id.activity_publish_fl_cartypenames);

        mTitleTv.setText(R.string.title_publish);
    }

    /**
     * Builds a new CarVo from the typed text, with emoji removed by EmojiFilter, plus at most one
     * type id. It then hands the CarVo to the presenter, which handles progress and the result.
     */
    private void publish() {
        CarVo vo = new CarVo();
        vo.setGsCarStr(EmojiFilter.filterEmoji(mCarstrEdt.getText().toString()));
        // Holds the positions of the selected tags in the flow layout, not ids.
        final Set<Integer> typeSet = mCarTypeNamesFl.getSelectedList();
        // only the first selected tag is used
        for (Integer index:typeSet){
            // Tag position i is entry i of the city list, so the tag sends the id stored there.
            // With no tag selected, the type is left unset.
            vo.setGsCarType(mMainVo.getCityVos().get(index).getCityId());
            break;
        }
        mPublishPresenter.publishCarInfo(vo);
    }

    /**
     * The activity finishes after starting the main screen, so going back does not return to this
     * form.
     */
    private void startMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Listeners are bound only to the back and publish buttons in bindListener, so other ids
        // fall through.
        switch (v.getId()){
            case R.id.activity_publish_btn_publish:  //发布按钮
                publish();
                break;
            case R.id.btn_left:  //返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {

    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Progress is shown and hidden through CarApplication, not by a view owned by this
        // activity.
        if (active){
            CarApplication.showProgress(PublishActivity.this);
        }else{
            CarApplication.hideProgress();
        }
    }

    @Override
    public void showHint(String hint) {
        // Hints appear as snackbars anchored to the publish button. The int overload below takes a
        // string resource id instead of text.
        CarApplication.showSnack(this, mPublishBtn, hint);
    }

    @Override
    public void showHint(int resid) {
        CarApplication.showSnack(this, mPublishBtn, resid);
    }

    @Override
    public void go2Main() {

        // The success toast is shown before navigating, and the toast outlives the finishing
        // activity.
        Toast.makeText(PublishActivity.this,"信息发布成功", Toast.LENGTH_SHORT).show();

        startMainActivity();
    }

    @Override
    public void showLastPublish(final CarVo carVo) {
        // The dialog shows the previous car text and cannot be dismissed with back or an outside
        // tap, so the user must choose. "Yes" republishes the returned CarVo as is, ignoring
        // whatever is in the form. "No" only dismisses the dialog, leaving the form for manual
        // entry.
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint_is_uselastcarinfo)
                .setMessage(carVo.getGsCarStr())
                .setCancelable(false)
                .setPositiveButton(R.string.hint_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPublishPresenter.publishCarInfo(carVo);
                    }
                })
                .setNegativeButton(R.string.hint_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
