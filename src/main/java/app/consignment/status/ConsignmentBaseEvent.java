/*
 * Abstract base with no members that ties consignment effects to ViewModelEffect.
 */
package app.consignment.status;

import app.ui.base.ViewModelEffect;

public abstract class ConsignmentBaseEvent implements ViewModelEffect {

   public ConsignmentBaseEvent() {
   }
}
