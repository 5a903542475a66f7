package com.c.ble;

import com.c.frame.PacketParser;

/**
 * 帧接收位置: 重发指令前丢弃已收到的半帧, 从新帧开始接收
 */
final class FrameIndex {

	static void refresh() {
		PacketParser.currentFrame = "";
	}
}
