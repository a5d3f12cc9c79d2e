package app.consignment.status;

import app.ui.base.ViewModelAction;

/**
 * Root of the consignment action types passed on as ViewModelAction.
 */
public abstract class ConsignmentBaseEvent implements ViewModelAction {

   public ConsignmentBaseEvent() {
   }
}
