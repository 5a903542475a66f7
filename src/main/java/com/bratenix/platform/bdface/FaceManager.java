/*
 * Wraps the face SDK for the app through one shared instance holding a context and a
 * caller-supplied callback. setup writes the liveness action list into FaceSettings and then
 * copies it, with quality thresholds, into the SDK's FaceConfig. initSdk initializes the SDK with
 * a license file from assets and reports success or failure through the callback.
 * startLivenessActivity launches the liveness screen with a face type extra.
 */
package com.bratenix.platform.bdface;

import android.content.Context;
import android.content.Intent;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.bratenix.platform.bdface.face.FaceLivenessExpActivity;

public class FaceManager {

    private static FaceManager instance;

    private Context context;
    FaceCallback callback;

    public FaceManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: the context from the first call is kept, and contexts passed on later calls
     * are ignored.
     */
    public static FaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new FaceManager(context);
        }
        return instance;
    }


    /**
     * Clearing first keeps repeated setup calls from piling up duplicates, so the list ends up
     * holding only the eye action.
     */
    private void configureLivenessTypes() {
        FaceSettings.livenessTypes.clear();
        FaceSettings.livenessTypes.add(LivenessTypeEnum.Eye);
    }

    /**
     * Reads the SDK's current config, changes it in place and writes it back.
     * FaceSettings.livenessTypes must already be filled, which setup ensures by calling
     * configureLivenessTypes first.
     */
    private void configureFaceConfig() {
        // SDK初始化已经设置完默认参数(推荐参数)，也可以根据实际需求进行数值调整

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 可根据实际阈值调整最小人脸尺寸
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);

        config.setBlurnessValue(0.3f);
        config.setBrightnessValue(82.0f);


        config.setOcclusionValue(0.5f);

        config.setHeadPitchValue(8);

        // 左右偏航角度
        config.setHeadYawValue(8);

        config.setEyeClosedValue(0.7f);

        config.setCacheImageNum(3);

        config.setOpenMask(true);
        config.setMaskValue(0.7f);
        config.setLivenessTypeList(FaceSettings.livenessTypes);
        // The two FaceSettings booleans are copied as values at this point, so changing them later
        // needs another setup call to reach the SDK.
        config.setLivenessRandom(FaceSettings.isLivenessRandom);
        config.setSound(FaceSettings.sound);
        config.setScale(1f);
        config.setCropHeight(640);
        // 可根据实际阈值调整比例
        config.setEnlargeRatio(1.5f);
        // 设置 0：正常结果图（默认）；1：透明底 png 小图；2：透明底 png 大图；3：透明底 png 大小图
        int cropImage = 0;
        config.setSecType(cropImage);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    public FaceCallback getCallback() {
        return callback;
    }

    public void setCallback(FaceCallback callback) {
        this.callback = callback;
    }

    public void startLivenessActivity(int faceType) {
        Intent intent = new Intent(context, FaceLivenessExpActivity.class);
        // faceType is passed under the key "faceType" for the liveness screen to read.
        intent.putExtra("faceType", faceType);
        context.startActivity(intent);
    }

    public void setup() {
        configureLivenessTypes();
        configureFaceConfig();
    }

    /**
     * Both init outcomes call the callback field without a null check, so setCallback has to be
     * called before initSdk.
     */
    public void initSdk() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(context, "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        FaceManager.this.callback.onInitSuccess();
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        FaceManager.this.callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Receives SDK init success or failure, with the SDK's error code and message, and through
     * onResult an image string with a score.
     */
    public interface FaceCallback {
        void onInitSuccess();

        void onError(int errCode, String errMsg);

        void onResult(String img, int score);
    }

}
