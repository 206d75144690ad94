/*
 * Builds and drives a shop home screen: a pull-to-refresh list of specials whose header holds a
 * banner, a navigation grid, an advert list, a scrolling headline strip, two topic images and
 * three puzzle tiles. A refresh posts the saved city id, Base64-decodes the reply, and refills the
 * shared lists that each adapter or widget was built around. Location runs on a background thread
 * and hands its result to a main-thread Handler, which matches it against a city list fetched at
 * the same time and holds the result back if that list has not arrived yet. Most clicks choose a
 * target screen from an entry's type_id and jump_type strings. initLis uses the handler and
 * adapters created in initData, so initData has to run first; onResume refreshes an unread-message
 * badge, and a red-envelope dialog opens for logged-in users once two image URLs are saved.
 */
package com.obveria.jindal.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.ClassifyActivity;
import com.obveria.jindal.activity.ClassifyActivitys;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.MyMessageActivity;
import com.obveria.jindal.activity.SearchActivity;
import com.obveria.jindal.activity.SecondsKillActivity;
import com.obveria.jindal.activity.TopicActivity;
import com.obveria.jindal.activity.address.SelectAddressActivity;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.activity.webview.GroupBuyActivity;
import com.obveria.jindal.activity.webview.TopicWebActivity;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.activity.webview.ZhuanTiActivity;
import com.obveria.jindal.adapter.HomeAdvertisingAdapter;
import com.obveria.jindal.adapter.HomeListAdapter;
import com.obveria.jindal.adapter.HomeTypeAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseFragment;
import com.obveria.jindal.model.CityModel;
import com.obveria.jindal.model.HomeModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.GDLocationUtil;
import com.obveria.jindal.utils.ScreenUtils;
import com.obveria.jindal.utils.UImageLoader;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements MarqueeView.OnItemClickListener, View.OnClickListener, HomeListAdapter.OnItemClickListener, OnBannerListener, AdapterView.OnItemClickListener {
    /**
     * The one shared instance that getInstance hands out; it is created lazily and kept for the
     * life of the process.
     */
    private static HomeFragment instance;
    /**
     * Created in initData and tied to the looper of the thread that runs it. It receives the what
     * == 1 location messages and also runs the delayed refresh from onRefresh.
     */
    private Handler handler;
    /**
     * Written by the location callback on a background thread. It stays empty until a fix with a
     * non-empty city arrives, and the handler reads an empty value as a failed fix.
     */
    private String city = "";
    // 滚动公告
    private MarqueeView marqueeView;

    /**
     * Holds the ButterKnife view bindings; onDestroyView releases them as its last step.
     */
    Unbinder unbinder;

    @BindView(R.id.home_fragment_city_tv)
    TextView homeFragmentCityTv;
    @BindView(R.id.fragment_home_recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Shows the search image whose path setData reads from the home response and appends to the
     * server host.
     */
    @BindView(R.id.home_fragment_iv)
    ImageView homeFragmentIv;
    /**
     * Unread-message badge; upDate shows it with the count or hides it when the count is "0".
     */
    @BindView(R.id.home_message_jiao)
    TextView homeMessageJiao;

    /**
     * Header carousel. initView sizes its height from the screen height, and onStart/onStop start
     * and stop its auto-play.
     */
    private Banner banner;
    /**
     * Each of the three adapters holds one of the list fields below. setData therefore has to
     * clear and refill those same list objects; assigning new lists would leave the adapters
     * showing stale data.
     */
    private HomeTypeAdapter homeTypeAdapter;
    private HomeAdvertisingAdapter advertisingAdapter;
    private HomeListAdapter homeAdapter;
    private ListView listView;
    private GridView gridView;

    //话题图片
    private ImageView homeHuatiIv, homeHuatiIvTwo;

    // 首页拼图
    private ImageView homePinTuFirst, homePinTuSecond, homePinTuThird;

    /**
     * Replaced as a whole when the city-list request succeeds. While it is still empty or null,
     * the handler parks location messages in pendingCity.
     */
    private List<CityModel> cityListInfo;
    /**
     * A copy of a location message that arrived before the city list did. postShopCity replays it
     * once and then clears it.
     */
    private Message pendingCity;
    /**
     * These lists each back one header widget or adapter. They are created once in initData, and
     * every successful refresh overwrites their contents in place.
     */
    private List<HomeModel.NavBean> navBean;
    private List<HomeModel.GgListBean> ggBean;
    private List<HomeModel.SlideListBean> slideListBean;
    private List<HomeModel.SpecialBean> specialBean;
    private List<HomeModel.YzZixunListBean> yzZixunListBean;
    private List<HomeModel.PintuBean> pinTuList;

    /**
     * The most recently parsed home response; each setData success replaces it.
     */
    private HomeModel homeModel;

    /**
     * Request code for the barcode scanner, matched in onActivityResult to tell scan results apart
     * from the city picker's 1002.
     */
    private int REQUEST_CODE_SCAN = 111;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from creating two
     * fragments.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            synchronized (HomeFragment.class) {
                if (instance == null) {
                    instance = new HomeFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Supplies the layout resource that the fragment inflates as its root view.
     */
    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Binds the annotated views, builds the list header by hand, and registers the city broadcast
     * receiver. Everything here has to finish before initData, which attaches adapters to these
     * views.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // The refreshing list scrolls vertically; the header and the specials all stack in that
        // one column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        // Only the banner's height depends on this value, so the banner keeps the same share of
        // the screen on any device.
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());

        // The list is passed as the parent so the header gets suitable layout params, but
        // attachToRoot is false because addHeaderView inserts the view itself.
        View header = LayoutInflater.from(context).inflate(R.layout.fragment_home_head, mRecyclerView, false);
        mRecyclerView.addHeaderView(header);

        banner = header.findViewById(R.id.home_fragment_banner);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height is about 26 percent of the screen and the width fills the row; for example, a
        // 1920-pixel-high screen gives 1920 / 3.8 = 505.26, which truncates to 505 pixels.
        layoutParams.height = (int) (screenHeight / 3.8);
        banner.setLayoutParams(layoutParams);


        gridView = header.findViewById(R.id.home_fragment_gridview);
        listView = header.findViewById(R.id.home_fragment_listview);
        marqueeView = header.findViewById(R.id.home_MarqueeView);
        homeHuatiIv = header.findViewById(R.id.home_huati_iv);
        homeHuatiIvTwo = header.findViewById(R.id.home_huati_iv_two);

        homePinTuFirst = header.findViewById(R.id.home_fragment_pintu_first);
        homePinTuSecond = header.findViewById(R.id.home_fragment_pintu_second);
        homePinTuThird = header.findViewById(R.id.home_fragment_pintu_third);

        // Any broadcast with the action "city" makes the receiver re-run a full refresh. The
        // receiver is unregistered in onDestroyView, which keeps each registration paired with one
        // view lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("city");
        context.registerReceiver(cityReceiver, filter);

        // Checked once when the view is built; setUserVisibleHint checks again when the page
        // becomes visible and the saved open flag is 1.
        setRedEnvelope();
    }

    /**
     * Shows a placeholder city label, creates the backing lists and adapters, starts the city list
     * and location lookups, and installs the handler that merges their results.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // The handler replaces this placeholder text once a location result, or the failure text,
        // arrives.
        homeFragmentCityTv.setText("正在定位...");

        cityListInfo = new ArrayList<>();

        navBean = new ArrayList<>();

        ggBean = new ArrayList<>();

        slideListBean = new ArrayList<>();

        specialBean = new ArrayList<>();

        yzZixunListBean = new ArrayList<>();

        pinTuList = new ArrayList<>();

        // Each adapter keeps a reference to the list passed in here. This is why setData refills
        // these exact list objects instead of replacing them.
        homeTypeAdapter = new HomeTypeAdapter(context, navBean);
        gridView.setAdapter(homeTypeAdapter);
        advertisingAdapter = new HomeAdvertisingAdapter(context, ggBean);
        listView.setAdapter(advertisingAdapter);
        homeAdapter = new HomeListAdapter(context, specialBean);
        mRecyclerView.setAdapter(homeAdapter);
        // Starts both the city-list request and the background location lookup; their results meet
        // in the handler created just below.
        postCity();

        // Runs the location result on the handler's thread so it can touch views. Messages with
        // any other what value are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The location callback leaves city empty on failure and puts the failure text
                    // in msg.obj. That text is shown as it is, without any lookup in the city
                    // list.
                    if ("".equals(HomeFragment.this.city)) {// 定位失败：只显示，空城市名不拿去对照城市列表
                        homeFragmentCityTv.setText(msg.obj.toString());
                        return;
                    }
                    // Message.obtain(msg) copies the message, because the looper recycles the
                    // original once handleMessage returns. postShopCity sends this copy back
                    // through the handler after the list arrives.
                    if (cityListInfo == null || cityListInfo.isEmpty()) {
                        // 定位先于城市列表返回时，留到城市列表返回后再对照
                        pendingCity = Message.obtain(msg);
                        return;
                    }
                    // The first city whose name contains the located city string wins. For
                    // example, a located city of "Springfield" matches a list entry named
                    // "Springfield City". If no entry matches, nothing is saved and the label
                    // keeps its placeholder.
                    for (CityModel city : cityListInfo) {
                        if (city.getCity_name().indexOf(HomeFragment.this.city) > -1) {
                            String c_id = city.getC_id();
                            // The saved city id is the city_id that setData posts. A matched
                            // location therefore changes which city the next refresh loads.
                            MyApplication.UserPF.saveCity_id(c_id);
                            MyApplication.UserPF.saveCity(msg.obj.toString());
                            MyApplication.UserPF.saveCityName(HomeFragment.this.city);
                            homeFragmentCityTv.setText(msg.obj.toString());
                            break;
                        }
                    }
                }

            }
        };
    }

    /**
     * Wires the refresh and load-more callbacks, triggers the first load, and attaches the click
     * listeners for every header widget.
     */
    @Override
    public void initLis() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms and then loads. The spinner keeps running until setData's success
                // or error callback calls refreshComplete.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        setData();

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // There is no paging; load-more ends at once, so the specials list only ever shows
                // what one refresh returned.
                mRecyclerView.loadMoreComplete();
            }

        });

        // Starts the refresh animation and fires onRefresh, which performs the first data load
        // through the handler created in initData.
        mRecyclerView.refresh();

        marqueeView.setOnItemClickListener(this);
        homeHuatiIv.setOnClickListener(this);
        homeHuatiIvTwo.setOnClickListener(this);
        homeAdapter.setOnItemClickListener(this);

        listView.setOnItemClickListener(this);

        // A grid position indexes navBean directly. When type_id is "1", jump_type picks the
        // target screen; any other type_id opens the topic page using the entry's link.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Here jump_type is handled only for "1" to "5"; any other value falls through the
                // switch and the click does nothing.
                if (navBean.get(position).getType_id().equals("1")) {
                    switch (navBean.get(position).getJump_type()) {
                        case "1":
                            intent.setClass(context, ClassifyActivity.class);
                            intent.putExtra("cate_id", navBean.get(position).getCate_one());
                            intent.putExtra("cate_title", navBean.get(position).getTitle());
                            startActivity(intent);
                            break;
                        case "2":
                            intent.setClass(context, ClassifyActivity.class);
                            intent.putExtra("cate_id", navBean.get(position).getCate_one());
                            intent.putExtra("cate_position", navBean.get(position).getCate_two());
                            intent.putExtra("cate_title", navBean.get(position).getTitle());
                            startActivity(intent);
                            break;
                        case "3":
                            intent.setClass(context, GoodsDetailsActivity.class);
                            // The entry's goods id is appended to the product-detail address, and
                            // the title and picture travel with it as extras.
                            intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + navBean.get(position).getGoods_id());
                            intent.putExtra("title", navBean.get(position).getTitle());
                            intent.putExtra("img", navBean.get(position).getPic());
                            startActivity(intent);
                            break;
                        case "4":
                            intent.setClass(context, ClassifyActivitys.class);
                            startActivity(intent);
                            break;
                        case "5":
                            intent.setClass(context, TopicActivity.class);
                            startActivity(intent);
                            break;

                    }
                } else {
                    // Non-"1" types pass the raw link and title to the topic web screen.
                    intent.setClass(context, ZhuanTiActivity.class);
                    intent.putExtra("zhuanti_url", navBean.get(position).getLink());
                    intent.putExtra("zhuanti_title", navBean.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });

        //拼图点击事件
        homePinTuFirst.setOnClickListener(this);
        // The three puzzle tiles share onClick, which tells them apart by view id and maps each to
        // index 0, 1 or 2 of pinTuList.
        homePinTuSecond.setOnClickListener(this);
        homePinTuThird.setOnClickListener(this);

    }

    /**
     * Cancels network requests, drops queued handler work, unregisters the receiver, and finally
     * unbinds the views. Callbacks that touch views must be stopped before unbind, or they would
     * run against released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request that was tagged with this fragment: the home data, city list and
        // message-count calls.
        OkGo.getInstance().cancelTag(this);
        // A null token removes every pending callback and message, including a delayed setData
        // from onRefresh and any queued location message.
        handler.removeCallbacksAndMessages(null);
        context.unregisterReceiver(cityReceiver);
        unbinder.unbind();
    }

    // 设置轮播图
    private void setBanner() {
        // Builds the image list in slideListBean order, so a banner position maps straight to the
        // same index in OnBannerClick. It is called again on every refresh and restarts the
        // carousel with the new images.
        banner.setImageLoader(new UImageLoader());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < slideListBean.size(); i++) {
            images.add(slideListBean.get(i).getPic());
        }
        // Auto-play turns to the next image every 2000 ms.
        banner.setImages(images)
                .isAutoPlay(true)
                .setDelayTime(2000)
                .start();
        banner.setOnBannerListener(this);

    }

    /**
     * Feeds the titles to the headline strip in list order, so a strip position in onItemClick
     * indexes yzZixunListBean directly.
     */
    private void setHuaTi() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < yzZixunListBean.size(); i++) {
            list.add(yzZixunListBean.get(i).getZixun_title());
        }
        marqueeView.startWithList(list);
    }

    //设置拼图
    private void setPinTu() {
        // Loads the first three puzzle entries into the three tiles by fixed index. The list needs
        // at least three entries for all three loads to happen.
        Glide.with(context).load(pinTuList.get(0).getBanner_img())
                .into(homePinTuFirst);

        Glide.with(context).load(pinTuList.get(1).getBanner_img())
                .into(homePinTuSecond);

        Glide.with(context).load(pinTuList.get(2).getBanner_img())
                .into(homePinTuThird);
    }

    /**
     * ButterKnife routes clicks on the city row, search bar, message icon and scan icon here, and
     * each branch starts a different screen.
     */
    @OnClick({R.id.home_fragment_city_layout, R.id.home_fragment_search_rv, R.id.home_fragment_message, R.id.home_fragment_sao})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_fragment_city_layout:
                intent.setClass(context, SelectAddressActivity.class);
                // Starts the city picker with request code 1002; onActivityResult puts the picked
                // region on the label.
                startActivityForResult(intent, 1002);
                break;
            case R.id.home_fragment_search_rv:
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_sao:

                intent.setClass(context, CaptureActivity.class);
                // 扫码配置：播放提示音并震动
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                // The scanner reads the beep and vibrate settings from this extra, and
                // onActivityResult receives the scan result under REQUEST_CODE_SCAN.
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.home_fragment_message:
                // Opening messages requires a logged-in user; anyone else is sent to the login
                // screen.
                if (MyApplication.UserPF.readIsLogin()) {
                    intent.setClass(context, MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 获取定位
     */
    private void postCity() {
        // The city-list request goes out first, so it can often arrive before the location fix; if
        // it does not, the handler parks the fix in pendingCity.
        postShopCity();
        // The lookup starts on a new thread, and its callback reports back only through handler
        // messages with what == 1.
        new Thread(new Runnable() {

            public void run() {

                GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {

                    @Override
                    public void result(AMapLocation location) {
                        // A null city fails the first test, because "".equals(null) is false, and
                        // the null check then fails too; both null and empty take the failure
                        // branch.
                        if (!"".equals(location.getCity()) && location.getCity() != null) {
                            city = location.getCity();
                            Message msg = new Message();
                            // The label shows the area name from the fix, while the city field
                            // carries the city name used for matching.
                            msg.obj = location.getAoiName();
                            msg.what = 1;
                            // Sending the message moves work to the handler's thread. The city
                            // field itself was already written on this background thread.
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.obj = "定位失败";
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }
                });

            }
        }).start();
    }


    /**
     * 加载首页数据
     **/
    private void setData() {
        // Loads the whole home page for the saved city id. Before any location match has been
        // saved, whatever readCity_id returns is posted.
        OkGo.post("http://shop.example/action/ac_base/index_data")
                .tag(this)
                .params("city_id", MyApplication.UserPF.readCity_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply body is Base64 text. Once decoded, its "obj" field holds the
                        // JSON that is parsed into HomeModel.
                        String res = Base64Util.decryptBASE64(s);
                        String obj = FastJsonUtils.getStr(res, "obj");
                        homeModel = FastJsonUtils.parseObject(obj, HomeModel.class);

                        // search_img is a relative path, so it is joined to the server host before
                        // loading.
                        String pic = homeModel.getSearch_img();
                        Glide.with(context).load("http://shop.example/" + pic).into(homeFragmentIv);

                        // Each section is cleared and refilled in place, and then its adapter or
                        // widget is told to redraw from the same list object.
                        slideListBean.clear();
                        List<HomeModel.SlideListBean> slide_list = homeModel.getSlide_list();
                        slideListBean.addAll(slide_list);
                        setBanner();

                        navBean.clear();
                        List<HomeModel.NavBean> nav = homeModel.getNav();
                        navBean.addAll(nav);
                        homeTypeAdapter.notifyDataSetChanged();

                        ggBean.clear();
                        List<HomeModel.GgListBean> gg_list = homeModel.getGg_list();
                        ggBean.addAll(gg_list);
                        advertisingAdapter.notifyDataSetChanged();

                        specialBean.clear();
                        List<HomeModel.SpecialBean> special = homeModel.getSpecial();
                        specialBean.addAll(special);
                        // Ends the pull-to-refresh spinner before the specials adapter redraws the
                        // new rows.
                        mRecyclerView.refreshComplete();
                        homeAdapter.notifyDataSetChanged();

                        yzZixunListBean.clear();
                        List<HomeModel.YzZixunListBean> yz_zixun_list = homeModel.getYz_zixun_list();
                        yzZixunListBean.addAll(yz_zixun_list);
                        // Restarts the headline strip with the new titles.
                        setHuaTi();

                        pinTuList.clear();
                        List<HomeModel.PintuBean> pintu = homeModel.getPintu();
                        pinTuList.addAll(pintu);
                        // The puzzle tiles reload by index, so they need the new list to hold at
                        // least three entries.
                        setPinTu();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HomeFragment", "e:" + e);
                        mRecyclerView.refreshComplete();
                    }
                });

    }

    /**
     * 获取城市列表
     **/
    public void postShopCity() {

        // Fetches every city with no parameters. The decoded "obj" array replaces cityListInfo,
        // which the handler searches by name.
        OkGo.post("http://shop.example/action/ac_base/city_list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        String res = Base64Util.decryptBASE64(s);
                        String obj = FastJsonUtils.getStr(res, "obj");

                        cityListInfo = FastJsonUtils.getObjectsList(obj, CityModel.class);
                        // Replays a location result that arrived too early so the handler can now
                        // match it. Clearing the field afterwards makes the replay happen at most
                        // once.
                        if (pendingCity != null) {
                            handler.sendMessage(pendingCity);
                            pendingCity = null;
                        }
                    }


                });
    }

    //滚动公告
    @Override
    public void onItemClick(int position, TextView textView) {
        // The strip position indexes yzZixunListBean because setHuaTi added the titles in that
        // order; id, address, title and picture are all passed on.
        Intent intent = new Intent();
        intent.setClass(context, TopicWebActivity.class);
        intent.putExtra("topic_id", yzZixunListBean.get(position).getZ_id());
        intent.putExtra("topic_url", yzZixunListBean.get(position).getZixun_url());
        intent.putExtra("topic_title", yzZixunListBean.get(position).getZixun_title());
        intent.putExtra("topic_img", yzZixunListBean.get(position).getZixun_pic());
        startActivity(intent);
    }

    // 话题与拼图点击
    @Override
    public void onClick(View view) {
        // The two topic images both open the topic list. Each puzzle tile runs the same jump_type
        // table against its own fixed index in pinTuList.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.home_huati_iv:
                intent.setClass(context, TopicActivity.class);
                startActivity(intent);
                break;
            case R.id.home_huati_iv_two:
                intent.setClass(context, TopicActivity.class);
                startActivity(intent);
                break;
            case R.id.home_fragment_pintu_first:
                // Any exception while reading the entry, such as an index past the end of
                // pinTuList or a null type_id, is logged, and the click then does nothing.
                try {
                    // When type_id is "1", one of ten jump_type values chooses the screen; any
                    // other type_id opens the entry's url in the plain web view.
                    if (pinTuList.get(0).getType_id().equals("1")) {
                        switch (pinTuList.get(0).getJump_type()) {
                            case "1":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(0).getCate_one());
                                intent.putExtra("cate_title", pinTuList.get(0).getTitle());
                                startActivity(intent);
                                break;
                            case "2":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(0).getCate_one());
                                intent.putExtra("cate_position", pinTuList.get(0).getCate_two());
                                intent.putExtra("cate_title", pinTuList.get(0).getTitle());
                                startActivity(intent);
                                break;
                            case "3":
                                intent.setClass(context, GoodsDetailsActivity.class);
                                // Here the detail screen receives banner_img as its picture, while
                                // the navigation grid passes pic.
                                intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + pinTuList.get(0).getGoods_id());
                                intent.putExtra("title", pinTuList.get(0).getTitle());
                                intent.putExtra("img", pinTuList.get(0).getBanner_img());
                                startActivity(intent);
                                break;
                            case "4":
                                intent.setClass(context, ClassifyActivitys.class);
                                startActivity(intent);
                                break;
                            case "5":
                                intent.setClass(context, TopicActivity.class);
                                startActivity(intent);
                                break;

                            case "6":
                                // Jump types 6 to 10 open pages by banner_url: a plain web view, a
                                // topic page marked vip, a group-buy page, the seconds-kill
                                // screen, or a web view that requires login.
                                intent.setClass(context, WebViewActivity.class);
                                intent.putExtra("URL", pinTuList.get(0).getBanner_url());
                                intent.putExtra("WEB_TITLE", pinTuList.get(0).getTitle());
                                startActivity(intent);
                                break;

                            case "7":
                                intent.setClass(context, ZhuanTiActivity.class);
                                intent.putExtra("zhuanti_url", pinTuList.get(0).getBanner_url());
                                intent.putExtra("zhuanti_title", pinTuList.get(0).getTitle());
                                // The topic screen receives the flag "yes" only for jump_type "7".
                                intent.putExtra("vip", "yes");
                                startActivity(intent);
                                break;

                            case "8":
                                intent.setClass(context, GroupBuyActivity.class);
                                intent.putExtra("group_buy_url", pinTuList.get(0).getBanner_url());
                                intent.putExtra("group_buy_title", pinTuList.get(0).getTitle());
                                startActivity(intent);
                                break;

                            case "9":
                                intent.setClass(context, SecondsKillActivity.class);
                                startActivity(intent);
                                break;

                            case "10":
                                if (MyApplication.UserPF.readIsLogin()) {
                                    intent.setClass(context, WebViewActivity.class);
                                    // The user id is added as the first query parameter; for
                                    // example, a banner_url of /event with user id 42 gives
                                    // /event?u_id=42. Users who are not logged in go to the login
                                    // screen instead.
                                    intent.putExtra("URL", pinTuList.get(0).getBanner_url() + "?u_id=" + MyApplication.UserPF.readUserId());
                                    intent.putExtra("WEB_TITLE", pinTuList.get(0).getTitle());
                                    startActivity(intent);
                                } else {
                                    intent.setClass(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;

                        }
                    } else {
                        // Other type_id values show the entry's url in the plain web view, titled
                        // with its title.
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("URL", pinTuList.get(0).getUrl());
                        intent.putExtra("WEB_TITLE", pinTuList.get(0).getTitle());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("z", "e:" + e);
                }
                break;
            // The same table as the first tile, reading pinTuList index 1.
            case R.id.home_fragment_pintu_second:
                try {
                    if (pinTuList.get(1).getType_id().equals("1")) {
                        switch (pinTuList.get(1).getJump_type()) {
                            case "1":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(1).getCate_one());
                                intent.putExtra("cate_title", pinTuList.get(1).getTitle());
                                startActivity(intent);
                                break;
                            case "2":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(1).getCate_one());
                                intent.putExtra("cate_position", pinTuList.get(1).getCate_two());
                                intent.putExtra("cate_title", pinTuList.get(1).getTitle());
                                startActivity(intent);
                                break;
                            case "3":
                                intent.setClass(context, GoodsDetailsActivity.class);
                                intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + pinTuList.get(1).getGoods_id());
                                intent.putExtra("title", pinTuList.get(1).getTitle());
                                intent.putExtra("img", pinTuList.get(1).getBanner_img());
                                startActivity(intent);
                                break;
                            case "4":
                                intent.setClass(context, ClassifyActivitys.class);
                                startActivity(intent);
                                break;
                            case "5":
                                intent.setClass(context, TopicActivity.class);
                                startActivity(intent);
                                break;

                            case "6":
                                intent.setClass(context, WebViewActivity.class);
                                intent.putExtra("URL", pinTuList.get(1).getBanner_url());
                                intent.putExtra("WEB_TITLE", pinTuList.get(1).getTitle());
                                startActivity(intent);
                                break;

                            case "7":
                                intent.setClass(context, ZhuanTiActivity.class);
                                intent.putExtra("zhuanti_url", pinTuList.get(1).getBanner_url());
                                intent.putExtra("zhuanti_title", pinTuList.get(1).getTitle());
                                intent.putExtra("vip", "yes");
                                startActivity(intent);
                                break;

                            case "8":
                                intent.setClass(context, GroupBuyActivity.class);
                                intent.putExtra("group_buy_url", pinTuList.get(1).getBanner_url());
                                intent.putExtra("group_buy_title", pinTuList.get(1).getTitle());
                                startActivity(intent);
                                break;

                            case "9":
                                intent.setClass(context, SecondsKillActivity.class);
                                startActivity(intent);
                                break;

                            case "10":
                                if (MyApplication.UserPF.readIsLogin()) {
                                    intent.setClass(context, WebViewActivity.class);
                                    intent.putExtra("URL", pinTuList.get(1).getBanner_url() + "?u_id=" + MyApplication.UserPF.readUserId());
                                    intent.putExtra("WEB_TITLE", pinTuList.get(1).getTitle());
                                    startActivity(intent);
                                } else {
                                    intent.setClass(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    } else {
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("URL", pinTuList.get(1).getUrl());
                        intent.putExtra("WEB_TITLE", pinTuList.get(1).getTitle());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("z", "e:" + e);
                }

                break;
            // The same table as the first tile, reading pinTuList index 2.
            case R.id.home_fragment_pintu_third:
                try {
                    if (pinTuList.get(2).getType_id().equals("1")) {
                        switch (pinTuList.get(2).getJump_type()) {
                            case "1":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(2).getCate_one());
                                intent.putExtra("cate_title", pinTuList.get(2).getTitle());
                                startActivity(intent);
                                break;
                            case "2":
                                intent.setClass(context, ClassifyActivity.class);
                                intent.putExtra("cate_id", pinTuList.get(2).getCate_one());
                                intent.putExtra("cate_position", pinTuList.get(2).getCate_two());
                                intent.putExtra("cate_title", pinTuList.get(2).getTitle());
                                startActivity(intent);
                                break;
                            case "3":
                                intent.setClass(context, GoodsDetailsActivity.class);
                                intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + pinTuList.get(2).getGoods_id());
                                intent.putExtra("title", pinTuList.get(2).getTitle());
                                intent.putExtra("img", pinTuList.get(2).getBanner_img());
                                startActivity(intent);
                                break;
                            case "4":
                                intent.setClass(context, ClassifyActivitys.class);
                                startActivity(intent);
                                break;
                            case "5":
                                intent.setClass(context, TopicActivity.class);
                                startActivity(intent);
                                break;

                            case "6":
                                intent.setClass(context, WebViewActivity.class);
                                intent.putExtra("URL", pinTuList.get(2).getBanner_url());
                                intent.putExtra("WEB_TITLE", pinTuList.get(2).getTitle());
                                startActivity(intent);
                                break;

                            case "7":
                                intent.setClass(context, ZhuanTiActivity.class);
                                intent.putExtra("zhuanti_url", pinTuList.get(2).getBanner_url());
                                intent.putExtra("zhuanti_title", pinTuList.get(2).getTitle());
                                intent.putExtra("vip", "yes");
                                startActivity(intent);
                                break;

                            case "8":
                                intent.setClass(context, GroupBuyActivity.class);
                                intent.putExtra("group_buy_url", pinTuList.get(2).getBanner_url());
                                intent.putExtra("group_buy_title", pinTuList.get(2).getTitle());
                                startActivity(intent);
                                break;

                            case "9":
                                intent.setClass(context, SecondsKillActivity.class);
                                startActivity(intent);
                                break;

                            case "10":
                                if (MyApplication.UserPF.readIsLogin()) {
                                    intent.setClass(context, WebViewActivity.class);
                                    intent.putExtra("URL", pinTuList.get(2).getBanner_url() + "?u_id=" + MyApplication.UserPF.readUserId());
                                    intent.putExtra("WEB_TITLE", pinTuList.get(2).getTitle());
                                    startActivity(intent);
                                } else {
                                    intent.setClass(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    } else {
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("URL", pinTuList.get(2).getUrl());
                        intent.putExtra("WEB_TITLE", pinTuList.get(2).getTitle());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("z", "e:" + e);
                }

                break;
        }
    }

    /**
     * Sorts results by request code. The city picker (1002) updates the label, and a scan opens
     * the product page for the scanned bar code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label changes only when the picker returns RESULT_OK; a cancelled pick leaves it as
        // it was.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                //当选择了城市后
                homeFragmentCityTv.setText(data.getStringExtra("addressRegion"));
            }
        }else if (requestCode == REQUEST_CODE_SCAN){
            if (resultCode == Activity.RESULT_OK){
                if (data != null){
                    String codedContent = data.getStringExtra("codedContent");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Uri.encode escapes the scanned text so that spaces or ampersands cannot
                    // break the query; for example, "12 34" becomes "12%2034".
                    intent.putExtra("URL","http://shop.example/action/ac_product/product_message?u_id=1&goods_bar_code="+Uri.encode(codedContent));
                    intent.putExtra("WEB_TITLE","商品详情");
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Carousel and headline strip animate only while the fragment is started; onStop stops both,
     * so the pair stays balanced across start and stop cycles.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播效果
        marqueeView.startFlipping();
        //开始轮播效果
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播效果
        marqueeView.stopFlipping();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Releases the location client after the view has gone, once the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GDLocationUtil.destroyLocation();
    }

    /**
     * Clicks on a special row use the row position as the index into specialBean. The user id is
     * joined with "&", so for example a special_url ending in ?sid=5 becomes ?sid=5&u_id=42.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ZhuanTiActivity.class);
        intent.putExtra("zhuanti_url", specialBean.get(position).getSpecial_url() + "&u_id=" + MyApplication.UserPF.readUserId());
        intent.putExtra("zhuanti_title", specialBean.get(position).getSpecial_title());
        startActivity(intent);
    }

    //banner点击回调
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent();
        if (slideListBean.get(position).getType_id().equals("1")) {
            switch (slideListBean.get(position).getJump_type()) {
                case "1":
                    intent.setClass(context, ClassifyActivity.class);
                    intent.putExtra("cate_id", slideListBean.get(position).getCate_one());
                    intent.putExtra("cate_title", slideListBean.get(position).getTitle());
                    startActivity(intent);
                    break;
                case "2":
                    intent.setClass(context, ClassifyActivity.class);
                    intent.putExtra("cate_id", slideListBean.get(position).getCate_one());
                    intent.putExtra("cate_position", slideListBean.get(position).getCate_two());
                    intent.putExtra("cate_title", slideListBean.get(position).getTitle());
                    startActivity(intent);
                    break;
                case "3":
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + slideListBean.get(position).getGoods_id());
                    intent.putExtra("img", slideListBean.get(position).getBanner_img());
                    intent.putExtra("title", slideListBean.get(position).getTitle());
                    startActivity(intent);
                    break;
                case "4":
                    intent.setClass(context, ClassifyActivitys.class);
                    startActivity(intent);
                    break;
                case "5":
                    intent.setClass(context, TopicActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // Non-"1" types open the topic web screen using the slide's url.
            intent.setClass(context, ZhuanTiActivity.class);
            intent.putExtra("zhuanti_url", slideListBean.get(position).getUrl());
            intent.putExtra("zhuanti_title", slideListBean.get(position).getTitle());
            startActivity(intent);
        }
    }

    //广告位点击事件

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (ggBean.get(position).getType_id().equals("1")) {
            switch (ggBean.get(position).getJump_type()) {
                case "1":
                    intent.setClass(context, ClassifyActivity.class);
                    intent.putExtra("cate_id", ggBean.get(position).getCate_one());
                    intent.putExtra("cate_title", ggBean.get(position).getTitle());
                    startActivity(intent);
                    break;
                case "2":
                    intent.setClass(context, ClassifyActivity.class);
                    intent.putExtra("cate_id", ggBean.get(position).getCate_one());
                    intent.putExtra("cate_position", ggBean.get(position).getCate_two());
                    intent.putExtra("cate_title", ggBean.get(position).getTitle());
                    startActivity(intent);
                    break;
                case "3":
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("goods_url", "http://shop.example/action/ac_product/product_message?goods_id=" + ggBean.get(position).getGoods_id());
                    intent.putExtra("title", ggBean.get(position).getTitle());
                    intent.putExtra("img", ggBean.get(position).getBanner_img());
                    startActivity(intent);
                    break;
                case "4":
                    intent.setClass(context, ClassifyActivitys.class);
                    startActivity(intent);
                    break;
                case "5":
                    intent.setClass(context, TopicActivity.class);
                    startActivity(intent);
                    break;

                case "6":
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("URL", ggBean.get(position).getBanner_url());
                    intent.putExtra("WEB_TITLE", ggBean.get(position).getTitle());
                    startActivity(intent);
                    break;

                case "7":
                    intent.setClass(context, ZhuanTiActivity.class);
                    intent.putExtra("zhuanti_url", ggBean.get(position).getBanner_url());
                    intent.putExtra("zhuanti_title", ggBean.get(position).getTitle());
                    intent.putExtra("vip", "yes");
                    startActivity(intent);
                    break;

                case "8":
                    intent.setClass(context, GroupBuyActivity.class);
                    intent.putExtra("group_buy_url", ggBean.get(position).getBanner_url());
                    intent.putExtra("group_buy_title", ggBean.get(position).getTitle());
                    startActivity(intent);
                    break;

                case "9":
                    intent.setClass(context, SecondsKillActivity.class);
                    startActivity(intent);
                    break;

                case "10":
                    if (MyApplication.UserPF.readIsLogin()) {
                        intent.setClass(context, WebViewActivity.class);
                        // Logged-in users get their id appended as ?u_id=; everyone else is sent
                        // to login.
                        intent.putExtra("URL", ggBean.get(position).getBanner_url() + "?u_id=" + MyApplication.UserPF.readUserId());
                        intent.putExtra("WEB_TITLE", ggBean.get(position).getTitle());
                        startActivity(intent);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        } else {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("URL", ggBean.get(position).getUrl());
            intent.putExtra("WEB_TITLE", ggBean.get(position).getTitle());
            startActivity(intent);
        }

    }

    /**
     * Each "city" broadcast starts a pull-to-refresh, which reloads the home data using whatever
     * city id is saved at that moment.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            mRecyclerView.refresh();
        }
    };

    /**
     * The unread badge is refetched every time the fragment resumes, so it updates after the user
     * returns from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        upDate();
    }

    /**
     * Posts the saved user id and reads the decoded "obj" field as the count. The text "0" hides
     * the badge, and any other value, for example "3", is shown as it is.
     */
    private void upDate() {
        OkGo.post("http://shop.example/action/ac_user/my_message_nums")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String res = Base64Util.decryptBASE64(s);
                        String count = FastJsonUtils.getStr(res, "obj");
                        if (!count.equals("0")) {
                            homeMessageJiao.setVisibility(View.VISIBLE);
                            homeMessageJiao.setText(count);
                        } else {
                            homeMessageJiao.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Shows the red-envelope dialog only for a logged-in user when both saved image URLs are
     * non-empty. Saving open = 0 stops setUserVisibleHint from calling this again while the flag
     * stays 0.
     */
    private void setRedEnvelope() {
        String imageUrlOne = MyApplication.UserPF.readRedEnvelopeOne();
        String imageUrlTwo = MyApplication.UserPF.readRedEnvelopeTwo();

        if (MyApplication.UserPF.readIsLogin()) {
            if (!imageUrlOne.equals("") && !imageUrlTwo.equals("")) {
                hongbao(imageUrlOne, imageUrlTwo);
                MyApplication.UserPF.saveOpen(0);
            }
        }
    }

    /**
     * Re-checks the red envelope when the page becomes visible, but only if the saved open flag
     * equals 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            if (MyApplication.UserPF.readOpen() == 1) {
                setRedEnvelope();
            }
        }
    }

    //红包弹窗
    private void hongbao(String imageUrlOne, String imageUrlTwo) {
        // Skips the dialog when the fragment has no activity, for example before it is attached.
        if (getActivity() != null) {
            int width = MyApplication.UserPF.readWidth();
            final Dialog dlg = new Dialog(context);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is shown before its window content is set, and the bare ColorDrawable
            // gives a transparent background behind the images.
            dlg.show();
            Window window = dlg.getWindow();
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_hongbao_layout);

            final ImageView iv = window.findViewById(R.id.dialog_hongbao_iv);
            final ImageView iv2 = window.findViewById(R.id.dialog_hongbao_iv2);
            ImageView close = window.findViewById(R.id.dialog_hongbao_close);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Both images are sized from the saved width; for example, a width of 1080 gives 756
            // by 1080 pixels.
            layoutParams.width = (int) (width * 0.7);
            layoutParams.height = width;
            iv.setLayoutParams(layoutParams);
            iv2.setLayoutParams(layoutParams);

            Glide.with(context).load(imageUrlOne).into(iv);

            Glide.with(context).load(imageUrlTwo).into(iv2);

            // Tapping the first image asks the server to open the envelope. Only a decoded "code"
            // of "200" swaps it for the second image; any other code leaves the first image in
            // place.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OkGo.post("http://shop.example/action/ac_user/open_hongbao")
                            .tag(this)
                            .params("u_id", MyApplication.UserPF.readUserId())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    s = Base64Util.decryptBASE64(s);
                                    String res = FastJsonUtils.getStr(s, "code");
                                    if (res.equals("200")) {
                                        iv.setVisibility(View.GONE);
                                        iv2.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            });

            // Tapping the opened envelope closes the dialog and clears both saved URLs, so
            // setRedEnvelope will not show it again until new URLs are saved.
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    MyApplication.UserPF.saveRedEnvelopeOne("");
                    MyApplication.UserPF.saveRedEnvelopeTwo("");
                }
            });

            // Closing only dismisses the dialog. The saved URLs stay, so the envelope can appear
            // again the next time setRedEnvelope passes its checks.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
        }
    }
}
