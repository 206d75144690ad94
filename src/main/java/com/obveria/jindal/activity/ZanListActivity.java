/*
 * Shows the current user's ZanModel records as a paged list with pull-down refresh and pull-up
 * load-more. initData sets the header title, attaches ZanAdapter over the shared data list and
 * loads page 1. The SpringView listener resets or advances page and refetches after one second.
 * setData sends the stored user id and page, decodes the reply into ZanModel objects, and replaces
 * the list on page 1 or appends to it otherwise. Tapping a row opens TopicWebActivity with only
 * that record's url.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.obveria.jindal.adapter.ZanAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.ZanModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZanListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.zan_listview)
    ListView zanListview;
    @BindView(R.id.zan_springview)
    SpringView zanSpringview;


    private ZanAdapter adapter;
    /**
     * This is the list the adapter displays; setData edits it in place and notifies the adapter,
     * so it must stay the same object.
     */
    private List<ZanModel> data;

    /**
     * 1-based page sent with each request; 1 replaces the list, and higher values append to it.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void initView() {
        // Binds before the SpringView setup below, which needs the bound fields.
        ButterKnife.bind(this);
        //spring控件的上拉加载以及下拉刷新
        zanSpringview.setHeader(new DefaultHeader(this));
        zanSpringview.setFooter(new DefaultFooter(this));
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("点赞记录");
        data = new ArrayList<ZanModel>();
        adapter = new ZanAdapter(this, data);
        zanListview.setAdapter(adapter);
        setData();
    }

    @Override
    protected void initLis() {

        zanSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The runnable is posted on the current thread's looper and runs one second after
                // the pull; it then restarts from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Incremented before the request and undone by onError, e.g. page 3 fails
                        // and goes back to 2, so the next load-more asks for 3 again.
                        page++;
                        setData();
                    }
                }, 1000);
            }
        });
        zanListview.setOnItemClickListener(this);

    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    private void setData() {
        // Sends the user id read from MyApplication.UserPF together with the page; the request is
        // tagged with this activity.
        OkGo.post("http://app-server.example/action/ac_user/user_zan_list")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body goes through Base64Util, its "obj" field is taken out, and
                        // FastJsonUtils turns it into ZanModel objects, possibly null or empty.
                        String decrypt = Base64Util.decryptBASE64(s);
                        String str = FastJsonUtils.getStr(decrypt, "obj");
                        List<ZanModel> models = FastJsonUtils.getObjectsList(str, ZanModel.class);
                        // The clear happens before the empty check, so refreshing to an empty
                        // first page empties the list.
                        if (page == 1) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // For an empty or null result, only the refresh or load state is ended,
                        // and page keeps its current value.
                        if (models == null || models.size() == 0) {
                            adapter.notifyDataSetChanged();
                            zanSpringview.onFinishFreshAndLoad();
                            return;
                        }
                        data.addAll(models);
                        zanSpringview.onFinishFreshAndLoad();
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        zanSpringview.onFinishFreshAndLoad();
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(ZanListActivity.this, TopicWebActivity.class);
        // Only the url extra is passed, whereas the topic list also sends the id, title and
        // picture.
        intent.putExtra("topic_url", data.get(position).getZixun_url());
        startActivity(intent);
    }
}
