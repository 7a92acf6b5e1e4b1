package utils;

import android.hardware.camera2.CameraManager;

/**
 * Torch state kept across taps. The torch action of MAccessibilityService fetches the camera
 * manager into cameraManager and flips torchOn after each switch.
 */
public class TorchController {
    public static CameraManager cameraManager;
    public static boolean torchOn;
}
