/*
 * Implements ModelsFactory by building a fresh, empty object on every call, so no two callers
 * share one.
 */
package com.nortalia.vrp.printservice.posprinter;

public class ModelsFactoryImpl implements ModelsFactory {

    @Override
    public PaymentData getPaymentData() {
       return new PaymentData();
    }

    @Override
    public ProductItem getProductItem() {
       return new ProductItem();
    }
}
