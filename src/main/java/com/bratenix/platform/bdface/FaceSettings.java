/*
 * Process-wide mutable settings that FaceManager reads when building the SDK config: liveness
 * actions, random ordering, sound, and a face-check switch.
 */
package com.bratenix.platform.bdface;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FaceSettings {
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();
    public static boolean isLivenessRandom = false;
    public static boolean sound = true;
    public static boolean faceCheckEnabled = true;
}
