/*
 * Shows paged search results for a keyword in a two-column grid, with pull-to-refresh, load-more
 * and three sort tabs: default, sales and price. Every fetch goes through setData, which first
 * asks GDLocationUtil for a location and then posts the keyword, page, sort fields and coordinates
 * to the search endpoint. The shared fields page, sorting and paixu hold the request state.
 * Refresh, a new search and each sort tab reset page to 1, load-more increments it, and a failed
 * load-more decrements it again. Replies for a page that is no longer current are dropped; page 1
 * replaces the list, and later pages append to it.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.adapter.SearchListAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.SearchGoodsModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.GDLocationUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchListActivity extends BaseActivity implements SearchListAdapter.OnItemClickListener {

    @BindView(R.id.search_recyclerview)
    XRecyclerView searchRecyclerview;
    @BindView(R.id.shop_details_et)
    EditText shopDetailsEt;
    @BindView(R.id.searchlist_zonghe_tv)
    TextView searchlistZongheTv;
    @BindView(R.id.searchlist_xiaoliang_tv)
    TextView searchlistXiaoliangTv;
    @BindView(R.id.searchlist_price_tv)
    TextView searchlistPriceTv;
    @BindView(R.id.searchlist_price_iv)
    ImageView searchlistPriceIv;

    private SearchListAdapter adapter;
    private List<SearchGoodsModel> data;

    /**
     * 1-based number of the last requested page; the success callback compares against it to
     * discard stale replies.
     */
    private int page = 1;

    /**
     * Filled from each location fix and sent with the request; the previous values are overwritten
     * on every fetch.
     */
    private String lat = "", lng = "";

    /**
     * Price direction sent as "paixu": "1" after the first tap on the price tab, "2" after the
     * second. It is sent with every request, including default and sales ordering, and keeps its
     * last value.
     */
    private String paixu = "";//排序

    /**
     * Alternates between 1 and 2 and decides which direction the next price tap picks; it is 1
     * before any tap and after every second tap.
     */
    private int priceSortState = 1;

    //order排序状态 综合0 销量1 价格3
    private String sorting = "0";
    private String searchKey = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        searchRecyclerview.setLayoutManager(manager);
        searchRecyclerview.setRefreshProgressStyle(22);
        searchRecyclerview.setLoadingMoreProgressStyle(7);
        searchRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        adapter = new SearchListAdapter(this, data);
        searchRecyclerview.setAdapter(adapter);
        // The keyword comes from the "key" extra that SearchActivity sets; it is shown in the box
        // and searched at once.
        searchKey = getIntent().getStringExtra("key");
        shopDetailsEt.setText(searchKey);
        setData(searchKey);
    }

    @Override
    protected void initLis() {
        // Both handlers change page before the one-second delay, so the delayed setData call sends
        // the new page number.
        searchRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData(searchKey);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // onError decrements page again when this page fails, so the next load-more asks
                // for the same page.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData(searchKey);
                    }
                }, 1000);
            }
        });

        // adapter is created in initData, so this needs initData to have run first.
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.shop_details_back, R.id.shop_details_search_btn, R.id.searchlist_zonghe_tv, R.id.searchlist_xiaoliang_tv, R.id.searchlist_price_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_details_back:
                finish();
                break;
            case R.id.shop_details_search_btn:
                searchKey = shopDetailsEt.getText().toString().trim();
                // An empty trimmed box only shows a toast; page, sort order and the current list
                // stay as they were.
                if (searchKey.equals("")) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new search always starts at page 1 with default ordering. The tabs are
                // repainted to match: default highlighted, the others grey, and the price arrow
                // cleared.
                page = 1;
                sorting = "0";
                searchlistZongheTv.setTextColor(0xFF41AEEB);
                searchlistXiaoliangTv.setTextColor(0xFF838383);
                searchlistPriceTv.setTextColor(0xFF838383);
                searchlistPriceIv.setImageResource(R.mipmap.nojiantou);
                setData(searchKey);
                break;
            case R.id.searchlist_zonghe_tv:
                page = 1;
                sorting = "0";
                searchlistZongheTv.setTextColor(0xFF41AEEB);
                searchlistXiaoliangTv.setTextColor(0xFF838383);
                searchlistPriceTv.setTextColor(0xFF838383);
                searchlistPriceIv.setImageResource(R.mipmap.nojiantou);
                setData(searchKey);
                break;
            case R.id.searchlist_xiaoliang_tv:
                page = 1;
                sorting = "1";
                searchlistZongheTv.setTextColor(0xFF838383);
                searchlistXiaoliangTv.setTextColor(0xFF41AEEB);
                searchlistPriceTv.setTextColor(0xFF838383);
                searchlistPriceIv.setImageResource(R.mipmap.nojiantou);
                setData(searchKey);
                break;
            case R.id.searchlist_price_tv:
                page = 1;
                sorting = "3";
                searchlistZongheTv.setTextColor(0xFF838383);
                searchlistXiaoliangTv.setTextColor(0xFF838383);
                searchlistPriceTv.setTextColor(0xFF41AEEB);
                // Each tap on the price tab flips the direction: the first tap shows the up arrow
                // and sends paixu "1", the next shows the down arrow and sends "2", and the cycle
                // repeats.
                if (priceSortState == 1) {
                    searchlistPriceIv.setImageResource(R.mipmap.topjiantou);
                    priceSortState = 2;
                    paixu = "1";
                } else if (priceSortState == 2) {
                    searchlistPriceIv.setImageResource(R.mipmap.downjiantou);
                    priceSortState = 1;
                    paixu = "2";
                }
                setData(searchKey);
                break;
        }
    }

    private void setData(String key) {
        // The request is made only inside the location callback, so nothing is fetched until a
        // location result arrives; lat and lng are taken from that result each time.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                lat = String.valueOf(aMapLocation.getLatitude());
                lng = String.valueOf(aMapLocation.getLongitude());
                // Captures the page this request is for, because page may change while the request
                // is in flight.
                final int sentPage = page;
                OkGo.post("http://shop.example/action/ac_product/product_serch").tag(this)
                        .params("page", page)
                        .params("like_message", key)
                        .params("u_id", MyApplication.UserPF.readUserId())
                        .params("city_id", MyApplication.UserPF.readCity_id())
                        .params("type", "1")
                        .params("lat", lat)
                        .params("lng", lng)
                        .params("order", sorting)
                        .params("paixu", paixu)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (sentPage != page) return;// 换排序或刷新后才到的旧页：丢弃
                                String decryptBASE64 = Base64Util.decryptBASE64(s);
                                String obj1 = FastJsonUtils.getStr(decryptBASE64, "obj");
                                List<SearchGoodsModel> pageData = FastJsonUtils.getObjectsList(obj1, SearchGoodsModel.class);
                                // A first page replaces the current list and ends the
                                // pull-to-refresh indicator.
                                if (page == 1) {
                                    data.clear();
                                    searchRecyclerview.refreshComplete();
                                }
                                // An empty or null page tells the list there is nothing more to
                                // load.
                                if (pageData == null || pageData.size() == 0) {
                                    searchRecyclerview.setNoMore(true);
                                    searchRecyclerview.loadMoreComplete();
                                    adapter.notifyDataSetChanged();
                                }
                                if (pageData != null) {
                                    data.addAll(pageData);
                                }
                                searchRecyclerview.loadMoreComplete();
                                adapter.notifyDataSetChanged();

                                // The not-found toast appears only when the first page came back
                                // with nothing.
                                if (data.size() == 0 && page == 1){
                                    Toast.makeText(SearchListActivity.this,"抱歉！未搜索到商品，请试试其他关键字搜索..",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // A failed refresh just ends the indicator. A failed load-more
                                // rolls page back, for example from 3 to 2, so the next load-more
                                // requests page 3 again.
                                if (page == 1) {
                                    searchRecyclerview.refreshComplete();
                                } else {
                                    page--;
                                }
                                searchRecyclerview.loadMoreComplete();
                            }
                        });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailsActivity.class);
        // position indexes data directly; the goods URL, image and name extras are all read from
        // the tapped item.
        intent.putExtra("goods_url", data.get(position).getMessage_url());
        intent.putExtra("img", data.get(position).getGoods_img());
        intent.putExtra("title", data.get(position).getGoods_name());
        startActivity(intent);
    }
}
