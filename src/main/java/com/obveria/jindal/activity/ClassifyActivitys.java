/*
 * Shows a three-column grid of categories, fetched page by page from the server, under a header
 * that holds an optional poster image. initData builds the list, the header and the adapter around
 * the shared data list, then loads page 1. initLis wires pull-to-refresh and load-more, which
 * change page and call setData after a one-second delay. setData posts the current page, decodes
 * and parses the reply, and either replaces data (page 1) or appends to it before telling the
 * adapter. Tapping a category opens ClassifyActivity with its id and name; the header buttons go
 * back or open messages for logged-in users.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.adapter.ClassifyAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.ClassifyModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifyActivitys extends BaseActivity implements ClassifyAdapter.OnItemClickListener {

    @BindView(R.id.classify_recyclerview)
    XRecyclerView classifyRecyclerview;
    /**
     * Created in initData, and initLis registers the item listener on it, so initData must run
     * before initLis.
     */
    private ClassifyAdapter adapter;
    /**
     * Shared list that the adapter reads and setData fills; onItemClick indexes into it, so it
     * must match what the adapter shows.
     */
    private List<ClassifyModel.DataBean> data;
    /**
     * Page number sent to the server, starting at 1; refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Poster view inside the list header; the page-1 reply shows it, hides it and makes it
     * clickable.
     */
    private ImageView imageView;
    @Override
    protected int getLayout() {
        return R.layout.activity_classify_activitys;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        classifyRecyclerview.setLayoutManager(manager);
        classifyRecyclerview.setRefreshProgressStyle(22);
        classifyRecyclerview.setLoadingMoreProgressStyle(7);
        classifyRecyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);

        ScreenUtils.getScreenHeight(this);

        // Inflated with the list as parent but not attached, because addHeaderView places it; the
        // poster ImageView is then looked up inside this header.
        View viewheader = LayoutInflater.from(this).inflate(R.layout.fragment_classify_head, classifyRecyclerview, false);
        classifyRecyclerview.addHeaderView(viewheader);
        imageView = viewheader.findViewById(R.id.classify_iv);
        data = new ArrayList<>();
        adapter = new ClassifyAdapter(this, data);
        classifyRecyclerview.setAdapter(adapter);

        // Loads page 1 straight away.
        setData();
    }

    @Override
    protected void initLis() {
        classifyRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the delay, so a reply for an older page that lands during the wait
                // fails the page check in onSuccess and is dropped.
                page = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Raised at once; the request itself goes out a second later and carries this
                // value.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 1000);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void setData() {
        // Page value at send time, compared with page when the reply arrives. Example: load-more
        // sends page 3, the user refreshes so page becomes 1, and the late page-3 reply is
        // ignored.
        final int sentPage = page;
        OkGo.<String>post("http://shop.example/action/ac_product/jdl_class_twos_cate")
                .tag(this)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (sentPage != page) return;// 刷新后才到的旧页：丢弃
                        // The body is decoded with Base64Util, its obj field is read as a string,
                        // and that string is parsed into a ClassifyModel holding the category list
                        // and the poster.
                        ClassifyModel model = FastJsonUtils.parseObject(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), ClassifyModel.class);
                        List<ClassifyModel.DataBean> pageData = model.getData();
                        final  ClassifyModel.PosterBean posterBean = model.getPoster();
                        // Only the first page clears the list and updates the poster, so a refresh
                        // replaces the grid while later pages append to it.
                        if (page == 1) {
                            data.clear();
                            // With no poster picture the header view keeps its previous state;
                            // is_show must be exactly the string 1 for the image to appear.
                            if (posterBean.getPic() != null && !posterBean.getPic().equals("")) {
                                if (posterBean.getIs_show().equals("1")){
                                    imageView.setVisibility(View.VISIBLE);
                                    Glide.with(ClassifyActivitys.this).
                                            load(posterBean.getPic()).
                                            into(imageView);
                                }else {
                                    imageView.setVisibility(View.GONE);
                                }

                                // Set whenever a picture URL is present, even if the image is
                                // hidden; opens the poster URL in WebViewActivity and passes ad_id
                                // as the title extra.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setClass(ClassifyActivitys.this, WebViewActivity.class);
                                        intent.putExtra("URL", posterBean.getUrl());
                                        intent.putExtra("WEB_TITLE", posterBean.getAd_id());
                                        startActivity(intent);
                                    }
                                });
                            }
                            classifyRecyclerview.refreshComplete();
                        }
                        // An empty page ends paging through setNoMore. The notify is still needed
                        // because a page-1 reply may have just cleared the list; for example, a
                        // refresh that returns no data leaves an empty grid.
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

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On page 1 only the refresh spinner stops. Otherwise page goes back by
                        // one so the next load-more asks for the same page: a failed page 4 leaves
                        // page at 3, and the retry sends 4.
                        if (page == 1) {
                            classifyRecyclerview.refreshComplete();
                        } else {
                            page--;
                        }
                        classifyRecyclerview.loadMoreComplete();
                    }
                });
    }

    @OnClick({R.id.window_head_back, R.id.classify_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.classify_message:
                // Messages open only when the stored login flag is set; otherwise a toast asks the
                // user to log in and retry.
                if (MyApplication.UserPF.readIsLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(ClassifyActivitys.this, MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ClassifyActivitys.this, "请登陆后重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.setClass(ClassifyActivitys.this, ClassifyActivity.class);
        // position is used directly as an index into data, and the category id and name are passed
        // as cate_id and cate_title.
        intent.putExtra("cate_id",data.get(position).getCat_id());
        intent.putExtra("cate_title",data.get(position).getCat_name());
        startActivity(intent);
    }
}
