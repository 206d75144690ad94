/*
 * Lists the signed-in user's orders for one of five type codes, "0" to "4", each tied to a tab,
 * and pages through them from a server. The status and page fields are shared state. initInfo sets
 * them from the launching intent, and tab clicks, the pull gestures and onResume change them. Each
 * change ends in setData, which posts them with the user id and fills the models list that the
 * adapter shows. Answers for a type no longer chosen are dropped, a first-page answer replaces the
 * list and later pages append, and tapping a row opens that order's details page.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.obveria.jindal.adapter.MyOrderAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyOrderModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnItemClickListener itself, so row taps on the list arrive at onItemClick.
 */
public class MyOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    /**
     * The five fields ending in View are colour markers for the tabs: the chosen tab's marker is
     * painted 0xff41aeeb and the other four 0xffffffff.
     */
    @BindView(R.id.my_order_type_all_view)
    View myOrderTypeAllView;
    @BindView(R.id.my_order_type_nopay_view)
    View myOrderTypeNopayView;
    @BindView(R.id.my_order_type_queren_view)
    View myOrderTypeQuerenView;
    @BindView(R.id.my_order_type_fahuo_view)
    View myOrderTypeFahuoView;
    @BindView(R.id.my_order_type_shouhuo_view)
    View myOrderTypeShouhuoView;
    @BindView(R.id.my_order_listview)
    ListView myOrderListview;
    @BindView(R.id.my_order_springview)
    SpringView myOrderSpringview;
    /**
     * The five tab TextViews, whose ids onViewClicked maps to the type codes in statusArr.
     */
    @BindView(R.id.my_order_type_all)
    TextView myOrderTypeAll;
    @BindView(R.id.my_order_type_nopay)
    TextView myOrderTypeNopay;
    @BindView(R.id.my_order_type_queren)
    TextView myOrderTypeQueren;
    @BindView(R.id.my_order_type_fahuo)
    TextView myOrderTypeFahuo;
    @BindView(R.id.my_order_type_shouhuo)
    TextView myOrderTypeShouhuo;
    /**
     * Page sent to the server; 1 means a fresh load that replaces the list, higher values append.
     * It is reset to 1 on each tab change, refresh and resume, raised by load-more and stepped
     * back by a failed request.
     */
    private int page = 1;
    /**
     * Type codes by tab position, from index 0 for the first tab to index 4 for the last.
     */
    private String[] statusArr = {"0", "1", "2", "3", "4",};
    /**
     * Currently chosen type code; null until initInfo reads it, and compared inside setData's
     * callback to drop answers sent for an earlier choice.
     */
    private String status;
    private MyOrderAdapter adapter;
    /**
     * Owned here and shared with the adapter, so it is changed in place and not reassigned after
     * initData.
     */
    private List<MyOrderModel> models;
    /**
     * The view now marked selected; it is deselected before another view takes its place.
     */
    private View selectView;
/**
 * Image shown only when a first-page load returns no orders.
 */
