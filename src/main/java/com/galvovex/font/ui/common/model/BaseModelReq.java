/*
 * Base request model whose constructor fills in common user, device, app and network fields, so
 * every subclass instance carries them. The values are read at construction, so a request built
 * before login keeps whatever userId UserConfig held then.
 */
package com.galvovex.font.ui.common.model;

import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.NetworkUtils;

import j2w.team.mvp.model.J2WModel;

public class BaseModelReq extends J2WModel {

    public String userId;//用户id
    public String m;//设备厂商/型号
    public String sv;//设备系统版本
    public String os;//操作系统
    public String app;//app名称
    public String v;//当前app版本
    public String s;//UMeng渠道
    public String n;//当前网络
    public String p;//移动网络类型
    public String di;//设备id
    public String type;//0

    public int pageNumber;//页码
    /**
     * Defaults to 10 per page; pageNumber starts at 0 unless the caller sets it.
     */
    public int pageSize = 10;//单页数量
    public BaseModelReq() {
        // The user id comes from UserConfig, not AppConfig, and calling it creates UserConfig if
        // it does not exist yet.
        userId = UserConfig.getInstance().userId;
        // Joins manufacturer and model with a slash.
        m = AppConstants.DEVICE_FACTORY + "/" + AppConstants.DEVICE_MODEL;
        os = AppConstants.APP_OS;
        sv = AppConstants.DEVICE_VERSION;
        app = AppConstants.APP_CODE;
        v = ApplicationUtil.getAppClientVersion();
        s = CommonUtils.getMetaInfo("UMENG_CHANNEL", "Founder");
        n = NetworkUtils.getNetType();
        p = NetworkUtils.getCellularType();
        di = NetworkUtils.getDeviceIMEI();
        type = "0";
    }

}
