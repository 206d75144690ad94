/*
 * Shows the signed-in user's refund list page by page and opens an order's detail page when a row
 * is tapped. initData builds an empty list and adapter, then setData posts the user id and current
 * page. The reply is Base64-decoded, its "obj" field is parsed into RefundModel objects, and these
 * are added to the shared list. Pull-down refresh resets page to 1, so the reply replaces the
 * list, while pull-up load asks for the next page and appends it. Both gestures wait one second
 * before requesting, and both the success and error callbacks end the SpringView animation.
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
import com.obveria.jindal.activity.webview.OrderDetailsActivity;
import com.obveria.jindal.adapter.RefundAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.RefundModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 退款
 */
public class RefundActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.refund_listview)
    ListView refundListview;
    @BindView(R.id.refund_springview)
    SpringView refundSpringview;

    /**
     * Page number sent with the next request, starting at 1; a value of 1 also tells onSuccess to
     * clear the old rows first.
     */
    private int page = 1;
    /**
     * Rows shown by the list; filled in place and never reassigned after initData, with
     * notifyDataSetChanged after each change, and indexed directly by onItemClick.
     */
    private List<RefundModel> models;
    private RefundAdapter adapter;

    @Override
    protected void initView() {
        // Binding must run before the SpringView calls below, since the fields are null until
        // then.
        ButterKnife.bind(this);
        // The header enables pull-down refresh and the footer pull-up load; both report through
        // the listener set in initLis.
        refundSpringview.setHeader(new DefaultHeader(this));
        refundSpringview.setFooter(new DefaultFooter(this));
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的退款");
        models = new ArrayList<>();
        // The adapter is created before setData so the reply callback has something to notify.
        adapter = new RefundAdapter(this, models);
        refundListview.setAdapter(adapter);
        refundListview.setOnItemClickListener(this);
        setData();
    }

    @Override
    protected void initLis() {
        refundSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is tied to the looper of the thread calling onRefresh, so the page
                // reset and request run there one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        setData();
                    }
                }, 1000);          //refresh
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request is sent; a failed load lowers it again
                        // in onError.
                        page++;
                        setData();
                    }
                }, 1000);          //load
            }
        });
    }

    private void setData() {
        // tag(this) marks the request with this activity so OkGo can look it up by that tag.
        OkGo.post("http://backend.example/action/ac_order/user_refund_list")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw reply is Base64-decoded, then the JSON list under "obj" is
                        // mapped to RefundModel; null or empty means this page has no rows.
                        List<RefundModel> refunds = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), RefundModel.class);
                        // On page 1, as after a refresh, the old rows are dropped so the reply
                        // replaces them instead of being appended.
                        if (page == 1) {
                            models.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (refunds == null || refunds.size() == 0) {
                            adapter.notifyDataSetChanged();
                            // With no new rows the list is left as it is and only the animation
                            // stops, so an empty later page keeps the rows already loaded.
                            refundSpringview.onFinishFreshAndLoad();
                        } else {
                            models.addAll(refunds);
                            // Ends whichever refresh or load animation started this request.
                            refundSpringview.onFinishFreshAndLoad();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        refundSpringview.onFinishFreshAndLoad();
                        // Error handling is then passed on to StringCallback's own onError.
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's order URL goes under "order_message_url"; position indexes models directly,
        // which lines up because no header views are added to the list.
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailsActivity.class);
        intent.putExtra("order_message_url", models.get(position).getOrder_url());
        startActivity(intent);
    }
}
