/*
 * Keeps card numbers in the SQLite "card" table through WalletDbHelper. addCard inserts a
 * non-empty number only when getAllCards does not already return it. clearCards deletes every row
 * and then resets the table's counter in sqlite_sequence.
 */
package com.bradafen.wallet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bradafen.wallet.entity.FuKa;

import java.util.ArrayList;
import java.util.List;

public class CardDao {
	public static String cardTableName = "card";
	WalletDbHelper dbHelper;

	public CardDao(Context context) {
		dbHelper = new WalletDbHelper(context);
	}

	/**
	 * Setting seq to 0 for the card table makes SQLite number the next inserted row from 1 again.
	 */
	private void clearSequence() {
		dbHelper
				.getReadableDatabase()
				.execSQL(
						"update sqlite_sequence set seq=0 where name='"
								+ cardTableName + "'");
	}

	public List<FuKa> getAllCards() {

		List<FuKa> list = new ArrayList<FuKa>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from card", null);

		// Only the cardNumber column is copied into each FuKa; the other fields stay at their
		// defaults.
		while (cursor.moveToNext()) {
			FuKa msg = new FuKa();

			String cardNumber = cursor.getString(cursor
					.getColumnIndex("cardNumber"));
			msg.setCardNo(cardNumber);
			list.add(msg);
		}
		cursor.close();

		return list;

	}

	public void addCard(String cardNumber)
	{

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (!TextUtils.isEmpty(cardNumber)) {
			
			String sql = "insert into card (cardNumber) " + "values(?)";

			// The duplicate check reads the whole table on each call, so an add costs one full
			// scan before the insert.
			List<FuKa> list = getAllCards();
			if (list != null) {
				List<String>  str = new ArrayList<String>();
				for (FuKa fuKa : list) {
					str.add(fuKa.getCardNo());
				}
				// skip card numbers that are already stored
				if(str.contains(cardNumber)) {
					return;
				}
			}
			db.execSQL(sql, new Object[]{cardNumber});
		}
	}

	public void clearCards() {
		String sql = "DELETE FROM " + cardTableName + ";";
		dbHelper.getReadableDatabase().execSQL(sql);
		// This runs after the DELETE, so the counter restarts only once the table is empty.
		clearSequence();
	}

}
