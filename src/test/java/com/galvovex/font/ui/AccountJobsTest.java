/*
 * Drives the account screens end to end under Robolectric: each test builds an activity, types
 * into and clicks views found on the top visible fragment, then follows the intent the app started
 * with next() or open() to reach the following page, waiting on background work with waitFor. The
 * static phones counter and lastPassword tie newPhone(), register() and login() together, and
 * setUp resets AppConfig and UserConfig before every test so each one starts with nobody logged
 * in. Full user journeys come first and the input, refusal and logout rules after them.
 */
package com.galvovex.font.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.account.UserAccountActivity;
import com.galvovex.font.ui.account.model.ModelUserAccountCommonReq;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.common.utils.image.ModelImage;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.common.utils.image.ModelLocalImageGroupCache;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.splash.SplashActivity;
import com.galvovex.font.ui.testutil.AppTestBase;
import com.galvovex.font.ui.userinfo.PhotoChooseActivity;
import com.galvovex.font.ui.userinfo.PhotoCutActivity;
import com.galvovex.font.ui.userinfo.UserInfoActivity;
import com.galvovex.font.ui.wxapi.WXEntryActivity;

import cn.smssdk.SMSSDK;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import j2w.team.mvp.presenter.J2WHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, register, password, account page, nickname, avatar and the WeChat callback,
 * against the server, sign-in and SMS stand-ins; then the rules they rest on.
 */
public class AccountJobsTest extends AppTestBase {

    /**
     * Counts newPhone() calls so that two numbers made within the same millisecond still differ.
     */
    private static int phones;
    /**
     * Plain password passed to the latest register() call; login() types it, so login() must come
     * after the register() that made its phone.
     */
    private static String lastPassword;

