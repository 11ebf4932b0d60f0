/*
 * Creates and versions the app's local SQLite store through Android's SQLiteOpenHelper. The
 * framework calls onCreate the first time the file is opened and onUpgrade when the stored version
 * is below DB_VERSION. onUpgrade drops every table that onCreate makes, resets two ConfigPrefs
 * strings, then calls onCreate again, so an upgrade discards rows instead of migrating them. Reads
 * go through queryRaw, which opens the database lazily, so the first query can be what triggers
 * creation or upgrade. The schema version comes from an integer resource, so it is bumped there,
 * not in this class.
 */
package app.zalletix.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.zalletix.R;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.Logger;

/**
 * Owns the local SQLite file zalletix.db. It holds one customer table plus search history and
 * page cache tables, and all of them are rebuilt on upgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

    /**
     * A null CursorFactory makes the framework use its default cursor. DB_NAME and DB_VERSION are
     * static, so both are set before this constructor runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME,null, DB_VERSION);
    }

    /**
     * A plain file name like this is placed in the app's default database directory by
     * SQLiteOpenHelper.
     */
    private static final String DB_NAME = "zalletix.db";

    /**
     * Read once, when the class is first loaded, from the dbVersionCode integer resource through
     * App.getContext(), so that context must already exist at that moment. Raising the resource
     * value makes the next open call onUpgrade. Lowering it makes SQLiteOpenHelper call
     * onDowngrade, which is not overridden here, and the framework default throws.
     */
    public static int DB_VERSION = App.getContext().getResources().getInteger(R.integer.dbVersionCode);

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.log("..........DBService.......onCreate...........>");

        // 客户信息
        String sql = " Create table IF NOT EXISTS [CustomerInfo] ("
                + "[userid] int not null default 0,"
                + "[shopid] varchar(200) not null,"
                + "[usernick] varchar(200) not null,"
                + "[topuserid] varchar(200) not null,"
                + "[name] varchar(200) not null,"
                + "[mobile] varchar(200) not null,"
                + "[gender] varchar(10) not null,"
                + "[refreshtoken] varchar(200) not null,"
                + "[accesstoken] varchar(200) not null,"
                + "[appLogo] varchar(200) not null,"
                + "[code] varchar(200) not null,"
                + "[session] varchar(500) not null,"
                + "[logourl] varchar(500) not null,"
                + "[authenticated] varchar(200) not null,"
                + "[shopFrom] varchar(200) not null,"
                + "[businessName] varchar(500) default '',"
                + "[businessLogo] varchar(500) default '',"
                + "[businessId] varchar(200) default '',"
                + "[businessCode] varchar(200) default '',"
                + "[customerId] varchar(200) default '',"
                + "[customerName] varchar(200) default '',"
                + "[customerLogo] varchar(500) default '',"
                + "[nickName] varchar(200) default '',"
                + "[isShareTips] varchar(200) default '',"
                + "[password] varchar(200) default '',"
                + "[guiderId] varchar(200) default '',"
                + "[guiderShopLogo] varchar(500) default '',"
                + "[guiderShopID] varchar(200) default ''," //导购shopid
                + "[storeId] varchar(200) default '',"
                + "[storeName] varchar(200) default '',"
                + "[guiderShopName] varchar(200) default '',"
                + "[guiderCode] varchar(200) default '',"
                + "[guiderShopNotice] varchar(500) default '',"
                + "[guiderShopBack] varchar(500) default '',"
                + "[guiderLogo] varchar(500) default '',"
                + "[guiderBack] varchar(500) default '',"
                + "[guiderNick] varchar(200) default '',"
                + "[guiderNotice] varchar(500) default '',"
                + "[tmallShopName] varchar(200),"
                + "[registerType] int default 0,"
                + "[registerTime] varchar(200) default '');";
        // Columns from shopid through shopFrom are NOT NULL with no default, so every insert must
        // supply them or SQLite rejects the row. userid falls back to 0, the later text columns to
        // an empty string, and tmallShopName to NULL. The brackets only quote the column names.
        db.execSQL(sql);



        //搜索历史表
        StringBuffer historyBuffer = new StringBuffer();
        // AUTOINCREMENT keeps IDs rising and stops them being reused after deletes. searchType and
        // customerId default to 0 and the text columns to an empty string.
        historyBuffer.append("CREATE TABLE IF NOT EXISTS t_history(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("searchTime Text default '',")
                .append("searchType int default 0,")
                .append("searchText Text default '',")
                .append("customerId int default 0,")
                .append("placeholder Text default '');");
        db.execSQL(historyBuffer.toString());

        //首页缓存表
        StringBuffer homeBuffer = new StringBuffer();
        // This and the cache tables below each hold an auto-increment ID plus one or two columns,
        // mostly text with empty-string defaults.
        homeBuffer.append("CREATE TABLE IF NOT EXISTS home_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("customerHome Text default '',")
                .append("customerInfoHome Text default '');");
        db.execSQL(homeBuffer.toString());

        //商品页缓存表
        StringBuffer goodsBuffer = new StringBuffer();
        goodsBuffer.append("CREATE TABLE IF NOT EXISTS goods_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("goods Text default '',")
                .append("goodsType Text default '');");
        db.execSQL(goodsBuffer.toString());

        //发现页缓存表
        StringBuffer foundBuffer = new StringBuffer();
        // isAll is the only cache column whose default is 1 rather than an empty string.
        foundBuffer.append("CREATE TABLE IF NOT EXISTS found_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("customerFound Text default '',")
                .append("isAll int default 1);");
        db.execSQL(foundBuffer.toString());

        //我的页面缓存表
        StringBuffer meBuffer = new StringBuffer();
        meBuffer.append("CREATE TABLE IF NOT EXISTS me_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("mineInfo Text default '');");
        db.execSQL(meBuffer.toString());

        //优惠券列表缓存表
        StringBuffer privilegeBuffer = new StringBuffer();
        privilegeBuffer.append("CREATE TABLE IF NOT EXISTS privilegeString_json(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("privilegeDataJson Text default '');");
        db.execSQL(privilegeBuffer.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop list must name every table onCreate makes. A table left out here would keep its
        // old columns after an upgrade, because onCreate skips tables that already exist.
        db.execSQL("drop table if exists CustomerInfo");
        db.execSQL("drop table if exists home_fragment");
        db.execSQL("drop table if exists t_history");
        db.execSQL("drop table if exists goods_fragment");
        db.execSQL("drop table if exists found_fragment");
        db.execSQL("drop table if exists me_fragment");
        db.execSQL("drop table if exists privilegeString_json");

        // Besides the tables, two ConfigPrefs strings are set to the same fixed value on every
        // upgrade. This runs before onCreate and does not depend on oldVersion or newVersion.
        ConfigPrefs.putString(App.getContext(),"recommend_end_time","000000");
        ConfigPrefs.putString(App.getContext(),"recommend_start_time","000000");

        // Recreating last leaves an empty schema at the new version. Neither version argument is
        // read, so every version jump takes this same path.
        onCreate(db);
    }

    private void clearTables(SQLiteDatabase db) {
    }

    /**
     * Runs the SQL on the readable database, binding selectionArgs to the ? placeholders in order.
     * The Cursor comes back open, so the caller must close it. The first call may also create or
     * upgrade the file through getReadableDatabase.
     */
    public Cursor queryRaw(String sql, String[] selectionArgs) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);

        return cursor;
    }

    /**
     * Reports whether table has a column named col. LIMIT 0 returns no rows, but the cursor still
     * carries the column names, so getColumnIndex gives -1 only when the name is absent. Any
     * exception, such as a missing table, leaves the result false, and the finally block closes
     * the cursor on every path. For example, t_history with searchText gives true and with userid
     * gives false. table is joined into the SQL text rather than bound, so it must be a bare table
     * name.
     */
    private boolean hasColumn(SQLiteDatabase db, String table, String col) {
        boolean flag = false;

        Cursor cur = null;

        try {
            cur = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);

            if (cur != null && cur.getColumnIndex(col) != -1) {
                flag = true;
            }
        } catch (Exception e) {
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return flag;
    }
}
