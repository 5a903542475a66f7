package etc.obu.service;

/**
 * 设备连接结果回调
 */
public interface ConnectListener {
	void ConnectCb(CommandResult result);
}
