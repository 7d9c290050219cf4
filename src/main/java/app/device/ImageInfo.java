/*
 * Image metadata that gives access to the capture's tag bundle.
 */
package app.device;

import app.camera.TagBundle;

public interface ImageInfo {
    TagBundle getTagBundle();
}
