/*
 * Keeps an on-device SQLite cache with three kinds of data: a search-history table keyed by
 * customer and search type, one customer profile row, and one-row JSON snapshots for several
 * screens. One shared instance opens a writable handle at construction, and the methods run their
 * SQL on that handle. Saving history first deletes a row with the same customer, type and text,
 * then inserts, so reads ordered by ID descending put the latest search first. Snapshot writers
 * clear their table before inserting. Snapshot readers parse the first row, newest by ID, back
 * into JSON objects. Profile updates write only the fields that are set, with no row filter.
 */
package app.zalletix.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.model.javabean.BaseBean;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AppCacheDatabase {

	/**
	 * Log tag used by the snapshot cache and read methods.
	 */
	private static final String tag = AppCacheDatabase.class.getSimpleName();
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * object to other threads.
	 */
	private static volatile AppCacheDatabase instance = null;
	/**
	 * Opened once in the constructor and used directly by the query and write methods of this
	 * class.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper helper;

	/**
	 * Opens the writable handle here, so every caller of the shared instance works on the same
	 * connection.
	 */
	private AppCacheDatabase(Context activity) {

		helper = new DatabaseHelper(activity);
		database = helper.getWritableDatabase();

	}

	/**
	 * Only the context from the call that builds the instance is used. Later arguments are ignored
	 * until close() clears the instance. The second null check inside the lock stops two threads
	 * that both saw null from building two instances.
	 */
	public static AppCacheDatabase getInstance(Context activity) {
		if (instance == null) {
			synchronized (AppCacheDatabase.class) {
				if (instance == null) {
					instance = new AppCacheDatabase(activity);
				}
			}
		}
		return instance;
	}

	/**
	 * Clearing the instance makes the next getInstance build a new object with a new helper. Any
	 * reference already held still points at this closed object.
	 */
	public void close() {

		if (database != null) {
			database.close();
		}
		instance = null;

	}

	/**
	 * Returns the field while it is open, otherwise asks the helper for a writable handle. That
	 * handle is returned but not stored back into the field.
	 */
	public SQLiteDatabase getDatabase() {
		return database.isOpen() ? database : helper.getWritableDatabase();
	}

	/**
	 * Maps each row to a BaseBean whose id is the ID column as text and whose content is
	 * searchText, newest first. With no rows the list is empty. If reading throws, the stack trace
	 * is printed and the rows read so far are returned. Example: customerId 7 and mode 2 give the
	 * query "customerId=7 and searchType=2 order by ID desc".
	 */
	public ArrayList<BaseBean> getSearchHistory(int customerId, int mode) {

		String sql = String
				.format("select * from t_history where customerId=%s and searchType=%s order by ID desc", customerId, mode);
		Logger.debug(sql);
		ArrayList<BaseBean> arrayList = new ArrayList<BaseBean>();
		Cursor cursor = database.rawQuery(sql, null);

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				while (cursor.moveToNext()) {
					BaseBean bean = new BaseBean();
					// Appending "" turns the integer ID into the String that BaseBean.setId
					// receives.
					bean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					bean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					arrayList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return arrayList;

	}

	/**
	 * Same read as getSearchHistory with the search type fixed at 1.
	 */
	public ArrayList<BaseBean> getTypeOneHistory(int customerId) {
		String sql = "select * from t_history where searchType=1" + " and customerId=" + customerId
				+ " order by ID desc";
		Logger.debug(sql);
		ArrayList<BaseBean> arrayList = new ArrayList<BaseBean>();
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				while (cursor.moveToNext()) {
					BaseBean bean = new BaseBean();
					bean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					bean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					arrayList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return arrayList;

	}

	/**
	 * Same read as getSearchHistory with the search type fixed at 2.
	 */
	public ArrayList<BaseBean> getTypeTwoHistory(int customerId) {
		String sql = "select * from t_history where customerId=" + customerId + " and searchType=2"
				+ " order by ID desc";
		Logger.debug(sql);
		ArrayList<BaseBean> arrayList = new ArrayList<BaseBean>();
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				while (cursor.moveToNext()) {
					BaseBean bean = new BaseBean();
					bean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					bean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					arrayList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return arrayList;

	}

	/**
	 * The customer and mode are formatted into the SQL text and the search text is bound as a
	 * parameter. Returns false when the cursor is null, when the insert fails, or when any step
	 * throws.
	 */
	public boolean saveSearchHistory(String content, int customerId, int mode) {

		String sql = String
				.format("select * from t_history where customerId=%s and searchType=%s and searchText =? order by ID desc",
						customerId, mode);
		Logger.debug(sql);
		// String.valueOf turns a null content into the text "null" for the lookup, while the
		// insert below stores content as given.
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(content) });

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				// an existing entry with the same text is removed so the new one comes first
				if (cursor.moveToNext()) {
					deleteSearchHistoryByText(content, customerId, String.valueOf(mode));

					Logger.debug(sql);

				}

				ContentValues values = new ContentValues();
				// Records the save time in epoch milliseconds. The history reads order by ID, not
				// by this column.
				values.put("searchTime", System.currentTimeMillis());
				values.put("searchText", content);
				values.put("customerId", customerId);
				values.put("searchType", mode);

				// On Android, SQLiteDatabase.insert returns the new row ID, or -1 on error, so any
				// positive value means the row was written.
				long row = database.insert("t_history", null, values);
				if (row > 0)
					return true;
				else
					return false;

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (cursor != null) {
					cursor.close();

				}
			}
		}

		return false;

	}

	/**
	 * Same check-delete-insert flow as saveSearchHistory with the search type fixed at 1. The
	 * delete receives "1" as text because deleteSearchHistoryByText binds all its arguments as
	 * strings.
	 */
	public boolean saveTypeOneSearchHistory(String content, int customerId) {
		String sql = "select searchText from t_history where searchType=" + 1 + " and searchText=?"
				+ " and customerId=" + customerId;
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(content) });

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				if (cursor.moveToNext()) {
					deleteSearchHistoryByText(content, customerId, "1");

					Logger.debug(sql);

				}
				ContentValues values = new ContentValues();
				values.put("searchTime", System.currentTimeMillis());
				values.put("searchText", content);
				values.put("customerId", customerId);
				values.put("searchType", 1);
				long row = database.insert("t_history", null, values);
				if (row > 0)
					return true;
				else
					return false;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();

			}
		}
		return false;

	}

	/**
	 * Same flow with the search type fixed at 2. The result is kept in a flag instead of being
	 * returned inside the try, which gives the same outcomes: true only after a successful insert.
	 */
	public boolean saveTypeTwoSearchHistory(String content, int customerId) {
		boolean isTwoOldOrnew = false;
		String sql = "select searchText from t_history where searchText=?" + " and customerId="
				+ customerId + " and searchType=" + 2;
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(content) });

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				if (cursor.moveToNext()) {
					deleteSearchHistoryByText(content, customerId, "2");

					Logger.debug(sql);

				}
				ContentValues values = new ContentValues();
				values.put("searchTime", System.currentTimeMillis());
				values.put("searchText", content);
				values.put("customerId", customerId);
				values.put("searchType", 2);
				long row = database.insert("t_history", null, values);
				if (row > 0)
					isTwoOldOrnew = true;
				else
					isTwoOldOrnew = false;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();

			}
		}
		return isTwoOldOrnew;

	}

	/**
	 * The type argument filters the lookup below and is stored as the row's search type.
	 */
	public boolean saveSearchHistoryWithType(String content, int customerId, String type) {
		// Stays false when the cursor is null or any step throws.
		boolean isTwoOldOrnew = false;
		// The type text is pasted into the SQL, so a type of "2" yields "searchType=2", matching
		// how the fixed-type variants compare.
		String sql = "select searchText from t_history where searchText=?" + " and customerId="
				+ customerId + " and searchType=" + type;
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(content) });

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				if (cursor.moveToNext()) {
					deleteSearchHistoryByText(content, customerId, type);

					Logger.debug(sql);

				}
				ContentValues values = new ContentValues();
				values.put("searchTime", System.currentTimeMillis());
				values.put("searchText", content);
				values.put("customerId", customerId);
				values.put("searchType", type);
				long row = database.insert("t_history", null, values);
				if (row > 0)
					isTwoOldOrnew = true;
				else
					isTwoOldOrnew = false;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();

			}
		}
		return isTwoOldOrnew;

	}

	/**
	 * "limit 0, 10" means skip none and take ten. With 25 matching rows, only the ten with the
	 * highest IDs come back. Only ID and searchText are selected, since those are the only columns
	 * mapped into the bean.
	 */
	public ArrayList<BaseBean> getSearchHistoryLimit(int customerId, String type) {
		ArrayList<BaseBean> arrayList = new ArrayList<BaseBean>();
		String sql = String
				.format("select ID,searchText from t_history where customerId=%s and searchType=%s order by ID desc limit 0, 10",
						customerId, type);
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, null);

		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);// 游标开始从-1位置
				while (cursor.moveToNext()) {
					BaseBean bean = new BaseBean();
					bean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					bean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					arrayList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return arrayList;

	}

	/**
	 * Returns how many rows were removed, 0 when the customer had none of that type.
	 */
	public int deleteSearchHistoryByType(int customerId, String type) {
		String[] whereArgs = new String[] { String.valueOf(customerId), type };
		int count = database.delete("t_history", "customerId=? and searchType = ?", whereArgs);
		return count;

	}

	/**
	 * Matches on text alone, so the text is removed for every customer and every search type.
	 */
	public void deleteSearchHistoryByText(String str) {
		String[] whereArgs = new String[] { str };

		database.delete("t_history", "searchText=?", whereArgs);

	}

	/**
	 * Removes only this customer's rows of this search type that hold the text.
	 */
	private void deleteSearchHistoryByText(String str, int customerId, String type) {
		// The argument order must follow the order of the placeholders in the where clause:
		// customer, type, text.
		String[] whereArgs = new String[] { String.valueOf(customerId), type, String.valueOf(str) };
		database.delete("t_history", "customerId=? and searchType=? and searchText=?", whereArgs);
	}

	/**
	 * Removes this customer's type 1 rows, like deleteSearchHistoryByType with "1", but without
	 * returning a count.
	 */
	public void deleteTypeOneHistory(int customerId) {
		ContentValues values = new ContentValues();
		String[] whereArgs = new String[] { String.valueOf(customerId), "1" };
		database.delete("t_history", "customerId=? and searchType=?", whereArgs);

	}

	/**
	 * A type of 0 removes all of the customer's history, and any other value removes only that
	 * type. Example: (5, 0) clears every row for customer 5, while (5, 2) clears only its type 2
	 * rows.
	 */
	public void deleteHistoryForCustomer(int customerId, int type) {
		String[] whereArgs;
		if(type == 0){
			whereArgs = new String[] { String.valueOf(customerId) };
			database.delete("t_history", "customerId=?", whereArgs);
		}else{
			whereArgs = new String[] { String.valueOf(customerId),String.valueOf(type) };
			database.delete("t_history", "customerId=? and searchType = ?", whereArgs);
		}

	}

	/**
	 * Removes this customer's type 2 rows.
	 */
	public void deleteTypeTwoHistory(int customerId) {

		ContentValues values = new ContentValues();
		String[] whereArgs = new String[] { String.valueOf(customerId), "2" };
		database.delete("t_history", "customerId=? and searchType=?", whereArgs);

	}

	/**
	 * Removes every history row for the customer, whatever the search type.
	 */
	public void deleteAllHistory(int customerId) {
		ContentValues values = new ContentValues();
		String[] whereArgs = new String[] { String.valueOf(customerId) };
		database.delete("t_history", "customerId=?", whereArgs);
	}

	/**
	 * A null bean leaves the stored profile unchanged. Otherwise the table ends up holding only
	 * this bean's row.
	 */
	public void cacheCustomer(CustomerBean customerBean) {
		if (customerBean != null) {
			// Clearing the table first keeps one profile row, which the unfiltered updates below
			// depend on to change only the current customer.
			database.delete("CustomerInfo", null, null);

			ContentValues values = new ContentValues();

			values.put("userid", customerBean.getUserId());
			values.put("shopid", customerBean.getShopId());
			values.put("usernick", customerBean.getUserNick());
			values.put("topuserid", customerBean.getTopUserId());
			values.put("name", customerBean.getName());
			values.put("mobile", customerBean.getMobile());
			values.put("gender", customerBean.getGender());
			values.put("refreshtoken", customerBean.getRefreshToken());
			values.put("accesstoken", customerBean.getAccessToken());
			values.put("code", customerBean.getCode());
			values.put("session", customerBean.getSession());
			values.put("logourl", customerBean.getLogourl());
			values.put("authenticated", customerBean.getAuthenticated());
			values.put("shopFrom", customerBean.getShopFrom());
			values.put("tmallShopName", customerBean.getTmallShopName());
			values.put("appLogo", customerBean.getAppLogo());
			// The GuideBean's guiderId is put again below under the same key when the customer has
			// a GuideBean, and ContentValues keeps only the last value, so this value is replaced.
			values.put("guiderId", customerBean.getmBelongGuideId());
			values.put("customerId", customerBean.getCustomerId());
			values.put("customerLogo", customerBean.getCustomerLogo());
			values.put("customerName", customerBean.getCustomerName());
			values.put("isShareTips", customerBean.getIsShareTips());
			values.put("password", customerBean.getPassword());
			values.put("registerTime", customerBean.getRegisterTime());
			values.put("registerType", customerBean.getRegisterType());
			values.put("nickName", customerBean.getUserNick());

			// A missing guide is swapped for a new GuideBean so that the business and guider
			// columns get that object's values instead of throwing on null.
			GuideBean guideBean = customerBean.getGuideBean();
			// Taken before the swap, because afterwards guideBean is never null and could not show
			// whether the customer really had a guide.
			boolean hasGuideBean = guideBean != null;
			if (guideBean == null) {
				guideBean = new GuideBean();
			}
			values.put("businessName", guideBean.getBusinessName());
			values.put("businessLogo", guideBean.getBusinessLogo());
			values.put("businessCode", guideBean.getBusinessCode());
			values.put("businessId", guideBean.getBusinessId());
			// This overwrites the guiderId put from getmBelongGuideId above; when the customer has
			// no GuideBean, the value from getmBelongGuideId is kept.
			if (hasGuideBean)
				values.put("guiderId", guideBean.getGuiderId());
			values.put("guiderCode", guideBean.getGuiderCode());
			values.put("guiderShopBack", guideBean.getGuiderShopBack());
			values.put("guiderShopID", guideBean.getGuiderShopID());
			values.put("storeId", guideBean.getStoreId());
			values.put("guiderShopLogo", guideBean.getGuiderShopLogo());
			values.put("guiderShopName", guideBean.getGuiderShopName());
			values.put("guiderShopNotice", guideBean.getGuiderShopNotice());
			values.put("guiderNotice", guideBean.getGuiderNotice());
			values.put("guiderBack", guideBean.getGuiderBack());
			values.put("guiderLogo", guideBean.getGuiderLogo());
			values.put("guiderNick", guideBean.getGuiderNick());

			// The insert result is not checked, so a failed write leaves the table empty after the
			// delete above.
			database.insert("CustomerInfo", null, values);

		}

	}

	/**
	 * Keeps only the latest snapshot. A null argument leaves the previous one in place.
	 */
	public void cacheMeFragment(JSONObject jsonObject) {
		if (jsonObject != null) {
			database.delete("me_fragment", null, null);

			ContentValues values = new ContentValues();

			values.put("mineInfo", jsonObject.toString());

			database.insert("me_fragment", null, values);
			Logger.error(tag, "cacheMeFragment");

		}

	}

	/**
	 * Returns an empty JSONObject when the cursor is null, when there is no row, or when parsing
	 * throws.
	 */
	public JSONObject getMeFragment() {

		JSONObject result = new JSONObject();

		String sql = String.format("select * from me_fragment order by ID desc");
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, null);

		try {
			Logger.info(tag,"cursor is null:" + ((cursor != null)));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Logger.info(tag,"move:" + move);
				if (move) {

					// Column index 1 is the second column returned by select *, so this read
					// depends on the table's column order.
					result = new JSONObject(cursor.getString(1));
					Logger.info(tag,"cache me");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}

		return result;

	}

	/**
	 * The flag is stored as the integer 1 or 0, which getFoundFragment turns back into a boolean.
	 */
	public void cacheFoundFragment(JSONObject jsonObject, boolean isAll) {
		if (jsonObject != null) {
			database.delete("found_fragment", null, null);

			ContentValues values = new ContentValues();

			values.put("customerFound",  jsonObject.toString());
			values.put("isAll",  (isAll ? 1 : 0));

			database.insert("found_fragment", null, values);
			Logger.error(tag, "cacheFoundFragment");
		}

	}

	/**
	 * Returns a map with at most one entry, keyed by the stored flag. Example: a snapshot cached
	 * with isAll true gives {true: snapshot}. The map is empty when nothing is cached or parsing
	 * fails.
	 */
	public HashMap<Boolean,JSONObject> getFoundFragment() {

		HashMap<Boolean,JSONObject> result  = new HashMap<>();

		String sql = String.format("select * from found_fragment order by ID desc");
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, null);

		try {
			Logger.info(tag,"cursor is null:" + (cursor != null));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Logger.info(tag,"move:" + move);
				if (move) {

					JSONObject found = new JSONObject(cursor.getString(1));
					// Only the value 1 reads as true, and any other stored value reads as false.
					boolean isall = cursor.getInt(2) == 1;

					result.put(isall,found);
					Logger.info(tag,"cache found");

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}

		return result;

	}

	/**
	 * Both objects must be non-null, otherwise nothing is written and the old snapshot stays.
	 */
	public void cacheHomeFragment(JSONObject jsonObject, JSONObject jsonObject2) {
		if (jsonObject != null && jsonObject2 != null) {
			database.delete("home_fragment", null, null);

			ContentValues values = new ContentValues();

			values.put("customerHome", jsonObject.toString());
			values.put("customerInfoHome", jsonObject2.toString());


			database.insert("home_fragment", null, values);
			Logger.error(tag, "cacheHomeFragment");

		}

	}

	/**
	 * Key 0 holds the first stored object and key 1 the second. Both are parsed before either is
	 * put, so if the second parse throws, the array is returned empty rather than half filled.
	 */
	public SparseArray<JSONObject> getHomeFragment() {

		SparseArray<JSONObject> result = new SparseArray<>();

		String sql = String.format("select * from home_fragment order by ID desc");
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, null);

		try {
			Logger.info(tag,"cursor is null:" + ((cursor != null)));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Logger.info(tag,"move:" + move);
				if (move) {
					JSONObject home = new JSONObject(cursor.getString(1));
					JSONObject infoHome = new JSONObject(cursor.getString(2));

					result.put(0,home);
					result.put(1,infoHome);

					Logger.info(tag,"cache home");

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}
		return result;
	}

	/**
	 * Both objects must be non-null, otherwise the previous goods snapshot is kept.
	 */
	public void cacheGoodsFragment(JSONObject jsonObject,JSONObject jsonObject2) {
		if (jsonObject != null&&jsonObject2 != null) {
			database.delete("goods_fragment", null, null);

			ContentValues values = new ContentValues();

			values.put("goods", jsonObject.toString());
			values.put("goodsType", jsonObject2.toString());

			database.insert("goods_fragment", null, values);
			Logger.error(tag, "cacheGoodsFragment");

		}

	}

	/**
	 * Key 0 holds the goods object and key 1 the type object. Both are parsed before being stored,
	 * so a parse failure leaves the array empty.
	 */
	public SparseArray<JSONObject> getGoodsFragment() {

		SparseArray<JSONObject> result = new SparseArray<>();

		String sql = String.format("select * from goods_fragment order by ID desc");
		Logger.debug(sql);
		Cursor cursor = database.rawQuery(sql, null);

		try {
			Logger.info(tag,"cursor is null:" + ((cursor != null)));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Logger.info(tag,"move:" + move);
				if (move) {
					JSONObject goods = new JSONObject(cursor.getString(1));
					JSONObject type = new JSONObject(cursor.getString(2));

					result.put(0,goods);
					result.put(1,type);

					Logger.info(tag,"cache goods");

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}
		return result;
	}

	/**
	 * Replaces any stored privilege snapshot with this one. A null argument changes nothing.
	 */
	public void cachePrivilege(JSONObject jsonObject) {
		if (jsonObject != null) {
			database.delete("privilegeString_json", null, null);
			ContentValues values = new ContentValues();
			values.put("privilegeDataJson", jsonObject.toString());
			database.insert("privilegeString_json", null, values);
			Logger.error("privilegeString_json");
		}
	}

	/**
	 * Reads every row newest first. While rows come only from cachePrivilege, which keeps a single
	 * row, the list has zero or one element. A parse failure stops the loop and keeps the objects
	 * already parsed.
	 */
	public ArrayList<JSONObject> getPrivilegeList(){
		ArrayList<JSONObject> results = new ArrayList<>();
		Cursor cursor = null;
		String sql = String.format("select * from privilegeString_json order by ID desc");
		Logger.debug(sql);
		cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			try {
				cursor.moveToPosition(-1);
				while (cursor.moveToNext()) {
					JSONObject object = new JSONObject(cursor.getString(cursor.getColumnIndex("privilegeDataJson")));
					results.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return results;
	}

	/**
	 * Partial update: text fields are written only when StringUtils2 reports them non-empty, and
	 * userId only when non-zero. guiderId, customerId and isShareTips are always written. With no
	 * where clause, every CustomerInfo row is changed. If nothing was cached, zero rows change and
	 * no row is created.
	 */
	public void updateCustomer(CustomerBean customerBean) {
		if (customerBean != null) {
			ContentValues values = new ContentValues();
			if (customerBean.getUserId() != 0)
				values.put("userid", customerBean.getUserId());

			if (!StringUtils2.isEmpty(customerBean.getShopId()))
				values.put("shopid", customerBean.getShopId());

			if (!StringUtils2.isEmpty(customerBean.getUserNick()))
				values.put("usernick", customerBean.getUserNick());

			if (!StringUtils2.isEmpty(customerBean.getTopUserId()))
				values.put("topuserid", customerBean.getTopUserId());

			if (!StringUtils2.isEmpty(customerBean.getName()))
				values.put("name", customerBean.getName());

			if (!StringUtils2.isEmpty(customerBean.getMobile()))
				values.put("mobile", customerBean.getMobile());

			if (!StringUtils2.isEmpty(customerBean.getGender()))
				values.put("gender", customerBean.getGender());

			if (!StringUtils2.isEmpty(customerBean.getRefreshToken()))
				values.put("refreshtoken", customerBean.getRefreshToken());

			if (!StringUtils2.isEmpty(customerBean.getAccessToken()))
				values.put("accesstoken", customerBean.getAccessToken());

			if (!StringUtils2.isEmpty(customerBean.getAppLogo()))
				values.put("appLogo", customerBean.getAppLogo());

			if (!StringUtils2.isEmpty(customerBean.getCode()))
				values.put("code", customerBean.getCode());

			if (!StringUtils2.isEmpty(customerBean.getSession()))
				values.put("session", customerBean.getSession());

			if (!StringUtils2.isEmpty(customerBean.getLogourl()))
				values.put("logourl", customerBean.getLogourl());

			if (!StringUtils2.isEmpty(customerBean.getAuthenticated()))
				values.put("authenticated", customerBean.getAuthenticated());
			// Logs the authenticated value and its emptiness check at verbose level under the
			// "sql" tag.
			Log.v("sql","authenticated:"+customerBean.getAuthenticated()+" -- isEmpty:"+StringUtils2.isEmpty(customerBean.getAuthenticated()));
			if (!StringUtils2.isEmpty(customerBean.getShopFrom()))
				values.put("shopFrom", customerBean.getShopFrom());

			if (!StringUtils2.isEmpty(customerBean.getTmallShopName()))
				values.put("tmallShopName", customerBean.getTmallShopName());

			// Unlike cacheCustomer, this method takes guiderId only from getmBelongGuideId and
			// never from the guide bean.
			values.put("guiderId", customerBean.getmBelongGuideId());
			values.put("customerId", customerBean.getCustomerId());

			if (!StringUtils2.isEmpty(customerBean.getCustomerLogo()))
				values.put("customerLogo", customerBean.getCustomerLogo());

			if (!StringUtils2.isEmpty(customerBean.getCustomerName()))
				values.put("customerName", customerBean.getCustomerName());

			values.put("isShareTips", customerBean.getIsShareTips());

			if (!StringUtils2.isEmpty(customerBean.getPassword()))
				values.put("password", customerBean.getPassword());

			if (!StringUtils2.isEmpty(customerBean.getRegisterTime()))
				values.put("registerTime", customerBean.getRegisterTime());

			// The numeric store ID is stored as text. A non-empty guide store ID put further down
			// replaces it, because ContentValues keeps the last value for a key.
			if (customerBean.getStoreId() >0)
				values.put("storeId", ""+customerBean.getStoreId());


			GuideBean guideBean = customerBean.getGuideBean();
			if (guideBean != null) {
				if (!StringUtils2.isEmpty(guideBean.getBusinessName()))
					values.put("businessName", guideBean.getBusinessName());

				if (!StringUtils2.isEmpty(guideBean.getBusinessLogo()))
					values.put("businessLogo", guideBean.getBusinessLogo());

				if (!StringUtils2.isEmpty(guideBean.getBusinessCode()))
					values.put("businessCode", guideBean.getBusinessCode());

				if (!StringUtils2.isEmpty(guideBean.getBusinessId()))
					values.put("businessId", guideBean.getBusinessId());

				if (!StringUtils2.isEmpty(guideBean.getGuiderCode()))
					values.put("guiderCode", guideBean.getGuiderCode());

				if (!StringUtils2.isEmpty(guideBean.getGuiderShopBack()))
					values.put("guiderShopBack", guideBean.getGuiderShopBack());

				if (!StringUtils2.isEmpty(guideBean.getGuiderShopID()))
					values.put("guiderShopID", guideBean.getGuiderShopID());

				if (!StringUtils2.isEmpty(guideBean.getStoreId()))
					values.put("storeId", guideBean.getStoreId());

				if (!StringUtils2.isEmpty(guideBean.getGuiderShopLogo()))
					values.put("guiderShopLogo", guideBean.getGuiderShopLogo());

				if (!StringUtils2.isEmpty(guideBean.getGuiderShopName()))
					values.put("guiderShopName", guideBean.getGuiderShopName());

				if (!StringUtils2.isEmpty(guideBean.getGuiderShopNotice()))
					values.put("guiderShopNotice", guideBean.getGuiderShopNotice());

				if (!StringUtils2.isEmpty(guideBean.getGuiderBack()))
					values.put("guiderBack", guideBean.getGuiderBack());

				if (!StringUtils2.isEmpty(guideBean.getGuiderLogo()))
					values.put("guiderLogo", guideBean.getGuiderLogo());

				if (!StringUtils2.isEmpty(guideBean.getGuiderNick()))
					values.put("guiderNick", guideBean.getGuiderNick());

				if (!StringUtils2.isEmpty(guideBean.getGuiderNotice()))
					values.put("guiderNotice", guideBean.getGuiderNotice());

				// storeName is written only by the two update methods. cacheCustomer never sets
				// it.
				if (!StringUtils2.isEmpty(guideBean.getStoreName()))
					values.put("storeName", guideBean.getStoreName());

			}
			// update returns the number of rows changed, but the count is not used.
			if (values.size() > 0) {
				database.update("CustomerInfo", values, null, null);
			}
		}
	}

	/**
	 * Writes only the guide's non-empty text fields, plus guiderId when it is positive, to the
	 * profile row. Other profile columns keep their values.
	 */
	public void updateGuider(GuideBean guideBean) {
		if (guideBean != null) {
			ContentValues values = new ContentValues();

			if (!StringUtils2.isEmpty(guideBean.getGuiderBack()))
				values.put("guiderBack", guideBean.getGuiderBack());

			if (!StringUtils2.isEmpty(guideBean.getGuiderLogo()))
				values.put("guiderLogo", guideBean.getGuiderLogo());

			if (!StringUtils2.isEmpty(guideBean.getGuiderNick()))
				values.put("guiderNick", guideBean.getGuiderNick());

			if (!StringUtils2.isEmpty(guideBean.getGuiderNotice()))
				values.put("guiderNotice", guideBean.getGuiderNotice());

			if (!StringUtils2.isEmpty(guideBean.getBusinessCode()))
				values.put("businessCode", guideBean.getBusinessCode());

			if (!StringUtils2.isEmpty(guideBean.getBusinessId()))
				values.put("businessId", guideBean.getBusinessId());

			if (!StringUtils2.isEmpty(guideBean.getBusinessLogo()))
				values.put("businessLogo", guideBean.getBusinessLogo());

			if (!StringUtils2.isEmpty(guideBean.getBusinessName()))
				values.put("businessName", guideBean.getBusinessName());

			if (!StringUtils2.isEmpty(guideBean.getStoreId()))
				values.put("storeId", guideBean.getStoreId());

			if (guideBean.getGuiderId() > 0)
				values.put("guiderId", guideBean.getGuiderId());

			if (!StringUtils2.isEmpty(guideBean.getStoreName()))
				values.put("storeName", guideBean.getStoreName());

			// When no field qualifies, no update is issued, so the profile row stays as it was.
			if (values.size() > 0) {

				database.update("CustomerInfo", values, null, null);
			}
		}
	}

}
