/*
 * Base presenter that turns HTTP failures into either a toast or the view's error screen, and
 * checks a response by its code, where "0" means success. It also sets the paging footer of the
 * pull-to-refresh list or recycler fragment from a list model's lastPage flag, and reports whether
 * external storage is mounted. Every handler casts getView() to J2WIView, so subclasses must be
 * attached to views that implement it. Strings are read through the application instance, so
 * lookups do not depend on the view.
 */
package com.galvovex.font.ui.common.presenter;

import android.os.Environment;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.common.log.L;
import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.http.J2WError;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WIView;
import j2w.team.mvp.fragment.J2WIViewPullListFragment;
import j2w.team.mvp.fragment.J2WIViewPullRecyclerViewFragment;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.J2WPresenter;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class TypefacePresenter<T> extends J2WPresenter<T> implements ITypefacePresenter {


	@Override
	public void errorHttp() {
		commonHttpError(getString(R.string.http_error_msg));
	}

	@Override
	public void errorNetWork() {
		commonHttpError(getString(R.string.network_error_msg));
	}

	@Override
	public void errorUnexpected(J2WError error) {
		commonHttpError(getString(R.string.unexpected_error_msg));
	}

	@Override
	public void methodCodingError(String methodName, Throwable error) {
		super.methodCodingError(methodName, error);

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		error.printStackTrace(printWriter);
		printWriter.close();

		error.printStackTrace();
		L.e(writer.toString());
		((J2WIView)getView()).loadingClose();
		J2WHelper.getThreadPoolHelper().getHttpExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				try {
					SimpleDialogFragment.createBuilder()
							.setTitle("系统信息")
							.setMessage("程序出现异常,退出当前页面！")
							.setRequestCode(19998)
							.setPositiveButtonText(getString(R.string.ok))
							.setCancelable(false).showAllowingStateLoss();
				} catch (Exception e) {
					SimpleDialogFragment.createBuilder()
							.setTitle("系统信息")
							.setMessage("程序出现异常,退出当前页面！")
							.setRequestCode(19998)
							.setPositiveButtonText(getString(R.string.ok))
							.setCancelable(false).showAllowingStateLoss();
				}
			}
		});

	}

	/**
	 * Shared tail of the three HTTP error callbacks. If content is already on screen, a toast
	 * keeps it visible; otherwise the view switches to its error state. Loading is closed in both
	 * cases.
	 */
	private void commonHttpError(String errorMessage) {
		J2WIView j2WIView = ((J2WIView) getView());
		if (j2WIView.isShowContent()) {
			J2WToast.show(errorMessage);
		} else {
			j2WIView.showError();
		}
		j2WIView.loadingClose();
	}

	/**
	 * 接口请求失败提示
	 * @param baseModel
	 */
	protected void showFailMsg(BaseModel baseModel){
		// A null model shows nothing. Any code other than "0", including a null code, toasts the
		// server's msg.
		if(baseModel!=null){
			if(!"0".equals(baseModel.code)){
				J2WToast.show(baseModel.msg);
			}
		}
	}
	/**
	 * 接口请求是否成功
	 * @param baseModel
	 */
	protected boolean isSuccess(BaseModel baseModel){

		// Only a non-null model whose code is exactly the string "0" counts as success. For
		// example, a null model or code "1" gives false.
		if(baseModel!=null){
			if("0".equals(baseModel.code)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves through the application context, so it works even when no view is attached.
	 */
	protected String getString(int id) {
		return J2WHelper.getInstance().getString(id);
	}

	/**
	 * 分页处理
	 *
	 * @param baseListModel
	 */
	@Override
	public void paging(BaseListModel baseListModel) {

		// A null model leaves the footer as it is.
		if (baseListModel == null) {
			return;
		}
		// lastPage true sets the footer to TheEnd, so no further loads happen; otherwise it is
		// reset to Normal. Views of any other type are ignored.
		if (getView() instanceof J2WIViewPullListFragment) {
			J2WIViewPullListFragment fragment = ((J2WIViewPullListFragment) getView());
			if (baseListModel.lastPage) {
				fragment.setLoading(LoadingFooter.State.TheEnd);
			} else {
				fragment.setLoading(LoadingFooter.State.Normal);
			}
		} else if (getView() instanceof J2WIViewPullRecyclerViewFragment) {
			J2WIViewPullRecyclerViewFragment fragment = ((J2WIViewPullRecyclerViewFragment) getView());
			if (baseListModel.lastPage) {
				fragment.setLoading(LoadingFooter.State.TheEnd);
			} else {
				fragment.setLoading(LoadingFooter.State.Normal);
			}
		}

	}

	@Override
	public boolean isSDCardAvailable() {
		// Only MEDIA_MOUNTED counts as available. A read-only mount or removed storage returns
		// false.
		String sdcardState = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable;
		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			mExternalStorageAvailable = true;
		} else {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

}
