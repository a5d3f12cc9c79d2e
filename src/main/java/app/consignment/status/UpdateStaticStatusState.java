/*
 * Event that carries one ConsignmentType2 status with value semantics. Two instances are equal
 * when they hold the same status reference, the hash is the status's hash, and toString prints the
 * status.
 */
package app.consignment.status;

public final class UpdateStaticStatusState extends ConsignmentDetailState
{
	   public UpdateStaticStatusState(ConsignmentType2 status) {
	      this.status = status;
	   }

	   @Override
	   public boolean equals(Object other) {
	      return this == other
	         ? true
	         : (other instanceof UpdateStaticStatusState
	            ? ((UpdateStaticStatusState)other).status != status ? false : true
	            : false);
	   }

	   @Override
	   public int hashCode() {
	      return status.hashCode();
	   }

	   @Override
	   public String toString() {
	      StringBuilder builder = new StringBuilder("UpdateStaticStatus(status=");
	      builder.append(status);
	      builder.append(")");
	      return builder.toString();
	   }

	   public final ConsignmentType2 status;
	}
