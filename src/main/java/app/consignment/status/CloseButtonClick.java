/*
 * Singleton event with no data; equals matches any CloseButtonClick, and hashCode returns a fixed
 * constant to agree with that.
 */
package app.consignment.status;

public final class CloseButtonClick extends ConsignmentDetailState
{
   public static final CloseButtonClick INSTANCE;

   static {
      CloseButtonClick instance = new CloseButtonClick();
      INSTANCE = instance;
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof CloseButtonClick;
   }

   @Override
   public int hashCode() {
      return -1705852590;
   }

   @Override
   public String toString() {
      return "OnCloseBtnClick";
   }
}
