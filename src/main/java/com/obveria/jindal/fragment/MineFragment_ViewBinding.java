/*
 * Connects MineFragment's annotated fields to its layout. The constructor looks up each of the 29
 * view ids in the given root view and assigns the cast view to the matching field. unbind sets all
 * of those fields back to null. MineFragment gets an instance through ButterKnife.bind in initView
 * and calls unbind once, in onDestroyView.
 */
package com.obveria.jindal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.jindal.R;
import com.obveria.jindal.widget.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private MineFragment target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws when an id is missing from source or the
   * view is not of the expected class, and the description string names the field in that error.
   * The layout must therefore contain every one of these ids with the matching view type.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineFragmentIntegralTv = Utils.findRequiredViewAsType(source, R.id.mine_fragment_integral_tv, "field 'mineFragmentIntegralTv'", TextView.class);
    target.mineFragmentIntegralLv = Utils.findRequiredViewAsType(source, R.id.mine_fragment_integral_lv, "field 'mineFragmentIntegralLv'", LinearLayout.class);
    target.myJiaobiaoOne = Utils.findRequiredViewAsType(source, R.id.my_jiaobiao_one, "field 'myJiaobiaoOne'", TextView.class);
    target.myNoPayRv = Utils.findRequiredViewAsType(source, R.id.my_no_pay, "field 'myNoPayRv'", RelativeLayout.class);
    target.myJiaobiaoTwo = Utils.findRequiredViewAsType(source, R.id.my_jiaobiao_two, "field 'myJiaobiaoTwo'", TextView.class);
    target.myNoQuerenRv = Utils.findRequiredViewAsType(source, R.id.my_no_queren, "field 'myNoQuerenRv'", RelativeLayout.class);
    target.myJiaobiaoThree = Utils.findRequiredViewAsType(source, R.id.my_jiaobiao_three, "field 'myJiaobiaoThree'", TextView.class);
    target.myNoFahuoRv = Utils.findRequiredViewAsType(source, R.id.my_no_fahuo, "field 'myNoFahuoRv'", RelativeLayout.class);
    target.myJiaobiaoFour = Utils.findRequiredViewAsType(source, R.id.my_jiaobiao_four, "field 'myJiaobiaoFour'", TextView.class);
    target.myNoShouhuoRv = Utils.findRequiredViewAsType(source, R.id.my_no_shouhuo, "field 'myNoShouhuoRv'", RelativeLayout.class);
    target.myPingjiaRv = Utils.findRequiredViewAsType(source, R.id.my_pingjia, "field 'myPingjiaRv'", RelativeLayout.class);
    target.myTuikuanRv = Utils.findRequiredViewAsType(source, R.id.my_tuikuan, "field 'myTuikuanRv'", RelativeLayout.class);
    target.myShoucangRv = Utils.findRequiredViewAsType(source, R.id.my_shoucang, "field 'myShoucangRv'", RelativeLayout.class);
    target.myDianzanRv = Utils.findRequiredViewAsType(source, R.id.my_dianzan, "field 'myDianzanRv'", RelativeLayout.class);
    target.myDizhiRv = Utils.findRequiredViewAsType(source, R.id.my_dizhi, "field 'myDizhiRv'", RelativeLayout.class);
    target.myJiamengRv = Utils.findRequiredViewAsType(source, R.id.my_jiameng, "field 'myJiamengRv'", RelativeLayout.class);
    target.myYijianRv = Utils.findRequiredViewAsType(source, R.id.my_yijian, "field 'myYijianRv'", RelativeLayout.class);
    target.myMoreRv = Utils.findRequiredViewAsType(source, R.id.my_more, "field 'myMoreRv'", RelativeLayout.class);
    target.mineRiv = Utils.findRequiredViewAsType(source, R.id.mine_riv, "field 'mineRiv'", RoundImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineLogin = Utils.findRequiredViewAsType(source, R.id.mine_login, "field 'mineLogin'", TextView.class);
    target.minePersonal = Utils.findRequiredViewAsType(source, R.id.mine_personal, "field 'minePersonal'", LinearLayout.class);
    target.myQuanbuOrder = Utils.findRequiredViewAsType(source, R.id.my_quanbu_order, "field 'myQuanbuOrder'", LinearLayout.class);
    target.mineNameandjifen = Utils.findRequiredViewAsType(source, R.id.mine_nameandjifen, "field 'mineNameandjifen'", LinearLayout.class);
    target.mineMessageIv = Utils.findRequiredViewAsType(source, R.id.mine_message_iv, "field 'mineMessageIv'", RelativeLayout.class);
    target.mineMessageJiao = Utils.findRequiredViewAsType(source, R.id.mine_message_jiao, "field 'mineMessageJiao'", TextView.class);
    target.myQiandaoTv = Utils.findRequiredViewAsType(source, R.id.my_qiandao_tv, "field 'myQiandaoTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mineVipTv = Utils.findRequiredViewAsType(source, R.id.mine_vip_tv, "field 'mineVipTv'", TextView.class);
  }

  /**
   * A second call throws, because target is already null. Clearing this.target before nulling the
   * fields makes that check hold for any later call through the same Unbinder.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 29 fields the constructor set; after this, code that touches them would hit
    // null, which is why MineFragment cancels its requests before calling unbind.
    target.mineFragmentIntegralTv = null;
    target.mineFragmentIntegralLv = null;
    target.myJiaobiaoOne = null;
    target.myNoPayRv = null;
    target.myJiaobiaoTwo = null;
    target.myNoQuerenRv = null;
    target.myJiaobiaoThree = null;
    target.myNoFahuoRv = null;
    target.myJiaobiaoFour = null;
    target.myNoShouhuoRv = null;
    target.myPingjiaRv = null;
    target.myTuikuanRv = null;
    target.myShoucangRv = null;
    target.myDianzanRv = null;
    target.myDizhiRv = null;
    target.myJiamengRv = null;
    target.myYijianRv = null;
    target.myMoreRv = null;
    target.mineRiv = null;
    target.mineName = null;
    target.mineLogin = null;
    target.minePersonal = null;
    target.myQuanbuOrder = null;
    target.mineNameandjifen = null;
    target.mineMessageIv = null;
    target.mineMessageJiao = null;
    target.myQiandaoTv = null;
    target.ll = null;
    target.mineVipTv = null;
  }
}
