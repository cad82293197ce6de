package com.seldalia.slidewood;

/**
 * Stand-in for the store's billing service. It answers every purchase as unpaid; only a test may
 * make it answer paid.
 */
public class BillingService {
    private static boolean answersPaid;

    /**
     * Asks to buy a money pack; true when it was paid.
     */
    public static boolean purchase(int pack) {
        return answersPaid;
    }

    /**
     * For tests only.
     */
    static void answerPaidForTest(boolean paid) {
        answersPaid = paid;
    }
}
