/*
 * Builds a pipe-separated record string: the parent's fields, then an int, a string, an optional
 * string, a tag list written as a JSON-style array, the nested content object and the string n,
 * with those last two AES-128 encrypted and Base64-encoded. The counter p and timestamp q are
 * static, so every instance reads and updates the same pair through d(), f(), e() and a(long).
 */
package cn.sharesdk.framework.statistics.b;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.tools.utils.Data;
import com.mob.tools.utils.Hashon;

import java.util.ArrayList;
import java.util.HashMap;

public class f extends c {
	/**
	 * Static, so the count raised by f() and the time stored by a(long) are shared by every
	 * instance.
	 */
	private static int p = 0;
	private static long q = 0; 
	
	
    public int a;
    public String b;
    public String c;
    public String[] o;
    public a d_2;
    public String n;
    
    public f() {
		super();
		d_2 = new a();
	}

    protected int b() {
    	return 5000;
    }
    
    protected int c() {
    	return 30;
    }
    
    protected String a() {
    	return "";
    }
    
    protected long d() {
    	return p;
    }
    
    protected long e() {
    	return q;
    }
    
    protected void f() {
    	p ++;
    }
    
    protected void a(long time) {
    	q = time;
    }
    
	public String toString() {
		final int logoMinLength = 16;
		// Each field is preceded by '|', and the separator is written even when a field is empty
		// or fails to encrypt, so field positions stay fixed.
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('|').append(a);
		sb.append('|').append(b);
		sb.append('|').append(TextUtils.isEmpty(c)?"":c);
		
		String tags_ = "";
		if(o != null && o.length > 0) {
			// For example o = {"x","y"} gives ["x","y"]; a null or empty array leaves the field
			// empty.
			tags_ = "[\"" + TextUtils.join("\",\"", o) + "\"]";
		}
		sb.append('|').append(tags_);
		
		// 内容经AES加密后以Base64写入
		sb.append('|');
		if(d_2 != null) {
			String content_ = d_2.toString();
			try {
				// The AES key is the first 16 characters of the inherited field f, and the same
				// key is used for n below.
				String key = f.substring(0, logoMinLength);
				content_ = Base64.encodeToString(Data.AES128Encode(key, content_), Base64.DEFAULT);
				if(content_.contains("\n")) {
					// Base64.DEFAULT wraps its output with newlines, which would otherwise split
					// the one-line record.
					content_ = content_.replace("\n", "");
				}
				sb.append(content_);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.d.a().w(t);
			}
		}
		
		sb.append('|');
		if(!TextUtils.isEmpty(m)) {
			sb.append(m);
		}
		
		sb.append('|');
		if(!TextUtils.isEmpty(n)) {
			try {
				String content_ = f.substring(0, logoMinLength);
				content_ = Base64.encodeToString(Data.AES128Encode(content_, n),  Base64.DEFAULT);
				if (!TextUtils.isEmpty(content_) &&content_.contains("\n")) {
					content_ = content_.replace("\n", "");
				}
				sb.append(content_);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.d.a().w(t);
			}
		}
		
		return (sb.toString());
	}
	
	public static class a {
		public String a = "";
		/** 文本描述 */
    	public String b;
    	/** 分享的网址 */
    	public ArrayList<String> c = new ArrayList<String>();
    	/** 图片地址 */
    	public ArrayList<String> d = new ArrayList<String>();
    	public ArrayList<String> e = new ArrayList<String>();
    	public ArrayList<Bitmap> f = new ArrayList<Bitmap>();
    	/** 附加参数 */
    	public HashMap<String, Object> g;
    	
		/**
		 * Builds a JSON object with text, url, imgs only when d has entries, and attch only when g
		 * is set; e and f are not written. It also rewrites b in place, trimming it and dropping
		 * CR and LF, so "hi\r\nthere" becomes "hithere".
		 */
		public String toString() {
			HashMap<String, Object> keyValues = new HashMap<String, Object>();
			if(b != null && !TextUtils.isEmpty(b.trim())) {
				b = b.trim().replaceAll("\r", "");
				b = b.trim().replaceAll("\n", "");
				b = b.trim().replaceAll("\r\n", "");
			}
			keyValues.put("text", b);
			
			keyValues.put("url", c);
			
			if(d != null && d.size() > 0) {
				keyValues.put("imgs",d);
			}
			
			if(g != null) {
				keyValues.put("attch", new Hashon().fromHashMap(g));
			}
			Hashon hashon = new Hashon();
			return hashon.fromHashMap(keyValues);
		}
		
	}
}
