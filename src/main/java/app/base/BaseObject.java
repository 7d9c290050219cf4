/*
 * Empty base class with no state or behaviour of its own.
 */
package app.base;

public class BaseObject {
}
