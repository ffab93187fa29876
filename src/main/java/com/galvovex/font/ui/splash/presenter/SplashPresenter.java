/*
 * Startup work for the splash screen. readData requests an access token with the app credentials,
 * stores a non-empty token in AppConfig, and then always asks the view to finish.
 * preReadLocalPhoto loads local image groups in a task, and on success moves to a worker thread.
 * There it computes an MD5 for each image file, drops images equal to one already kept in the same
 * group, writes the result to a cache file and logs the elapsed time.
 */
package com.galvovex.font.ui.splash.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.common.utils.image.ImageLoadTask;
import com.galvovex.font.ui.common.utils.image.ModelImage;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.common.utils.image.ModelLocalImageGroupCache;
import com.galvovex.font.ui.common.utils.image.OnTaskResultListener;
import com.galvovex.font.ui.common.utils.image.TaskUtil;
import com.galvovex.font.ui.home.model.ModelToken;
import com.galvovex.font.ui.home.model.ModelTokenReq;
import com.galvovex.font.ui.splash.ISplashActivity;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.ArrayList;

public class SplashPresenter extends TypefacePresenter<ISplashActivity> implements ISplashPresenter {

    @Background
    @Override
    public void readData(Bundle savedInstanceState) {

        HomeHttp http = J2WHelper.initRestAdapter().create(HomeHttp.class);
        ModelTokenReq req = new ModelTokenReq();
        req.secretKey = "YOUR_SECRET_KEY";
        req.appKey = "YOUR_APP_KEY";
        try {
            ModelToken requestToken = http.requestToken(req);
            // The token is stored only when the response succeeds and carries non-empty data;
            // otherwise the saved token is left unchanged.
            if (isSuccess(requestToken)) {
                if (!TextUtils.isEmpty(requestToken.data)) {
                    AppConfig.getInstance().accesstoken = requestToken.data;
                    AppConfig.getInstance().commit();
                }
            }
        } finally {
            // The finally block finishes the view on success, on failure and when the request
            // throws; an exception still propagates after that.
            getView().activityFinish();
        }
    }

    @Override
    public void preReadLocalPhoto() {
        // Taken before the task starts, so the logged time covers loading, de-duplication and
        // saving.
        final long startTime = System.currentTimeMillis();
        TaskUtil.execute(new ImageLoadTask(J2WHelper.getInstance(), new OnTaskResultListener() {
            @Override
            public void onResult(boolean result, String msg, final Object obj) {
                // A failed load or a non-list result is ignored, and nothing is cached.
                if (result && obj instanceof ArrayList) {
                    J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            //检查并删除重复图片
                            ArrayList<ModelImageGroup> localImageList = new ArrayList<>((ArrayList<ModelImageGroup>) obj);
                            for (ModelImageGroup group : localImageList) {
                                ArrayList<ModelImage> images = new ArrayList<>();
                                for (ModelImage image : group.getImages()) {
                                    // Every image file is read to compute its hash, so this loop's
                                    // cost grows with total file size.
                                    image.md5Str = MD5Util.getMd5Code(new File(image.path));
                                    // contains relies on ModelImage.equals, so that method decides
                                    // which images count as duplicates. For example, if the second
                                    // of three images equals the first, the kept list holds two
                                    // images.
                                    if (!images.contains(image)) {
                                        images.add(image);
                                    }
                                }
                                // Each group is replaced by its de-duplicated list in the original
                                // order of first appearance.
                                group.setImages(images);
                            }
                            //序列化到本地
                            saveLocalPhotoData(new ModelLocalImageGroupCache(localImageList));
                            L.i("*********预读  获取本地图片 + 过滤相同图片 + 序列化到本地，总耗时：" + (System.currentTimeMillis() - startTime));
                        }
                    });
                }
            }
        }), new Void[0]);
    }

    private void saveLocalPhotoData(ModelLocalImageGroupCache data) {
        // A null cache, a null list or an empty list writes nothing.
        if (data != null && data.localImageList != null && data.localImageList.size() > 0) {
            CacheUtils<ModelLocalImageGroupCache> cacheUtils = new CacheUtils<ModelLocalImageGroupCache>();
            // The cache is saved under a fixed key, so each run's result replaces the previous
            // one.
            cacheUtils.saveObject2File(data, "cache_local_image_list");
        }
    }
}
