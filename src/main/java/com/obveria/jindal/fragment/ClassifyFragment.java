/*
 * Shows a paged three-column grid of categories under a poster header, plus a message-count badge.
 * initData creates the shared list and adapter and fetches page 1. Pull-to-refresh resets page to
 * 1 and load-more increments it; each then fetches after a one-second delay through setData.
 * setData parses the response, resets or extends the list and, on page 1, updates the poster.
 * onResume calls update to refresh the badge. onDestroyView cancels this fragment's tagged
 * requests and pending delayed fetches before unbinding the views.
 */
package com.obveria.jindal.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.ClassifyActivity;
import com.obveria.jindal.activity.MyMessageActivity;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.adapter.ClassifyAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseFragment;
import com.obveria.jindal.model.ClassifyModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifyFragment extends BaseFragment implements ClassifyAdapter.OnItemClickListener{

    /**
     * The next page to request. It is shared by refresh, load-more and the response handler, which
     * reads it again when the response arrives rather than keeping the value sent with the
     * request.
     */
    private int page = 1;
    @BindView(R.id.classify_recyclerview)
    XRecyclerView classifyRecyclerview;
    Unbinder unbinder;
    @BindView(R.id.classify_message_jiao)
    TextView classifyMessageJiao;
    private List<ClassifyModel.DataBean> data;
    private ClassifyAdapter adapter;
    private ImageView imageView;
    /**
     * Bound to the looper of the thread that constructs the fragment and used only for the delayed
     * fetches, so removeCallbacksAndMessages(null) in onDestroyView drops every one of them.
     */
    private Handler handler = new Handler();

    private static ClassifyFragment instance;
    /**
     * Creates the instance under the class lock on first use. onDestroy resets the field, so a
     * call after destruction builds a new fragment.
     */
    public static ClassifyFragment getInstance() {
        if (instance == null) {
            synchronized (ClassifyFragment.class) {
                if (instance == null) {
                    instance = new ClassifyFragment();
                }
            }
        }
        return instance;
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView(View view) {
        // Must run first, because classifyRecyclerview and classifyMessageJiao stay null until
        // bind fills them; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        classifyRecyclerview.setLayoutManager(manager);
        // 设置下拉刷新样式
        classifyRecyclerview.setRefreshProgressStyle(22);
        // 设置上接加载样式
        classifyRecyclerview.setLoadingMoreProgressStyle(7);
        // 设置下拉箭头颜色
        classifyRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);

        int screenHeight = ScreenUtils.getScreenHeight(getActivity());

        // Inflated with the list as parent but not attached, so it gets fitting layout params;
        // addHeaderView then places it above the grid, and the poster ImageView is taken from it.
        View header = LayoutInflater.from(context).inflate(R.layout.fragment_classify_head, classifyRecyclerview, false);
        classifyRecyclerview.addHeaderView(header);
        imageView = header.findViewById(R.id.classify_iv);
    }

    @Override
    public void initData() {
        // The adapter keeps this same list. setData only clears it and appends to it, so
        // notifyDataSetChanged is enough to show a change.
        data = new ArrayList<>();
        adapter = new ClassifyAdapter(context, data);
        classifyRecyclerview.setAdapter(adapter);
        setData();
    }

    @Override
    public void initLis() {
        classifyRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The fetch runs 1000 ms later instead of at once; if the view is destroyed first,
                // onDestroyView removes the pending runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the delayed fetch, so after page 1 has loaded, the first
                // load-more requests page 2.
                page++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();

                    }
                }, 1000);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are tagged with this fragment, so this cancels any in-flight setData or update
        // call whose callback would otherwise touch views that are about to be unbound.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @OnClick(R.id.classify_message)
    public void onViewClicked() {
        // Opens the message screen only when UserPF reports a login; otherwise shows a toast
        // asking the user to log in and retry.
        if (MyApplication.UserPF.readIsLogin()){
            Intent intent = new Intent();
            intent.setClass(context, MyMessageActivity.class);
            startActivity(intent);
        }else {
            Toast.makeText(context, "请登陆后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void setData() {
        OkGo.<String>post("http://shop.example/action/ac_product/jdl_class_twos_cate")
                .tag(this)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body goes through Base64Util.decryptBASE64, then the "obj" value is
                        // taken and parsed into a ClassifyModel that holds this page's categories
                        // and the poster.
                        s = Base64Util.decryptBASE64(s);
                        s = FastJsonUtils.getStr(s, "obj");
                        ClassifyModel classifyModel = FastJsonUtils.parseObject(s, ClassifyModel.class);
                        final List<ClassifyModel.DataBean> pageData = classifyModel.getData();
                        final ClassifyModel.PosterBean posterBean = classifyModel.getPoster();
                        // Page 1 replaces the list contents and refreshes the poster; later pages
                        // only append.
                        if (page == 1) {
                            data.clear();
                            // When the poster picture is null or empty, the header image keeps its
                            // previous visibility and click listener.
                            if (posterBean.getPic() != null && !posterBean.getPic().equals("")) {
                                // Only an is_show of "1" shows and loads the image; any other
                                // value hides it, but the click listener below is set either way.
                                if (posterBean.getIs_show().equals("1")) {
                                    imageView.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(posterBean.getPic()).into(imageView);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, WebViewActivity.class);
                                        intent.putExtra("URL", posterBean.getUrl());
                                        intent.putExtra("WEB_TITLE", posterBean.getAd_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                            // refreshComplete runs only for page 1, the page that a
                            // pull-to-refresh requests.
                            classifyRecyclerview.refreshComplete();
                        }

                        // An empty or missing page marks the end, so load-more stops. If that page
                        // is page 1, the list was cleared above, so the grid ends up empty.
                        if (pageData == null || pageData.size() == 0) {
                            classifyRecyclerview.setNoMore(true);
                            classifyRecyclerview.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        data.addAll(pageData);
                        classifyRecyclerview.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens ClassifyActivity for the tapped category, passing its cat id as "cate_id" and its
        // name as "cate_title".
        Intent intent = new Intent();
        intent.setClass(context, ClassifyActivity.class);
        intent.putExtra("cate_id", data.get(position).getCat_id());
        intent.putExtra("cate_id", data.get(position).getCat_id());
        intent.putExtra("cate_title", data.get(position).getCat_name());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge count is requested on every resume, not only when the fragment is created.
        update();
    }

    private void update() {
        OkGo.<String>post("http://shop.example/action/ac_user/my_message_nums")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        s = Base64Util.decryptBASE64(s);
                        s = FastJsonUtils.getStr(s, "obj");
                        // Any result other than the string "0" becomes the badge text, so "3"
                        // shows a badge reading 3, while "0" hides the badge.
                        if (!s.equals("0")) {
                            classifyMessageJiao.setVisibility(View.VISIBLE);
                            classifyMessageJiao.setText(s);
                        } else {
                            classifyMessageJiao.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
