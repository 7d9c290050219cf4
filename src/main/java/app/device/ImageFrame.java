/*
 * A captured image that gives its format and metadata and can be closed.
 */
package app.device;

public interface ImageFrame {
    void close();

    ImageInfo getInfo();

    int getFormat();
}
