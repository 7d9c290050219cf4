// Stand-in for CameraX's quirk marking devices whose capture session onClosed callback never comes.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk {
}
