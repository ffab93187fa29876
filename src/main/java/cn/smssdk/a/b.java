/*
 * Debounces contact sync requests and reports how many new friends were found. a(int, Callback)
 * cancels any pending message and schedules one 5 seconds later, so only the last call in a burst
 * runs, with that call's what and callback. handleMessage then runs a() on a new thread and passes
 * the count as arg1.
 */
package cn.smssdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.net.f;
import cn.smssdk.utils.SMSLog;
import cn.smssdk.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class b implements Handler.Callback {
	private Handler a;
	private cn.smssdk.contact.b b_3;
	private f d;
	private SPHelper c;
	private a e;
	
	private Handler.Callback g;
	private int f_2;
	
	public b(Context context, a listener) {
		// The Handler is bound to the constructing thread's looper, so that thread must have one.
		a = new Handler(this);
		b_3 = cn.smssdk.contact.b.a(context);
		c = SPHelper.getInstance(context);
		d = f.a(context);
		this.e = listener;
	}
	
	public void a(int what, Handler.Callback cb) {
		a.removeMessages(1);
		f_2 = what;
		g = cb;
		a.sendEmptyMessageDelayed(1, 5 * 1000);
	}
	
	public boolean handleMessage(Message msg) {
		new Thread() {
			public void run() {
				try {
					int count = b.this.a();
					if(g != null) {
						Message msg = new Message();
						msg.what = f_2;
						msg.arg1 = count;
						g.handleMessage(msg);
					}
				} catch(Throwable t) {
					SMSLog.getInstance().w(t);
				}
			};
		}.start();
		return false;
	}
	
	public int a() throws Throwable {
		String[] phones = b_3.b();
		
		//获得上一次同步的记录
		String[] lastPhones;
		try {
			lastPhones = c.getBufferedContactPhones();
		} catch (Throwable e) {
			SMSLog.getInstance().w(e);
			// If the stored list can't be read, every current number counts as new.
			lastPhones = new String[0];
		}
		
		//检查有没有新的号码进来
		ArrayList<String> diff = new ArrayList<String>();
		for (String item : phones) {
			if(item != null) {
				// true here means the number was not in the last sync; phones {A,B,C} against
				// {A,B} yields diff {C}.
				boolean exist = true;
				for (String old : lastPhones) {
					if (item.equals(old)) {
						exist = false;
						break;
					}
				}
				
				if(exist) {
					diff.add(item);
				}
			}
		}
		
		//发现新的号码，获取对应的好友信息
		if(diff.size() > 0) {
			String[] appendPhones = new String[diff.size()];
			for(int i=0; i<appendPhones.length; i++) {
				appendPhones[i] = diff.get(i);
			}
			
			final ArrayList<HashMap<String, Object>> list = d.a(appendPhones);
			
			ArrayList<HashMap<String, Object>> appendFriends = e.a(list);
			
			//保存新好友及本次请求时间
			try {
				// The full current list is saved, not just the new numbers, so the next call
				// compares against it.
				c.setBufferedContactPhones(phones);
				c.setBufferedNewFriends(appendFriends);
				c.setRequestNewFriendsTime();
			} catch (Throwable e) {
				SMSLog.getInstance().w(e);
			}
			return appendFriends.size();
		} else {
			try {
				c.setBufferedContactPhones(phones);
			} catch (Throwable e) {
				SMSLog.getInstance().w(e);
			}
			return 0;
		}
	}
}
