/*
 * An empty key class; instances are distinguished only by identity.
 */
package core;

public class CameraOptionKey {
}
