package com.microsoft.clarity;

/** Stand-in for Microsoft Clarity's ClarityConfig: the project id ApplicationClass passes. */
public final class ClarityConfig {
    public final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }
}
