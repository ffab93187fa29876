/*
 * Groups user-info events: two signals with no data, and a crop-finished event. Its final
 * photoBytes field holds the same array reference that was passed in, without a copy.
 */
package com.galvovex.font.ui.common.event;

public class UserInfoEvent {

    public UserInfoEvent() {
    }

    /**
     * 修改用户信息成功之后，发表此更新事件
     */
    public static class OnUserInfoDataChanged {
    }

    /**
     * 裁剪完成事件
     */
    public static class OnPhotoCutEvent {
        public OnPhotoCutEvent(byte[] photoBytes) {
            this.photoBytes = photoBytes;
        }

        public final byte[] photoBytes;// 图片bytes数组
    }

    /**
     * 点击了相册或者拍照
     */
    public static class OnAlbumCameraClick {
    }

}
