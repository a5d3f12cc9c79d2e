/*
 * Holds one BankService, fixed at construction and read through a public final field.
 */
package app.component;

import app.banking.BankService;

public final class ComponentHolder {
    public final BankService component;

    public ComponentHolder(BankService bankService) {
        this.component = bankService;
    }
}
