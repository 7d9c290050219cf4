/*
 * A CameraEvent that adds no members of its own.
 */
package request;

import core.CameraEvent;

public class CaptureRequest implements CameraEvent {
}
