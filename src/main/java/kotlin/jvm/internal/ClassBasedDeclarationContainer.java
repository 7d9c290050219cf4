package kotlin.jvm.internal;

import app.reflect.Classifier;

/**
 * Classifier whose getJClass() returns a Class object.
 */
public interface ClassBasedDeclarationContainer extends Classifier {
    Class getJClass();
}
