/*
 * Drives one BLE link to a device through Android's BluetoothGatt with three step-numbered state
 * machines that share this singleton's fields and the static fields of ObuManager. runConnectFlow
 * stops scanning, arms a timeout timer, connects, discovers services and runs the reply checks
 * whose input arrives in ObuManager.receivedData. runCommandFlow turns ObuManager.cmdHead, cmdCode
 * and cmdParam into frames, cuts each frame into packets of at most 20 bytes and writes one packet
 * per call through sendBytes. handleResponse joins multi-part replies and hands payloads to
 * DataDispatcher, runApduFlow packs apduList into one command and gathers its reply, and
 * handleResult turns outcome codes into ObuManager's readCardFlag, cmdState and connectState.
 */
package com.c.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.c.util.DataDispatcher;
import com.c.util.BleAdapterUtils;
import com.c.util.HexUtil;
import com.c.util.LogUtil2;
import com.c.frame.CmdPacket;
import com.c.frame.FrameQueue;
import com.c.frame.PacketParser;

import etc.obu.service.ObuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleObuManager {

	static final String TAG = "a";
	/**
	 * Milliseconds used as both first delay and period of the timer armed in connect step 2.
	 */
	private static int connectTimeout = 5000;
	/**
	 * startTime always holds the previous timestamp, so each log shows the gap since the last
	 * command start or response.
	 */
	private static long timestamp;
	private static long startTime;
	/**
	 * Frames built in command step 0; step 1 picks the one at apduFlow's chunk index.
	 */
	private static List commandList = new ArrayList();
	private static BleObuManager instance;
	private Context context;
	private static int cmdStep = 0;
	BluetoothGatt gatt = null;
	/**
	 * Write target for sendBytes; it must be non-null before any send.
	 */
	static BluetoothGattCharacteristic characteristic;
	public BluetoothDevice device = null;
	/**
	 * Read by sendBytes and connect step 6, and cleared by disconnect.
	 */
	boolean connected = false;
	public boolean active = false;
	/**
	 * When false, APDU step 0 reports outcome 5 instead of parsing apduList.
	 */
	public boolean hasApdu = false;
	private String lastResponse = "";
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Current connect step; 99 ends the flow with outcome 4.
	 */
	public int state;
	int attempts;
	/**
	 * Mode 2 makes startTimer fire at once instead of after one period.
	 */
	int timerMode;
	public Handler handler;
	BluetoothAdapter.LeScanCallback scanCallback;
	public static int lastError;
	private BluetoothGattCallback gattCallback;
	/**
	 * Hex strings of the packets of the frame being sent; command step 2 indexes it with
	 * apduFlow's response index.
	 */
	private ArrayList packetList;
	/**
	 * Hex string whose first byte is the part count, each part then starting with its own length
	 * byte.
	 */
	public static String apduList = "";
	private int apduStep;
	/**
	 * 0 after outcome 1 and 1 after outcome 3 from handleResult; APDU step 2 branches on it.
	 */
	private int resultType;
	private int partIndex;
	private int partCount;
	private int recvCount;
	private List apduParts;
	private StringBuilder resultBuilder;
	String lastCmd;
	static ArrayList characteristics = new ArrayList();
	static byte charIndex = 0;
	/**
	 * Collects payloads of a multi-part reply until the part with index "00" arrives.
	 */
	private static String responseBuffer = "";

	int mode;

	/**
	 * Created on first call and shared by every caller; sendBytes writes through this instance's
	 * gatt.
	 */
	public static BleObuManager getInstance() {
		if (instance == null) {
			instance = new BleObuManager();

		}

		return instance;
	}

	/**
	 * Each callback object gets a reference back to this manager; the GATT callback built here is
	 * passed to every connectGatt call.
	 */
	private BleObuManager() {
		new ArrayList();
		this.attempts = 0;
		this.timerMode = 0;
		this.handler = new ObuMessageHandler(this);
		this.scanCallback = new LeScanHandler(this);
		this.resultType = 0;
		this.partIndex = 0;
		this.partCount = 0;
		this.recvCount = 0;
		this.packetList = new ArrayList();
		this.lastCmd = "";
		this.mode = 0;
		this.gattCallback = new GattHandler(this);
	}

	/**
	 * Only the first context is kept; once set, later calls leave it unchanged.
	 */
	public static void setContext(Context paramContext) {
		if (getInstance().context == null)
			getInstance().context = paramContext;
	}

	// Intentionally empty.
	public static void init() {
	}

	/**
	 * Works when nothing is scheduled, so startTimer can call it unconditionally; it returns 0 in
	 * every case.
	 */
	final int cancelTimer() {
		if (this.timerTask != null)
			this.timerTask.cancel();
		this.timerTask = null;
		if (this.timer != null) {
			this.timer.cancel();
			this.timer.purge();
		}
		this.timer = null;
		return 0;
	}

	/**
	 * paramInt1 is the delay and period in milliseconds, paramInt2 the mode; any previous timer is
	 * cancelled first, so one timer runs at a time.
	 */
	private int startTimer(int paramInt1, int paramInt2) {
		cancelTimer();
		this.timerTask = new ConnectTimeoutTask(this, (byte) 0);
		this.timer = new Timer();
		this.timerMode = paramInt2;
		// A newly created task reports an execution time of 0, so this branch schedules it and
		// returns 0.
		if (this.timerTask.scheduledExecutionTime() < 1L) {
			// Mode 2 fires at 0, 300, 600 ms for startTimer(300, 2); other modes fire at 300, 600
			// ms.
			if (paramInt2 == 2)
				this.timer.schedule(this.timerTask, 0L, paramInt1);
			else
				this.timer.schedule(this.timerTask, paramInt1, paramInt1);
			return 0;
		}
		return 1;
	}

	/**
	 * A non-zero paramInt1 forces the step to paramInt2; with zero the call runs only if the
	 * current step equals paramInt2, so a caller can advance only from the expected step.
	 */
	public final void runConnectFlow(int paramInt1, int paramInt2) {
		if (paramInt1 != 0)
			this.state = paramInt2;
		if (paramInt2 != this.state)
			return;
		boolean isTrue = true;

		while (isTrue) {
			if (this.state == 99) {
				cancelTimer();
				this.active = false;

				// Logs only when connectState is 2 and needs device to be set.
				if (ObuManager.connectState == 2)
					Log.i(TAG, "找不到设备" + this.device.getName() + "["
							+ this.device.getAddress() + "]");

				handleResult(0, 4);
				return;
			}

			switch (this.state) {
			case 0:
				this.attempts = 0;

				if (this.gatt != null)
					this.gatt.close();

				BleAdapterUtils.stopScan(this.scanCallback);

				// Three-second timer in mode 1; the flow then waits for another call to run step
				// 1.
				startTimer(3000, 1);
				this.state = 1;
				break;

			case 1:
				this.state = 2;
				this.attempts = 0;
				// go straight on to the next step
				continue;
			case 2:
				startTimer(connectTimeout, 0);

				// Attempt 1 opens a new client and marks 2, attempt 3 reconnects the existing
				// gatt, any other value opens a new client; step 3 sets 3, so later passes reuse
				// the same gatt.
				if (ObuManager.connectAttempt == 1) {
					this.attempts = 0;
					ObuManager.connectAttempt = 2;
					this.gatt = this.device.connectGatt(this.context, false,
							this.gattCallback);
				} else if (ObuManager.connectAttempt == 3) {
					this.gatt.connect();
					LogUtil2.info(TAG, "连接connect()");
				} else {
					this.gatt = this.device.connectGatt(this.context, false,
							this.gattCallback);
				}

				this.state = 3;
				break;
			case 3:
				// Drops any partial frame held by the parser before the new link starts sending.
				PacketParser.currentFrame = "";
				ObuManager.connectAttempt = 3;
				this.state = 4;
				continue;
			case 4:
				this.gatt.discoverServices();
				this.state = 5;
				break;
			case 5:
				this.state = 6;
				continue;
			case 6:
				// The connect timer is stopped only once connected is true; otherwise it keeps
				// running.
				if (this.connected) {
					cancelTimer();
					LogUtil2.info(TAG, "连接 初始化成功");
				}
				break;

			case 8://wxmac认证
				try {
					// receivedData is four hex chars of prefix followed by a MAC; "ABCD112233"
					// gives MAC "112233" and prefix "ABCD", which on a match starts the 4E21
					// parameter. Under four chars throws and is only logged.
					String str1 = ObuManager.receivedData.substring(4,
							ObuManager.receivedData.length());
					LogUtil2.info("wxrenzheng", "Mac" + str1 + "deviceMAC"
							+ ObuManager.deviceMac);

					if (ObuManager.deviceMac.equals(str1)) {
						String str2 = ObuManager.receivedData.substring(0, 4);
						LogUtil2.info("wxrenzheng", "MAC认证成功");

						ObuManager.cmdHead = "4E21";
						ObuManager.cmdCode = "";
						ObuManager.cmdParam = str2 + "0A0208001200";

						runCommandFlow(1, 0);
						ObuManager.receivedData = "";
					} else {
						ObuManager.connectState = 4;
						LogUtil2.info("wxrenzheng", "MAC认证失败");
					}
				} catch (Exception localException1) {
					localException1.printStackTrace();
					LogUtil2.info("wxrenzheng", "MAC认证失败");
				}
				break;

			case 9://INI认证
				try {
					// An empty reply sets connectState 5 and leaves the method directly; otherwise
					// chars 12 to 16 become the 4E23 prefix, and a shorter reply throws and also
					// sets connectState 5.
					if ((ObuManager.receivedData.isEmpty())
							|| ("".equals(ObuManager.receivedData))) {
						ObuManager.connectState = 5;
						LogUtil2.info("wxrenzheng", "INI失败");
						return;
					}

					String str3 = ObuManager.receivedData.substring(12, 16);
					LogUtil2.info("wxrenzheng", "INI成功");

					ObuManager.cmdHead = "4E23";
					ObuManager.cmdCode = "";
					ObuManager.cmdParam = str3 + "0A02080010B42418F8AC01";
					runCommandFlow(1, 0);
					ObuManager.receivedData = "";
				} catch (Exception localException2) {
					localException2.printStackTrace();
					ObuManager.connectState = 5;
					LogUtil2.info("wxrenzheng", "INI失败");
				}
				break;

			case 10:
				this.active = false;

				// With commandType 0, command step 3 later calls handleResult(0, 1), which sets
				// connectState to 1.
				ObuManager.commandType = 0;
				ObuManager.cmdHead = "7531";
				ObuManager.cmdCode = "A2";
				ObuManager.cmdParam = "";
				runCommandFlow(1, 0);
				break;
			default:
			}

			// Only continue skips this line, so each break ends the call after one step.
			isTrue = false;
		}
	}

	public final void disconnect() {
		try {
			if (this.gatt != null) {
				this.gatt.disconnect();
			}
			LogUtil2.info(TAG, "Connnect closed.");
		} catch (Exception localException) {
			LogUtil2.info(TAG, "Close failed -> " + localException.getMessage());
		} finally {
			// connected is cleared even if disconnect throws, so sendBytes stops writing either
			// way; the client is closed only by closeGatt.
			this.connected = false;
		}
	}

	/**
	 * Releases the GATT client and resets attempts; the gatt field keeps its reference.
	 */
	public final void closeGatt() {
		this.attempts = 0;
		if (this.gatt != null)
			this.gatt.close();
	}

	public final void sendBytes(byte[] paramArrayOfByte) {

		// Data is dropped without a log when the link is down or the array is null.
		if ((!this.connected) || (paramArrayOfByte == null))
			return;

		if (paramArrayOfByte == null) {
			Log.e(TAG, "Send failed. The content is null.");
			return;
		}
		Log.e("wxSend", "发送 ---> " + HexUtil.bytesToHexString(paramArrayOfByte));
		HexUtil.log("发送 ---> " + HexUtil.bytesToHexString(paramArrayOfByte));
		characteristic.setValue(paramArrayOfByte);
		getInstance().gatt.writeCharacteristic(characteristic);
	}

	/**
	 * Each reply is converted to hex, timed against the previous one and parsed; index "80" is a
	 * whole frame, "00" ends a multi-part reply and other indexes only buffer. Parts "01" with
	 * "AA" and "00" with "BB" dispatch "AABB"; a parse exception drops the reply but keeps the
	 * buffer.
	 */
	public final void handleResponse(byte[] paramArrayOfByte) {

		Object obj = null;
		this.lastResponse = HexUtil.bytesToHexString(paramArrayOfByte);
		timestamp = System.currentTimeMillis();
		LogUtil2.debug("MessageBuilder", "应答时间t1=" + (timestamp - startTime));
		startTime = timestamp;
		Log.e("wx", "接收的总数据recall---->" + this.lastResponse);
		try {

			Object obj1 = PacketParser.parseFrame(this.lastResponse);
			CmdPacket messageBean = (CmdPacket) obj1;
			obj = messageBean;
			if ("80".equals(messageBean.getNumIndexID())) {
				obj = obj1;
			} else if ("00".equals(messageBean.getNumIndexID())) {
				// last part: hand over the whole buffered payload
				responseBuffer += messageBean.getPayload();
				messageBean.setPayload(responseBuffer);
				responseBuffer = "";
			} else {
				// more parts follow: keep buffering
				responseBuffer += messageBean.getPayload();
				// Integer 1 is neither CmdPacket nor FrameQueue, so nothing is dispatched for this
				// part.
				obj = 1;
			}
		} catch (Exception e) {
			Log.e(TAG, "解析异常，收到的数据不正确" + this.lastResponse);
			e.printStackTrace();
			return;
		}

		if (obj == null) {
			Log.e(TAG, "disable failed. result == null");
			return;
		}
		Log.e(TAG, "obj=" + obj);

		if ((obj instanceof CmdPacket)) {
			try {
				Log.e("wx", "wxMessageBeandata   ((MessageBean) obj).getDATA()");
				DataDispatcher.getInstance().dispatch(
						((CmdPacket) obj).getPayload());
			} catch (Exception localException2) {
				localException2.printStackTrace();
			}
		} else {
			if ((obj instanceof FrameQueue)) {
				try {
					DataDispatcher.getInstance().dispatch(((FrameQueue) obj).getBody());
				} catch (Exception localException3) {
					localException3.printStackTrace();
				}
				PacketParser.reset();
			}
		}
	}

	/**
	 * Shared cursor: its chunk index picks the frame in commandList and its response index picks
	 * the packet in packetList.
	 */
	public static FrameQueue apduFlow = new FrameQueue();

	// Splits the frame's hex string into packets of at most 20 bytes.
	private ArrayList<String> buildPackets(FrameQueue frame) {
		FrameQueue frame2 = new FrameQueue();
		ArrayList packets = new ArrayList();
		String strAll = "";

		// Frames with head 4E21 or 4E23 are sent without sub code, header info and tail.
		if ("4E21".equals(frame.getOpCode())
				|| "4E23".equals(frame.getOpCode())) {
			strAll = frame.getHeader() + frame.getTypeCode()
					+ frame.getLengthHex() + frame.getOpCode() + frame.getBody();
		} else {
			strAll = frame.getHeader() + frame.getTypeCode()
					+ frame.getLengthHex() + frame.getOpCode()
					+ frame.getSubCode() + frame.getHeaderInfo()
					+ frame.getBody() + frame.getTail();

		}

		if ((strAll.isEmpty()) || ("".equals(strAll)))
			return null;

		int i1;

		int nIndex;
		// Packet count is the byte count divided by 20, rounded up: 45 bytes give 3 packets of 20,
		// 20 and 5 bytes; 40 bytes give exactly 2.
		if (strAll.length() / 2 % 20 == 0) {

			nIndex = strAll.length() / 2 / 20;
		} else
			nIndex = strAll.length() / 2 / 20 + 1;

		for (int j = 0; j < nIndex; j++) {
			// The last remainder under 20 bytes is added as it is, shorter than a full packet.
			if (strAll.length() / 2 < 20) {
				i1 = 20 - strAll.length() / 2;

				for (int i2 = 0; i2 < i1; i2++) {
				}

				packets.add(strAll);
			} else {
				packets.add(strAll.substring(0, 40));
				strAll = strAll.substring(40, strAll.length());
			}
		}
		return packets;
	}

	/**
	 * Step 0 builds frames and runs on into step 1, which loads one frame's packets and goes to
	 * step 2 only when a frame remains; step 2 sends one packet per call. Steps 3 to 11 report
	 * outcomes to handleResult or start and stop the 300 ms timer.
	 */
	public final void runCommandFlow(int paramInt1, int paramInt2) {

		Log.i("weixinsetCmd", "BleCmdFlow");

		cmdStep = paramInt2;
		if (paramInt2 != cmdStep)
			return;
		boolean isTrue = true;
		while (isTrue) {
			switch (cmdStep) {
			case 0://封装指令
				timestamp = System.currentTimeMillis();
				Log.i(TAG, "业务开始时间" + timestamp);
				startTime = timestamp;
				try {

					int type = HexUtil.hexToInt(ObuManager.cmdHead);

					Log.e("weixinsetCmd ", type + "  strType"
							+ ObuManager.cmdCode + "strApdu\n"
							+ ObuManager.cmdParam);

					// 20001 and 20003 equal 0x4E21 and 0x4E23, the heads built in connect steps 8
					// and 9; only other heads advance the CmdPacket sequence first. If building
					// throws, commandList keeps its earlier frames and step 1 still runs.
					if (type != 20001 && type != 20003) {
						CmdPacket.nextSequence();
						commandList = FrameQueue.buildFrames(type,
								ObuManager.cmdCode, ObuManager.cmdParam);
					} else {
						commandList = FrameQueue.buildFrames(type,
								ObuManager.cmdCode, ObuManager.cmdParam);
					}

				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
				cmdStep = 1;
				continue;

			case 1:
				apduFlow.setChunks(commandList);

				Log.e("cmd_2", "currentPack" + apduFlow.hasMoreChunks());
				if (apduFlow.hasMoreChunks()) {
					Log.e("cmd_2", "STEP_CMD_2");
					int index = apduFlow.getChunkIndex();
					packetList = buildPackets((FrameQueue) commandList
							.get(index));
					apduFlow.setResponses(packetList);
					isTrue = true;
				} else {
					apduFlow.resetChunkIndex(0);
					isTrue = false;
				}
				cmdStep = 2;
				// goes on to sending only when there is a chunk
				continue;
			case 2:
				Log.e("cmd_2",
						"STEP_CMD_3" + apduFlow.hasMoreResponses() + "fram"
								+ apduFlow.getResponseIndex());
				if (apduFlow.hasMoreResponses()) {
					int frameNo = apduFlow.getResponseIndex();
					String sendData = (String) packetList.get(frameNo);
					Log.e("wxobu", "sendData " + sendData);
					Log.e("cmd_2", "sendData " + sendData);
					byte[] data = HexUtil.hexToBytes(sendData);
					BleObuManager.getInstance().sendBytes(data);
					break;
				}
				// After a frame's last packet, move to the next frame, rewind the packet index and
				// re-enter at step 1; with no frame left, step 1 rewinds the chunk index for the
				// next command.
				apduFlow.nextChunk();
				apduFlow.resetResponseIndex(0);
				runCommandFlow(1, 1);

				break;
			case 3:

				Log.e("wx", "STEP_CMD_4");
				timestamp = System.currentTimeMillis();
				Log.i(TAG, "业务结束时间" + (timestamp - startTime));
				startTime = timestamp;

				int type = ObuManager.commandType;
				String head = ObuManager.cmdHead;
				String data = ObuManager.receivedData;
				// commandType 0 marks the link ready, 1 hands on to APDU step 2, other values set
				// readCardFlag true and cmdState 1.
				handleResult(type, 1);
				break;

			case 4:
				Log.i(TAG, "STEP_CMD_5");
				cancelTimer();
				// Repeats every 300 ms from now until step 5 or an error step cancels it.
				startTimer(300, 2);
				break;

			case 5:
				Log.i(TAG, "STEP_CMD_6");
				cancelTimer();
				break;

			case 8:
				Log.i(TAG, "STEP_CMD_ERROR");
				cancelTimer();
				handleResult(ObuManager.commandType, 6);
				break;

			case 9:
				Log.i(TAG, "STEP_CMD_9");
				cancelTimer();
				handleResult(ObuManager.commandType, 3);
				break;

			case 10:
				Log.i(TAG, "STEP_CMD_10");
				cancelTimer();
				handleResult(ObuManager.commandType, 3);
				break;

			case 11:
				Log.i(TAG, "STEP_CMD_ERROR");
				cancelTimer();
				handleResult(ObuManager.commandType, 7);
				break;
			}

			isTrue = false;
		}
	}

	/**
	 * Enables one characteristic per call and advances charIndex; with three entries, calls one to
	 * three write indexes 0 to 2 and the fourth returns true with no write.
	 */
	public static boolean enableNextNotification(BluetoothGatt paramBluetoothGatt,
			boolean maintainFlag) {
		if (charIndex == characteristics.size())
			return true;
		final boolean result = enableNotification(paramBluetoothGatt,
				(BluetoothGattCharacteristic) characteristics
						.get(charIndex++), true);
		return result;
	}

	static boolean enableNotification(BluetoothGatt paramBluetoothGatt,
			BluetoothGattCharacteristic characteristic, boolean enabled) {

		if (paramBluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return false;
		}
		// Writes the indication value to the standard 0x2902 client characteristic configuration
		// descriptor; returns the write result, false without a descriptor or gatt, and true if
		// one of the caught exceptions occurs.
		paramBluetoothGatt.setCharacteristicNotification(characteristic,
				enabled);
		BluetoothGattDescriptor descriptor;
		try {
			descriptor = characteristic
					.getDescriptor(UUID
							.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			if (descriptor != null) {
				descriptor
						.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
				return paramBluetoothGatt.writeDescriptor(descriptor);
			}
			return false;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Outcomes 1, 2 and 5 set readCardFlag true, 3 and 4 set it false with cmdState 2. For (1, 3),
	 * resultType becomes 1, APDU step 2 calls handleResult(2, 3), and readCardFlag ends false with
	 * cmdState 2.
	 */
	public final void handleResult(int conFlag, int type) {
		Log.i("test", "conFlag=" + conFlag + ",type=" + type);
		switch (type) {
		case 1:
			if (conFlag == 0) {
				ObuManager.readCardFlag = true;
				ObuManager.cmdState = 1;
				ObuManager.connectState = 1;
			} else if (conFlag == 1) {
				this.resultType = 0;
				runApduFlow(1, 2);
			} else {
				ObuManager.readCardFlag = true;
				ObuManager.cmdState = 1;
			}
			break;

		case 2:
			ObuManager.readCardFlag = true;
			ObuManager.cmdState = 1;
			ObuManager.connectState = 1;
			break;

		case 3:
			if (conFlag == 0) {
				ObuManager.readCardFlag = false;
				ObuManager.cmdState = 2;
			} else if (conFlag == 1) {
				this.resultType = 1;
				runApduFlow(1, 2);
			} else {
				ObuManager.readCardFlag = false;
				ObuManager.cmdState = 2;
			}
			break;

		case 4:
			ObuManager.readCardFlag = false;
			ObuManager.cmdState = 2;
			break;

		case 5:
			ObuManager.readCardFlag = true;
			ObuManager.cmdState = 1;
			break;

		case 6:
			if (conFlag == 0) {
				ObuManager.readCardFlag = true;
				ObuManager.cmdState = 1;
				ObuManager.connectState = 1;
			} else {
				ObuManager.readCardFlag = false;
				ObuManager.cmdState = 1;
			}
			break;

		case 7:
			if (conFlag == 0) {
				// receivedData must hold at least four hex chars; its second byte chooses the
				// outcome.
				String str = ObuManager.receivedData.substring(2, 4);
				if ("CF".equals(str)) {
					ObuManager.readCardFlag = false;
					ObuManager.cmdState = 1;
					ObuManager.connectState = 4;
				} else if ("02".equals(str)) {
					ObuManager.readCardFlag = false;
				} else {
					ObuManager.readCardFlag = true;
					ObuManager.connectState = 4;
				}
			} else {
				ObuManager.readCardFlag = false;
				ObuManager.cmdState = 1;
			}

			break;
		}
	}

	public final String getDeviceName() {
		if (this.device == null) {
			// "unknown" is returned when no device has been assigned yet.
			return "unknown";
		}
		return this.device.getName();
	}

	/**
	 * Uses the same step rule as runCommandFlow; step 0 parses apduList and runs on into step 1,
	 * and step 2 handles the reply.
	 */
	public final void runApduFlow(int paramInt1, int paramInt2) {
		this.apduStep = paramInt2;
		if (paramInt2 != this.apduStep) {
			return;
		}
		boolean isTrue = true;
		while (isTrue) {
			String apdu;

			switch (this.apduStep) {
			case 0:
				if (!this.hasApdu) {
					handleResult(ObuManager.commandType, 5);
					return;
				}

				byte[] data = HexUtil.hexStringToBytes(this.apduList);

				Log.e(TAG, "APDULIST " + this.apduList);

				apdu = this.apduList.substring(2);

				this.partIndex = 0;
				// Read as a signed byte, so counts of 0x80 and above are negative and no parts are
				// taken.
				this.partCount = data[0];
				this.recvCount = 0;

				this.resultBuilder = new StringBuilder();
				this.apduParts = new ArrayList();

				Log.e(TAG, "nCmdNum  " + this.partCount);
				for (this.partIndex = 0; this.partIndex < this.partCount; this.partIndex++) {

					// Each part keeps its length byte: "0203AABBCC01DD" yields parts "03AABBCC"
					// and "01DD".
					int len = HexUtil.hexToInt(apdu.substring(0, 2));

					Log.e(TAG, "kaishi  " + apdu.substring(0, 2 * (len + 1)));

					this.apduParts.add(apdu.substring(0, 2 * (len + 1)));
					apdu = apdu.substring(2 * (len + 1));
				}
				this.apduStep = 1;
				continue;
			case 1:
				Log.i(TAG, "STEP_APDU_2 继续发送");
				this.apduStep = 2;

				String strApdu = "";

				// Each part is preceded by its index, so three parts get indexes 1, 2 and 3 ahead
				// of their own length bytes.
				for (int i = 0; i < this.apduParts.size(); i++) {
					Log.e(TAG, "strApdu " + this.apduParts.get(i));
					strApdu += HexUtil.toHexPadded(i + 1, 2)
							+ (String) this.apduParts.get(i);
				}

				String strapdu = "";
				// Up to 80 bytes use the one-byte form from encodeLength; up to 255 use "81" plus
				// one byte, larger values "82" plus two bytes, and "80" leads the whole parameter.
				if (strApdu.length() / 2 <= 80) {
					strapdu = HexUtil.encodeLength(
							HexUtil.toHex(strApdu.length() / 2), 1);

				} else {
					int strlen = strApdu.length() / 2;

					Log.e(TAG, "strlen " + strlen);
					if (strlen <= 255) {
						strapdu = "81" + HexUtil.toHexPadded(strlen, 2);
					} else {
						strapdu = "82" + HexUtil.toHexPadded(strlen, 4);
					}
				}

				ObuManager.cmdParam = "80" + strapdu + strApdu;

				Log.e("wxflag", " OBUManager.strApdu =" + ObuManager.cmdParam);
				runCommandFlow(1, 0);

				// All parts go out in one command, so the list is emptied here and step 2 finishes
				// on the next reply.
				this.apduParts.clear();

				break;
			case 2:
				// With resultType 0 each reply is appended and counted; once no parts remain,
				// receivedData becomes the joined result and handleResult(2, 1) sets readCardFlag
				// true and cmdState 1.
				if (this.resultType == 0) {
					this.recvCount += 1;
					this.resultBuilder.append(ObuManager.receivedData);
					Log.e(TAG, "strResult=" + this.resultBuilder.toString());
					if (this.apduParts.isEmpty()) {
						String str5 = HexUtil.encodeLength(
								Integer.toHexString(this.recvCount), 1)
								+ this.resultBuilder.toString();
						ObuManager.commandType = 2;
						Log.i(TAG, "STEP_APDU_3 接收结束 nGoon=0");

						ObuManager.receivedData = this.resultBuilder
								.toString();

						handleResult(ObuManager.commandType, 1);
					} else {
						Log.i(TAG, "STEP_APDU_3 继续接收");
						// send the remaining parts
						this.apduStep = 1;
						continue;
					}
				} else {
					ObuManager.commandType = 2;
					Log.i(TAG, "STEP_APDU_3 结果不正确");
					handleResult(ObuManager.commandType, 3);
				}

				break;
			case 3:
				ObuManager.cmdHead = "C4";
				ObuManager.cmdCode = "";
				// Sends a C4 command whose parameter is the second byte of receivedData, which
				// needs at least four hex chars.
				ObuManager.cmdParam = ObuManager.receivedData.substring(2, 4);
				getInstance().runCommandFlow(1, 0);
				break;
			}

			isTrue = false;

		}
	}
}
