/*
 * An empty class with no fields or methods of its own.
 */
package camera;

public class MeteringRequest {
}
