/*
 * Looks up an object by its Class through one method.
 */
package inject;

public interface ComponentContainer {
    Object get(Class type);
}
