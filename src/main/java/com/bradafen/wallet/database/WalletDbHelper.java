/*
 * Creates and versions the local SQLite file wallet.db. On a fresh install, onCreate builds the
 * message, card, myareaname and city tables and seeds city with 28 fixed id/name rows. onUpgrade
 * patches a file left at schema version 1 by adding the message and card tables. SQLiteOpenHelper
 * picks which callback runs by comparing the stored schema version with the value passed from the
 * constructor.
 */
package com.bradafen.wallet.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WalletDbHelper extends SQLiteOpenHelper {
	/**
	 * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade with
	 * the old number the next time an existing file is opened.
	 */
	private static int version = 2;
	private String messageTableSql = "create table message"
			+ "(msg_type varchar(20) ," + "msg_count varchar(20))";
	private String cardTableSql = "create table card"
			+ "(cardId integer primary key autoincrement," + "cardNumber varchar(20))";

	/**
	 * Area rows carry their city as a text cityid column, and nothing in this schema links that
	 * column to the city table.
	 */
	private String areaTableSql = "create table myareaname" + 
			"(id integer primary key autoincrement,"+ 
			"cityid varchar(20),"+ 
			"areaname varchar(20),"+ 
			"areaid varchar(20))";
	
	public WalletDbHelper(Context context) {
		super(context, "wallet.db", null, version);
	}

	/**
	 * Runs only when wallet.db does not exist yet, so every table has to be created here; a file
	 * that is upgraded never passes through this method.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(messageTableSql);
		db.execSQL(cardTableSql);
		db.execSQL(areaTableSql);

		// cityId is a text primary key, so running any of these inserts a second time on the same
		// file would fail on the duplicate key.
		db.execSQL("CREATE TABLE city(cityId varchar(20) primary key," + "cityName varchar(20))");

		db.execSQL("insert into city(cityId,cityName) values ('13','北京')");
		db.execSQL("insert into city(cityId,cityName) values ('105','成都')");
		db.execSQL("insert into city(cityId,cityName) values ('109','长沙')");
		db.execSQL("insert into city(cityId,cityName) values ('114','长春')");
		db.execSQL("insert into city(cityId,cityName) values ('151','大连')");
		db.execSQL("insert into city(cityId,cityName) values ('192','大同')");
		db.execSQL("insert into city(cityId,cityName) values ('212','都江堰')");
		db.execSQL("insert into city(cityId,cityName) values ('99','福州')");
		db.execSQL("insert into city(cityId,cityName) values ('163','佛山')");
		db.execSQL("insert into city(cityId,cityName) values ('92','广州')");
		db.execSQL("insert into city(cityId,cityName) values ('96','杭州')");
		db.execSQL("insert into city(cityId,cityName) values ('101','合肥')");
		db.execSQL("insert into city(cityId,cityName) values ('112','海口')");
		db.execSQL("insert into city(cityId,cityName) values ('115','呼和浩特')");
		db.execSQL("insert into city(cityId,cityName) values ('88','济南')");
		db.execSQL("insert into city(cityId,cityName) values ('204','晋中')");
		db.execSQL("insert into city(cityId,cityName) values ('95','昆明')");
		db.execSQL("insert into city(cityId,cityName) values ('210','廊坊')");
		db.execSQL("insert into city(cityId,cityName) values ('93','南昌')");
		db.execSQL("insert into city(cityId,cityName) values ('97','宁波')");
		db.execSQL("insert into city(cityId,cityName) values ('110','南京')");
		db.execSQL("insert into city(cityId,cityName) values ('87','上海')");
		db.execSQL("insert into city(cityId,cityName) values ('89','沈阳')");
		db.execSQL("insert into city(cityId,cityName) values ('91','深圳')");
		db.execSQL("insert into city(cityId,cityName) values ('107','石家庄')");
		db.execSQL("insert into city(cityId,cityName) values ('217','汕头')");
		db.execSQL("insert into city(cityId,cityName) values ('94','天津')");
		db.execSQL("insert into city(cityId,cityName) values ('111','太原')");

	}

	/**
	 * Only the step from version 1 is handled: such a file gains the message and card tables and
	 * keeps whatever else it already had.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1) {
			db.execSQL(messageTableSql);
			db.execSQL(cardTableSql);
		}
	}

}
