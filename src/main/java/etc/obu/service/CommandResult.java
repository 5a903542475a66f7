package etc.obu.service;

/**
 * OBU接口的执行结果: status 0 成功, -1 失败; info 结果数据或说明; message 异常信息
 */
public class CommandResult {
	private int status;
	private String info;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
