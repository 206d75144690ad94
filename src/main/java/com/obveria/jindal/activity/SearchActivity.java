/*
 * Drives a search entry screen: it shows up to five recent search keywords kept in an ACache
 * entry, and a flow-laid list of hot search terms fetched over the network. It starts
 * SearchListActivity with the typed keyword. Submitting from the keyboard or from the search
 * button runs the same steps: trim the text, refuse empty input with a toast, add the keyword to
 * history through save, then launch the results screen with the keyword under the "key" extra.
 * read, save and clear all work on the single cache entry named by key, and the history ListView
 * mirrors historyList, which is refilled from that entry.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.adapter.HotSearchAdapter;
import com.obveria.jindal.adapter.SearchHistoryAdapter;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.HotSearchModel;
import com.obveria.jindal.model.SearchCacheModel;
import com.obveria.jindal.utils.ACache;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.flowlayout.FlowLayoutManager;
import com.obveria.jindal.utils.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.onItemClickLis {

    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.shop_details_et)
    EditText shopDetailsEt;
    @BindView(R.id.search_hostory_listview)
    ListView searchHostoryListview;
    @BindView(R.id.search_hostory_layout)
    LinearLayout searchHostoryLayout;

    /**
     * Backing list of the history adapter; it is refilled in place (clear then addAll), so the
     * adapter keeps the same list instance.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    private List<HotSearchModel> list;
    private HotSearchAdapter adapter;
    private String searchKey = "";

    private ACache mCache;

    /**
     * Cache entry name shared by read, save and clear; the whole history lives in one
     * SearchCacheModel under this name.
     */
    private String key = "indexSearchKey";

    /**
     * Holds the model last loaded by save; save reloads it from the cache on every call, so it
     * carries no state between calls.
     */
    private SearchCacheModel cache;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mCache = ACache.get(this);
        //设置流式布局
        FlowLayoutManager manager = new FlowLayoutManager();
        // Spacing between hot-search items is 10dp, converted to pixels for the current screen
        // density.
        searchRecycler.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        searchRecycler.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        //初始化历史数据
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        searchHostoryListview.setAdapter(historyAdapter);

        // A null result means no history entry exists yet, so the whole history block is hidden
        // rather than shown empty.
        List<String> read = read();
        if (read == null) {
            searchHostoryLayout.setVisibility(View.GONE);
        } else {
            searchHostoryLayout.setVisibility(View.VISIBLE);
            historyList.clear();
            historyList.addAll(read);
            historyAdapter.notifyDataSetInvalidated();
            historyAdapter.notifyDataSetChanged();
        }

        shopDetailsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reloads history from the cache before every edit, so keywords saved by a search
                // from this screen show up once the text changes again.
                List<String> read = read();
                if (read == null) {
                    searchHostoryLayout.setVisibility(View.GONE);
                } else {
                    searchHostoryLayout.setVisibility(View.VISIBLE);
                    historyList.clear();
                    historyList.addAll(read);
                    historyAdapter.notifyDataSetInvalidated();
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        shopDetailsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, done and next IME actions, or a hardware Enter key on
                // ACTION_DOWN only, so one press does not also fire on its ACTION_UP; event may be
                // null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
                        ) {
                    searchKey = shopDetailsEt.getText().toString().trim();
                    if (searchKey.equals("")) {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        save(searchKey);
                        Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                        intent.putExtra("key", searchKey);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is started.
                return false;
            }
        });

        // Tapping a history row calls back into OnItemClick below.
        historyAdapter.setOnItemClick(this);

        //初始化热门搜索的数据
        list = new ArrayList<>();
        adapter = new HotSearchAdapter(this, list);
        searchRecycler.setAdapter(adapter);
        // Hot searches are requested once per initData; results are appended to list rather than
        // replacing it.
        setData();
    }

    private void setData() {
        OkGo.post("http://shop.example/action/ac_base/hot_search").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response body goes through Base64Util, then its "obj" value is
                        // parsed as a list of HotSearchModel.
                        String decryptBASE64 = Base64Util.decryptBASE64(s);
                        String obj1 = FastJsonUtils.getStr(decryptBASE64, "obj");
                        List<HotSearchModel> hotSearchModels = FastJsonUtils.getObjectsList(obj1, HotSearchModel.class);
                        list.addAll(hotSearchModels);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initLis() {
    }

    @OnClick({R.id.shop_details_back, R.id.shop_details_search_btn, R.id.search_shop_clear_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_details_back:
                finish();
                break;
            case R.id.shop_details_search_btn:
                searchKey = shopDetailsEt.getText().toString().trim();
                if (searchKey.equals("")) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    save(searchKey);
                    Intent intent = new Intent(this, SearchListActivity.class);
                    intent.putExtra("key", searchKey);
                    startActivity(intent);
                }
                break;
            case R.id.search_shop_clear_textview:
                // Removes the whole cache entry, so a later read returns null and the block stays
                // hidden until save writes a new entry.
                clear();
                searchHostoryLayout.setVisibility(View.GONE);
                break;
        }
    }

    private int dp2px(float dp) {
        // Converts density-independent pixels to pixels; for example, 10dp at a density of 2.0
        // gives 20px, and the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    //读取搜索记录
    public List<String> read() {
        // Returns the stored keyword list in insertion order, oldest first, or null when nothing
        // has been saved under key.
        SearchCacheModel model = (SearchCacheModel) mCache.getAsObject(key);
        if (model == null) {
            return null;
        } else {
            return model.getText();
        }
    }

    //清空记录
    public void clear() {
        mCache.remove(key);
    }

    //保存数据
    public void save(String keyword) {
        // Loads the current entry so the new keyword is appended to the stored list; a missing
        // entry or a missing list starts from an empty list.
        cache = (SearchCacheModel) mCache.getAsObject(key);
        List<String> text;
        if (cache == null) {
            cache = new SearchCacheModel();
            text = new ArrayList<>();
        } else {
            text = cache.getText();
            if (text == null) {
                text = new ArrayList<>();
            }
        }
        // A keyword already in the list is neither added again nor moved to the end, so repeating
        // a search keeps its old position.
        if (!text.contains(keyword)) {//不包含
            if (keyword.trim().equals("")) {
            } else {
                text.add(keyword);
            }
        }
        //只保存最近的搜索记录，记录超过5个将被清除
        int maxcount = 5;
        int size = text.size();
        // Keeps only the last five entries: with [a, b, c, d, e], save("f") makes the list six
        // long, so subList(1, 6) leaves [b, c, d, e, f].
        if (size > maxcount) {
            // The copy is needed because subList is a view of its source list; clearing text first
            // would invalidate a view taken from it.
            ArrayList<String> textnew = new ArrayList<>();
            textnew.addAll(text);
            text.clear();
            text.addAll(textnew.subList(size - maxcount, size));
        }
        cache.setText(text);
        // Writes the whole model back under key, replacing the previous entry.
        mCache.put(key, cache);
    }

    @Override
    public void OnItemClick(int position, String keyword) {
        searchKey = keyword;
        // Only fills the box and searchKey; no search starts until the user submits. Setting the
        // text also fires beforeTextChanged, which reloads the history.
        shopDetailsEt.setText(keyword);
    }
}
