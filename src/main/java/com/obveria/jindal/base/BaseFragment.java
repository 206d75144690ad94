/*
 * Base fragment that fixes the order of setup hooks: onAttach keeps the host Context, onCreateView
 * inflates the layout from setLayout, onViewCreated passes the new view to initView, and
 * onActivityCreated then calls initData before initLis. Subclasses can therefore use their views
 * in initData and their data in initLis.
 */
package com.obveria.jindal.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false inflates with the container's layout params but leaves attaching to the
        // fragment framework.
        return inflater.inflate(setLayout(),container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initLis();
    }


    public abstract int setLayout();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initLis();


}
