/*
 * Previews a font file and imports it into the app's font folder and database, then lets the user
 * apply it inside the app or system-wide. initData resolves mttfPath from one of three intent
 * routes, reads the font name with TTFParser on a plain thread, then asks for storage permission
 * on the UI thread. In the permission callback it sets the preview typeface, builds mFont with
 * initFont, and looks the font up by file MD5 or by the passed id; a found record overwrites mFont
 * through changeFontInfo, otherwise importFont runs on the worker pool. The use button leads to
 * operaChangeFont and then to changeFont, which picks a system-change path from the manufacturer
 * string, SDK level and root access.
 */
package com.galvovex.font.ui.fontdetail;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.CommonStringUtils;
import com.galvovex.font.ui.common.utils.FileMd5Util;
import com.galvovex.font.ui.common.utils.FileUtil;
import com.galvovex.font.ui.common.utils.TTFParser;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;
import com.galvovex.font.ui.fontcool.changefont.FontLogicInterface;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.norootmode.HuaweiMode;
import com.galvovex.font.ui.fontcool.utils.AppUtil;
import com.galvovex.font.ui.fontcool.utils.PhoneUtil;
import com.galvovex.font.ui.fontcool.utils.StorageUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.ui.fontdetail.presenter.FontImportPresenter;
import com.galvovex.font.ui.fontdetail.presenter.IFontImportPresenter;
import com.galvovex.font.ui.web.WebViewActivity;
import com.galvovex.font.ui.zgycreatelocalfont.FontFactory;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Presenter(FontImportPresenter.class)
public class FontImportActivity extends J2WABActivity<IFontImportPresenter> implements IFontImportActivity {

    @Bind(android.R.id.title)
    TextView tv_header;

    @Bind(R.id.text_fontimport_show1)
    TextView tv_show1;

    @Bind(R.id.text_fontimport_show2)
    TextView tv_show2;

    @Bind(R.id.text_fontimport_size)
    TextView tv_size;

    @Bind(R.id.text_fontimport_name)
    TextView tv_name;

    @Bind(R.id.btn_fontimport_use)
    Button btn_opera;

    private String mttfPath;
    /**
     * True once the font is known to be stored, either because it arrived through the in-app extra
     * route or because a database record was found; while it stays false the permission callback
     * runs importFont.
     */
    private boolean mImported;
    /**
     * Database id passed with the in-app route; when set, the lookup uses it instead of the file
     * MD5, and size and name come only from the stored record.
     */
    private String mInnerFontId;
    /**
     * Name read from the TTF on the parsing thread; an empty value is treated as an unreadable
     * file.
     */
    private String mFontName;
    /**
     * Record for the shown font, created by initFont in the permission callback and then read by
     * importFont on a worker thread and by the button handlers, so it must exist before any of
     * them run.
     */
    private Font mFont;

    /**
     * Passed to the manufacturer theme-change calls in changeFont; it closes the progress dialog
     * that changeFont opened just before each of those calls.
     */
    private FontLogicInterface changeThemeListener=new FontLogicInterface(){
        @Override
        public void getFileOperaFinished(boolean isSuccess) {
            super.getFileOperaFinished(isSuccess);
            CustomProgressDialog.getInstance(FontImportActivity.this).dismiss();
        }
    };

