/*
 * Two image formats, DEFAULT and YUV.
 */
package util;

public enum ImageFormat {
    DEFAULT, YUV
}
