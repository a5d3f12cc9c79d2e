/*
 * Empty abstract base for ScopeAction implementations; it adds no members.
 */
package app.sinks;

import app.consignee.ScopeAction;

public abstract class AbstractEventSink implements ScopeAction {

}
