// Stand-in for Baidu face SDK's FaceConfig (com.baidu.idl.face.platform): holds the detection settings the app sets.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    private int minFaceSize, headPitchValue, headYawValue, cacheImageNum, cropHeight, secType;
    private float notFaceValue, blurnessValue, brightnessValue, occlusionValue, eyeClosedValue, maskValue, scale, enlargeRatio;
    private boolean openMask, livenessRandom, sound;
    private List<LivenessTypeEnum> livenessTypeList;

    public void setMinFaceSize(int v) { minFaceSize = v; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public void setCacheImageNum(int v) { cacheImageNum = v; }
    public void setCropHeight(int v) { cropHeight = v; }
    public void setSecType(int v) { secType = v; }
    public void setNotFaceValue(float v) { notFaceValue = v; }
    public void setBlurnessValue(float v) { blurnessValue = v; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public void setOcclusionValue(float v) { occlusionValue = v; }
    public void setEyeClosedValue(float v) { eyeClosedValue = v; }
    public void setMaskValue(float v) { maskValue = v; }
    public void setScale(float v) { scale = v; }
    public void setEnlargeRatio(float v) { enlargeRatio = v; }
    public void setOpenMask(boolean v) { openMask = v; }
    public void setLivenessRandom(boolean v) { livenessRandom = v; }
    public void setSound(boolean v) { sound = v; }
    public void setLivenessTypeList(List<LivenessTypeEnum> v) { livenessTypeList = v; }
}
