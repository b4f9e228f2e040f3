/*
 * Declares one operation that takes a PaymentData for printing.
 */
package com.nortalia.vrp.printservice.posprinter;

public interface PosPrinter {
    void sendDataToPrinter(final PaymentData paymentData);
}
