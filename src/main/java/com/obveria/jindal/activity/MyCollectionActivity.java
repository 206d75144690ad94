/*
 * Lists the user's saved goods page by page and lets them delete a chosen set. setData posts the
 * user id and page, decodes the reply with Base64Util, and replaces the list on page 1 or appends
 * to it otherwise. The SpringView header resets page to 1 and the footer increments it, each after
 * a one-second delay. The header's "编辑" text toggles adapter.editMode, which select-all, clear and
 * delete require. Delete joins the checked items' collect ids with commas and, on code "200",
 * reloads from page 1.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.adapter.MyCollectionAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyCollectionModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.window_head_right_tv)
    TextView windowHeadRightTv;
    @BindView(R.id.my_collection_listview)
    ListView myCollectionListview;
    @BindView(R.id.my_collection_springview)
    SpringView myCollectionSpringview;
    @BindView(R.id.my_collection_choose_tv)
    CheckBox myCollectionChooseTv;
    @BindView(R.id.my_collection_delete_rv)
    RelativeLayout myCollectionDeleteRv;
    @BindView(R.id.my_collection_delete_tv)
    TextView myCollectionDeleteTv;

    /**
     * The adapter draws this same list, and it is only cleared and added to in place, so each
     * change is followed by notifyDataSetChanged instead of a new adapter.
     */
    private List<MyCollectionModel> model;
    private MyCollectionAdapter adapter;
    /**
     * 1-based page sent to the server; page 1 replaces the list, higher pages append.
     */
    private int page = 1;
    /**
     * True means the next tap on the choose checkbox selects all; each tap flips it, alternating
     * select-all and clear.
     */
    private boolean selectAll = true;
    /**
     * Comma-joined ids of the checked items, rebuilt on every delete; checked ids 12 and 15 give
     * "12,15".
     */
    private String collectId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        myCollectionSpringview.setHeader(new DefaultHeader(this));
        myCollectionSpringview.setFooter(new DefaultFooter(this));
        myCollectionSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Runs after 1000 ms on a Handler of the current (main) thread; resetting page to
                // 1 makes setData clear the list before adding the first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        setData();
                        myCollectionSpringview.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request so setData sends the new number, and
                        // the success callback appends that page's items.
                        page++;
                        setData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的收藏");
        windowHeadRightTv.setText("编辑");
        windowHeadRightTv.setVisibility(View.VISIBLE);

        model = new ArrayList<>();
        adapter = new MyCollectionAdapter(this, model);
        myCollectionListview.setAdapter(adapter);
        myCollectionListview.setOnItemClickListener(this);
        // First load, with page still 1.
        setData();
    }

    @OnClick({R.id.window_head_back, R.id.window_head_right_tv, R.id.my_collection_choose_tv, R.id.my_collection_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back://返回
                finish();
                break;
            case R.id.window_head_right_tv://编辑
                btnEditList(windowHeadRightTv);
                // btnEditList has just flipped the label, so "保存" means edit mode is now on and
                // the delete bar is shown, while "编辑" means it is off and the bar is hidden.
                if (windowHeadRightTv.getText().toString().equals("保存")) {
                    myCollectionDeleteRv.setVisibility(View.VISIBLE);
                } else if (windowHeadRightTv.getText().toString().equals("编辑")) {
                    myCollectionDeleteRv.setVisibility(View.GONE);
                }
                break;
            case R.id.my_collection_choose_tv://全选
                if (selectAll) {
                    btnSelectAllList(myCollectionChooseTv);
                    selectAll = false;
                } else if (!selectAll) {
                    btnNoList(myCollectionChooseTv);
                    selectAll = true;
                }
                break;
            case R.id.my_collection_delete_tv://删除
                btnOperateList(myCollectionDeleteRv);
                break;
        }
    }

    private void setData() {
        OkGo.post("http://app-server.example/action/ac_user/my_collect")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("page", page + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        s = Base64Util.decryptBASE64(s);
                        List<MyCollectionModel> modelData = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(s, "obj"), MyCollectionModel.class);
                        // On page 1 the old items are dropped before the new ones are added, so a
                        // refresh or a reload after delete does not repeat rows.
                        if (page == 1) {
                            MyCollectionActivity.this.model.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A missing or empty result still ends the refresh or load animation; on
                        // page 1 it leaves the list empty.
                        if (modelData == null || modelData.size() == 0) {
                            adapter.notifyDataSetChanged();
                            myCollectionSpringview.onFinishFreshAndLoad();
                        } else {
                            MyCollectionActivity.this.model.addAll(modelData);
                            adapter.notifyDataSetChanged();
                            myCollectionSpringview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        myCollectionSpringview.onFinishFreshAndLoad();
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 编辑
     */
    public void btnEditList(View view) {
        // Flipping editMode and redrawing lets the adapter show or hide its per-item check state;
        // the header label follows the mode.
        adapter.editMode = !adapter.editMode;
        if (adapter.editMode) {
            windowHeadRightTv.setText("保存");
        } else {
            windowHeadRightTv.setText("编辑");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void btnSelectAllList(View view) {
        // Outside edit mode nothing changes; inside it every item's isCheck becomes true and one
        // redraw follows.
        if (adapter.editMode) {
            for (int i = 0; i < model.size(); i++) {
                model.get(i).isCheck = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 没选
     */
    public void btnNoList(View view) {
        if (adapter.editMode) {
            for (int i = 0; i < model.size(); i++) {
                model.get(i).isCheck = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 反选
     */
    public void btnfanxuanList(View view) {
        // Inverts each item's isCheck in edit mode: checked, unchecked, checked becomes unchecked,
        // checked, unchecked.
        if (adapter.editMode) {
            for (int i = 0; i < model.size(); i++) {
                if (model.get(i).isCheck) {
                    model.get(i).isCheck = false;
                } else
                    model.get(i).isCheck = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 操作
     */
    public void btnOperateList(View view) {
        // Ids are gathered from the checked items in list order; outside edit mode nothing is
        // gathered or sent.
        List<String> ids = new ArrayList<>();
        collectId = "";
        if (adapter.editMode) {
            for (int i = 0; i < model.size(); i++) {
                if (model.get(i).isCheck) {
                    ids.add(model.get(i).getCollect_id());
                }
            }
            // Only the last id gets no trailing comma, so ids a, b, c join as "a,b,c".
            for (int i = 0; i < ids.size(); i++) {
                if (i == ids.size() - 1) {
                    collectId += ids.get(i);
                } else {
                    collectId += ids.get(i) + ",";
                }
            }
            // With nothing checked, no request is made.
            if (!ids.isEmpty()) {
                deleteData(collectId);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //详情
        Intent intent = new Intent();
        // position indexes model directly because the adapter draws the same list; the goods name
        // goes out as both "title" and "name".
        intent.setClass(MyCollectionActivity.this, GoodsDetailsActivity.class);
        intent.putExtra("title", model.get(position).getGoods_name());
        intent.putExtra("goods_url", model.get(position).getMessage_url());
        intent.putExtra("img", model.get(position).getGoods_img());
        intent.putExtra("name", model.get(position).getGoods_name());
        startActivity(intent);
    }

    private void deleteData(String collectId) {
        OkGo.post("http://app-server.example/action/ac_user/del_collect")
                .tag(this)
                .params("collect_id", collectId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        s = Base64Util.decryptBASE64(s);
                        String message = FastJsonUtils.getStr(s, "message");
                        String code = FastJsonUtils.getStr(s, "code");
                        // Only code "200" triggers a reload; any other code just toasts the
                        // server's message.
                        if (code.equals("200")) {
                            Toast.makeText(MyCollectionActivity.this, message, Toast.LENGTH_SHORT).show();
                            // reload from page 1: after a load-more the current page would append to the stale list
                            page = 1;
                            setData();
                        } else {
                            Toast.makeText(MyCollectionActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
