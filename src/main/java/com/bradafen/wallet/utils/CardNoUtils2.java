/*
 * Static helpers for an Android wallet app: masking and grouping card, ID and phone numbers, regex
 * checks for codes, phone numbers, CVN and expiry dates, opening a hard-coded app package or a
 * download page, building a loading dialog, and producing a cached device identifier. The methods
 * are independent except that both mall launchers call isMallInstalled, getLastName uses
 * getByteLength, and isFastClick keeps its state in one static field shared by every caller.
 * getDeviceId and getVersion also write outside state, through SpUtils and AppConstants.
 */
package com.bradafen.wallet.utils;

import com.bradafen.etcsdk.utils.LogUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 一些通用方法
 */
public class CardNoUtils2 {
    /**
     * Time in milliseconds of the previous isFastClick call, shared across all buttons and
     * callers; it starts at 0, so the first call never counts as fast.
     */
    private static long lastClickTime;

    /**
     * 判断商城app是否已安装
     */
    private static boolean isMallInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();  // 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        boolean flag = false;
        // Scans every installed package; the loop does not stop at a match but the result is the
        // same.
        for (PackageInfo packageInfo : packageInfos) {
            if ("cn.yufu.mall".equals(packageInfo.packageName)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 如果商城app已安装则打开，否则返回 false
     */
    public static boolean openMallIfInstalled(Context context) {
        boolean flag = isMallInstalled(context);
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        if (flag) {
            context.startActivity(packageManager.getLaunchIntentForPackage("cn.yufu.mall"));
            return true;
        }
        return false;
    }

    /**
     * 截取姓名的最后一或两个字
     */
    public static String getLastName(String str) {
        String lastName = "";
        try {
            int count = getByteLength(str, "utf-8");
            // Decides by UTF-8 byte count, so three CJK characters (9 bytes, 9/3 = 3) keep the
            // last two characters. Two CJK characters (6 bytes, 2) or an ASCII name such as
            // "Smith" (5 bytes, 1) keep only the last one. An empty string makes substring throw.
            if (count / 3 > 2) {
                lastName = str.substring(str.length() - 2, str.length());
            } else {
                lastName = str.substring(str.length() - 1, str.length());
            }
            LogUtils.i("TAG", "count" + count + "lastName" + lastName);
        } catch (UnsupportedEncodingException e) {
            lastName = str.substring(str.length() - 1, str.length());
            LogUtils.i("TAG", "UnsupportedEncodingException" + lastName);
        }
        return lastName;
    }

    public static boolean isSixDigitCode(String str) {
        String reg = "[0-9]{6}";
        Pattern pattern = Pattern.compile(reg);
        // matches() must consume the whole input, so only strings of exactly six digits pass;
        // "1234567" fails.
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 如果商城已安装，则跳转，否则去下载
     */
    public static void openMallOrDownload(Context context) {
        Intent launchIntent;
        boolean flag = isMallInstalled(context);
        PackageManager packageManager = context.getPackageManager();
        if (flag) {
            launchIntent = packageManager.getLaunchIntentForPackage("cn.yufu.mall");
        } else {
            launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("http://download.example/index.html"));
        }
        context.startActivity(launchIntent);
    }

    /**
     * 判断activity是否仍然可用（未销毁且未结束）
     */
    public static boolean isActivityValid(BaseActivity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices fall back to checking
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将身份证中间部分号码*展示
     */
    public static String maskIdNumber(String idNumber) {
        // Keeps the first 3 and last 4 characters and stars the rest: an 18-character ID becomes 3
        // + 11 stars + 4. Input shorter than 7 characters makes substring throw.
        String text = idNumber.substring(3, idNumber.length() - 4);
        String replacedText = "";
        for (int i = 0; i < text.length(); i++) {
            replacedText += "*";
        }
        String head = idNumber.substring(0, 3);
        String tail = idNumber.substring(idNumber.length() - 4, idNumber.length());
        idNumber = head + replacedText + tail;
        return idNumber;
    }

    /**
     * 将手机号中间部分号码*展示
     */
    public static String maskPhone(String phoneNum) {
        // Assumes at least 11 characters and always inserts exactly four stars: "13812345678"
        // becomes "138****5678". Anything after index 10 is dropped.
        String head = phoneNum.substring(0, 3);
        String tail = phoneNum.substring(7, 11);
        phoneNum = head + "****" + tail;
        return phoneNum;
    }

    /**
     * 每四位增加空格
     */
    public static String formatWithSpaces(String bankAccount) {
        StringBuffer bufferTemp = new StringBuffer();
        char[] charArray = bankAccount.toCharArray();
        for (int index = 0; index < charArray.length; index++) {
            bufferTemp.append(charArray[index]);
            // A space follows every fourth character, including the last one, so "12345678"
            // becomes "1234 5678 " with a trailing space.
            if ((index + 1) % 4 == 0) {
                bufferTemp.append(" ");
            }
        }
        return bufferTemp.toString();
    }

    /**
     * 获取字符长度
     */
    public static int getByteLength(String s, String CharsetName) throws UnsupportedEncodingException {
        // Throws UnsupportedEncodingException when the charset name is unknown; callers must
        // handle it.
        byte[] bytes = s.getBytes(CharsetName);
        return bytes.length;
    }

    public static Dialog createLoadingDialog(Context context) {
        final View stubView = LayoutInflater.from(context).inflate(R.layout.f_wallet_progress_custom, null);
        LinearLayout layout = (LinearLayout) stubView.findViewById(com.bradafen.purchase.R.id.linnerlayout);
        GifImageView gifImageView = (GifImageView) stubView.findViewById(com.bradafen.purchase.R.id.gif1);
        try {
            // Tries the animated GIF first; if decoding the resource fails, the catch shows the
            // fallback spinner view and starts its frame animation instead.
            GifDrawable gifFromResource = new GifDrawable(context.getResources(), R.drawable.fuka_loading_new);
            gifFromResource.setCornerRadius(10);
            gifImageView.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
            ImageView spinnerImageView = (ImageView) stubView.findViewById(com.bradafen.purchase.R.id.spinnerImageView);
            spinnerImageView.setVisibility(View.VISIBLE);
            final AnimationDrawable spinner = (AnimationDrawable) spinnerImageView.getBackground();
            spinner.start();
        }
        Dialog loadingDialog = new Dialog(context, com.bradafen.purchase.R.style.Custom_Progress);// 创建自定义样式dialog
        // The dialog cannot be dismissed with the back key, so the caller must dismiss it
        // explicitly.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * 获取设备标识，首次生成后保存，之后直接读取保存的值
     */
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        // Returns the previously saved value if one exists, so the phone and settings lookups
        // below run only until an id has been stored.
        String savedId = SpUtils.getSaveString(context, "androidId", "android");
        if (!TextUtils.isEmpty(savedId)) {
            deviceId.append(savedId);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Concatenating with "" turns a null result into the text "null", so these values are
            // never null when hashed below.
            String imei = "" + telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                deviceId.append(imei);
            }
            String simSerial = "" + telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(simSerial)) {
                deviceId.append("|" + simSerial);
            }
            String androidId = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidId)) {
                deviceId.append("|" + androidId);
            }
            // The most significant bits come from the Android id hash. The least significant bits
            // come from the IMEI hash shifted into the upper 32 bits, ORed with the SIM serial
            // hash.
            UUID uuid = new UUID(androidId.hashCode(), (long) imei.hashCode() << 32 | simSerial.hashCode());
            // A UUID's string form is never empty, so the composed "imei|sim|androidId|uuid" value
            // is always saved here.
            if (!TextUtils.isEmpty(uuid.toString())) {
                deviceId.append("|" + uuid);
                SpUtils.setSaveString(context, "androidId", "android", deviceId.toString());
            }
        }
        return deviceId.toString();
    }

    /**
     * 去掉字符串中的回车和换行
     */
    public static String getString(String str) {
        String result = "";
        // Only '\r' and '\n' are removed; other whitespace stays, so "a\r\nb c" becomes "ab c".
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (str.charAt(i) != '\r' && str.charAt(i) != '\n') {
                result += str.charAt(i);
            }
        }
        return result;
    }

    /**
     * 将银行卡号中间部分号码*展示
     */
    public static String getStringBankNo(String convertBakcNo) {
        // Numbers of 8 characters or fewer are returned unchanged. Longer ones keep 4 characters
        // at each end, so 16 digits become 4 + 8 stars + 4.
        if (convertBakcNo.length() > 8) {
            String text = convertBakcNo.substring(4, convertBakcNo.length() - 4);
            String replacedText = "";
            for (int i = 0; i < text.length(); i++) {
                replacedText += "*";
            }
            String head = convertBakcNo.substring(0, 4);
            String tail = convertBakcNo.substring(convertBakcNo.length() - 4, convertBakcNo.length());
            convertBakcNo = head + replacedText + tail;
        }
        return convertBakcNo;
    }

    /*
    * 获取当前程序的版本号
    */
    public static String getVersion(Context mContext) {
        //获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // Besides returning it, stores the version name in the global
            // AppConstants.APP_VERSION; on failure that field is left unchanged.
            AppConstants.APP_VERSION = packInfo.versionName;
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails; callers get a fixed placeholder text rather
        // than null.
        return "版本号未知";
    }

    /**
     * 防止button快速点击
     */
    public static boolean isFastClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        // A click counts as fast when it comes within 1000 ms of the previous call. Because the
        // timestamp updates on every call, a steady stream of taps less than a second apart keeps
        // returning true.
        flag = currentTime - lastClickTime < 1000;
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * 判断是否为手机号
     */
    public static boolean isMobileNO(String phone) {
        // Eleven digits in total, starting with 1 and with a second digit from 3 to 9.
        String pattern = "1[3456789][0-9]{9}";
        Pattern pattern1 = Pattern.compile(pattern);
        Matcher match = pattern1.matcher(phone);
        return match.matches();
    }

    /**
     * 判断是否为银行卡背面cvn2
     */
    public static boolean islegalCvn(String cvn2) {
        // The anchors are redundant with matches(); exactly three digits pass.
        String pattern = "^\\d{3}$";
        Pattern pattern1 = Pattern.compile(pattern);
        Matcher match = pattern1.matcher(cvn2);
        if (!match.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否为正确到期日
     *
     * @param to10 到期日（MMYY）
     * @return right day
     */
    public static boolean islegalDate(String to10) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String check = "";
        // Takes the last two digits of the current year; for a year ending in 47, number holds '4'
        // and '7'.
        char[] number = String.valueOf(year).substring(2).toCharArray();
        // Month must be 01 to 12. The year part is either a first digit above the current one or
        // the current first digit with a second digit not below it. With 47 that gives
        // ([5-9]\d)|(4[7-9]), so years 47 to 99 pass. The month is not compared with the current
        // month, so an already-past month of the current year is still accepted.
        check = "^((0[1-9])|(1[0-2]))(([" + (char) (number[0] + 1) + "-9]\\d)|(" + number[0] + "[" + number[1] + "-9]))$";
        Pattern pattern1 = Pattern.compile(check);
        Matcher match = pattern1.matcher(to10);
        if (!match.matches()) {
            return false;
        }
        return true;
    }
}