    /**
     * Receives the result of the rooted system font change in changeFont; unzip and TTF-check
     * failures both show the same failure dialog, and the success callback does nothing.
     */
    private  FontChangeLogic.FontChangeLogicListener mFontChangeListener=new FontChangeLogic.FontChangeLogicListener() {
        @Override
        public void fontUnzipFailed() {

            // The dialog has only an OK button, and every listener method is empty, so dismissing
            // it is its only effect; showAllowingStateLoss lets it appear even when the activity
            // state was already saved while the change ran.
            SimpleDialogFragment.createBuilder()
                    .setTitle("提示").setMessage("换字失败")
                    .setPositiveButtonText(R.string.str_ok)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onNegativeButtonClick(int weichartfriend) {
                        }

                        @Override
                        public void onNeutralButtonClick(int weichartfriend) {
                        }

                        @Override
                        public void onPositiveButtonClick(int forum) {
                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
        }

        @Override
        public void onCheckTTFError() {

            // Same failure dialog as fontUnzipFailed, shown when the font file fails its check.
            SimpleDialogFragment.createBuilder()
                    .setTitle("提示").setMessage("换字失败")
                    .setPositiveButtonText(R.string.str_ok)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onNegativeButtonClick(int weichartfriend) {
                        }

                        @Override
                        public void onNeutralButtonClick(int weichartfriend) {
                        }

                        @Override
                        public void onPositiveButtonClick(int forum) {
                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
        }

        @Override
        public void onTclLenovoFontChangeSuccess(boolean isSuccess) {

        }
    };


    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fontimport;
    }

    /**
     * Each route sets mttfPath, and the in-app route may also set mInnerFontId and mImported;
     * every later step depends on those fields, and a route that cannot supply a file shows a
     * toast and finishes the activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_header.setText(R.string.font_show_outer);

        Intent intent = getIntent();
        final String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action) && intent.hasExtra(Intent.EXTRA_STREAM)) {
            String type = intent.getType();
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            L.e("get intent  type=" + type + "    stream =" + stream);
            if (stream != null) {
                try {
                    // Any failure while copying leaves mttfPath null, which the empty check below
                    // turns into a toast and finish.
                    mttfPath="content".equals(stream.getScheme())?copyContent(stream):stream.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    mttfPath=null;
                }
            }
        }else if(Intent.ACTION_VIEW.equals(action)){
            String type = intent.getType();
            Uri stream = intent.getData();
            L.e("get intent  type=" + type + "    stream =" + stream);
            if (stream != null) {
                try {
                    mttfPath="content".equals(stream.getScheme())?copyContent(stream):stream.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    mttfPath=null;
                }
            }
        }else {

            // In-app route: the extra holds a stored zip file name, mapped to its TTF in the font
            // folder; "abc.zip" becomes FONT_FILE_PATH_INSDACRD + "/abc.ttf", and a null value
            // becomes "", which the empty check rejects.
            Bundle bundle=intent.getExtras();
            if(bundle!=null&&bundle.containsKey("ffont_path")){
                String temp_path=bundle.getString("ffont_path");
                if(temp_path!=null){
                    String zipFilePath=temp_path;
                    mttfPath=FontCoolConstants.FONT_FILE_PATH_INSDACRD+"/"+(zipFilePath+"").replace(".zip",".ttf");
                }else{
                    mttfPath="";
                }

                if(bundle.containsKey("ffont_id")){
                    mInnerFontId=bundle.getString("ffont_id");
                }
                // Marking the font as imported here means this route never copies or inserts it,
                // even if no database record turns up.
                mImported=true;
            }else{
                J2WToast.show("无法查看详情");
                activityFinish();
                return;
            }

        }
        L.e("mttfPath ="+ mttfPath);

        if(TextUtils.isEmpty(mttfPath)){
            J2WToast.show("字体文件无法读取");
            activityFinish();
            return;
        }
        if(mttfPath.startsWith("file://")){
            mttfPath=mttfPath.replace("file://","");
        }

        // Final so the parsing thread and the permission callback can use the same file.
        final File fontFile=new File(mttfPath);

        if(!fontFile.exists()){
            J2WToast.show("字体文件无法读取");
            activityFinish();
            return;
        }

        /**
         * 解析
         * 1.字体的大小 内部名称
         * 2.预览文字
         * 3.判断字体是否已导入
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsing reads the file, so it runs off the UI thread; each failure branch posts
                // its toast and finish back through runOnUiThread.
                try {
                    TTFParser parser=new TTFParser();
                    parser.parse(fontFile.getAbsolutePath());
                    mFontName=parser.getFontName();
                    if(TextUtils.isEmpty(mFontName)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                J2WToast.show("字体文件无法读取");
                                activityFinish();
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The permission request is bound to whichever activity is current;
                            // all remaining work, including the database lookup, happens in its
                            // callback on the UI thread.
                            PermissionUtil.getInstance()
                                    .setActivity(J2WHelper.getScreenHelper().currentActivity())
                                    .setShowCustomDialog(true)
                                    .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setListener(new PermissionUtil.PermissionListener() {
                                        @Override
                                        public void onPermissionCallback(int requestCode, boolean hasAllGranted) {
                                            if(!hasAllGranted){
                                                J2WToast.show("字体文件无法读取");
                                                activityFinish();
                                                return;
                                            }
                                            // The preview typeface comes straight from the file,
                                            // so both sample texts show the font being imported.
                                            Typeface mTypeface=Typeface.createFromFile(mttfPath);
                                            tv_show1.setTypeface(mTypeface);
                                            tv_show2.setTypeface(mTypeface);
                                            // For an external file, size and name come from the
                                            // file itself; for the in-app route they are filled
                                            // from the database record below.
                                            if(mInnerFontId==null){
                                                tv_size.setText(CommonStringUtils.sizeLongToStringOne(fontFile.length()));
                                                tv_name.setText(mFontName);
                                            }
                                            // initFont has to run before the lookup, because a
                                            // found record is copied into the mFont it creates.
                                            initFont();

                                            //判断是否已经导入
                                            Font font=null;
                                            // The MD5 lookup key matches the id initFont assigns
                                            // and importFont stores, so an external file that was
                                            // imported before is recognised when it is opened
                                            // again.
                                            if(mInnerFontId==null)
                                                font= DbOpera.getInstance().getFontById(FileMd5Util.getFileMD5(fontFile));
                                            else
                                                font= DbOpera.getInstance().getFontById(mInnerFontId);

                                            if(font!=null){
                                                mImported=true;
                                                changeFontInfo(font);
                                                // Button text: isAppUsing 1 with installState 3
                                                // gives the "used everywhere" text, isAppUsing 1
                                                // alone gives "in use", installState 3 alone gives
                                                // "system using", and any other case keeps the
                                                // layout's default text.
                                                if(font.isAppUsing==1){
                                                    //应用内使用
                                                    btn_opera.setText(R.string.typeface_using);
                                                    if(font.installState==3) {
                                                        btn_opera.setText(R.string.typeface_using_all);
                                                    }
                                                }else{
                                                    if(font.installState==3)
                                                        btn_opera.setText(R.string.system_using);
                                                }
                                                tv_size.setText(CommonStringUtils.sizeLongToStringOne(font.size));
                                                tv_name.setText(font.fontSet);
                                            }

                                            // An unknown external font is imported right away
                                            // under a loading dialog; if the import fails, the
                                            // screen closes, so the use button is never reached
                                            // with an unsaved record.
                                            if(!mImported){

                                                loading("正在导入字体...",true);
                                                J2WHelper.getThreadPoolHelper().getWorkExecutorService()
                                                        .execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    importFont();
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            loadingClose();
                                                                        }
                                                                    });
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            loadingClose();
                                                                            J2WToast.show("字体导入失败");
                                                                            activityFinish();
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }).startRequest();
                                }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            J2WToast.show("字体文件无法读取");
                            activityFinish();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Click handler for the use and back buttons; the use branch checks the source file, while
     * operaChangeFont works on the stored copy it derives from mFont.path.
     */
    public void onItemClick(View view) {
        switch (view.getId()){
            case R.id.btn_fontimport_use:{

                if (!new File(mttfPath).exists()) {
                    J2WToast.show("字体文件丢失~");
                    return;
                }
                operaChangeFont(mFont);
            }
            break;
            case R.id.layout_title_back:{
                activityFinish();
            }
            break;
        }
    }

    /**
     * Builds a record for the external file: its id is the file MD5, installState is 2, and path
     * is the lower-cased name with its extension swapped for .zip, so "MyFont.TTF" becomes
     * "myfont.zip"; a name with no dot makes lastIndexOf return -1 and substring throw.
     */
    private void initFont(){
        File oldFile=new File(mttfPath);
        String fileName=oldFile.getName().toLowerCase();
        mFont=new Font();
        mFont.id=""+FileMd5Util.getFileMD5(oldFile);
        mFont.fontSet=mFontName;
        mFont.isFree=0;
        mFont.installState=2;
        mFont.path=fileName.substring(0,fileName.lastIndexOf("."))+".zip";
        // Both size fields are the file length cast to int.
        mFont.downloadSize=(int)oldFile.length();
        mFont.size=(int)oldFile.length();
        mFont.users=0;
        mFont.font_version="0";
        long now=System.currentTimeMillis();
        mFont.timestamp=now;
        mFont.completetime=now;
        mFont.downloadpath="";
        mFont.name_pic_url="";
        mFont.font_type="1";
    }


    /**
     * Replaces the freshly built record with the stored one field by field, except isFree, which
     * stays 0, so the button handlers act on the saved path and state.
     */
    private void changeFontInfo(Font font){
        mFont.id=font.id;
        mFont.fontSet=font.fontSet;
        mFont.isFree=0;
        mFont.installState=font.installState;
        mFont.path=font.path;
        mFont.downloadSize=font.downloadSize;
        mFont.size=font.size;
        mFont.users=font.users;
        mFont.font_version=font.font_version;
        mFont.timestamp=font.timestamp;
        mFont.completetime=font.completetime;
        mFont.downloadpath=font.downloadpath;
        mFont.name_pic_url=font.name_pic_url;
        mFont.font_type=font.font_type;
        mFont.isAppUsing=font.isAppUsing;
    }

    /**
     * A font shared as content has no file path: it is read into the cache folder, under its own
     * file name, and imported from there.
     */
    private String copyContent(Uri uri) throws IOException {
        // getLastPathSegment may be null, which the string concatenation turns into "null";
        // getName drops any directory part that the segment holds.
        String name=new File(""+uri.getLastPathSegment()).getName();
        // A ".ttf" suffix is added when missing, so "1234" becomes "1234.ttf"; this keeps the dot
        // that initFont and importFont need when they cut off the extension.
        File copy=new File(getCacheDir(), name.toLowerCase().endsWith(".ttf")?name:name+".ttf");
        InputStream in=getContentResolver().openInputStream(uri);
        OutputStream out=new FileOutputStream(copy);
        try {
            com.galvovex.font.ui.fontcool.utils.FileUtil.copy(in,out);
        } finally {
            in.close();
            out.close();
        }
        return copy.getPath();
    }

    /**
     * Copies the font into the font folder under its lower-cased name, then stores the record and
     * tells the download manager the import is finished; any exception propagates to the worker in
     * initData, which shows a failure toast.
     */
    private void importFont() throws Exception{
        File oldFile=new File(mttfPath);
        final String fileName=oldFile.getName().toLowerCase();
        File newFile=new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD+ fileName);
        // A file with the same name but different MD5 is kept, and the import gets a new name, so
        // "a.ttf" becomes "a<current millis>.ttf"; with the same MD5 the existing name is reused
        // and overwritten.
        if(newFile.exists()){//如果已存在且内容不同，换一个文件名
            if(!(""+FileMd5Util.getFileMD5(oldFile)).equals((""+FileMd5Util.getFileMD5(newFile)))){
                newFile=new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD+ fileName.replace(".ttf",System.currentTimeMillis()+".ttf"));
            }
        }
        FileUtil.copyFileTo(oldFile,newFile);
        FileUtil.copyFileTo(oldFile,newFile);
        // The record path is recomputed from the final name, so a renamed copy "a123.ttf" is
        // stored as "a123.zip", which operaChangeFont maps back to that copy.
        mFont.path=(newFile.getName().substring(0,newFile.getName().lastIndexOf(".")))+".zip";
        DbOpera.getInstance().insertFont(mFont,true);
        FontDownloadManager.getInstance().importFontFinished(mFont.id,mFont.fontSet);
    }

    /**
     * The three dialog-button overrides and onDestroy only call the base class.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        super.onNeutralButtonClicked(requestCode);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Works only with external storage available, and only when the stored TTF exists; font.path
     * must contain ".zip", or indexOf returns -1 and substring throws.
     */
    private void operaChangeFont(final Font font) {
        if ((!StorageUtil.isExternalStorageAvailiable(this, false))) {
            return;
        }
        String fileName = font.path;
        final String baseName = fileName.substring(0, fileName.indexOf(".zip"));
        // "abc.zip" maps to FONT_FILE_PATH_INSDACRD + "/abc.ttf", the location importFont wrote
        // to.
        final File ttfFile=new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + baseName + ".ttf");

        if(!ttfFile.exists()){
            SimpleDialogFragment.createBuilder()
                    .setTitle("提示").setMessage("找不到字体文件，无法进行换字")
                    .setPositiveButtonText(R.string.str_ok)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onNegativeButtonClick(int weichartfriend) {

                        }

                        @Override
                        public void onNeutralButtonClick(int weichartfriend) {

                        }

                        @Override
                        public void onPositiveButtonClick(int forum) {
                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
            return ;
        }
        // Three choices: positive runs the system-wide change, neutral applies the font inside the
        // app only, negative does nothing.
        SimpleDialogFragment.createBuilder()
                .setTitle(R.string.tip_title).setMessage(R.string.tip_change_font)
                .setPositiveButtonText(R.string.btn_change_system)
                .setNegativeButtonText(R.string.str_cancel)
                .setNeutralButtonText(R.string.btn_change_app)
                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                    @Override
                    public void onNegativeButtonClick(int weichartfriend) {

                    }

                    @Override
                    public void onNeutralButtonClick(int weichartfriend) {
                        // The screen is finished before the app typeface is set; a failure while
                        // setting it is only logged.
                        try{
                            //应用内更换
                            activityFinish();
                            TypefaceUtils.getInstance().setAppTypeface(font.id,ttfFile.getAbsolutePath());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onPositiveButtonClick(int forum) {
                        changeFont(font);
                    }
                })
                .setRequestCode(0).showAllowingStateLoss();
    }

    /**
     * Chooses a system-change path; parseInt throws if the SDK level string is not numeric, and
     * the manufacturer string is lower-cased before the literal comparisons.
     */
    public void changeFont(Font font){
        String phoneType = PhoneUtil.getPhoneManufacturer().toLowerCase();
        int phoneLevel = Integer.parseInt(PhoneUtil.getSystemSDKLevel());
        String ftitlePath = font.path;
        final String baseName = ftitlePath.substring(0, ftitlePath.indexOf(".zip"));

        // Below API level 19 this manufacturer uses lowVersion with no progress dialog; otherwise
        // a progress dialog is shown and changeThemeListener closes it when the theme change
        // finishes.
        if ("huawei".equals(phoneType)) {
            if (phoneLevel < 19) {
                HuaweiMode.lowVersion(this, font);
                return ;
            } else {
                CustomProgressDialog.getInstance(this).showProgressDialog(getString(R.string.tip_change_theme),false,true,null,null,null);
                FontChangeLogic.getHuaweiThemeChanged(this, font, changeThemeListener);
                return ;
            }
        } else if (("三星非root换字机型").equals(phoneType)) {
            createApkChangeFont();
        } else if (("vivo暂时不支持").equals(phoneType)) {
            CustomProgressDialog.getInstance(this).showProgressDialog(getString(R.string.tip_change_theme),false,true,null,null,null);
            FontChangeLogic.getVivoThemeChanged(this, font, baseName, changeThemeListener);
        } else if ("htc".equals(phoneType)) {
            createApkChangeFont();
        } else if (!FontChangeLogic.isRoot()) {
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.tip_title).setMessage(R.string.tip_change_font_root)
                    .setPositiveButtonText(R.string.root_download)
                    .setNegativeButtonText(R.string.str_cancel)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onNegativeButtonClick(int weichartfriend) {

                        }

                        @Override
                        public void onNeutralButtonClick(int weichartfriend) {
                        }

                        @Override
                        public void onPositiveButtonClick(int forum) {
                            Bundle extras = new Bundle();
                            extras.putString("bundle_title_key", "下载root工具");
                            extras.putString("bundle_url_key", "http://openbox.mobilem.360.cn/qing/app?sid=2304476&fm=");
                            J2WHelper.intentTo(WebViewActivity.class, extras);
                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
        } else {
            // The boolean passed to changeSystemFont is true only when the current font id is "0";
            // a null id becomes "null" and gives false. The outcome arrives through
            // mFontChangeListener.
            String mFontPath = font.path;
            final String baseName1 = mFontPath.substring(0, mFontPath.indexOf(".zip"));
            String mFontCrc = DbOpera.getInstance().getNowUsingFontId();
            String mFontNmae = font.fontSet;
            FontChangeLogic.changeSystemFont(this, baseName1, mFontNmae, font.id, (mFontCrc + "").equals("0"), mFontChangeListener);

        }
    }

    private void openFile(File file) {
        try {
            if (file
                    != null
                    &&
                    file.exists()) {
                L.e("OpenFile=" +
                        file.getName());

                Intent openFile = new Intent();
                openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openFile.setAction(Intent.ACTION_VIEW);
                openFile.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

                startActivity(openFile);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = "*/*";
            Uri path = ApplicationUtil.getUri(intent, file);
            intent.setDataAndType(path, type);
            startActivity(intent);
        }
    }


    /**
     * The font package name is a fixed prefix plus the MD5 of the TTF, so a package built once for
     * this font is found again without rebuilding. If it is installed, the settings font list
     * opens, with a toast when that fails; otherwise the user is offered a build.
     */
    private void createApkChangeFont() {
        /**三星的换字机型*/

        //优先判断指定包名是否已安装  不用每次都拼包
        if (AppUtil.checkInstall("com.monotype.android.font.a" + com.galvovex.font.ui.zgycreatelocalfont.FileUtil.getFileMD5(new File(mFont.getFontTTFFilePath())))) {
            try {
                Intent intent = new Intent("/");
                ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cm);
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                J2WToast.show(getString(R.string.str_htc_fontsettip));
            }
        } else {
            SimpleDialogFragment.createBuilder()
                    .setTitle("提示").setMessage("需要安装字体包才能换字，是否现在安装？")
                    .setPositiveButtonText("现在安装")
                    .setNegativeButtonText(R.string.str_cancel)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onNegativeButtonClick(int weichartfriend) {

                        }

                        @Override
                        public void onNeutralButtonClick(int weichartfriend) {

                        }

                        @Override
                        public void onPositiveButtonClick(int forum) {
                            // The package is built on the worker pool under a loading dialog; on
                            // success openFile starts its installation, and any failure closes the
                            // loading dialog and explains that system change is not supported for
                            // imported fonts.
                            loading("正在处理...", true);

                            J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FontFactory.makeFontApkForSamsung(J2WHelper.getInstance(),
                                                mFont.getFontTTFFilePath(),
                                                mFont.fontSet + "",
                                                new File(mFont.getFontAPKFilePath()));
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingClose();
                                                openFile(new File(mFont.getFontAPKFilePath()));
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingClose();
                                                SimpleDialogFragment.createBuilder()
                                                        .setTitle("提示").setMessage("您的手机暂不支持使用外部导入的字体进行系统换字。")
                                                        .setPositiveButtonText(R.string.str_ok)
                                                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                                            @Override
                                                            public void onNegativeButtonClick(int weichartfriend) {

                                                            }

                                                            @Override
                                                            public void onNeutralButtonClick(int weichartfriend) {

                                                            }

                                                            @Override
                                                            public void onPositiveButtonClick(int forum) {
                                                            }
                                                        })
                                                        .setRequestCode(0).showAllowingStateLoss();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
        }
    }

}