    @Before
    public void setUp() {
        // These two AppConfig flags are set before any activity is built.
        AppConfig.getInstance().isShownUP = true;
        AppConfig.getInstance().isNotFistIn = true;
        // Clearing the stored user id and logging out give every test the same logged-out start;
        // logoutClearsTheUser and the refused-login test assert against exactly this state.
        AppConfig.getInstance().updateCurrentUserId("", null);
        UserConfig.getInstance().logout();
        // The avatar tests write pictures to external storage and open the camera, so both
        // permissions are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    // ---- jobs ----

    @Test
    public void loginChooserQqAndWechat() {
        // Clicking the menu header while logged out starts LoginActivity, which open() then builds
        // from that intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home, R.id.rl_menu_header).performClick();
        LoginActivity login = open(LoginActivity.class);
        // No QQ package is installed yet, so the first click must bring up the qqnull tip dialog
        // instead of logging in.
        find(login, R.id.btn_login_qq).performClick();
        waitFor(() -> dialogText().contains(text(R.string.login_tip_qqnull)));
        click(ShadowDialog.getLatestDialog(), R.id.j2w_dialog_positive);

        // Registers a PackageInfo with the shadow package manager, so the app's check for the
        // client now finds it and the same button logs in.
        install("com.tencent.mobileqq");
        find(login, R.id.btn_login_qq).performClick();
        waitFor(login::isFinishing);
        assertEquals("QQ用户", UserConfig.getInstance().userName);
        assertEquals("QQ用户", ((TextView) find(home, R.id.tv_username)).getText().toString());
        // The platform's picture, loaded by Picasso, replaces the default header.
        ImageView header = (ImageView) find(home, R.id.iv_userheader);
        // The header counts as replaced only once its drawable's class is PicassoDrawable, not
        // merely non-null.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // Picasso hands pictures on in timed batches
            return header.getDrawable() != null && header.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        install("com.tencent.mm");
        // A fresh LoginActivity is built because the first one finished after the QQ login.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(login, R.id.btn_login_wx).performClick();
        waitFor(() -> "Wechat用户".equals(UserConfig.getInstance().userName));
        // userType is checked as the string "1" after the WeChat login.
        assertEquals("1", UserConfig.getInstance().userType);
    }

    @Test
    public void phoneLoginShowsUserInHomeHeader() {
        // The account is made through the HTTP call, so this test exercises only the phone login
        // UI.
        String phone = register("pass123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home, R.id.rl_menu_header).performClick();
        find(open(LoginActivity.class), R.id.btn_login_tel).performClick();
        UserAccountActivity account = open(UserAccountActivity.class);
        type(account, R.id.et_phone, phone);
        type(account, R.id.et_verify, "pass123");
        // With both fields filled the submit button is enabled; phoneAndPasswordChecks asserts the
        // empty page starts with it disabled.
        assertTrue(find(account, R.id.tv_submit).isEnabled());
        find(account, R.id.tv_submit).performClick();
        waitFor(account::isFinishing);
        assertEquals(phone, UserConfig.getInstance().userPhone);
        assertEquals(UserConfig.getInstance().userName, ((TextView) find(home, R.id.tv_username)).getText().toString());
    }

    @Test
    public void registerWithSmsCodeThenAlreadyRegistered() {
        UserAccountActivity login = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // tv_right on the login page starts another UserAccountActivity, which is used as the
        // register page.
        find(login, R.id.tv_right).performClick();
        UserAccountActivity register = open(UserAccountActivity.class);
        String phone = newPhone();
        registerSteps(register, phone, "abc123");
        waitFor(register::isFinishing);
        assertTrue(UserConfig.getInstance().isLogined());
        assertEquals(phone, UserConfig.getInstance().userPhone);

        // Built with the BUNDLE_KEY_STATE extra used for every register page in this class;
        // registering the phone that was just used must be refused.
        register = Robolectric.buildActivity(UserAccountActivity.class, new Intent().putExtra("BUNDLE_KEY_STATE", 8)).setup().get();
        registerSteps(register, phone, "abc123");
        waitFor(() -> dialogText().contains(text(R.string.this_phone_has_logined)));
        click(ShadowDialog.getLatestDialog(), R.id.j2w_dialog_positive);
        // Confirming the already-registered dialog starts a UserAccountActivity carrying the phone
        // in bundle_key_phone and finishes the register page.
        assertEquals(phone, next(UserAccountActivity.class).getStringExtra("bundle_key_phone"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        String phone = register("oldpass1");
        UserAccountActivity login = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        // The forgot-password link must carry the phone already typed into et_phone over to
        // et_phonenum.
        find(login, R.id.tv_forget_password).performClick();
        waitFor(() -> find(login, R.id.et_phonenum) != null);
        assertEquals(phone, ((EditText) find(login, R.id.et_phonenum)).getText().toString());
        type(login, R.id.et_code, sendCode(login, R.id.tv_sendcode, phone));
        type(login, R.id.et_new_password, "newpass2");
        find(login, R.id.tv_submit).performClick();

        waitFor(() -> text(R.string.get_back_password_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the app starts a login page with the phone prefilled, so only
        // the new password is typed.
        UserAccountActivity again = open(UserAccountActivity.class);
        assertEquals(phone, ((EditText) find(again, R.id.et_phone)).getText().toString());
        type(again, R.id.et_verify, "newpass2");
        find(again, R.id.tv_submit).performClick();
        waitFor(() -> UserConfig.getInstance().isLogined());
    }

    @Test
    public void accountPageBindsAndChangesPhone() {
        // A WeChat login leaves no phone on the account, so the account page must offer
        // str_click_bind.
        install("com.tencent.mm");
        find(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login_wx).performClick();
        waitFor(() -> UserConfig.getInstance().isLogined());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(R.string.str_click_bind).equals(text(info, R.id.is_bind)));
        assertEquals("Wechat用户", text(info, R.id.nickname));

        find(info, R.id.layout_settings_bind_phone).performClick();
        UserAccountActivity bind = open(UserAccountActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_phonenum, phone);
        type(bind, R.id.et_code, sendCode(bind, R.id.tv_sendcode, phone));
        type(bind, R.id.et_new_password, "bind123");
        find(bind, R.id.tv_submit).performClick();
        waitFor(bind::isFinishing);
        // masked() keeps the first three and last four digits, e.g. 13900001230 becomes
        // 139****1230.
        assertEquals(masked(phone), text(info, R.id.phone_number));
        assertEquals(text(R.string.str_change_bind), text(info, R.id.is_bind));

        // With a phone bound, the same row opens the change page, whose fields use other ids
        // (edit_phonenum, edit_code, text_sendcode, text_sure).
        find(info, R.id.layout_settings_bind_phone).performClick();
        UserAccountActivity change = open(UserAccountActivity.class);
        String newPhone = newPhone();
        type(change, R.id.edit_phonenum, newPhone);
        type(change, R.id.edit_code, sendCode(change, R.id.text_sendcode, newPhone));
        find(change, R.id.text_sure).performClick();
        waitFor(change::isFinishing);
        assertEquals(masked(newPhone), text(info, R.id.phone_number));
    }

    @Test
    public void changeNickname() {
        login(register("nick123"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        find(info, R.id.layout_nick).performClick();
        waitFor(() -> find(info, R.id.edit_nick) != null);
        // Eleven characters typed, only the first ten kept, as the next assertion shows.
        type(info, R.id.edit_nick, "一二三四五六七八九十甲");
        assertEquals("一二三四五六七八九十", text(info, R.id.edit_nick));
        type(info, R.id.edit_nick, "新昵称");
        find(info, R.id.text_submit).performClick();
        waitFor(() -> "新昵称".equals(text(info, R.id.nickname)));
        assertEquals("新昵称", UserConfig.getInstance().userName);
    }

    @Test
    public void avatarFromAlbumCroppedAndUploaded() throws Exception {
        login(register("head123"));
        File picture = picture("album.jpg");
        // Saving a one-picture group under cache_local_image_list gives the photo chooser this
        // single picture to list.
        ModelImageGroup group = new ModelImageGroup("DCIM");
        group.getImages().add(new ModelImage(picture.getPath()));
        ArrayList<ModelImageGroup> groups = new ArrayList<>();
        groups.add(group);
        new CacheUtils<ModelLocalImageGroupCache>().saveObject2File(new ModelLocalImageGroupCache(groups), "cache_local_image_list");

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        find(info, R.id.top_head).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.photos) != null);
        click(ShadowDialog.getLatestDialog(), R.id.photos);
        PhotoChooseActivity album = open(PhotoChooseActivity.class);
        waitFor(() -> find(album, R.id.iv_photo_2) != null);
        find(album, R.id.iv_photo_2).performClick();
        PhotoCutActivity cut = open(PhotoCutActivity.class);
        find(cut, R.id.cut_ok).performClick();
        waitFor(cut::isFinishing);
        // The uploaded avatar's URL must lie under the test server's avatar/ path.
        assertTrue(UserConfig.getInstance().photoUrl.startsWith(server.url() + "avatar/"));
    }

    @Test
    public void avatarFromCamera() throws Exception {
        // External storage must read as mounted for the camera path to be taken.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login(register("cam1234"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        find(info, R.id.top_head).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.camera) != null);
        click(ShadowDialog.getLatestDialog(), R.id.camera);
        waitFor(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult consumes the intent, so it is read once and reused for
        // receiveResult.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the photo where the provider's "external" root points
        String path = ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().substring("/external".length());
        // The generated JPEG is moved to the path the camera intent asked for, standing in for the
        // photo the camera app would write there.
        assertTrue(picture("camera.jpg").renameTo(new File(Environment.getExternalStorageDirectory(), path)));
        // The result carries no data intent, so the page must find the photo from its own
        // EXTRA_OUTPUT Uri.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        PhotoCutActivity cut = open(PhotoCutActivity.class);
        find(cut, R.id.cut_ok).performClick();
        waitFor(cut::isFinishing);
        assertTrue(UserConfig.getInstance().photoUrl.startsWith(server.url() + "avatar/"));
    }

    @Test
    public void wechatCallbackOpensTheAppAndShowsTheMessage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_GET_MESSAGE);
        // A get-message command must start SplashActivity, which next() asserts.
        Robolectric.buildActivity(WXEntryActivity.class, open).setup();
        next(SplashActivity.class);

        Intent show = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_SHOW_MESSAGE)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "font=1001");
        // A show-message command must finish WXEntryActivity at once and show the ext info as a
        // toast.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, show).setup().get().isFinishing());
        waitFor(() -> "font=1001".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- rules ----

    @Test
    public void phoneAndPasswordChecks() {
        UserAccountActivity login = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // Even with the button disabled, the click still has to produce the empty-fields toast.
        assertFalse(find(login, R.id.tv_submit).isEnabled());
        find(login, R.id.tv_submit).performClick();
        waitFor(() -> text(R.string.phone_and_password_cannot_empty).equals(ShadowToast.getTextOfLatestToast()));

        UserAccountActivity register = Robolectric.buildActivity(UserAccountActivity.class, new Intent().putExtra("BUNDLE_KEY_STATE", 8)).setup().get();
        // Three bad numbers: ten digits, eleven digits starting with 12, and one containing a
        // letter; each must give oauth_phone_error.
        for (String wrong : new String[]{"1381234567", "12812345678", "1381234567a"}) {
            type(register, R.id.et_phone, wrong);
            find(register, R.id.tv_sendcode).performClick();
            waitFor(() -> text(R.string.oauth_phone_error).equals(ShadowToast.getTextOfLatestToast()));
            // Resetting toasts keeps the next wait from matching the previous round's toast.
            ShadowToast.reset();
        }

        find(login, R.id.tv_forget_password).performClick();
        waitFor(() -> find(login, R.id.et_new_password) != null);
        type(login, R.id.et_phonenum, "13812345678");
        type(login, R.id.et_code, "1234");
        // Passwords of 5 and 21 characters are both refused with password_length_not_match.
        for (String wrong : new String[]{"12345", "123456789012345678901"}) {
            type(login, R.id.et_new_password, wrong);
            find(login, R.id.tv_submit).performClick();
            waitFor(() -> text(R.string.password_length_not_match).equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
    }

    @Test
    public void wrongSmsCodeAndWrongPasswordAreRefused() {
        UserAccountActivity register = Robolectric.buildActivity(UserAccountActivity.class, new Intent().putExtra("BUNDLE_KEY_STATE", 8)).setup().get();
        String phone = newPhone();
        String code = sendCode(register, R.id.tv_sendcode, phone);
        // Picks whichever of 0000 and 1111 differs from the real code, so the entry is always
        // wrong.
        type(register, R.id.et_verify, code.equals("0000") ? "1111" : "0000");
        find(register, R.id.tv_submit).performClick();
        waitFor(() -> text(R.string.smssdk_virificaition_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the submit button still reads smssdk_next, i.e. the page has not
        // moved to the password step.
        assertEquals(text(R.string.smssdk_next), text(register, R.id.tv_submit));

        String registered = register("right12");
        UserAccountActivity login = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        type(login, R.id.et_phone, registered);
        type(login, R.id.et_verify, "wrong12");
        find(login, R.id.tv_submit).performClick();
        // The toast must match this exact text; the login page stays open and nobody is logged in.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserConfig.getInstance().isLogined());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutClearsTheUser() {
        login(register("out1234"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home, R.id.rl_menu_header).performClick();
        UserInfoActivity info = open(UserInfoActivity.class);
        find(info, R.id.text_login_out).performClick();
        waitFor(() -> dialogText().contains(text(R.string.make_sure_exit)));
        click(ShadowDialog.getLatestDialog(), R.id.j2w_dialog_positive);
        waitFor(info::isFinishing);
        assertFalse(UserConfig.getInstance().isLogined());
        // Logout must also clear AppConfig's user id back to "".
        assertEquals("", AppConfig.getInstance().userId);
        assertEquals(text(R.string.click_login), ((TextView) find(home, R.id.tv_username)).getText().toString());
        find(home, R.id.rl_menu_header).performClick();
        // A header click after logout starts LoginActivity again, carrying int extra code 24.
        assertEquals(24, next(LoginActivity.class).getIntExtra("code", 0));
    }

    // ---- helpers ----

    private static String newPhone() {
        // Eleven digits, 139 plus eight more: millis 1700000000123 with phones 0 gives
        // 17000000001230 % 100000000 = 1230, so 13900001230.
        return String.format("139%08d", (System.currentTimeMillis() * 10 + phones++) % 100000000);
    }

    /** A new account with this password, made through the app's own request. */
    private static String register(String password) {
        // Builds the same request type the register page sends, with the password hashed by
        // MD5Util, and sends it synchronously on the test thread.
        ModelUserAccountCommonReq req = new ModelUserAccountCommonReq();
        req.mobileNumber = newPhone();
        req.password = MD5Util.getMd5Code(password);
        lastPassword = password;
        ModelUserLogin result = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class).registerUser(req);
        // A code of "0" marks success; any other code fails the calling test here.
        assertEquals("0", result.code);
        return req.mobileNumber;
    }

    /** Logs in on the phone login page with the password register() was last given. */
    private void login(String phone) {
        UserAccountActivity login = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_verify, lastPassword);
        find(login, R.id.tv_submit).performClick();
        waitFor(login::isFinishing);
    }

    /**
     * The register page takes two submits: the SMS code first, until the button text turns to
     * register_complete, then the password.
     */
    private void registerSteps(Activity register, String phone, String password) {
        type(register, R.id.et_verify, sendCode(register, R.id.tv_sendcode, phone));
        find(register, R.id.tv_submit).performClick();
        waitFor(() -> text(R.string.register_complete).equals(text(register, R.id.tv_submit)));
        type(register, R.id.et_password, password);
        find(register, R.id.tv_submit).performClick();
    }

    /** Types the phone (when the page has its field enabled), asks for a code and returns the SMS stand-in's code. */
    private static String sendCode(Activity activity, int sendId, String phone) {
        // Pages name their phone field differently; only a field that is shown and enabled gets
        // the phone, so a field the page has already prefilled or locked is left alone.
        for (int id : new int[]{R.id.et_phone, R.id.et_phonenum, R.id.edit_phonenum}) {
            View field = find(activity, id);
            if (field instanceof EditText && field.isShown() && field.isEnabled()) ((EditText) field).setText(phone);
        }
        find(activity, sendId).performClick();
        // Waits until the SMS SDK has recorded a code for this phone, then returns it.
        waitFor(() -> SMSSDK.getLastCode(phone) != null);
        return SMSSDK.getLastCode(phone);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Building the activity from the started intent hands its extras to the new page.
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    /** The next activity the app started, which must be of this class. */
    private static Intent next(Class<?> cls) {
        // peek waits without consuming; get then removes the intent, so each started activity is
        // taken once, in start order.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the app started a different activity than the test expected next.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static File picture(String name) throws Exception {
        // Pictures go under external storage's DCIM, where the album cache and the camera move
        // expect them.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        // A 64×48 RGB image with all pixels zero, written as JPEG with javax.imageio on the JVM.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The view with this id in the fragment shown on top (hidden fragments of the back stack have the same ids). */
    private static View find(Activity activity, int id) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Walks the fragments from last to first and returns the first visible one that holds the
        // id; if none does, it falls back to the activity's own views.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View root = fragments.get(i).isVisible() ? fragments.get(i).getView() : null;
            if (root != null && root.findViewById(id) != null) return root.findViewById(id);
        }
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
        waitFor(() -> true);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null ? null : dialog.findViewById(R.id.j2w_dialog_message);
        // Yields "" when there is no dialog, no message view, or the dialog is no longer showing,
        // so contains() checks keep waiting instead of throwing.
        return message instanceof TextView && dialog.isShowing() ? ((TextView) message).getText().toString() : "";
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    private static String masked(String phone) {
        // Masks digits four to seven; assumes an eleven-digit phone from newPhone().
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
