/*
 * Stores and reads login state, flags, strings and images in app-private SharedPreferences. Login
 * data lives in the "state" file under the keys mobileNum, userId and isAuto, and the advert image
 * lives in "advertisermertSP" under "image". The generic helpers use the key argument as the file
 * name and the userId argument as the entry key. Images are compressed to PNG and saved as Base64
 * text, then read back by reversing both steps. Every write uses commit, so it reaches storage
 * before the method returns.
 */
package com.bradafen.wallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.bradafen.wallet.response.entity.UserLoginResponce;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class SpUtils {
    public static boolean isAutoLogin(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        // False when no flag has been saved yet.
        return sharedPreferences.getBoolean("isAuto", false);

    }

    public static Bitmap getAdvertImage(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("advertisermertSP", Context.MODE_PRIVATE);
        String imageBase64 = sp.getString("image", "");
        //如果为空表示之前没有保存图片
        if (TextUtils.isEmpty(imageBase64)) {
            // The empty default means no image was saved, so callers get null.
            return null;
        } else {
            //将字符串转换成Bitmap类型
            byte[] bitmapArray;
            bitmapArray = Base64.decode(imageBase64, Base64.DEFAULT);
            // decodeStream returns null if the decoded bytes are not a valid image.
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapArray));
            return bitmap;

        }
    }

    public static Bitmap getSaveBitmap(Context mContext, String key, String userId) {
        //从SharedPreferences读取保存的图片
        String get = SpUtils.getSaveString(mContext, key, userId);
        // getSaveString returns an empty string when userId has no entry in file key, which is
        // reported here as null.
        if (TextUtils.isEmpty(get)) {
            return null;
        } else {
            //将字符串转换成Bitmap类型
            byte[] bitmapArray;
            bitmapArray = Base64.decode(get, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapArray));
            return bitmap;

        }

    }

    public static UserLoginResponce getLoginResponse(Context mContext) {
        // Element 0 of getLoginState always holds a UserLoginResponce, possibly with only the
        // mobile number set.
        return (UserLoginResponce) SpUtils.getLoginState(mContext)[0];
    }

    /**
     * sourceId must be a bitmap resource; any other drawable type fails the BitmapDrawable cast
     * with ClassCastException.
     */
    public static void saveBitmapResource(Context mContext, int sourceId, String key, String userId) {
        //将资源图片保存
        Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(sourceId)).getBitmap();
        //将Bitmap压缩成字节数组输出流
        ByteArrayOutputStream byStream = new ByteArrayOutputStream();
        // The quality value is ignored for PNG, which is lossless; flag 0 below is Base64.DEFAULT,
        // the same flag used when decoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byStream);
        //利用Base64将我们的字节数组输出流转换成String
        byte[] byteArray = byStream.toByteArray();
        String imageBase64 = new String(Base64.encodeToString(byteArray, 0));
        SpUtils.setSaveString(mContext, key, userId, imageBase64);
    }

    public static void saveAdvertImage(Context mContext, Drawable drawable) {
        // The drawable must be a BitmapDrawable, otherwise this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        //将Bitmap压缩成字节数组输出流
        ByteArrayOutputStream byStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byStream);
        //利用Base64将我们的字节数组输出流转换成String
        byte[] byteArray = byStream.toByteArray();
        String imageBase64 = new String(Base64.encodeToString(byteArray, 0));
        //将String保存shareDrefence中
        SharedPreferences sp = mContext.getSharedPreferences("advertisermertSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("image", imageBase64);
        // Replaces any advert image saved earlier; only one is kept.
        edit.commit();
    }

    /**
     * 存入用户的登陆信息。
     */

    public static void saveLoginInfo(Context mContext, UserLoginResponce phoneNum, boolean isAutoLogin) {
        SharedPreferences sp = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Only the mobile number and user id are stored, and getLoginState later rebuilds a
        // response from these two values.
        edit.putString("mobileNum", phoneNum.getMobileNum());
        edit.putString("userId", phoneNum.getUserId());

        edit.putBoolean("isAuto", isAutoLogin);
        edit.commit();
    }

    /**
     * 获取保存的登陆状态
     *
     * @return Object[0] UserLoginResponce Object[1] boolean
     */
    public static Object[] getLoginState(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", null);
        String mobileNum = sp.getString("mobileNum", null);
        boolean isAutoLogin = sp.getBoolean("isAuto", false);
        UserLoginResponce responce;
        // With no saved userId, the response carries just the mobile number, which may itself be
        // null if nothing was ever saved.
        if (userId != null) {
            responce = new UserLoginResponce(mobileNum, userId);
        } else {// 返回只带手机号的UserLoginResponce
            responce = new UserLoginResponce();
            responce.setMobileNum(mobileNum);
        }
        // Element 0 is the response and element 1 the auto-login flag boxed as a Boolean, so
        // callers must cast each element.
        return new Object[]{responce, isAutoLogin};
    }


    /**
     * 私有操作存和取用户信息
     */

    public static void putSaveBoolean(Context mContext, String key, String userId, boolean b) {
        // key picks the preferences file and userId the entry, so each user has a separate value
        // in each file.
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(userId, b);
        edit.commit();
    }

    public static boolean getSaveBoolean(Context mContext, String key, String userId) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // False when this user has no value in the file.
        return sp.getBoolean(userId, false);
    }

    /**
     * 手动改变是否自动登陆
     *
     * @param b 自动登陆
     */

    public static void setAutoLogin(Context mContext, boolean b) {
        // Changes only the flag; the saved mobile number and user id stay as they were.
        SharedPreferences sp = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isAuto", b);
        edit.commit();
    }

    public static String getSaveString(Context mContext, String key, String userId) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // An empty string when missing, which getSaveBitmap treats as no saved image.
        return sp.getString(userId, "");
    }

    public static void setSaveString(Context mContext, String key, String userId, String b) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Overwrites any earlier value for this user in the file named by key.
        edit.putString(userId, b);
        edit.commit();
    }
}
