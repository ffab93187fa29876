/*
 * Opens the app's SQLite database and defines its only table, tb_font, using the column names from
 * Columns.Tb_Font. A constant flag decides whether the database name is prefixed with a storage
 * root directory. On create, the CREATE TABLE text is built and then executed. On upgrade, the
 * table is dropped and rebuilt, so stored font rows do not survive a schema version change.
 */
package com.galvovex.font.ui.fontcool.db;

import android.database.sqlite.SQLiteDatabase;

import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.utils.SQLiteHelper;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * Sqlite实现帮助类
 */
public class DbHelper extends SQLiteHelper {

    private static final String TAG = "DbHelper";
    /**
     * Passed to the superclass as the schema version; onUpgrade below keeps no data across
     * versions.
     */
    private static final int DB_VERSION = 6;
    private static final String DB_NAME = "FOUNDER_DB";

    public DbHelper() {
        super(J2WHelper.getInstance(), getDbName(), null, DB_VERSION);
    }

    private static String getDbName() {
        String resultName = DB_NAME;
        if (FontCoolConstants.DB_SAVE_SDCARD) {
            // Root and name are joined with no separator added here, so the root string must end
            // with one for the file to land inside that directory.
            resultName = FontCoolConstants.getFileRootInSdcard() + DB_NAME;
        }
        return resultName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        L.v(TAG,"onCreate");
        // Must run before execSQL, because CREATE_TB_FONT stays null until this method builds it.
        initCreateSql();

        db.execSQL(CREATE_TB_FONT);

        L.v(TAG,"onCreate finish");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every tb_font row whatever the old and new versions are; onCreate then recreates
        // the empty table.
        db.execSQL(DROP_TB_FONT);

        onCreate(db);
    }


    private static String CREATE_TB_FONT;
    private static String DROP_TB_FONT = "DROP TABLE IF EXISTS tb_font";

    private void initCreateSql() {
        CREATE_TB_FONT = new StringBuffer()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(Columns.Tb_Font.TB_NAME).append(" (")
                .append(Columns.Tb_Font.ID).append(" text UNIQUE ON CONFLICT REPLACE, ")
                .append(Columns.Tb_Font.KEY).append(" TEXT, ") //字体的key
                .append(Columns.Tb_Font.IS_FREE).append(" text not null, ") //是否是免费字体
                .append(Columns.Tb_Font.INSTALL_STATE).append(" text not null, ") //字体状态
                .append(Columns.Tb_Font.APP_USING).append(" integer default 0, ") //app使用下标
                .append(Columns.Tb_Font.FONT_TYPE).append(" text, ") //字体类型
                .append(Columns.Tb_Font.PRIVATE_USERID).append(" text, ") //字体拥有的userid
                .append(Columns.Tb_Font.NAME_PIC).append(" text, ") //中文图片名字
                .append(Columns.Tb_Font.AUTHOR).append(" text, ") //作者
                .append(Columns.Tb_Font.PATH).append(" text not null, ") //路径
                .append(Columns.Tb_Font.FONT_SET).append(" text, ") //字体集名
                .append(Columns.Tb_Font.DOWNLOAD_SIZE).append(" integer, ") //下载进度Size
                .append(Columns.Tb_Font.SIZE).append(" integer, ") //字体大小
                .append(Columns.Tb_Font.DOWNLOAD_TIME).append(" long, ") //下载时间
                .append(Columns.Tb_Font.COMPLETE_TIME).append(" long, ") //完成时间
                .append(Columns.Tb_Font.FONT_VERSION).append(" text, ") //字体文件版本
                .append(Columns.Tb_Font.USERS).append(" integer") //使用人数
                .append(");")
                .toString();
    }

}
