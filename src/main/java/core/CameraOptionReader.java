package core;

public interface CameraOptionReader {
    /**
     * Returns the stored value (which may be null); throws IllegalArgumentException if absent.
     */
    Object retrieve(CameraOptionKey key);
}
