/*
 * Hosts the four main tab pages in a ViewPager driven by a RadioGroup. initData builds the
 * fragment list and an adapter over it, and initLis links the two widgets in both directions. The
 * tabs array and the fragment list share one order, so button i opens page i; reordering one
 * without the other opens the wrong page.
 */
package com.obveria.jindal.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.fragment.CartFragment;
import com.obveria.jindal.fragment.ClassifyFragment;
import com.obveria.jindal.fragment.HomeFragment;
import com.obveria.jindal.fragment.MineFragment;
import com.obveria.jindal.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、分类、购物车、我的四个页面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_radiogroup)
    RadioGroup mainRadiogroup;

    private List<Fragment> fragments;
    /**
     * Radio button ids in page order. onPageSelected indexes this array by page position, so it
     * needs one entry per fragment.
     */
    private int[] tabs = {R.id.main_home_rb, R.id.main_classify_rb, R.id.main_cart_rb, R.id.main_mine_rb};

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //保存屏幕宽度（红包弹窗用）
        MyApplication.UserPF.saveWidth(ScreenUtils.getScreenWidth(this));

        fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(ClassifyFragment.getInstance());
        fragments.add(CartFragment.getInstance());
        fragments.add(MineFragment.getInstance());
        // With four pages, a limit of 3 keeps every page attached whichever one is shown, so
        // switching tabs does not recreate their views.
        mainViewpager.setOffscreenPageLimit(3);
        mainViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter asks for a fragment only when the FragmentManager does not already
                // hold one, and gets back the prebuilt instance at that position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initLis() {
        mainRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Scans for the checked id; an id not in tabs moves nothing. Passing false
                // switches pages without the scroll animation.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == checkedId) {
                        mainViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        mainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the buttons in step after a swipe. The round trip stops because checking
                // an already checked button, or selecting the page already shown, does nothing.
                mainRadiogroup.check(tabs[position]);
            }
        });
    }
}
