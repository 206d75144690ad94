/*
 * Shows a city list fetched from the server, sorted by pinyin, with a letter sidebar and a search
 * box, and saves the city the user taps. initData calls initList first. initList builds the empty
 * sourceDataList, the adapter, the pinyin helpers and the listeners, and postShopCity's callback
 * relies on all of them. The response passes through setCityData, which converts each CityModel to
 * a SortModel, and filledData, which assigns a section letter. The list is then sorted and the
 * adapter refreshed. Tapping a city stores its id and name in UserPF, broadcasts an intent with
 * action "city" and finishes.
 */
package com.obveria.jindal.activity.address;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.adapter.SortAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.CityModel;
import com.obveria.jindal.model.SortModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.CharacterParser;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;
import com.obveria.jindal.utils.PinyinComparator;
import com.obveria.jindal.utils.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddressCityListActivity extends BaseActivity {
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * This is the full list the adapter was created with; search results are new lists handed to
     * updateListView.
     */
    private List<SortModel> sourceDataList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    /**
     * These four views are looked up with findViewById in initView rather than through bindings.
     */
    TextView mDialog;
    SideBar mSideBar;
    ListView sortListView;
    EditText mSearchView;
    public SortAdapter adapter;

    private List<CityModel> cityListInfo = new ArrayList<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sortListView = findViewById(R.id.country_lvcountry);
        mDialog = findViewById(R.id.dialog);
        mSideBar = findViewById(R.id.sidrbar);
        mSearchView = findViewById(R.id.search_view);

    }

    @Override
    protected void initLis() {

    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("城市选择");
        initList();
        postShopCity();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city_list;
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    /***
     * 获取城市列表
     */
    public void postShopCity() {

        // The progress dialog is dismissed in both onSuccess and onError.
        PRogDialog.showProgressDialog(this, "请稍候......");
        OkGo.post("http://shop-api.example/action/ac_base/city_list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PRogDialog.ProgressDialogDismiss();
                        String decrypt = Base64Util.decryptBASE64(s);
                        // The decoded body's "obj" field holds the JSON array parsed into
                        // CityModel objects.
                        String obj = FastJsonUtils.getStr(decrypt, "obj");
                        cityListInfo = FastJsonUtils.getObjectsList(obj, CityModel.class);
                        setCityData(cityListInfo);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        PRogDialog.ProgressDialogDismiss();
                        super.onError(call, response, e);
                    }
                });
    }

    private void setCityData(List<CityModel> cityListInfo) {

        this.cityListInfo = cityListInfo;

        int size = cityListInfo.size();

        List<SortModel> sortList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setC_id(cityListInfo.get(i).getC_id());
            sortModel.setName(cityListInfo.get(i).getCity_name());
            sortList.add(sortModel);
        }
        // Results are appended to the existing sourceDataList, not substituted for it, because the
        // adapter holds that same list object.
        sourceDataList.addAll(filledData(sortList));
        // 根据a-z进行排序源数据
        Collections.sort(sourceDataList, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<SortModel> data) {
        List<SortModel> mSortList = new ArrayList<>();
        SortModel sortModel = new SortModel();
        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel1 = data.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel1.getName());
            // The first pinyin character, uppercased, becomes the section letter, e.g. "beijing"
            // gives "B". A non-letter gives "#". getSelling must return a non-empty string or
            // substring throws.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel1.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel1.setSortLetters("#");
            }

            mSortList.add(sortModel1);
        }
        return mSortList;

    }

    private void initList() {
        sourceDataList = new ArrayList<>();
        adapter = new SortAdapter(this, sourceDataList);
        sortListView.setAdapter(adapter);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // The sidebar shows the touched letter in mDialog.
        mSideBar.setTextView(mDialog);

        // 设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });


        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                MyApplication.UserPF.saveCity_id(((SortModel) adapter.getItem(position)).getC_id());
                MyApplication.UserPF.saveCityName(((SortModel) adapter.getItem(position)).getName());
                Intent intent = new Intent("city");
                sendBroadcast(intent);
                finish();
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDataList = new ArrayList<SortModel>();

        // Empty input restores the full list. Otherwise a city matches when its name contains the
        // text or its pinyin starts with it, e.g. "bei" matches any city whose pinyin begins
        // "bei".
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sourceDataList;
        } else {
            filterDataList.clear();
            for (SortModel sortModel : sourceDataList) {
                String name = sortModel.getName();
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDataList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateListView(filterDataList);
    }

}
