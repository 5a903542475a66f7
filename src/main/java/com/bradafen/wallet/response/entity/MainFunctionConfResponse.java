package com.bradafen.wallet.response.entity;

import java.util.Map;

/**
 * 推荐模块的功能配置信息
 **/
public class MainFunctionConfResponse extends ResponseBaseEntity {
    // 需要调用的功能模块编码
    public Map<String, String> functionConfMap;
}
