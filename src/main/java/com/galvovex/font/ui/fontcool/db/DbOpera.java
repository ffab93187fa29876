/*
 * Stores and reads font records in the tb_font table through query, update and insert helpers
 * inherited from DbHelper, behind one lazily created shared instance. Writes build a ContentValues
 * map from a Font's fields or from single arguments and target rows by the _id column, while reads
 * walk a Cursor and copy every column back into new Font objects. The installstate column also
 * tracks the current font: getNowUsingFontId reads the row in state 3, and setNowUsingFontId and
 * resetNowUsingFontId move rows between 3 and 2. Each database method catches Exception itself and
 * prints it, so a failure reaches the caller only as an empty or partial list, null, a default
 * value or an unchanged row.
 */
package com.galvovex.font.ui.fontcool.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.utils.CommandRunner;

import j2w.team.common.log.L;

import java.util.ArrayList;

/**
 * The constructor is private, so getInstance is the only way to obtain an object of this class.
 */
public class DbOpera extends DbHelper
{
	/**
	 * Tag passed to the L.v logging calls.
	 */
	private final static String TAG = "DbOpera";
	/**
	 * The one shared object, created on the first getInstance call and never cleared here.
	 */
	private static DbOpera instances;
	/**
	 * Lock object that guards the creation of instances.
	 */
	private static String mSyn = "";

	private DbOpera()
	{
	}

	/**
	 * Creates the shared object under the mSyn lock, so two threads calling at the same time
	 * cannot each build their own.
	 */
	public static DbOpera getInstance()
	{
		synchronized (mSyn)
		{
			if (instances == null)
			{
				instances = new DbOpera();
			}
			return instances;
		}
	}

	/**
	 * Writes every Font field as one tb_font row keyed by _id. The isExistUpdate flag only chooses
	 * between insertOrReplace and insertOrIgnore, and that choice decides what happens when a row
	 * with the same id already exists. Any exception is printed and swallowed.
	 */
	public boolean insertFont(Font fi, boolean isExistUpdate)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("_id", fi.id);
			values.put("isfree", fi.isFree);
			values.put("installstate", fi.installState);
			values.put("appusing", fi.isAppUsing);
			values.put("namepic", fi.name_pic_url);
			values.put("fonttype", fi.font_type);
			values.put("privateuserid", fi.font_private_userid);
			values.put("path", fi.path);
			values.put("fontset", fi.fontSet);
			values.put("author", fi.font_author);
			values.put("downloadsize", fi.downloadSize);
			values.put("size", fi.size);
			values.put("users", fi.users);
			values.put("fontversion", fi.font_version);
			// The Font field timestamp is stored under the downloadtime column, and every reader
			// below maps it back from there; keep the column names here in step with those
			// readers.
			values.put("downloadtime", fi.timestamp);
			values.put("completetime", fi.completetime);

			if(isExistUpdate){
				L.i("insertFont-->id=" + fi.id+"name="+fi.fontSet+"    existUpdate Mode");
				insertOrReplace("tb_font",values);
			}
			else
			{
				L.i("insertFont-->id=" + fi.id+"name="+fi.fontSet+"    existIgnore Mode");
				insertOrIgnore("tb_font",values);
				
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
		return false;
	}

