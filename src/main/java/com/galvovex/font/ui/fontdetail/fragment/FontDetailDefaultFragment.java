/*
 * Placeholder fragment that fills a flow layout with thirty numbered text labels, each on a random
 * opaque background, then switches to the content state.
 */
package com.galvovex.font.ui.fontdetail.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.galvovex.font.ui.R;

import j2w.team.mvp.fragment.J2WFragment;

import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;

public class FontDetailDefaultFragment extends J2WFragment implements IFontDetailDefaultFragment{
    /**
     * Set by FontDetailDefaultFragment$$ViewBinder; initData adds children to it, so it must be
     * bound before initData runs.
     */
    FlowLayout fl_container;


    public static FontDetailDefaultFragment getInstance() {
        return new FontDetailDefaultFragment();
    }

    @Override
    public int layoutId() {
        return com.galvovex.font.ui.R.layout.fragment_empty_default;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        Random random=new Random();

        for (int i = 0; i < 30 ; i++) {
            TextView tv_sign=new TextView(getContext());
            tv_sign.setText("哈哈哈"+i);
            tv_sign.setTextSize(16);
            tv_sign.setPadding(10,10,10,10);
            int nextInt = random.nextInt(0xffffff);
            // OR with 0xff000000 forces full alpha: a random 0x12ab34 becomes 0xff12ab34, so every
            // label is opaque.
            tv_sign.setBackgroundColor(0xff000000|nextInt);
            fl_container.addView(tv_sign);
        }
        showContent();
    }
}
