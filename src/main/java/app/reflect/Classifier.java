/*
 * Empty interface that declares no methods.
 */
package app.reflect;

public interface Classifier {
}
