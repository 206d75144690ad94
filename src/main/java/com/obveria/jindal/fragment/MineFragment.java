/*
 * Shows the account page. On each resume it reads the stored login flag. For a signed-in user it
 * loads the avatar, nickname, points, unread-message badge, order-count badges, sign-in button and
 * VIP label through POST requests keyed by the stored user id. For a guest it hides the profile
 * block and points the rows at the login screen. Every request is tagged with the fragment, and
 * each reply is Base64 text whose "obj" field carries the payload, so onDestroyView can cancel
 * them all before the views are unbound. Row taps go to onClick, which opens the matching screen
 * or starts sign-in, and sign-in then refreshes the points.
 */
package com.obveria.jindal.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.FeedbackActivity;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.MoreActivity;
import com.obveria.jindal.activity.MyCollectionActivity;
import com.obveria.jindal.activity.MyEvaluationListActivity;
import com.obveria.jindal.activity.MyMessageActivity;
import com.obveria.jindal.activity.MyOrderActivity;
import com.obveria.jindal.activity.PersonalActivity;
import com.obveria.jindal.activity.RefundActivity;
import com.obveria.jindal.activity.ZanListActivity;
import com.obveria.jindal.activity.address.MyAddressListActivity;
import com.obveria.jindal.activity.webview.CouponsWebActivity;
import com.obveria.jindal.activity.webview.MyIntegralDetailsActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseFragment;
import com.obveria.jindal.model.MyInfoModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.ScreenUtils;
import com.obveria.jindal.widget.RoundImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shows the points total filled by update, and it is filled again after a sign-in finishes.
     */
    @BindView(R.id.mine_fragment_integral_tv)
    TextView mineFragmentIntegralTv;
    @BindView(R.id.mine_fragment_integral_lv)
    LinearLayout mineFragmentIntegralLv;
    /**
     * First of four count badges, with myJiaobiaoTwo to myJiaobiaoFour, that setJiaoBiao fills in
     * order over the pending-payment, pending-confirmation, pending-shipment and pending-receipt
     * rows; each is hidden when its count is "0".
     */
    @BindView(R.id.my_jiaobiao_one)
    TextView myJiaobiaoOne;
    @BindView(R.id.my_no_pay)
    RelativeLayout myNoPayRv;
    @BindView(R.id.my_jiaobiao_two)
    TextView myJiaobiaoTwo;
    @BindView(R.id.my_no_queren)
    RelativeLayout myNoQuerenRv;
    @BindView(R.id.my_jiaobiao_three)
    TextView myJiaobiaoThree;
    @BindView(R.id.my_no_fahuo)
    RelativeLayout myNoFahuoRv;
    @BindView(R.id.my_jiaobiao_four)
    TextView myJiaobiaoFour;
    @BindView(R.id.my_no_shouhuo)
    RelativeLayout myNoShouhuoRv;
    @BindView(R.id.my_pingjia)
    RelativeLayout myPingjiaRv;
    @BindView(R.id.my_tuikuan)
    RelativeLayout myTuikuanRv;
    @BindView(R.id.my_shoucang)
    RelativeLayout myShoucangRv;
    @BindView(R.id.my_dianzan)
    RelativeLayout myDianzanRv;
    @BindView(R.id.my_dizhi)
    RelativeLayout myDizhiRv;
    @BindView(R.id.my_jiameng)
    RelativeLayout myJiamengRv;
    @BindView(R.id.my_yijian)
    RelativeLayout myYijianRv;
    @BindView(R.id.my_more)
    RelativeLayout myMoreRv;
    @BindView(R.id.mine_riv)
    RoundImageView mineRiv;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_login)
    TextView mineLogin;
    @BindView(R.id.mine_personal)
    LinearLayout minePersonal;
    @BindView(R.id.my_quanbu_order)
    LinearLayout myQuanbuOrder;
    @BindView(R.id.mine_nameandjifen)
    LinearLayout mineNameandjifen;
    @BindView(R.id.mine_message_iv)
    RelativeLayout mineMessageIv;
    /**
     * Unread-message badge; the second request in update shows the count here or hides the badge
     * when the count is "0".
     */
    @BindView(R.id.mine_message_jiao)
    TextView mineMessageJiao;
    /**
     * Sign-in button: isQianDao shows it only for a "0" reply, a completed signIn hides it, and
     * the guest branch of onResume hides it.
     */
    @BindView(R.id.my_qiandao_tv)
    TextView myQiandaoTv;
    /**
     * Container of the VIP label; isVip shows it when the reply's vip is "1" and hides it for "0".
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.mine_vip_tv)
    TextView mineVipTv;

    /**
     * Set by initView and released in onDestroyView, so initView must have run for the current
     * view before that release.
     */
    Unbinder unbinder;
    /**
     * Shared instance returned by getInstance; it lives as long as the class, so the same fragment
     * object outlives each re-creation of its view.
     */
    private static MineFragment instance;
    /**
     * Last order-count reply from setJiaoBiao and its split values; both are rewritten on every
     * response and read only inside that callback.
     */
    private String orderCountsJson;
    private String[] orderCounts;

    /**
     * Double-checked lazy creation: the unlocked test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            synchronized (MineFragment.class) {
                if (instance == null) {
                    instance = new MineFragment();
                }
            }
        }

        return instance;
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // Binds every annotated field to a view inside the inflated view, and keeps the returned
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initLis() {
        // tostLis must be set here before onResume reaches its guest branch; otherwise those rows
        // would get a null listener and ignore taps.
        tostLis = new TostClickLis();
    }

    /**
     * One listener shared by all rows while the user is logged out.
     */
    private TostClickLis tostLis;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the tagged requests before unbinding keeps late callbacks from writing to
        // view fields that unbind is about to set to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is read on every resume, and both branches reassign the row listeners, so
        // logging in or out on another screen takes effect when the user returns here.
        if (MyApplication.UserPF.readIsLogin()) {
            // An empty stored image path falls back to the default avatar.
            if (!MyApplication.UserPF.readUserImg().equals("")) {
                Glide.with(context).load(MyApplication.UserPF.readUserImg()).asBitmap().into(mineRiv);
            } else {
                mineRiv.setImageResource(R.mipmap.touxiang);
            }
            mineNameandjifen.setVisibility(View.VISIBLE);
            mineLogin.setVisibility(View.GONE);
            // Starts the points and unread-message requests; they finish asynchronously, so those
            // views fill in after the nickname set below.
            update();
            mineName.setText(MyApplication.UserPF.readUserNickName());
            myNoPayRv.setOnClickListener(this);
            myNoQuerenRv.setOnClickListener(this);
            myNoFahuoRv.setOnClickListener(this);
            myNoShouhuoRv.setOnClickListener(this);
            myPingjiaRv.setOnClickListener(this);
            myTuikuanRv.setOnClickListener(this);
            myShoucangRv.setOnClickListener(this);
            myDianzanRv.setOnClickListener(this);
            myDizhiRv.setOnClickListener(this);
            myJiamengRv.setOnClickListener(this);
            myYijianRv.setOnClickListener(this);
            myMoreRv.setOnClickListener(this);
            minePersonal.setOnClickListener(this);
            mineMessageIv.setOnClickListener(this);
            myQuanbuOrder.setOnClickListener(this);
            mineFragmentIntegralLv.setOnClickListener(this);
            myQiandaoTv.setOnClickListener(this);
            // Sign-in state and the VIP label are fetched only for a signed-in user.
            isQianDao();
            isVip();

        } else {
            mineNameandjifen.setVisibility(View.GONE);
            myQiandaoTv.setVisibility(View.GONE);
            mineLogin.setVisibility(View.VISIBLE);
            mineRiv.setImageResource(R.mipmap.touxiang);
            // Guest branch: each row goes to tostLis, replacing any listener set by an earlier
            // signed-in resume.
            myNoPayRv.setOnClickListener(tostLis);
            myQuanbuOrder.setOnClickListener(tostLis);
            myNoQuerenRv.setOnClickListener(tostLis);
            myNoFahuoRv.setOnClickListener(tostLis);
            myNoShouhuoRv.setOnClickListener(tostLis);
            myPingjiaRv.setOnClickListener(tostLis);
            myTuikuanRv.setOnClickListener(tostLis);
            myShoucangRv.setOnClickListener(tostLis);
            myDianzanRv.setOnClickListener(tostLis);
            myDizhiRv.setOnClickListener(tostLis);
            myJiamengRv.setOnClickListener(tostLis);
            myYijianRv.setOnClickListener(tostLis);
            myMoreRv.setOnClickListener(tostLis);
            minePersonal.setOnClickListener(tostLis);
            mineMessageIv.setOnClickListener(tostLis);
            mineFragmentIntegralLv.setOnClickListener(tostLis);
        }
        // Order badges are requested in both branches, using whatever user id is stored.
        setJiaoBiao();
    }

    @Override
    public void onClick(View view) {
        // The order cases share this Intent and each passes a status string. For example, tapping
        // my_no_fahuo opens MyOrderActivity with status "3", and "0" asks for all orders.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_message_iv: //我的消息
                startActivity(new Intent(context, MyMessageActivity.class));
                break;
            case R.id.my_quanbu_order://全部订单
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
                break;
            case R.id.my_no_pay:// 待付款
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
                break;
            case R.id.my_no_queren:  //待确认
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("status", "2");
                startActivity(intent);
                break;
            case R.id.my_no_fahuo: //待发货
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("status", "3");
                startActivity(intent);
                break;
            case R.id.my_no_shouhuo: //待收货
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("status", "4");
                startActivity(intent);
                break;
            case R.id.my_pingjia: //评价
                startActivity(new Intent(context, MyEvaluationListActivity.class));
                break;
            case R.id.my_tuikuan: //退款/售后
                startActivity(new Intent(context, RefundActivity.class));
                break;
            case R.id.my_shoucang: //收藏
                startActivity(new Intent(context, MyCollectionActivity.class));
                break;
            case R.id.my_dianzan: //点赞
                startActivity(new Intent(context, ZanListActivity.class));
                break;
            case R.id.my_dizhi: //地址
                startActivity(new Intent(context, MyAddressListActivity.class));
                break;
            case R.id.my_jiameng: //加盟
                startActivity(new Intent(context, CouponsWebActivity.class));
                break;
            case R.id.my_yijian: //意见
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.my_more: //更多
                startActivity(new Intent(context, MoreActivity.class));

                break;
            case R.id.mine_personal: //个人资料

                startActivity(new Intent(context, PersonalActivity.class));
                break;

            case R.id.mine_fragment_integral_lv://我的积分
                startActivity(new Intent(context, MyIntegralDetailsActivity.class));
                break;

            // Sign-in is the only tap here that sends a request instead of opening a screen.
            case R.id.my_qiandao_tv: //签到
                signIn();
                break;

            default:
                break;
        }

    }

    /**
     * Click target for guests: every tap opens the login screen and shows a short toast asking the
     * user to log in first.
     */
    public class TostClickLis implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent( context, LoginActivity.class);
            startActivity(intent);
            Toast.makeText( context, "请登录后操作", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * Sends two independent POSTs with the stored user id. The first parses "obj" as MyInfoModel,
     * saves the points and phone to UserPF and shows the points. The second reads "obj" as the
     * unread-message count.
     */
    private void update() {
        OkGo.<String>post("http://api.shop.example/action/ac_user/yz_user_info")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Decoding the Base64 reply gives JSON whose "obj" field holds the
                        // payload.
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        MyInfoModel myInfoModel = FastJsonUtils.parseObject(msg, MyInfoModel.class);
                        // Saving the points and phone to UserPF lets other code read them without
                        // another request.
                        MyApplication.UserPF.saveUserPayPoint(myInfoModel.getIntegral());
                        MyApplication.UserPF.saveUserPhone(myInfoModel.getUser_tel());
                        mineFragmentIntegralTv.setText(myInfoModel.getIntegral());
                    }
                });

        OkGo.<String>post("http://api.shop.example/action/ac_user/my_message_nums")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        // A count of "0" hides the badge; any other text, such as "3", is shown
                        // exactly as received.
                        if (!msg.equals("0")) {
                            mineMessageJiao.setVisibility(View.VISIBLE);
                            mineMessageJiao.setText(msg);
                        } else {
                            mineMessageJiao.setVisibility(View.GONE);
                        }

                    }


                });

    }

    /**
     * Reads four order counts from "obj", which is expected to be a JSON array of strings. Trace:
     * ["2","0","1","0"] loses its first and last characters, then its quotes, giving 2,0,1,0. That
     * splits into four values for the badges in row order, so the first and third badges show 2
     * and 1 and the other two are hidden.
     */
    private void setJiaoBiao() {
        OkGo.<String>post("http://api.shop.example/action/ac_user_info/order_order")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        orderCountsJson = msg;
                        String counts = orderCountsJson.substring(1, orderCountsJson.length() - 1).replaceAll("\"", "");
                        orderCounts = counts.split(",");
                        if (!"0".equals(orderCounts[0])) {
                            myJiaobiaoOne.setVisibility(View.VISIBLE);
                            myJiaobiaoOne.setText(orderCounts[0]);
                        } else {
                            myJiaobiaoOne.setVisibility(View.GONE);
                        }
                        if (!"0".equals(orderCounts[1])) {
                            myJiaobiaoTwo.setVisibility(View.VISIBLE);
                            myJiaobiaoTwo.setText(orderCounts[1]);
                        } else {
                            myJiaobiaoTwo.setVisibility(View.GONE);
                        }
                        if (!"0".equals(orderCounts[2])) {
                            myJiaobiaoThree.setVisibility(View.VISIBLE);
                            myJiaobiaoThree.setText(orderCounts[2]);
                        } else {
                            myJiaobiaoThree.setVisibility(View.GONE);
                        }
                        if (!"0".equals(orderCounts[3])) {
                            myJiaobiaoFour.setVisibility(View.VISIBLE);
                            myJiaobiaoFour.setText(orderCounts[3]);
                        } else {
                            myJiaobiaoFour.setVisibility(View.GONE);
                        }
                    }
                });


    }

    /**
     * An "obj" of "0" shows the sign-in button and "1" hides it; any other reply leaves its
     * visibility as it was.
     */
    private void isQianDao() {

        OkGo.<String>post("http://api.shop.example/action/ac_base/is_sign_in")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        if (msg.equals("0")) {
                            myQiandaoTv.setVisibility(View.VISIBLE);
                        } else if (msg.equals("1")) {
                            myQiandaoTv.setVisibility(View.GONE);

                        }

                    }
                });

    }

    /**
     * Posts the sign-in, reads the reward count "hongbao" and the image address "pic" from "obj",
     * and shows them in the dialog. It then hides the button so it cannot be tapped again, and
     * calls update so the points include the reward.
     */
    private void signIn() {
        OkGo.<String>post("http://api.shop.example/action/ac_user/sign_in")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        String hongbao = FastJsonUtils.getStr(msg, "hongbao");
                        String pic = FastJsonUtils.getStr(msg, "pic");
                        qiandao(hongbao, pic);
                        myQiandaoTv.setVisibility(View.GONE);
                        update();
                    }
                });
    }

    /**
     * A vip value of "1" shows the container with vip_name as its text, "0" hides it, and any
     * other value leaves it unchanged.
     */
    private void isVip(){
        OkGo.<String>post("http://api.shop.example/action/ac_base/u_vip")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = Base64Util.decryptBASE64(s);
                        String msg = FastJsonUtils.getStr(str, "obj");
                        String vipname = FastJsonUtils.getStr(msg,"vip_name");//vip名字
                        String vip = FastJsonUtils.getStr(msg,"vip");//0不是vip 1是vip
                        if(vip.equals("0")){
                            ll.setVisibility(View.GONE);
                        }else if(vip.equals("1")){
                            ll.setVisibility(View.VISIBLE);
                            mineVipTv.setText(vipname);
                        }
                    }
                });

    }

    /**
     * Builds the sign-in reward dialog from dialog_qiandao_layout, showing the reward count and
     * the image loaded from pic.
     */
    private void qiandao(String hb,String pic) {
        //获取屏幕宽度
        int width = ScreenUtils.getScreenWidth(getActivity());
        final Dialog dlg = new Dialog(context);
        // The no-title feature is requested before show, because Android rejects window features
        // once content has been added.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.show();
        Window window = dlg.getWindow();
        // A ColorDrawable made with no color is fully transparent, so only the layout's own
        // drawing shows.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_qiandao_layout);
        // Not cancelable, so back presses and outside taps are ignored; the click on dialog_tv
        // below is the only way to close it.
        dlg.setCancelable(false);
        TextView tv = window.findViewById(R.id.dialog_tv);
        ImageView iv = window.findViewById(R.id.dialog_iv);
        TextView hongbaoTv = window.findViewById(R.id.dialog_hongbao_tv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image is the screen width divided by 1.4, and its height is half of that. On a
        // 1080-pixel-wide screen, 1080 / 1.4 = 771.4, which gives 771 by 385 pixels.
        lp.width = (int) (width /1.4);
        lp.height = (int) ((width /1.4)/ 2);
        iv.setLayoutParams(lp);
        Glide.with(context).load(pic).into(iv);
        hongbaoTv.setText(hb + "个红包");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

    }
}
