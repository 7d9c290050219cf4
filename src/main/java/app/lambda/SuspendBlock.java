package app.lambda;

import app.coroutine.ContinuationBase;

/**
 * A suspending lambda.
 */
public abstract class SuspendBlock extends ContinuationBase {
}