	/**
	 * 导入备份的字体 已存在则更新，否则插入
	 */
	public boolean backupImportUpdateFont(Font fi)
	{
		// On the update path only the listed columns are overwritten, so an existing row keeps its
		// current isfree and fontset. On the insert path insertFont in replace mode writes the
		// whole record, isfree and fontset included.
		try
		{
			ContentValues values = new ContentValues();
			values.put("_id", fi.id);
			values.put("installstate", fi.installState);
			values.put("appusing", fi.isAppUsing);
			values.put("path", fi.path);
			values.put("namepic", fi.name_pic_url);
			values.put("fonttype", fi.font_type);
			values.put("privateuserid", fi.font_private_userid);
			values.put("downloadsize", fi.downloadSize);
			values.put("size", fi.size);
			values.put("users", fi.users);
			values.put("fontversion", fi.font_version);
			values.put("downloadtime", fi.timestamp);
			values.put("completetime", fi.completetime);
			values.put("author", fi.font_author);
			L.v(TAG, "backupImportUpdateFont-->id=" + fi.id);

			// isFontExist also returns false when its query fails, and that sends the font down
			// the insert path.
			if (isFontExist(fi.id))
			{
				update("tb_font", values, "_id=?", new String[] { "" + fi.id });
			}
			else
			{
				insertFont(fi, true);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

		}
		return false;
	}

	/**
	 * 判断字体是否存在
	 */
	public boolean isFontExist(String id)
	{
		// True only when a query on _id returns at least one row; a null cursor, no match and any
		// exception all give false. The finally block closes the cursor even after the early
		// return true.
		Cursor cursor = null;
		try
		{
			// The id is turned into text with "" + id, so a null id is searched as the string
			// "null" rather than as SQL NULL.
			cursor = query("tb_font", new String[] { "_id" }, "_id=?", new String[] { "" + id });
			if (cursor != null && cursor.getCount() > 0)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return false;
	}

	/**
	 * 更新字体使用的人数
	 */
	public boolean updateFontUsers(Font fi)
	{
		// Rewrites only users (and _id with the same value) on the row matching fi.id; the method
		// only calls update and never inserts.
		try
		{
			ContentValues values = new ContentValues();
			values.put("_id", fi.id);
			values.put("users", fi.users);
			L.v(TAG, "updateFontUsers-->id=" + fi.id + " users count=" + fi.users);
			update("tb_font", values, "_id=?", new String[] { "" + fi.id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
		return false;
	}

	/**
	 * 获取所以已经存的字体的信息
	 */
	public ArrayList<Font> getAllFont()
	{
		// Reads every row with no filter or order and maps each to a Font. isfree and installstate
		// are read as strings and parsed, so a null or non-numeric value throws
		// NumberFormatException; the catch then returns the rows already added, a partial list,
		// instead of failing.
		ArrayList<Font> list = new ArrayList<Font>();
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				// The cursor starts before the first row, so moveToFirst is needed; the do/while
				// then visits each row once, which works only because getCount was checked to be
				// above zero.
				cursor.moveToFirst();
				do
				{
					Font fi = new Font();
					fi.id = cursor.getString(cursor.getColumnIndex("_id"));
					fi.isFree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));

					fi.installState = Integer
							.parseInt(cursor.getString(cursor.getColumnIndex("installstate")));
					fi.isAppUsing = cursor.getInt(cursor.getColumnIndex("appusing"));

					fi.path = cursor.getString(cursor.getColumnIndex("path"));
					fi.fontSet = cursor.getString(cursor.getColumnIndex("fontset"));

					fi.downloadSize = cursor.getInt(cursor.getColumnIndex("downloadsize"));
					fi.size = cursor.getInt(cursor.getColumnIndex("size"));
					fi.users = cursor.getInt(cursor.getColumnIndex("users"));
					fi.name_pic_url = cursor.getString(cursor.getColumnIndex("namepic"));
					fi.font_version = cursor.getString(cursor.getColumnIndex("fontversion"));
					fi.font_type = cursor.getString(cursor.getColumnIndex("fonttype"));
					fi.font_private_userid = cursor.getString(cursor
							.getColumnIndex("privateuserid"));
					fi.font_author = cursor.getString(cursor.getColumnIndex("author"));

					fi.timestamp = cursor.getLong(cursor.getColumnIndex("downloadtime"));
					fi.completetime = cursor.getLong(cursor.getColumnIndex("completetime"));
					list.add(fi);

				}
				while (cursor.moveToNext());

			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return list;
	}

	/**
	 * 获取某一类字体
	 */
	public ArrayList<Font> getAllDownloadFontByState(int installState)
	{
		// Returns fonts whose installstate equals the argument, with "completetime DESC" passed as
		// the order text so the latest completion comes first. Mapping and partial-result behavior
		// match getAllFont.
		ArrayList<Font> list = new ArrayList<Font>();
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", null, "installstate=?", new String[] { "" + installState },
					"completetime DESC", null);

			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					Font fi = new Font();
					fi.id = cursor.getString(cursor.getColumnIndex("_id"));
					fi.isFree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));

					fi.installState = Integer
							.parseInt(cursor.getString(cursor.getColumnIndex("installstate")));

					fi.isAppUsing = cursor.getInt(cursor.getColumnIndex("appusing"));
					fi.path = cursor.getString(cursor.getColumnIndex("path"));
					fi.fontSet = cursor.getString(cursor.getColumnIndex("fontset"));

					fi.downloadSize = cursor.getInt(cursor.getColumnIndex("downloadsize"));
					fi.size = cursor.getInt(cursor.getColumnIndex("size"));
					fi.users = cursor.getInt(cursor.getColumnIndex("users"));

					fi.name_pic_url = cursor.getString(cursor.getColumnIndex("namepic"));
					fi.font_version = cursor.getString(cursor.getColumnIndex("fontversion"));
					fi.font_type = cursor.getString(cursor.getColumnIndex("fonttype"));

					fi.font_private_userid = cursor.getString(cursor
							.getColumnIndex("privateuserid"));
					fi.font_author = cursor.getString(cursor.getColumnIndex("author"));

					fi.timestamp = cursor.getLong(cursor.getColumnIndex("downloadtime"));
					fi.completetime = cursor.getLong(cursor.getColumnIndex("completetime"));
					list.add(fi);

				}
				while (cursor.moveToNext());

			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 获取已下载的字体列表
	 */
	public ArrayList<Font> getAllCompleteFont(int isDownloadComplete)
	{
		// Same filter and order as getAllDownloadFontByState, through the five-argument query
		// call. The argument is compared with installstate, so it is a state value and not a
		// true/false flag.
		ArrayList<Font> list = new ArrayList<Font>();
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", null, "installstate=?", new String[] { "" + isDownloadComplete },
					"completetime desc");

			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					Font fi = new Font();
					fi.id = cursor.getString(cursor.getColumnIndex("_id"));
					fi.isFree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));

					fi.installState = Integer
							.parseInt(cursor.getString(cursor.getColumnIndex("installstate")));

					fi.isAppUsing = cursor.getInt(cursor.getColumnIndex("appusing"));
					fi.path = cursor.getString(cursor.getColumnIndex("path"));
					fi.fontSet = cursor.getString(cursor.getColumnIndex("fontset"));

					fi.downloadSize = cursor.getInt(cursor.getColumnIndex("downloadsize"));
					fi.size = cursor.getInt(cursor.getColumnIndex("size"));
					fi.users = cursor.getInt(cursor.getColumnIndex("users"));

					fi.name_pic_url = cursor.getString(cursor.getColumnIndex("namepic"));
					fi.font_version = cursor.getString(cursor.getColumnIndex("fontversion"));
					fi.font_type = cursor.getString(cursor.getColumnIndex("fonttype"));

					fi.font_private_userid = cursor.getString(cursor
							.getColumnIndex("privateuserid"));
					fi.font_author = cursor.getString(cursor.getColumnIndex("author"));

					fi.timestamp = cursor.getLong(cursor.getColumnIndex("downloadtime"));
					fi.completetime = cursor.getLong(cursor.getColumnIndex("completetime"));
					list.add(fi);

				}
				while (cursor.moveToNext());

			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 获取处于两种安装状态之一的字体，按下载时间排序
	 */
	public ArrayList<Font> getAllFontsBy2States(int firststate, int secondstate)
	{
		// Matches rows in either of two states: with (1, 2) it returns fonts whose installstate is
		// 1 or 2. "downloadtime" is passed as the order text, which in SQL sorts ascending, oldest
		// first. Passing the same state twice gives the single-state result.
		ArrayList<Font> list = new ArrayList<Font>();
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", null, "installstate=? or installstate=?", new String[] { "" + firststate, "" + secondstate },
					"downloadtime");
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					Font fi = new Font();
					fi.id = cursor.getString(cursor.getColumnIndex("_id"));
					fi.isFree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));

					fi.installState = Integer
							.parseInt(cursor.getString(cursor.getColumnIndex("installstate")));

					fi.isAppUsing = cursor.getInt(cursor.getColumnIndex("appusing"));
					fi.path = cursor.getString(cursor.getColumnIndex("path"));
					fi.fontSet = cursor.getString(cursor.getColumnIndex("fontset"));

					fi.downloadSize = cursor.getInt(cursor.getColumnIndex("downloadsize"));
					fi.size = cursor.getInt(cursor.getColumnIndex("size"));
					fi.users = cursor.getInt(cursor.getColumnIndex("users"));

					fi.name_pic_url = cursor.getString(cursor.getColumnIndex("namepic"));
					fi.font_version = cursor.getString(cursor.getColumnIndex("fontversion"));
					fi.font_type = cursor.getString(cursor.getColumnIndex("fonttype"));

					fi.font_private_userid = cursor.getString(cursor
							.getColumnIndex("privateuserid"));
					fi.font_author = cursor.getString(cursor.getColumnIndex("author"));

					fi.timestamp = cursor.getLong(cursor.getColumnIndex("downloadtime"));
					fi.completetime = cursor.getLong(cursor.getColumnIndex("completetime"));
					list.add(fi);

				}
				while (cursor.moveToNext());

			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return list;
	}

	/**
	 * 获取某一字体
	 */
	public Font getFontById(String id)
	{
		// The loop overwrites fi on each matching row, so if several rows matched the last one
		// wins. With no match or on an exception before the first row the result is null, and an
		// exception in the middle of mapping returns a partly filled Font.
		Cursor cursor = null;
		Font fi = null;
		try
		{
			cursor = query("tb_font", null, "_id=?", new String[] { "" + id });
			if (cursor != null && cursor.getCount() > 0)
			{

				cursor.moveToFirst();
				do
				{

					fi = new Font();
					fi.id = cursor.getString(cursor.getColumnIndex("_id"));
					fi.isFree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));

					fi.installState = Integer
							.parseInt(cursor.getString(cursor.getColumnIndex("installstate")));
					fi.isAppUsing = cursor.getInt(cursor.getColumnIndex("appusing"));
					fi.path = cursor.getString(cursor.getColumnIndex("path"));
					fi.fontSet = cursor.getString(cursor.getColumnIndex("fontset"));
					fi.downloadSize = cursor.getInt(cursor.getColumnIndex("downloadsize"));
					fi.size = cursor.getInt(cursor.getColumnIndex("size"));
					fi.users = cursor.getInt(cursor.getColumnIndex("users"));

					fi.name_pic_url = cursor.getString(cursor.getColumnIndex("namepic"));
					fi.font_version = cursor.getString(cursor.getColumnIndex("fontversion"));
					fi.font_type = cursor.getString(cursor.getColumnIndex("fonttype"));
					fi.font_private_userid = cursor.getString(cursor
							.getColumnIndex("privateuserid"));
					fi.font_author = cursor.getString(cursor.getColumnIndex("author"));

					fi.timestamp = cursor.getLong(cursor.getColumnIndex("downloadtime"));
					fi.completetime = cursor.getLong(cursor.getColumnIndex("completetime"));

				}
				while (cursor.moveToNext());

			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return fi;
	}

	/**
	 * 更新字体安装状态
	 */
	public void updateFontState(String id, int installstate)
	{
		// Writing 3 here leaves any earlier state-3 row in place, unlike setNowUsingFontId, which
		// demotes it first.
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", installstate);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * 更新app自身的使用状态
	 */
	public void updateFontAppusingState(String id, int appusing)
	{
		// Sets appusing on one row only; unlike appRestoreFont it does not clear other rows, so
		// several rows can hold the same value.
		L.e("updateFontAppusingState" + id + "state=" + appusing);
		try
		{
			ContentValues values = new ContentValues();
			values.put("appusing", appusing);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * 将app自身使用的字体的状态置0
	 */
	public void appRestoreFont()
	{
		// One update clears the flag on every row whose appusing is 1; rows with any other value
		// are left alone.
		L.e("appRestoreFont");
		try
		{
			ContentValues values = new ContentValues();
			values.put("appusing", 0);
			update("tb_font", values, "appusing =1", null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * 更新字体的下载时间
	 */
	public void updateFontTime(String fontid, long time)
	{
		// Overwrites downloadtime, the column getAllFontsBy2States sorts on.
		try
		{
			ContentValues values = new ContentValues();
			values.put("downloadtime", time);
			update("tb_font", values, "_id=?", new String[] { "" + fontid });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * Overwrites completetime, the column the two single-state list queries sort on in descending
	 * order.
	 */
	public void updateCompleteTime(String fontid, long time)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("completetime", time);
			update("tb_font", values, "_id=?", new String[] { "" + fontid });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * Stores the given user id in privateuserid on the matching row; a null userid is put into
	 * ContentValues as a null value.
	 */
	public void updateFontPrivateState(String fontid, String userid)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("privateuserid", userid);
			update("tb_font", values, "_id=?", new String[] { "" + fontid });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * 更新总程字体的大小 安装状态
	 */
	public void updateFontStateAndAllSize(String fontid, int state, int allsize)
	{
		// Writes installstate and the total size in the same update call.
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", state);
			values.put("size", allsize);
			update("tb_font", values, "_id=?", new String[] { "" + fontid });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Like updateFontStateAndAllSize but leaves installstate unchanged.
	 */
	public void updateFontAllSize(String fontid, int allsize)
	{
		try
		{
			ContentValues values = new ContentValues();

			values.put("size", allsize);
			update("tb_font", values, "_id=?", new String[] { "" + fontid });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * 更新字体的下载大小 和安装状态
	 */
	public void updateFontStateAndDowlnoadSize(String id, int installstate, int downloadsize)
	{
		// Records the state and download progress in one update call, then logs the new values.
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", installstate);
			values.put("downloadsize", downloadsize);
			update("tb_font", values, "_id=?", new String[] { "" + id });
			L.v("", "updateFontStateAndDowlnoadSize   state=" + installstate + "fontid=" + id + "downloadSize=" + downloadsize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * 更新字体的下载大小
	 */
	public void updateFontDownloadSize(String id, int downloadsize)
	{
		// Writes only downloadsize; resetFontDownloadSize does the same thing with 0.
		L.e("", "DB updateFontDownloadSize download size = " + downloadsize + "   fontid=" + id);
		try
		{
			ContentValues values = new ContentValues();
			values.put("downloadsize", downloadsize);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
		}
	}

	/**
	 * 限时字体使用结束之后的操作
	 */
	public void updateFontLimitStateEnd(String id)
	{
		// installstate goes to 0 and isfree to 1. setAllFontFree maps exactly these values back:
		// isfree 1 to 0 and installstate 0 to 1.
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", 0);
			values.put("isfree", 1);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Returns fontset from the first row with this id, or null when no row matches or the query
	 * fails.
	 */
	public String getFontSet(String id)
	{
		String fontSet = null;
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", new String[] { "fontset" }, "_id=?", new String[] { "" + id });
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				fontSet = cursor.getString(cursor.getColumnIndex("fontset"));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return fontSet;
	}

	// 获取正在使用的字体的id
	public String getNowUsingFontId()
	{
		// Returns the _id of the first row with installstate 3. It returns "0" when no row has
		// that state or the query fails, so callers must read "0" as no font in use.
		Cursor cursor = null;
		String fontId = "0";
		try
		{
			cursor = query("tb_font", new String[] { "_id" }, "installstate=?", new String[] { "3" });
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				fontId = cursor.getString(cursor.getColumnIndex("_id"));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return fontId;
	}

	// 设置正在使用的字体的id
	public void setNowUsingFontId(String newFontId)
	{
		// Demotes the current state-3 font to 2, then promotes newFontId to 3. The demotion must
		// come first: done afterwards, the query could find the new font and demote it. Only the
		// first state-3 row is demoted, so any other rows holding 3 keep it; resetNowUsingFontId
		// clears all of them. If newFontId already held 3, it is set to 2 and then straight back
		// to 3.
		L.e("setNowUsingFontId=-========================" + newFontId);
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", new String[] { "_id" }, "installstate=?", new String[] { "3" });
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				String preID= cursor.getString(cursor.getColumnIndex("_id"));
				// An empty or null previous id is skipped, and the new font is still promoted.
				if(!TextUtils.isEmpty(preID))
				{
					ContentValues values = new ContentValues();
					values.put("installstate", 2);
					update("tb_font", values, "_id=?", new String[] { "" + preID });
					L.e("setNowUsingFontId=-========================reset pre" + preID);
				}
				
			}
			// This runs whether or not a previous font was found, so it also works when no row is
			// yet in state 3.
			ContentValues values = new ContentValues();
			values.put("installstate", 3);
			update("tb_font", values, "_id=?", new String[] { "" + newFontId });
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Demotes every row in state 3 to 2 in one update, so afterwards getNowUsingFontId returns
	 * "0".
	 */
	public void resetNowUsingFontId()
	{
		L.e("resetNowUsingFontId=-========================");
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", 2);
			update("tb_font", values, "installstate=?", new String[] { "3" });
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Zeroes downloadsize for one row without touching installstate or size.
	 */
	public void resetFontDownloadSize(String id)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("downloadsize", 0);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Parses isfree from the first matching row. It returns 0 when no row matches, the value is
	 * null or non-numeric, or the query fails, so 0 can also mean unknown.
	 */
	public int getFontIsFree(String id)
	{
		int isfree = 0;
		Cursor cursor = null;
		try
		{
			cursor = query("tb_font", new String[] { "isfree" }, "_id=?", new String[] { "" + id });
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				isfree = Integer.parseInt(cursor.getString(cursor.getColumnIndex("isfree")));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return isfree;
	}

	/**
	 * The id is an int here, unlike the String ids elsewhere, and both values are written as text:
	 * (12, 1) writes "1" to isfree where _id matches "12".
	 */
	public void updateFontIsFree(int id, int isfree)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("isfree", "" + isfree);
			update("tb_font", values, "_id=?", new String[] { "" + id });
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Makes two bulk updates: every isfree of '1' or '2' becomes '0', then every installstate of
	 * '0' becomes '1'. For example, a row with isfree 2 and installstate 0 ends with isfree 0 and
	 * installstate 1, while a row already at isfree 0 is not touched by the first update.
	 */
	public void setAllFontFree()
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put("isfree", "0");
			update("tb_font", values, "isfree = '1' or isfree = '2'", null);
			ContentValues value2 = new ContentValues();
			value2.put("installstate", "1");
			update("tb_font", value2, "installstate = '0'", null);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{

		}
	}

	/**
	 * Copies the backup database file at BACKUP_DB_SDC_PATH to /system/dataBackup.dat through a
	 * CommandRunner shell: su, then a read-write remount of /system, then cp -f, which overwrites
	 * an earlier copy. Failures are swallowed without a printout, so the caller gets no sign that
	 * the copy did not happen.
	 */
	public void rootSave()
	{
		try
		{
			CommandRunner cr = CommandRunner.getInstance();
			cr.open();
			// su runs before the other commands because remounting /system and writing into it
			// need root rights.
			cr.runCommand("su");

			cr.runCommand("mount -o remount,rw /system");// 可读写
			cr.runCommand("cp -f " + FontCoolConstants.BACKUP_DB_SDC_PATH + " /system/dataBackup.dat");
			cr.close();
		}
		catch (Exception ex)
		{

		}
	}


	/**
	 * 更新字体下载开始的数据信息
	 */
	public void updateFontWhenDownloadStart(Font fi){
		// Refreshes the download and descriptive columns of the row from fi and leaves isfree,
		// fontset, path, downloadtime and completetime as stored. Only update is called, so a row
		// with fi.id must already exist.
		try
		{
			ContentValues values = new ContentValues();
			values.put("installstate", fi.installState);
			values.put("size", fi.size);
			values.put("downloadsize", fi.downloadSize);
			values.put("author", fi.font_author);
			values.put("users", fi.users);
			values.put("fontversion", fi.font_version);
			values.put("namepic", fi.name_pic_url);
			values.put("privateuserid", fi.font_private_userid);
			update("tb_font", values, "_id=?", new String[] { "" + fi.id });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	
	public void read()
	{
	}
}
