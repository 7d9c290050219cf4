/*
 * View of an image reader that reports only its maximum image count.
 */
package app.device;

public interface ImageReaderHandle {
    int maxImages();
}
