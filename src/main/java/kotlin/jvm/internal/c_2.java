package kotlin.jvm.internal;

import app.reflect.Classifier;

/**
 * Classifier whose a() returns a Class object.
 */
public interface c_2 extends Classifier {
    Class a();
}
