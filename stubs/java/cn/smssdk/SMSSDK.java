// Stand-in for Mob's SMSSDK (SMS verification service, not served by any registry): sends no SMS.
// getVerificationCode makes a random 4-digit code for the phone and records it as sent (a test or
// run reads it with getLastCode, and the Android log shows it); submitVerificationCode checks the
// code against the one recorded for that phone (a right code is used up). Results reach the
// registered EventHandlers on a background thread, in call order, as the service does:
// event EVENT_GET_VERIFICATION_CODE / EVENT_SUBMIT_VERIFICATION_CODE, result RESULT_COMPLETE, or
// RESULT_ERROR with a Throwable as data.
package cn.smssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.smssdk.utils.SMSLog;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private static final Executor worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SMSSDK");
            t.setDaemon(true);
            return t;
        }
    });

    public static void initSDK(Context context, String appKey, String appSecret, boolean readContacts) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** The code last sent to the phone and not yet verified, or null. */
    public static String getLastCode(String phone) {
        return sentCodes.get(phone);
    }

    public static void getVerificationCode(final String country, final String phone, final OnSendMessageHandler handler) {
        worker.execute(new Runnable() {
            public void run() {
                // A handler answering true stops the sending.
                if (handler != null && handler.onSendMessage(country, phone)) {
                    return;
                }
                if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
                    afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("invalid phone number: " + phone));
                    return;
                }
                String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                sentCodes.put(phone, code);
                Log.i("SMSSDK", "verification code for " + country + " " + phone + ": " + code);
                afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
            }
        });
    }

    public static void submitVerificationCode(String country, final String phone, final String code) {
        worker.execute(new Runnable() {
            public void run() {
                String sent = phone == null ? null : sentCodes.get(phone);
                if (sent != null && sent.equals(code)) {
                    sentCodes.remove(phone);
                    afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
                } else {
                    afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
                }
            }
        });
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            try {
                handler.afterEvent(event, result, data);
            } catch (Throwable t) {
                SMSLog.getInstance().w(t);
            }
        }
    }
}
