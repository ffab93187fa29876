package com.galvovex.font.bean;

import android.widget.RelativeLayout;

import com.galvovex.font.view.FontOpearView;
import com.galvovex.font.view.SlideView;

import java.util.ArrayList;

/**
 * A font as the old generation's screens hold it: the program's font (one row of its font table)
 * with the old fields beside it. The old screens number fonts, so id here is the table's text id as
 * a number (0 is the system font, negative ids are the font list's group rows); the program's text
 * id is kept in step with it where the font is handed to the program (see from and programId).
 */
public class Font extends com.galvovex.font.ui.fontcool.bean.Font {

	/**
	 * This field hides the parent's text id. Code typed as the parent class reads the other field.
	 */
	public int id;
	/** Key of a paid font (isFree 1) and the months it lasts. */
	public String key;
	public String lifeTime;
	/** Names shown in the lists. */
	public String nameCode;
	public String nameshow;
	public int newFont;
	public int sort;
	public String block;
	public int imgId;
	/** The row views showing the font in the font list. */
	public transient SlideView slideView;
	public transient RelativeLayout touchView;
	public transient FontOpearView opearBtn;

	/**
	 * The old screens' copy of a font of the program's table, or null if there is none or its id is
	 * not a number.
	 */
	public static Font from(com.galvovex.font.ui.fontcool.bean.Font f) {
		// A text id that is not a number, or is negative, gets no copy.
		if (f == null || toId(f.id) < 0) {
			return null;
		}
		Font font = new Font();
		// Both ids are set: the number id here, and the text id on the parent's hidden field.
		font.id = toId(f.id);
		((com.galvovex.font.ui.fontcool.bean.Font) font).id = f.id;
		font.font_version = f.font_version;
		font.aaPicture = f.aaPicture;
		font.fontSet = f.fontSet;
		font.path = f.path;
		font.font_des = f.font_des;
		font.font_type = f.font_type;
		font.font_private_userid = f.font_private_userid;
		font.font_author = f.font_author;
		font.timestamp = f.timestamp;
		font.users = f.users;
		font.size = f.size;
		font.downloadpath = f.downloadpath;
		font.isFree = f.isFree;
		font.completetime = f.completetime;
		font.downloadSize = f.downloadSize;
		font.installState = f.installState;
		font.isAppUsing = f.isAppUsing;
		font.name_pic_url = f.name_pic_url;
		// Both old name fields take fontSet.
		font.nameCode = f.fontSet;
		font.nameshow = f.fontSet;
		return font;
	}

	/** The fonts of the list that have number ids, as the old screens' copies. */
	public static ArrayList<Font> from(ArrayList<com.galvovex.font.ui.fontcool.bean.Font> fonts) {
		if (fonts == null) {
			return null;
		}
		ArrayList<Font> list = new ArrayList<Font>();
		for (com.galvovex.font.ui.fontcool.bean.Font f : fonts) {
			Font font = from(f);
			if (font != null) {
				list.add(font);
			}
		}
		return list;
	}

	/** A text id as a number; -1 if it is none. */
	public static int toId(String id) {
		try {
			// Spaces around the id are allowed. Null, empty, non-number or overflowing input all
			// give -1 through the caught exception.
			return Integer.parseInt(id.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/** This font for the program's classes: its text id set from the number id. */
	public Font programId() {
		((com.galvovex.font.ui.fontcool.bean.Font) this).id = String.valueOf(id);
		return this;
	}
}
