/*
 * Three package-private constants naming receipt sections, in declaration order.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

enum recieptPositionEnum {
    HEADER,
    ITEMS,
    TAX
}