@BindView(R.id.no_order_iv)
ImageView noOrderIv;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // Binds the annotated fields and click handlers; this has to run before any of those
        // fields is used.
        ButterKnife.bind(this);
        // The dialog opened here is closed by the first setData answer for the chosen tab, or by a failure.
        PRogDialog.showProgressDialog(this,"请稍候......");
        // The header and footer enable the pull-to-refresh and pull-to-load-more gestures handled
        // in initLis.
        myOrderSpringview.setHeader(new DefaultHeader(this));
        myOrderSpringview.setFooter(new DefaultFooter(this));
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的订单");
        // Starts with the first tab selected so that initInfo has a view to deselect before it
        // moves the selection to the tab named by the intent.
        selectView = myOrderTypeAll;
        selectView.setSelected(true);
        models = new ArrayList<>();
        adapter = new MyOrderAdapter(this, models);
        myOrderListview.setAdapter(adapter);
        myOrderListview.setOnItemClickListener(this);
        // Runs last because it needs selectView, the list and the adapter set up above.
        initInfo();

    }

    @Override
    protected void initLis() {
        myOrderSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second on the main thread, then reloads from page 1 so setData
                // replaces the list. Every branch makes the same call, and a status outside "0" to
                // "4" matches none of them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (status.equals("0")){
                            setData(status);
                        }else if (status.equals("1")){
                            setData(status);
                        }else if (status.equals("2")){
                            setData(status);
                        }else if (status.equals("3")){
                            setData(status);
                        }else if (status.equals("4")){
                            setData(status);
                        }

                    }
                },1000);
            }

            @Override
            public void onLoadmore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before the request so setData appends; for
                        // example, with pages 1 and 2 shown, this asks for page 3.
                        page++;
                        if (status.equals("0")){
                            setData(status);
                        }else if (status.equals("1")){
                            setData(status);
                        }else if (status.equals("2")){
                            setData(status);
                        }else if (status.equals("3")){
                            setData(status);
                        }else if (status.equals("4")){
                            setData(status);
                        }
                    }
                },1000);
            }
        });
    }

    @OnClick({R.id.window_head_back, R.id.my_order_type_all, R.id.my_order_type_nopay, R.id.my_order_type_queren, R.id.my_order_type_fahuo, R.id.my_order_type_shouhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.my_order_type_all:
                PRogDialog.showProgressDialog(this,"请稍候......");
                status = statusArr[0];
                myOrderTypeAllView.setBackgroundColor(0xff41aeeb);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case R.id.my_order_type_nopay:
                PRogDialog.showProgressDialog(this,"请稍候......");
                status = statusArr[1];
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xff41aeeb);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case R.id.my_order_type_queren:
                PRogDialog.showProgressDialog(this,"请稍候......");
                status = statusArr[2];
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xff41aeeb);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case R.id.my_order_type_fahuo:
                PRogDialog.showProgressDialog(this,"请稍候......");
                status = statusArr[3];
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xff41aeeb);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case R.id.my_order_type_shouhuo:
                PRogDialog.showProgressDialog(this,"请稍候......");
                status = statusArr[4];
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xff41aeeb);
                page = 1;
                setData(status);
                break;
        }
        selectView.setSelected(false);
        selectView = view;
        selectView.setSelected(true);
    }


    /**
     * Reads the type code from the intent's "status" extra, which must be a decimal integer
     * string, since parseInt throws on null or non-numeric text. A code outside 0 to 4 matches no
     * case, so no tab is marked and no request is sent here.
     */
    private void initInfo() {
        status = getIntent().getStringExtra("status");
        switch (Integer.parseInt(status)) {
            case 0:

                // Same steps as a tab click, except that no dialog is shown here because initView
                // has already opened one.
                selectView.setSelected(false);
                selectView =  myOrderTypeAll;
                selectView.setSelected(true);
                myOrderTypeAllView.setBackgroundColor(0xff41aeeb);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case 1:

                selectView.setSelected(false);
                selectView =  myOrderTypeNopay;
                selectView.setSelected(true);
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xff41aeeb);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case 2:

                selectView.setSelected(false);
                selectView =  myOrderTypeQueren;
                selectView.setSelected(true);
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xff41aeeb);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case 3:

                selectView.setSelected(false);
                selectView =  myOrderTypeFahuo;
                selectView.setSelected(true);
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xff41aeeb);
                myOrderTypeShouhuoView.setBackgroundColor(0xffffffff);
                page = 1;
                setData(status);
                break;
            case 4:

                selectView.setSelected(false);
                selectView = myOrderTypeShouhuo;
                selectView.setSelected(true);
                myOrderTypeAllView.setBackgroundColor(0xffffffff);
                myOrderTypeNopayView.setBackgroundColor(0xffffffff);
                myOrderTypeQuerenView.setBackgroundColor(0xffffffff);
                myOrderTypeFahuoView.setBackgroundColor(0xffffffff);
                myOrderTypeShouhuoView.setBackgroundColor(0xff41aeeb);
                page = 1;
                setData(status);
                break;
        }
    }

    private void setData(String status) {

        // Results go to the shared models list; a response for a tab no longer chosen is dropped.
        // The page is sent as a decimal string, for example page 2 becomes "2".
        OkGo.post("https://api.example/action/ac_user/my_order")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("type", status)
                .params("page", page+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Checks the type this request was sent for against the current field. For
                        // example, a "1" answer arriving after the user switched to "3" returns
                        // here and leaves the dialog open for the newer request to close.
                        if (!status.equals(MyOrderActivity.this.status)) return;
                        PRogDialog.ProgressDialogDismiss();
                        // the response body is Base64-encoded JSON
                        String decrypt = Base64Util.decryptBASE64(s);
                        // Takes the "obj" member of the decoded JSON and maps it to a list of
                        // MyOrderModel.
                        String objStr = FastJsonUtils.getStr(decrypt,"obj");
                        List<MyOrderModel> myOrderModels = FastJsonUtils.getObjectsList(objStr,MyOrderModel.class);
                        // A first page replaces the list: the list is cleared, and the empty-list
                        // image shows only when the server sent no orders.
                        if (page == 1){
                            models.clear();
                            if (myOrderModels.size()==0){
                                noOrderIv.setVisibility(View.VISIBLE);
                            }else{
                                noOrderIv.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetInvalidated();
                        }
                            // Both branches end the refresh or load-more animation, but rows are
                            // appended only when the page had some, so an empty later page leaves
                            // the list unchanged.
                            if(!myOrderModels.isEmpty()){
                                models.addAll(myOrderModels);
                                myOrderSpringview.onFinishFreshAndLoad();
                            }else {
                                myOrderSpringview.onFinishFreshAndLoad();
                            }
                        // Redraws the list from models after the changes above.
                        adapter.notifyDataSetChanged();
                        }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Unlike onSuccess, this closes the dialog and the pull indicator
                        // whichever tab the request was for.
                        PRogDialog.ProgressDialogDismiss();
                        myOrderSpringview.onFinishFreshAndLoad();
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        // Passes the failure on to StringCallback's own handling.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position as an index into models, the list given to the adapter, and hands that
        // order's message URL to OrderDetailsActivity under the key "order_message_url".
        Intent intent = new Intent();
        intent.setClass(MyOrderActivity.this, OrderDetailsActivity.class);
        intent.putExtra("order_message_url",models.get(position).getMessage_url());
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fires on the first resume as well, so together with initInfo the list is requested
        // twice on launch. It starts again from the first page, which replaces the list.
        page = 1;
        // Coming back from the details page also lands here, so the current tab is fetched again.
        setData(status);
    }
}
