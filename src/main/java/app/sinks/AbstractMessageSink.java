/*
 * Empty abstract base for ScopeEvent implementations; it adds no members.
 */
package app.sinks;

import app.consignee.ScopeEvent;

public abstract class AbstractMessageSink implements ScopeEvent {
}
