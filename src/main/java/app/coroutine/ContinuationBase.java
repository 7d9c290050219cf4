package app.coroutine;

import coroutines.ContinuationContext;

/**
 * A suspendable block: invokeSuspend runs its body from the current label and returns SUSPENDED
 * when it suspends, or its result when it ends; the result then resumes the completion.
 */
public abstract class ContinuationBase implements ContinuationContext, Cloneable {
    public static final Object SUSPENDED = new Object();

    protected Object receiver;
    protected ContinuationContext completion;
    protected int label;

    protected abstract Object invokeSuspend(Object result);

    /**
     * Returns a fresh copy of this block, at label 0, bound to receiver and completion.
     */
    public ContinuationContext create(Object receiver, ContinuationContext completion) {
        ContinuationBase step;
        try {
            // The clone is shallow: fields other than the three set below are shared with this
            // block.
            step = (ContinuationBase) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
        step.receiver = receiver;
        step.completion = completion;
        // Label 0 makes the copy run from its first step.
        step.label = 0;
        return step;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // On SUSPENDED the completion waits; it is resumed only with a final result.
        if (outcome != SUSPENDED) {
            completion.resumeWith(outcome);
        }
    }
}
