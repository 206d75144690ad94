/*
 * Browses one category: the left list shows the sub-categories of the intent's cate_id, and the
 * right list shows paged goods for the selected one, with pull-to-refresh, load-more and a
 * cart-count badge. initData wires the adapters to shared lists and requests the badge and the
 * categories. setData fills listModels and calls setTwoData, which posts the chosen category's
 * parent_id, cat_id and page, then replaces the goods on page 1 or appends them otherwise. The
 * fields page and position are shared by left-list clicks, refresh, load-more and the reply
 * callbacks, and a reply for any index other than position is dropped. Tapping a goods row opens
 * the details screen with that item's url, name and image.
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
import com.obveria.jindal.activity.webview.CartActivity;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.adapter.ClassifyTwoAdapter;
import com.obveria.jindal.adapter.DishCateAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.ClassifyListModel;
import com.obveria.jindal.model.GoodsListBean;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The two onItemClick overloads come from these listeners: one for the left adapter's category
 * clicks, one for the right ListView's goods rows.
 */
public class ClassifyActivity extends BaseActivity implements DishCateAdapter.OnItemClickLis, AdapterView.OnItemClickListener {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.classify_left_list)
    ListView classifyLeftList;
    @BindView(R.id.classify_right_list)
    ListView classifyRightList;
    @BindView(R.id.classify_jiaobiao)
    TextView classifyJiaobiao;
    @BindView(R.id.classify_spring)
    SpringView classifySpring;
    /**
     * Parent category from the intent, used only to request the sub-category list.
     */
    private String cateId;
    /**
     * Handed to dishCateAdapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<ClassifyListModel> listModels;
    /**
     * Index kept as a string and parsed on each use; starts at the first category.
     */
    private String selectPos = "0";
    private DishCateAdapter dishCateAdapter;
    private ClassifyTwoAdapter classifyTwoAdapter;
    /**
     * Handed to classifyTwoAdapter by reference; page-1 replies clear it, later pages append to
     * it.
     */
    private List<GoodsListBean> goodsListBeans;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The lists must exist before the adapters, which keep these instances.
        listModels = new ArrayList<>();
        goodsListBeans = new ArrayList<>();
        windowHeadTitle.setText(getIntent().getStringExtra("cate_title"));
        cateId = getIntent().getStringExtra("cate_id");
        dishCateAdapter = new DishCateAdapter(this,listModels,Integer.parseInt(selectPos));
        classifyLeftList.setAdapter(dishCateAdapter);
        classifyTwoAdapter = new ClassifyTwoAdapter(this,goodsListBeans);
        classifyRightList.setAdapter(classifyTwoAdapter);
        // The extra is optional; without it onePosition stays "".
        if (getIntent().getStringExtra("cate_position")!=null){
            onePosition = getIntent().getStringExtra("cate_position");
        }
        // A tap on a row's text view refreshes the badge; the string passed in is ignored.
        classifyTwoAdapter.setOnClickMyTextView(new ClassifyTwoAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(String s) {
                setJiaoBiao();
            }
        });
        setJiaoBiao();
        setData();

    }

    @Override
    protected void initLis() {
        dishCateAdapter.setOnItemClick(this);
        classifyRightList.setOnItemClickListener(this);
        classifySpring.setHeader(new DefaultHeader(this));
        classifySpring.setFooter(new DefaultFooter(this));
        classifySpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, page goes back to 1 so the reply replaces the list for
                // the current position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        setTwoData(position);
                        // The header is closed as soon as the request is sent; setTwoData closes
                        // it again when the reply arrives.
                        classifySpring.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page advances before the request, e.g. after the first page a load-more
                        // asks for page 2 and appends it.
                        page += 1;
                        setTwoData(position);
                    }
                }, 1000);
            }
        });
    }

    private void setData() {
        OkGo.<String>post("http://api.mall.example/action/ac_product/jdl_class_three_cate").tag(this).params("cate_id",cateId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Clearing and refilling in place keeps the adapter's list reference valid.
                listModels.clear();
                List<ClassifyListModel> objectsList = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), ClassifyListModel.class);
                listModels.addAll(objectsList);
                dishCateAdapter.notifyDataSetChanged();
                // Every entry triggers a goods request for the current selectPos. With categories
                // A, B, C and cate_position equal to B's id: entry 0 requests index 0; entry 1
                // moves the highlight, requests index 1 and sets position to 1; entry 2 requests
                // index 1 again. Replies for index 0 are then dropped because position is 1. If
                // the extra is absent, equals never matches and each request is for index 0. An
                // empty category list sends no goods request.
                for (int i = 0; i < listModels.size(); i++) {
                    if (listModels.get(i).getCat_id().equals(getIntent().getStringExtra("cate_position"))) {
                        selectPos = String.valueOf(i);
                        dishCateAdapter.setSelect(Integer.parseInt(selectPos));
                        setTwoData(Integer.parseInt(selectPos));
                        position = Integer.parseInt(selectPos);
                    }else {
                        setTwoData(Integer.parseInt(selectPos));
                    }
                }
            }
        });
    }

    @OnClick({R.id.window_head_back, R.id.window_head_right_cart, R.id.window_head_right_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.window_head_right_cart:
                startActivity(new Intent(this,CartActivity.class));
                break;
            case R.id.window_head_right_search:
                startActivity(new Intent(this,SearchActivity.class));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify;
    }

    /**
     * onePosition holds the cate_position extra, or "" if absent.
     */
    private String onePosition = "";
    /**
     * One-based page number sent with each goods request.
     */
    private int page = 1;
    /**
     * Index in listModels of the category whose goods are shown; refresh and load-more reuse it,
     * and replies for other indexes are dropped.
     */
    private int position;
    @Override
    public void onItemClick(int pos, String id) {
        // Resetting to page 1 makes the reply replace the right list instead of appending to the
        // last category's goods.
        page = 1;
        position = pos;
        setTwoData(pos);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(ClassifyActivity.this, GoodsDetailsActivity.class);
        intent.putExtra("goods_url", goodsListBeans.get(position).getGoods_url());
        intent.putExtra("title", goodsListBeans.get(position).getGoods_name());
        intent.putExtra("img", goodsListBeans.get(position).getGoods_img());
        startActivity(intent);
    }
    /**
     * Requests the cart item count for the saved user id; "0" hides the badge, and any other value
     * such as "3" is shown as text.
     */
    private void setJiaoBiao(){
        OkGo.<String>post("http://api.mall.example/action/ac_order/shopping_cart_nums").params("u_id", MyApplication.UserPF.readUserId()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                if (str.equals("0")){
                    classifyJiaobiao.setVisibility(View.GONE);
                }else {
                    classifyJiaobiao.setVisibility(View.VISIBLE);
                    classifyJiaobiao.setText(str);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here updates the badge after returning from the cart or a details screen.
        setJiaoBiao();
    }

    /**
     * pos must be a valid index into listModels; the empty check guards the case before categories
     * arrive.
     */
    private void setTwoData(int pos){
        if (listModels.isEmpty()) {// 分类还没到或没有分类：没有可加载的，停在第一页
            page = 1;
            classifySpring.onFinishFreshAndLoad();
            return;
        }
        // Category ids come from listModels at the time of the call; page is sent as text.
        OkGo.<String>post("http://api.mall.example/action/ac_product/jdl_class_three_cate_goods").params("parent_id", this.listModels.get(pos).getParent_id())
                .params("cate_id", this.listModels.get(pos).getCat_id())
                .params("page",page+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (pos != position) return;// 应答晚于后选的分类（setData 会先请求第一个分类）：丢弃
                        List<GoodsListBean> objectsList = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), GoodsListBean.class);
                        // Only the first page clears the list; later pages keep what is already
                        // shown.
                        if (page == 1) {
                            goodsListBeans.clear();
                            if (!onePosition.equals("")){
                                for (int i = 0; i < goodsListBeans.size(); i++) {
                                    String cate_id = listModels.get(i).getCat_id();
                                    if (onePosition.equals(cate_id)){
                                        dishCateAdapter.setSelect(i);
                                        classifyTwoAdapter.notifyDataSetInvalidated();
                                        return;
                                    }
                                }
                            }
                        }
                        // A null or empty page adds nothing, but the adapter is still notified and
                        // the refresh view closed.
                        if (objectsList!=null&&objectsList.size()!=0){
                            goodsListBeans.addAll(objectsList);
                            classifyTwoAdapter.setData(goodsListBeans);
                            classifySpring.onFinishFreshAndLoad();
                            classifyTwoAdapter.notifyDataSetChanged();
                        }else {
                            classifyTwoAdapter.notifyDataSetChanged();
                            classifySpring.onFinishFreshAndLoad();
                        }
                    }
                });
    }
}
