/*
 * Reads the "city" table through WalletDbHelper into City objects. findCityByText loads every row
 * with getAllCity and returns the first city whose name occurs inside the given text, or null if
 * no name matches.
 */
package com.bradafen.wallet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradafen.wallet.entity.City;

import java.util.ArrayList;
import java.util.List;

public class CityDao
{
    private WalletDbHelper dbHelper;

    public CityDao(Context context)
    {
        dbHelper = new WalletDbHelper(context);
    }

    public City findCityByText(String text)
    {
        List<City> list = getAllCity();
        // Rows are tried in query order, so the first match wins. For example, "weather in Paris"
        // returns the Paris row. A null text throws NullPointerException at contains.
        for (int i =0 ;i < list.size() ; i ++) {
            if (text.contains(list.get(i).getCityName())) {
                return list.get(i);
            }
        }
        return null;
    }

    public List<City> getAllCity()
    {
        List<City> list = new ArrayList<City>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from city", null);
        // Each row becomes one City holding its cityId and cityName.
        while (cursor.moveToNext())
        {
            City city = new City();
            String cityId = cursor.getString(cursor.getColumnIndex("cityId"));
            String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
            city.setCityId(cityId);
            city.setCityName(cityName);
            list.add(city);
        }
        cursor.close();
        return list;
    }

}
