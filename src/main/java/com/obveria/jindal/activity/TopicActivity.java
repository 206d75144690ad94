/*
 * Shows a paged list of topic entries fetched from the server, with pull-down refresh, pull-up
 * load-more and tap-to-open. initData attaches an adapter over the shared data list and requests
 * the first page. The SpringView listener resets or advances the page field and calls setData
 * again after a one-second delay. setData posts the page number, decodes the reply into TopicModel
 * objects and either replaces data or extends it, depending on whether page is 1. A tapped row
 * hands its model's id, url, title and picture to TopicWebActivity.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.TopicWebActivity;
import com.obveria.jindal.adapter.TopicAdapter;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.TopicModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 话题
 */
public class TopicActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.topic_listview)
    ListView topicListview;
    @BindView(R.id.topic_springview)
    SpringView topicSpringview;
    @BindView(R.id.window_head_title_iv)
    ImageView windowHeadTitleIv;


    /**
     * The adapter and data share one list object: setData changes data in place and then notifies
     * the adapter, so reassigning data after initData would leave the adapter showing the old
     * list.
     */
    private TopicAdapter adapter;
    private List<TopicModel> data;
    /**
     * 1-based page number sent with each request; page 1 means the reply replaces the list, and
     * any higher page appends to it.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView() {
        // Binding must come before the SpringView and title image calls below, because those
        // fields are null until bound.
        ButterKnife.bind(this);
        //spring控件的上拉加载以及下拉刷新
        topicSpringview.setHeader(new DefaultHeader(this));
        topicSpringview.setFooter(new DefaultFooter(this));
        windowHeadTitleIv.setVisibility(View.VISIBLE);
        windowHeadTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.huatititle));
    }

    @Override
    protected void initData() {

        // The backing list is created before the first request so that the success callback can
        // clear it or append to it.
        data = new ArrayList<TopicModel>();
        adapter = new TopicAdapter(this, data);
        topicListview.setAdapter(adapter);
        setData();

    }

    @Override
    protected void initLis() {
        topicSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // new Handler() uses the current thread's looper, so the runnable runs on that
                // same thread, and the fetch starts one second after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the success callback clear the list before it adds
                        // the new first page.
                        page = 1;
                        setData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before fetching; if the request fails, onError steps page back,
                        // e.g. 2 fails and returns to 1, so the next pull asks for page 2 again.
                        page++;
                        setData();
                    }
                }, 1000);
            }
        });
        topicListview.setOnItemClickListener(this);
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    private void setData() {
        // The request is tagged with this activity so OkGo can find it by tag; the body arrives as
        // a string.
        OkGo.post("http://app-server.example/action/ac_base/yz_zixun_data")
                .tag(this)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is passed through Base64Util, then its "obj" field is read and
                        // parsed into a TopicModel list, which may be null or empty.
                        String s1 = Base64Util.decryptBASE64(s);
                        String str = FastJsonUtils.getStr(s1, "obj");
                        List<TopicModel> models = FastJsonUtils.getObjectsList(str, TopicModel.class);
                        // On page 1 the old rows are dropped even if the new page turns out empty,
                        // so a refresh with no results leaves an empty list.
                        if (page == 1) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Nothing to add, but onFinishFreshAndLoad is still called so that the
                        // refresh or load state also ends on an empty page.
                        if (models == null || models.size() == 0) {
                            adapter.notifyDataSetChanged();
                            topicSpringview.onFinishFreshAndLoad();
                            return;
                        }
                        data.addAll(models);
                        topicSpringview.onFinishFreshAndLoad();
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only load-more pages are rolled back; a failed page 1 stays at 1, and
                        // the pull state is ended either way.
                        if (page > 1) {
                            page--;
                        }
                        topicSpringview.onFinishFreshAndLoad();
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(TopicActivity.this, TopicWebActivity.class);
        // position indexes data directly, so data must hold the rows in the same order the adapter
        // shows them.
        intent.putExtra("topic_id", data.get(position).getZ_id());
        intent.putExtra("topic_url", data.get(position).getZixun_url());
        intent.putExtra("topic_title", data.get(position).getZixun_title());
        intent.putExtra("topic_img", data.get(position).getZixun_pic());
        startActivity(intent);
    }
}
