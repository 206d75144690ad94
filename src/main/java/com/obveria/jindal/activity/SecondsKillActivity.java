/*
 * Shows a flash-sale screen: a row of up to five time slots above a paged, pull-to-refresh list of
 * goods. initData derives chuo from the current time, sets up list and adapter, then fires
 * setData, which fills model and the slot labels, and setGoods, which fills the goods list. Both
 * post the same page, is_day and time parameters to one endpoint, Base64-decode the reply and read
 * its obj field. Tapping a slot reads that slot's date and begin from model, recomputes chuo and
 * reloads the goods, so slot taps only work once setData has answered. page, isDay and chuo are
 * shared by every request.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lzy.okgo.request.PostRequest;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.adapter.SecondsKillAdapter;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.SecondsKillModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SecondsKillActivity extends BaseActivity {

    @BindView(R.id.window_head_title_iv)
    ImageView windowHeadTitleIv;
    @BindView(R.id.secondskill_time_one)
    TextView secondskillTimeOne;
    @BindView(R.id.kill_text_one)
    TextView killTextOne;
    @BindView(R.id.secondskill_time_two)
    TextView secondskillTimeTwo;
    @BindView(R.id.kill_text_two)
    TextView killTextTwo;
    @BindView(R.id.secondskill_time_three)
    TextView secondskillTimeThree;
    @BindView(R.id.kill_text_three)
    TextView killTextThree;
    @BindView(R.id.secondskill_time_four)
    TextView secondskillTimeFour;
    @BindView(R.id.kill_text_four)
    TextView killTextFour;
    @BindView(R.id.secondskill_time_five)
    TextView secondskillTimeFive;
    @BindView(R.id.kill_text_five)
    TextView killTextFive;
    @BindView(R.id.secondsKill_listview)
    ListView secondsKillListview;
    @BindView(R.id.secondsKill_springview)
    SpringView secondsKillSpringview;
    /**
     * setGoods changes list in place and then calls notifyDataSetChanged on this adapter so the
     * list view redraws.
     */
    private SecondsKillAdapter adapter;
    /**
     * Goods currently shown; item clicks read list.get(i) with the tapped position, and setGoods
     * clears or appends to it.
     */
    private List<SecondsKillModel.ShangpinBean> list;
    /**
     * One-based page sent with every goods request; in setGoods, 1 means replace the list and
     * anything higher means append.
     */
    private int page = 1;
    /**
     * Sent as is_day; "1" for the first load and the first slot, "0" for slots two to five.
     */
    private String isDay = "1";
    private String todayTime;
    private String timechuo;
    private String time;
    /**
     * Integer form of timechuo, sent as the time parameter; it starts from the current time and is
     * replaced by the chosen slot's start whenever a slot tap gets that far.
     */
    private int chuo;
    /**
     * Parsed reply of setData; null until that request succeeds, and each slot tap reads changci
     * from it.
     */
    private SecondsKillModel model;

    @Override
    protected int getLayout() {
        return R.layout.activity_seconds_kill;
    }

    @Override
    protected void initView() {
        // Binding must come first, since every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        windowHeadTitleIv.setVisibility(View.VISIBLE);
        windowHeadTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.secondkills));
        // Header and footer give the SpringView its pull-down refresh and pull-up load-more
        // gestures, which initLis wires to setGoods.
        secondsKillSpringview.setHeader(new DefaultHeader(this));
        secondsKillSpringview.setFooter(new DefaultFooter(SecondsKillActivity.this));

    }

    @Override
    protected void initData() {
        // Integer.parseInt throws NumberFormatException if dataOne returns anything but a plain
        // integer string, and nothing here catches it.
        todayTime = TimeUtils.getCurrentTime_Today();
        timechuo = TimeUtils.dataOne(todayTime);
        chuo = Integer.parseInt(timechuo);

        // list and adapter must exist before either request is sent, because the setGoods callback
        // clears and fills list.
        list = new ArrayList<>();
        adapter = new SecondsKillAdapter(this, list);
        secondsKillListview.setAdapter(adapter);

        // The two requests run at the same time and can answer in either order; the setGoods
        // callback never reads model, so that order doesn't matter.
        setData();
        setGoods();
    }

    @Override
    protected void initLis() {
        secondsKillSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down goes back to the first page so the response replaces the list instead
                // of appending to it.
                page = 1;
                setGoods();
            }

            @Override
            public void onLoadmore() {
                // The page advances before the response arrives; a failed request takes it back,
                // so the next load-more asks for that page again.
                page++;
                setGoods();
            }
        });
        secondsKillListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i is used directly as the index into list; the item's message url, name
                // and image go to the details screen.
                Intent intent = new Intent();
                intent.setClass(SecondsKillActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goods_url", list.get(i).getMessage_url());
                intent.putExtra("title", list.get(i).getGoods_name());

                intent.putExtra("img", list.get(i).getGoods_img());
                startActivity(intent);
            }
        });
    }

    /**
     * For a slot, each case sets isDay, rebuilds time from that slot's date and begin, converts it
     * to chuo and reloads goods; any exception there, such as model still being null or changci
     * having fewer entries than the slot index, is caught and shown as a toast. The highlight
     * colours move to the tapped slot whether or not the reload was sent.
     */
    @OnClick({R.id.window_head_back, R.id.kill_first_lv, R.id.kill_second_lv, R.id.kill_third_lv,
            R.id.kill_fourth_lv, R.id.kill_fifth_lv})
    public void onViewClicked(View view) {
        page = 1;// 换场次从第一页起（加载更多后 page 已不是 1，换场次会请求到空页）
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.kill_first_lv:
                isDay = "1";

                try {
                    // With a date of D and a begin of 10:00, time becomes "D-10:00:00"; dataOne
                    // then turns that string into timechuo.
                    time = model.getChangci().get(0).getDate() + "-" + model.getChangci().get(0).getBegin() + ":00";
                    timechuo = TimeUtils.dataOne(time);
                    chuo = Integer.parseInt(timechuo);
                    setGoods();
                } catch (Exception e) {
                    Toast.makeText(SecondsKillActivity.this, "暂无秒杀", Toast.LENGTH_SHORT).show();

                }
                // The tapped slot's time and label get 0xFFF91100 and the other four get
                // 0xFF919191; every slot case repeats this with the index shifted.
                secondskillTimeOne.setTextColor(0xFFF91100);
                secondskillTimeTwo.setTextColor(0xFF919191);
                secondskillTimeThree.setTextColor(0xFF919191);
                secondskillTimeFour.setTextColor(0xFF919191);
                secondskillTimeFive.setTextColor(0xFF919191);

                killTextOne.setTextColor(0xFFF91100);
                killTextTwo.setTextColor(0xFF919191);
                killTextThree.setTextColor(0xFF919191);
                killTextFour.setTextColor(0xFF919191);
                killTextFive.setTextColor(0xFF919191);
                break;
            case R.id.kill_second_lv:
                // Slots two to five all send is_day "0"; only the first slot sends "1".
                isDay = "0";

                try {
                    time = model.getChangci().get(1).getDate() + "-" + model.getChangci().get(1).getBegin() + ":00";
                    timechuo = TimeUtils.dataOne(time);
                    chuo = Integer.parseInt(timechuo);
                    setGoods();
                } catch (Exception e) {
                    Toast.makeText(SecondsKillActivity.this, "暂无秒杀", Toast.LENGTH_SHORT).show();
                }


                secondskillTimeOne.setTextColor(0xFF919191);
                secondskillTimeTwo.setTextColor(0xFFF91100);
                secondskillTimeThree.setTextColor(0xFF919191);
                secondskillTimeFour.setTextColor(0xFF919191);
                secondskillTimeFive.setTextColor(0xFF919191);

                killTextOne.setTextColor(0xFF919191);
                killTextTwo.setTextColor(0xFFF91100);
                killTextThree.setTextColor(0xFF919191);
                killTextFour.setTextColor(0xFF919191);
                killTextFive.setTextColor(0xFF919191);
                break;
            case R.id.kill_third_lv:
                isDay = "0";

                try {
                    time = model.getChangci().get(2).getDate() + "-" + model.getChangci().get(2).getBegin() + ":00";
                    timechuo = TimeUtils.dataOne(time);
                    chuo = Integer.parseInt(timechuo);
                    setGoods();
                } catch (Exception e) {
                    Toast.makeText(SecondsKillActivity.this, "暂无秒杀", Toast.LENGTH_SHORT).show();
                }


                secondskillTimeOne.setTextColor(0xFF919191);
                secondskillTimeTwo.setTextColor(0xFF919191);
                secondskillTimeThree.setTextColor(0xFFF91100);
                secondskillTimeFour.setTextColor(0xFF919191);
                secondskillTimeFive.setTextColor(0xFF919191);

                killTextOne.setTextColor(0xFF919191);
                killTextTwo.setTextColor(0xFF919191);
                killTextThree.setTextColor(0xFFF91100);
                killTextFour.setTextColor(0xFF919191);
                killTextFive.setTextColor(0xFF919191);
                break;
            case R.id.kill_fourth_lv:
                isDay = "0";
                try {
                    time = model.getChangci().get(3).getDate() + "-" + model.getChangci().get(3).getBegin() + ":00";
                    timechuo = TimeUtils.dataOne(time);
                    chuo = Integer.parseInt(timechuo);
                    setGoods();
                } catch (Exception e) {
                    Toast.makeText(SecondsKillActivity.this, "暂无秒杀", Toast.LENGTH_SHORT).show();
                }


                secondskillTimeOne.setTextColor(0xFF919191);
                secondskillTimeTwo.setTextColor(0xFF919191);
                secondskillTimeThree.setTextColor(0xFF919191);
                secondskillTimeFour.setTextColor(0xFFF91100);
                secondskillTimeFive.setTextColor(0xFF919191);

                killTextOne.setTextColor(0xFF919191);
                killTextTwo.setTextColor(0xFF919191);
                killTextThree.setTextColor(0xFF919191);
                killTextFour.setTextColor(0xFFF91100);
                killTextFive.setTextColor(0xFF919191);
                break;
            case R.id.kill_fifth_lv:
                isDay = "0";
                try {
                    // Index 4 is the last slot, so any changci list with fewer than five entries
                    // ends in the toast here.
                    time = model.getChangci().get(4).getDate() + "-" + model.getChangci().get(4).getBegin() + ":00";
                    timechuo = TimeUtils.dataOne(time);
                    chuo = Integer.parseInt(timechuo);
                    setGoods();
                } catch (Exception e) {
                    Toast.makeText(SecondsKillActivity.this, "暂无秒杀", Toast.LENGTH_SHORT).show();
                }


                secondskillTimeOne.setTextColor(0xFF919191);
                secondskillTimeTwo.setTextColor(0xFF919191);
                secondskillTimeThree.setTextColor(0xFF919191);
                secondskillTimeFour.setTextColor(0xFF919191);
                secondskillTimeFive.setTextColor(0xFFF91100);

                killTextOne.setTextColor(0xFF919191);
                killTextTwo.setTextColor(0xFF919191);
                killTextThree.setTextColor(0xFF919191);
                killTextFour.setTextColor(0xFF919191);
                killTextFive.setTextColor(0xFFF91100);
                break;
            default:
                break;

        }
    }

    /**
     * Requests one page of goods for the current isDay, page and chuo. On success page 1 clears
     * list before adding and higher pages append; an empty or missing shangpin array adds nothing,
     * which is how load-more past the last page ends. On error it only undoes a load-more step and
     * closes the spinner.
     */
    private void setGoods() {
        PostRequest request = OkGo.post("http://shop.example/action/ac_yifu/second_goods")//
                .tag(this)//
                .params("is_day", isDay)//
                .params("page", page + "")//
                .params("time", chuo)
        ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is Base64 text; the decoded JSON is read for its obj field, which is
                // parsed as a SecondsKillModel.
                String decryptBASE64 = Base64Util.decryptBASE64(s);
                String obj = FastJsonUtils.getStr(decryptBASE64, "obj");

                List<SecondsKillModel.ShangpinBean> shangpinBeans = FastJsonUtils.parseObject(obj, SecondsKillModel.class).getShangpin();
                // Clearing happens on page 1 even when the new page is empty, so a refresh or slot
                // change with no goods leaves an empty list.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (shangpinBeans == null || shangpinBeans.size() == 0) {
                    adapter.notifyDataSetChanged();
                    // onFinishFreshAndLoad runs on both success branches and in onError, so the
                    // refresh or load indicator closes whichever way the request ends.
                    secondsKillSpringview.onFinishFreshAndLoad();
                } else {
                    list.addAll(shangpinBeans);
                    secondsKillSpringview.onFinishFreshAndLoad();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The guard keeps page at least 1: a failed refresh stays on page 1, and a failed
                // load of page 3 puts page back to 2.
                if (page > 1) {
                    page--;
                }
                secondsKillSpringview.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Sends the same request as setGoods but keeps the whole parsed model for its changci slots
     * and ignores shangpin; it does not override onError, so after a failure model stays null and
     * slot taps only show the toast.
     */
    private void setData() {
        PostRequest request = OkGo.post("http://shop.example/action/ac_yifu/second_goods")//
                .tag(this)//
                .params("is_day", isDay)//
                .params("page", page + "")//
                .params("time", chuo)
        ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                String decryptBASE64 = Base64Util.decryptBASE64(s);
                String obj = FastJsonUtils.getStr(decryptBASE64, "obj");

                model = FastJsonUtils.parseObject(obj, SecondsKillModel.class);
                List<SecondsKillModel.ChangciBean> changci = model.getChangci();
                // Label texts follow changci.size(): the first slot reads 抢购中 and the others up to
                // that size read 即将开始; a size of 0 or above 5 matches no branch and leaves the
                // labels unchanged.
                if (changci.size() == 1) {
                    killTextOne.setText("抢购中");
                }
                if (changci.size() == 2) {
                    killTextOne.setText("抢购中");
                    killTextTwo.setText("即将开始");
                }
                if (changci.size() == 3) {
                    killTextOne.setText("抢购中");
                    killTextTwo.setText("即将开始");
                    killTextThree.setText("即将开始");
                }
                if (changci.size() == 4) {
                    killTextOne.setText("抢购中");
                    killTextTwo.setText("即将开始");
                    killTextThree.setText("即将开始");
                    killTextFour.setText("即将开始");
                }
                if (changci.size() == 5) {
                    killTextOne.setText("抢购中");
                    killTextTwo.setText("即将开始");
                    killTextThree.setText("即将开始");
                    killTextFour.setText("即将开始");
                    killTextFive.setText("即将开始");
                }
                // Begin times are written slot by slot until changci runs out; with three entries,
                // slots one to three get their times, get(3) throws and is logged, and slots four
                // and five keep their previous text.
                try {
                    secondskillTimeOne.setText(changci.get(0).getBegin());
                    secondskillTimeTwo.setText(changci.get(1).getBegin());
                    secondskillTimeThree.setText(changci.get(2).getBegin());
                    secondskillTimeFour.setText(changci.get(3).getBegin());
                    secondskillTimeFive.setText(changci.get(4).getBegin());
                } catch (IndexOutOfBoundsException e) {
                    Log.d("SecondsKillActivity", "e:" + e);
                }
            }
        });
    }


}
