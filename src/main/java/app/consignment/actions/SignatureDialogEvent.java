/*
 * Abstract StatusUiEvent base, with no members, for signature-dialog events.
 */
package app.consignment.actions;

public abstract class SignatureDialogEvent extends StatusUiEvent {
}
