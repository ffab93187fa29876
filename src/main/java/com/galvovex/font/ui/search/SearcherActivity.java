/*
 * Hosts the search screen. The default history fragment is always committed first; the first
 * search pushes a result fragment on top, and later searches reuse it. A search can start from the
 * search icon, the keyboard's search action, or a query passed in the intent, and each one puts
 * the text in the box, saves it to history through the presenter and runs it. Clearing the box or
 * pressing back pops the results and refreshes the history. Pressing back with no results shown
 * leaves the screen.
 */
package com.galvovex.font.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.search.fragment.SearchDefaultFragment;
import com.galvovex.font.ui.search.fragment.SearchSingleFontFragment;
import com.galvovex.font.ui.search.presenter.ISearcherPresenter;
import com.galvovex.font.ui.search.presenter.SearcherPresenter;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

/**
 * 搜索界面
 */
@Presenter(SearcherPresenter.class)
public class SearcherActivity extends J2WABActivity<ISearcherPresenter>
        implements ISearcherActivity, TextWatcher, TextView.OnEditorActionListener  {

    @Bind(R.id.et_input)
    EditText et_input; // 输入框
    @Bind(R.id.iv_clean)
    ImageView iv_clean; // 清空按钮
    @Bind(R.id.ll_actionbar)
    LinearLayout ll_actionbar;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        et_input.addTextChangedListener(this);
        et_input.setOnEditorActionListener(this); // 设置监听键盘上的搜索键

        // 加入默认历史标签Fragment
        Bundle bundle = getIntent().getExtras();
        // The default fragment is committed before any search from the intent, so the result
        // fragment is placed on top of it.
        commitFragment(SearchDefaultFragment.getInstance(), SearchDefaultFragment.class.getSimpleName());
        if (bundle != null) {
            ModelSeriesFontReq resultModel = (ModelSeriesFontReq) bundle.getSerializable("bundle_key_search_model");
            if (resultModel != null && resultModel.searchMap != null) {
                String finalSearchStr = resultModel.searchMap.searchStr;
                if (!TextUtils.isEmpty(finalSearchStr)) {
                    // A non-empty query from the intent runs at once and returns early, which
                    // skips the keyboard pop-up; executeSearch stores its request under the same
                    // bundle key.
                    executeSearch(finalSearchStr);
                    return;
                }
            }
        }
        KeyboardUtils.showSoftInputDelay(this, et_input);// 弹出键盘
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_searcher;
    }

    @OnClick({R.id.iv_back, R.id.iv_clean, R.id.iv_search})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean: // 清空输入框
                // Clearing goes through setEditText(""), which fires afterTextChanged and so also
                // leaves the results page.
                setEditText("");
                break;
            case R.id.iv_search:// 搜索图标
                executeSearch(et_input.getText().toString().trim());
                break;
            case R.id.iv_back:// 返回图标
                activityFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text decides. Typing only spaces hides the clear button and, if results are
        // showing, refreshes history and goes back to the default page; applyBack(false) does
        // nothing when no results are shown.
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) { // 如果清空了，搜索框，则显示默认Fragment
            iv_clean.setVisibility(View.GONE);
            applyBack(false); // 显示默认搜索页面
        } else {
            iv_clean.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) { // 0,3是软键盘回车按钮的回调值
            executeSearch(et_input.getText().toString().trim());
        }
        // Returning false leaves the editor's default action handling in place.
        return false;
    }

    /**
     * 设置输入框的文字，并将光标移到文字末尾
     */
    private void setEditText(String text) {
        et_input.setText(text);
        // setText fires afterTextChanged synchronously, so setting text here also updates the
        // clear button, and setting empty text may pop the results.
        et_input.setSelection(et_input.getText().length()); // 文字变化了需要重新设置光标
    }

    /**
     * 执行搜索操作，第一次搜索显示fragment， 第2次搜索更新fragment的内容
     */
    public void executeSearch(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) { // 没有输入内容时
            J2WToast.show(getString(R.string.please_input_search_string));
            return;
        }

        // 构建搜索请求
        ModelSeriesFontReq reqModel = new ModelSeriesFontReq();
        // This relies on a new ModelSeriesFontReq already having a non-null searchMap.
        reqModel.searchMap.searchStr = searchStr;

        setEditText(searchStr); // 设置输入框内容
        getPresenter().saveToSearchHistory(searchStr); // 保存搜索记录

        // The result fragment is found by its simple class name tag. For example, searching "a"
        // and then "b" creates one fragment for "a" and then updates it once through
        // requestSearch.
        SearchSingleFontFragment resultFragment = getResultFragment();
        if (resultFragment == null) { // 搜索结果Fragment尚未显示时，加入该Fragment
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_key_search_model", reqModel);
            commitBackStackFragment(SearchSingleFontFragment.getInstance(bundle), SearchSingleFontFragment.class.getSimpleName());
        } else { // 更新SearchResultFragment的内容
            resultFragment.requestSearch(reqModel);
        }
    }

    // 获取显示默认历史内容的fragment
    private SearchDefaultFragment getDefaultFragment(){
        // The tags here must match those passed to commitFragment and commitBackStackFragment; a
        // fragment that isn't present yields null.
        return (SearchDefaultFragment) getFManager().findFragmentByTag(SearchDefaultFragment.class.getSimpleName());
    }

    // 获取搜索结果的fragment
    private SearchSingleFontFragment getResultFragment() {
        return (SearchSingleFontFragment) getFManager().findFragmentByTag(SearchSingleFontFragment.class.getSimpleName());
    }

    /**
     * 正在显示搜索结果时，返回到默认搜索页面；否则按参数决定是否退出整个页面
     *
     * @param reset 为true时，没有搜索结果的情况下直接退出整个页面
     */
    private void applyBack(boolean reset) {
        SearchSingleFontFragment resultFragment = getResultFragment();
        if (resultFragment != null) { // 正在显示搜索结果
            SearchDefaultFragment defaultFragment = getDefaultFragment();
            if (defaultFragment != null) {// 更新压在底层的defaultSearchFragment的内容
                defaultFragment.requestSearchHistoryStr();
            }
            // onBackPressed is relied on to remove the result fragment, which was added with
            // commitBackStackFragment; the history is refreshed first so the default page shows
            // the latest search.
            onBackPressed();
        } else if (reset) { // 不显示搜索结果时，直接退出整个页面
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that applyBack(true) decides: with results shown it returns
        // to the default page, and otherwise it leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            applyBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
