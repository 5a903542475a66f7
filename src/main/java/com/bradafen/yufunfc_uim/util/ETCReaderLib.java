package com.bradafen.yufunfc_uim.util;

import com.reader.lib.ReaderLib;

/**
 * 蓝牙读卡器: 全应用共用一个读卡器实例
 */
public class ETCReaderLib extends ReaderLib {
    private static ETCReaderLib instance;

    private ETCReaderLib() {
    }

    public static synchronized ETCReaderLib getInstace() {
        if (instance == null) {
            instance = new ETCReaderLib();
        }
        return instance;
    }
}
