/*
 * Shows the user's messages in a paged pull-to-refresh list and opens a tapped message in
 * WebViewActivity. initView binds the views and installs the refresh and load-more listener, which
 * leaves initLis empty. initData creates the list and adapter, registers this activity as the item
 * click listener and requests page 1. setData posts the user id and page, Base64-decodes the reply
 * and parses the "obj" value into the shared models list. It clears that list for page 1 and
 * appends for later pages. onItemClick reads the tapped model from that same list by position.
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
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.adapter.MyMessageAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyMessageModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.my_message_listview)
    ListView myMessageListview;
    @BindView(R.id.my_message_springview)
    SpringView myMessageSpringview;

    private List<MyMessageModel> models;
    private MyMessageAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        // Binding must precede the SpringView calls below, which use the bound field.
        ButterKnife.bind(this);
        myMessageSpringview.setHeader(new DefaultHeader(this));
        myMessageSpringview.setFooter(new DefaultFooter(this));

        myMessageSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1 one second after the gesture, and the reply
                        // then replaces the list.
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
                        // Example: with page 1 shown, load-more sets page to 2 and its reply is
                        // appended.
                        page++;
                        setData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的消息");
        models = new ArrayList<>();
        adapter = new MyMessageAdapter(this, models);
        myMessageListview.setAdapter(adapter);
        // Taps go to onItemClick, which indexes the same models list the adapter shows.
        myMessageListview.setOnItemClickListener(this);
        setData();
    }

    @Override
    protected void initLis() {

    }

    /**
     * One-based page number, used by the listeners set up in initView and read in onSuccess to
     * choose between clearing and appending.
     */
    private int page = 1;

    private void setData() {
        OkGo.<String>post("http://api.example/action/ac_user/my_message")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("page", page + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String result = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                        List<MyMessageModel> list = FastJsonUtils.getObjectsList(result, MyMessageModel.class);
                        // On page 1 the old messages are dropped before new ones are added, so a
                        // refresh does not duplicate entries.
                        if (page == 1) {
                            models.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A null or empty list adds nothing but still closes the indicator, so
                        // after a page-1 clear the list shows empty.
                        if (list == null || list.size() == 0) {
                            adapter.notifyDataSetChanged();
                            myMessageSpringview.onFinishFreshAndLoad();
                        } else {
                            models.addAll(list);
                            myMessageSpringview.onFinishFreshAndLoad();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        // position maps straight into models, the list the adapter was given, and the message's
        // URL goes to the web view with a fixed title.
        intent.putExtra("URL", models.get(position).getMessage_url());
        intent.putExtra("WEB_TITLE", "我的消息");
        startActivity(intent);
    }
}
