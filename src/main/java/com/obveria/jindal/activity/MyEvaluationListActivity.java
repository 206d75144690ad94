/*
 * Shows the user's evaluations in a paged list with pull-to-refresh and load-more. initView binds
 * the views and gives the SpringView a header and footer; initData creates the list and adapter
 * and requests page 1. initLis makes refresh reset page to 1 and load-more increment it, each one
 * second after the gesture. setData posts the user id and page, Base64-decodes the reply and
 * parses its "obj" array into the shared data list. On page 1 it replaces the list; on later pages
 * it appends. onResume also restarts from page 1.
 */
package com.obveria.jindal.activity;

import android.os.Handler;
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
import com.obveria.jindal.adapter.MyEvaluationAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyEvaluationModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyEvaluationListActivity extends BaseActivity {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.my_evaluation_listview)
    ListView myEvaluationListview;
    @BindView(R.id.my_evaluation_springview)
    SpringView myEvaluationSpringview;
    /**
     * One-based page of the next request, shared by the refresh listeners and the callbacks;
     * onSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;
    private List<MyEvaluationModel> data;
    private MyEvaluationAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_evaluation_list;
    }

    @Override
    protected void initView() {
        // Binding must come first because the next lines already use the SpringView field.
        ButterKnife.bind(this);
        myEvaluationSpringview.setHeader(new DefaultHeader(this));
        myEvaluationSpringview.setFooter(new DefaultFooter(this));

    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的评价");
        // The adapter gets this same list object, so setData changes it in place and only needs
        // notifyDataSetChanged.
        data = new ArrayList<>();
        adapter = new MyEvaluationAdapter(this, data);
        myEvaluationListview.setAdapter(adapter);
        setData();
    }

    @Override
    protected void initLis() {
        myEvaluationSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The page change happens inside the delayed task, so page still holds its old
                // value during the one second wait.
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
                        // Example: with pages 1 and 2 shown, load-more sets page to 3 and requests
                        // it, and its items are appended after the existing ones.
                        page++;
                        setData();
                    }
                }, 1000);
            }
        });
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    private void setData() {
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post("http://api.example/action/ac_order/goods_evaluate_type")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply body is Base64 text holding JSON, and the item array sits
                        // under its "obj" key.
                        String result = Base64Util.decryptBASE64(s);
                        List<MyEvaluationModel> list = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(result, "obj"), MyEvaluationModel.class);
                        // A page-1 reply first drops the old items, so a refresh replaces the list
                        // instead of duplicating it.
                        if (page == 1) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A null or empty list adds nothing but still closes the header or footer;
                        // after a page-1 clear this leaves the list empty.
                        if (list == null || list.size() == 0) {
                            adapter.notifyDataSetChanged();
                            myEvaluationSpringview.onFinishFreshAndLoad();
                        } else {
                            data.addAll(list);
                            myEvaluationSpringview.onFinishFreshAndLoad();
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        // The header or footer is closed on failure as well, so it does not stay
                        // open.
                        myEvaluationSpringview.onFinishFreshAndLoad();
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 1, which discards any later pages
        // already appended.
        page = 1;
        setData();
    }
}
