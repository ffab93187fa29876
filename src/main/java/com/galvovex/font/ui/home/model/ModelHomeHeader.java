/*
 * Holds the home header's carousel items plus per-device channel banners; doWidthData merges the
 * matching channel banner into the carousel list before the header is shown and cached.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontcool.utils.AppUtil;

import j2w.team.mvp.model.J2WModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部Bean
 */
public class ModelHomeHeader extends BaseModel {

    public List<ResponseDataModel> responseData;

    /**
     * Candidate banners keyed by bannerName; only the one whose name equals the current device
     * type is used.
     */
    public List<ResponseChannelDataModel> channelBannerData;

    /**
     * 把当前设备对应的渠道banner加到头部轮播图最前面
     */
    public void doWidthData() {
        // Does nothing when there are no channel banners, leaving responseData unchanged.
        if (channelBannerData != null && channelBannerData.size() > 0) {
            String deviceName = AppUtil.getCurrentDeviceType();
            for (ResponseChannelDataModel temp : channelBannerData
                    ) {
                if (deviceName.equals(temp.bannerName)) {
                    // The channel banner is turned into an ordinary carousel item typed as a
                    // webview jump to its url.
                    ResponseDataModel mode = new ResponseDataModel();
                    mode.appH5Url = temp.url;
                    mode.bannerType = "/webview";
                    mode.picUrl = temp.showImagePath;
                    // A null carousel list is created so the banner becomes its only item;
                    // otherwise the banner goes in front at index 0.
                    if (responseData == null) {
                        responseData = new ArrayList<>();
                        responseData.add(mode);
                    } else {
                        responseData.add(0, mode);
                    }
                    // Stops at the first match, so at most one channel banner is added per call;
                    // calling again on the same object would add another.
                    break;
                }
            }
        }
    }

    public static class ResponseDataModel extends J2WModel {
        /**
         * 图片地址
         */
        public String picUrl;

        /**
         * 跳转类型
         */
        public String bannerType;

        /**
         * 跳转的H5地址
         */
        public String appH5Url;

        /**
         * 字体id
         */
        public String fontId;

        @Override
        public String toString() {
            return "ResponseDataModel{" +
                    "picUrl='" + picUrl + '\'' +
                    ", bannerType='" + bannerType + '\'' +
                    ", appH5Url='" + appH5Url + '\'' +
                    ", fontId='" + fontId + '\'' +
                    '}';
        }
    } //end ResponseDataModel

    public static class ResponseChannelDataModel extends J2WModel {
        public String url;

        public String bannerName;

        public String showImagePath;

        @Override
        public String toString() {
            return "ResponseChannelDataModel{" +
                    bannerName + "'" + url + "'" + showImagePath + "'" +
                    '}';
        }
    } //end ResponseChannelDataModel
} //end ModelHomeHeader
