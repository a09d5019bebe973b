package com.smaato.soma;

/**
 * Stand-in for the Smaato ad SDK's ad settings: holds the ids that a banner asks for.
 */
public class AdSettings {
    /**
     * No getters here, so these ids are never read.
     */
    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }
}
