package pipeline;

import base.QueryBuilder;

/**
 * pendingRequest is null when nothing is pending.
 */
public class CaptureNode {
    /**
     * Readers must handle null before using the builder.
     */
    public QueryBuilder pendingRequest;
}
