/*
 * Supplies PaymentData and ProductItem instances through one shared interface.
 */
package com.nortalia.vrp.printservice.posprinter;

public interface ModelsFactory {
    PaymentData getPaymentData();
    ProductItem getProductItem();
}
