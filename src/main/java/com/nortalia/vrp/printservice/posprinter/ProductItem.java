/*
 * Plain holder for one receipt item: four description strings and a value string, each null until
 * set. It does no layout or checks and stores and returns exactly what callers pass.
 */
package com.nortalia.vrp.printservice.posprinter;

/**
 * One receipt item: up to four description lines and the laid-out value line.
 */
public class ProductItem {

    /**
     * Description lines are independent, so readers must handle null in any of them, the first
     * included.
     */
    private String prodDesc;
    private String prodDesc2;
    private String prodDesc3;
    private String prodDesc4;
    private String prodValue;

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getProdDesc2() {
        return prodDesc2;
    }

    public void setProdDesc2(String prodDesc2) {
        this.prodDesc2 = prodDesc2;
    }

    public String getProdDesc3() {
        return prodDesc3;
    }

    public void setProdDesc3(String prodDesc3) {
        this.prodDesc3 = prodDesc3;
    }

    public String getProdDesc4() {
        return prodDesc4;
    }

    public void setProdDesc4(String prodDesc4) {
        this.prodDesc4 = prodDesc4;
    }

    public String getProdValue() {
        return prodValue;
    }

    public void setProdValue(String prodValue) {
        this.prodValue = prodValue;
    }
}
