/*
 * Groups five collaborators, all fixed at construction, so they can be passed as one
 * BundleContract. The static logger is named after ConsNumberChanged, not this class, so its
 * records appear under that class's logger name.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import messaging.MessageQueue;

import signals.ConsNumberChanged;

import fallback.FallbackReason;

import access.Forbidden;

import candidates.CanonicalCandidate;

public final class ExecutorBundle implements BundleContract {
    public static final Logger logger = Logger.getLogger(ConsNumberChanged.class.getName());
    public final Executor executor;
    public final FallbackReason connector;
    public final MessageQueue messageQueue;
    public final Forbidden callbackRegistry;
    public final CanonicalCandidate timer;

    public ExecutorBundle(Executor executor, FallbackReason connector, MessageQueue messageQueue, Forbidden callbackRegistry, CanonicalCandidate timer) {
        this.executor = executor;
        this.connector = connector;
        this.messageQueue = messageQueue;
        this.callbackRegistry = callbackRegistry;
        this.timer = timer;
    }
}
