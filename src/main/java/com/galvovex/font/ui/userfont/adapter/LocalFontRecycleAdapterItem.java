/*
 * Shows one locally installed font as a recycler row. It previews the font by rendering the item's
 * fontSet text in a Typeface loaded from a .ttf path derived from the item's path. It then shows
 * whether the app or the system uses the font and hides the delete icon for fonts in use. Clicks
 * are not acted on here: onItemViewClick passes the view id and the bound FontInfo to the
 * OnFontActionListener given at construction.
 */
package com.galvovex.font.ui.userfont.adapter;

import ak.TypefaceLoader;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import aq.FontPathConfig;

import ar.FontInfo;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;

import j2w.team.common.log.L;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class LocalFontRecycleAdapterItem extends J2WRecycleViewAdapterItem {
    /**
     * May be null, in which case clicks do nothing.
     */
    private OnFontActionListener listener;
    @InjectView(R.id.iv_delete)
    ImageView iv_delete;

    @InjectView(R.id.iv_font)
    ImageView iv_font;

    @InjectView(R.id.tv_font) //字体
    TextView tv_font;

    @InjectView(R.id.tv_size) //字体或正在使用字体
    TextView tv_size;
    private FontInfo fontInfo;

    @Override
    protected void onBindItemData(Object data, int currentPosition, int currentPositionViewType) {
        bindFont((FontInfo) data,currentPosition,currentPositionViewType);
    }

    public LocalFontRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, OnFontActionListener listener) {
        super(inflater, parent);
        this.listener=listener;
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_localfontfragment;
    }

    protected void bindFont(FontInfo font, int currentPosition, int currentPositionViewType) {
        this.fontInfo = font;
        // font must not be null, since it is dereferenced here and throughout bindFont.
        L.i("LocalFontRecycleAdapterItem  position："+currentPosition+"   "+font.toString());
        //设置字体展示样式
        switch (font.font_type){
            case "1":
                //展示样式
                tv_font.setVisibility(View.VISIBLE);
                iv_font.setVisibility(View.GONE);
                try {
                    tv_font.setText(font.fontSet);
                    // The ".zip" in the path becomes ".ttf" under FontPathConfig.fontDirectory;
                    // for example, path "abc.zip" loads fontDirectory + "/abc.ttf". A null
                    // typeface leaves the view's current typeface in place. An exception is
                    // printed and keeps the text already set.
                    Typeface typeface = TypefaceLoader.getInstance().loadTypeface(FontPathConfig.fontDirectory+"/"+font.path.replace(".zip",".ttf"));
                    if(typeface!=null){
                        tv_font.setTypeface(typeface);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "2":
                //展示样式
                tv_font.setVisibility(View.VISIBLE);
                iv_font.setVisibility(View.GONE);
                try {
                    tv_font.setText(font.fontSet);
                    Typeface typeface = TypefaceLoader.getInstance().loadTypeface(FontPathConfig.fontDirectory+"/"+font.path.replace(".zip",".ttf"));
                    if(typeface!=null){
                        tv_font.setTypeface(typeface);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
                default:
                    //展示样式
                    tv_font.setVisibility(View.VISIBLE);
                    iv_font.setVisibility(View.GONE);
                    try {
                        tv_font.setText(font.fontSet);
                        Typeface typeface = TypefaceLoader.getInstance().loadTypeface(FontPathConfig.fontDirectory+"/"+font.path.replace(".zip",".ttf"));
                        if(typeface!=null){
                            tv_font.setTypeface(typeface);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                break;
        }
        //字体使用状态
        if(font.isAppUsing==1){
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.typeface_using);
            tv_size.setTextSize(13);
            iv_delete.setVisibility(View.GONE);
            //同时全局为该字体,则提示全局也在使用
            if(font.installState==3){
                tv_size.setText(R.string.typeface_using_all);
            }
        }else{
            //字体系统使用状态
            if(font.installState==3){ //字体是系统当前字体时
                tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                tv_size.setText(R.string.system_using);
                tv_size.setTextSize(13);
                iv_delete.setVisibility(View.GONE);
            }else {
                //未使用状态,可以删除
                tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                tv_size.setText("");
                tv_size.setTextSize(11);
                iv_delete.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.iv_delete,R.id.ll_main})
    public void onItemViewClick(View view){
        // The listener receives the raw view id (iv_delete or ll_main) and chooses between delete
        // and open by it.
        if(listener!=null){
            listener.onAction(view.getId(),fontInfo);
        }
    }

    //事件接口
    public  interface  OnFontActionListener{
        /**
         * Called with the clicked view id and the FontInfo from the last bind, which is null
         * before any bind.
         */
        void  onAction(int id, FontInfo fontInfo);
    }
}
