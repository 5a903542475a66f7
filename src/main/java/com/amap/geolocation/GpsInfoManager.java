package com.amap.geolocation;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class GpsInfoManager {
    private static GpsInfoManager instance = null;
    private String filePath = null;

    private GpsInfoManager() {
    }

    public static synchronized GpsInfoManager getInstance() {
        if (instance == null) {
            instance = new GpsInfoManager();
        }
        return instance;
    }

    private void initFilePath() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(LocationUtil.getCachePath());
            sb.append("a.dat");
            this.filePath = sb.toString();
            File file = new File(this.filePath).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            sb.delete(0, sb.length());
        } catch (Throwable th) {
            ErrorLog.log(th, "GPSInfoManager", "getFilePath");
        }
    }

    // The file holds a double, a float and a long, in that order.
    public final synchronized GpsInfo readInfo() {
        if (!LocationUtil.isStorageReady()) {
            return null;
        }
        initFilePath();
        FileInputStream fileInputStream = null;
        DataInputStream dataInputStream = null;
        GpsInfo gpsInfo = null;
        try {
            if (TextUtils.isEmpty(this.filePath)) {
                return null;
            }
            File file = new File(this.filePath);
            if (!file.exists()) {
                return null;
            }
            gpsInfo = new GpsInfo();
            fileInputStream = new FileInputStream(file);
            dataInputStream = new DataInputStream(fileInputStream);
            gpsInfo.latitude = dataInputStream.readDouble();
            gpsInfo.accuracy = dataInputStream.readFloat();
            gpsInfo.time = dataInputStream.readLong();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Throwable th) {
            }
        }
        return gpsInfo;
    }

    public final synchronized void writeInfo(GpsInfo gpsInfo) {
        if (!LocationUtil.isStorageReady()) {
            return;
        }
        initFilePath();
        FileOutputStream fileOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            if (TextUtils.isEmpty(this.filePath)) {
                return;
            }
            File file = new File(this.filePath);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            dataOutputStream = new DataOutputStream(fileOutputStream);
            dataOutputStream.writeDouble(gpsInfo.latitude);
            dataOutputStream.writeFloat(gpsInfo.accuracy);
            dataOutputStream.writeLong(gpsInfo.time);
            dataOutputStream.flush();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable th) {
            }
        }
    }
}
