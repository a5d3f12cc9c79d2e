package app.banking;

import context.c_2;

/**
 * Every call takes a continuation as its last argument and returns a plain Object.
 */
public interface BankService {
    Object fetchAvailableBalance(c_2 continuation);

    Object sendSupportMessage(String subject, String message, c_2 continuation);

    Object fetchMessages(c_2 continuation);

    Object withdraw(String amount, c_2 continuation);

    Object fetchCredit(c_2 continuation);

    Object fetchTransactions(long fromDate, long toDate, String filter, int page, int pageSize, c_2 continuation);
}
