/*
 * A class with no members of its own.
 */
package support;

public class ZoomTask {
}
