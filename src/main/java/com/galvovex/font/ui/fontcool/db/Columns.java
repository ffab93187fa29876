/*
 * Holds the table and column name strings for the tb_font table as constants. The schema built in
 * DbHelper and any queries can then share one spelling of each name, grouped under the nested
 * Tb_Font class.
 */
package com.galvovex.font.ui.fontcool.db;

public class Columns {

    public static class Tb_Font {
        public static final String TB_NAME = "tb_font";
        public static final String REC_NO = "RecNo";
        /**
         * DbHelper declares this column UNIQUE ON CONFLICT REPLACE, so inserting a row whose _id
         * is already present replaces the old row.
         */
        public static final String ID = "_id"; //主键ID
        public static final String KEY = "key";  //字体密钥
        public static final String IS_FREE = "isfree"; //是否免费
        public static final String INSTALL_STATE = "installstate"; //安装类型

        public static final String APP_USING = "appusing"; //app使用下标
        public static final String FONT_TYPE = "fonttype"; //字体类型
        public static final String PRIVATE_USERID = "privateuserid"; //字体拥有的userid
        public static final String NAME_PIC = "namepic"; //中文图片名字
        public static final String AUTHOR = "author"; //作者
        public static final String PATH = "path"; //路径
        public static final String FONT_SET="fontset"; //字体集名称
        public static final String DOWNLOAD_SIZE = "downloadsize"; //下载进度
        public static final String SIZE = "size"; //字体大小
        public static final String DOWNLOAD_TIME = "downloadtime"; //下载时间
        public static final String COMPLETE_TIME = "completetime"; //完成时间
        public static final String FONT_VERSION = "fontversion"; //字体文件版本
        public static final String USERS = "users"; //使用人数
    }

}
