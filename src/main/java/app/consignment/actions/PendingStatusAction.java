/*
 * Abstract StatusAction subtype with no members of its own.
 */
package app.consignment.actions;

public abstract class PendingStatusAction extends StatusAction {
}
