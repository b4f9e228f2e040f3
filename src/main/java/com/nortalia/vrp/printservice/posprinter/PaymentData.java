/*
 * Holds the values for one printed payment document in a mutable object that callers fill through
 * setters and then hand to PosPrinter.sendDataToPrinter. Almost every value is a String, including
 * totals and amounts. Nothing here parses, validates or formats them, so whatever text a setter
 * receives is what a reader gets back. The object can also go into an Android Parcel. Only 15
 * String fields are carried that way, and writeToParcel and the Parcel constructor must list them
 * in exactly the same order. Fields left out come back null or 0 on the copy.
 */
package com.nortalia.vrp.printservice.posprinter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentData implements Parcelable {

    /**
     * typeDoc is kept only in memory; a copy rebuilt from a parcel has it null.
     */
    private String typeDoc;
    /**
     * numberDoc is the first value written to and read from the parcel.
     */
    private String numberDoc;
    /**
     * The six row heads are separate fields, not an array, each with its own accessor pair; none
     * of them is parcelled.
     */
    private String row1Head;
    private String row2Head;
    private String row3Head;
    private String row4Head;
    private String row5Head;
    private String row6Head;
    /**
     * cmpName through cmpVatNumber are five consecutive fields that are all parcelled, in this
     * same order.
     */
    private String cmpName;
    private String cmpHeadquarter;
    private String officeType;
    private String officeAddress;
    private String cmpVatNumber;
    /**
     * typeDph is an int, so unlike its String neighbours it can never be null; it reads 0 until
     * set and after any parcel round trip.
     */
    private int typeDph;
    /**
     * cmpTaxNumber and cmpIcoNumber sit between parcelled fields but are not parcelled themselves;
     * declaration order does not decide which fields travel.
     */
    private String cmpTaxNumber;
    private String cmpIcoNumber;
    /**
     * Only dkpNumber is parcelled; dkpNumber2 and okpNumber stay in memory.
     */
    private String dkpNumber;
    private String dkpNumber2;
    private String okpNumber;
    /**
     * idKod and idKod2 are not parcelled.
     */
    private String idKod;
    private String idKod2;
    /**
     * dateTime is plain text; no date type or format is applied anywhere in this class.
     */
    private String dateTime;
    /**
     * vat, vatHeader, taxLine0, taxLine1, taxLine2 and taxTotal are written to the parcel as a
     * block, in this order.
     */
    private String vat;
    private String vatHeader;
    private String taxLine0;
    private String taxLine1;
    private String taxLine2;
    private String taxTotal;
    /**
     * cardNumber is declared here but written and read last in the parcel; parcel order follows
     * writeToParcel, not the field list.
     */
    private String cardNumber;
    /**
     * The list is held by reference, so changes a caller makes after setProdItem show through
     * getProdItem; it is null until set and is never parcelled.
     */
    private List<ProductItem> prodItem;
    /**
     * isQrCode is an int rather than a boolean and defaults to 0; this class gives none of its
     * values a meaning, and neither it nor qrCode is parcelled.
     */
    private String qrCode;
    private int isQrCode;
    /**
     * mfCode is not parcelled.
     */
    private String mfCode;
    /**
     * The four totals carry the suffixes Sz, Zk, Dn and Sp; each of taxLine0, taxLine1 and
     * taxLine2 below repeats that same set of suffixes.
     */
    private String totalSz;
    private String totalZk;
    private String totalDn;
    private String totalSp;
    /**
     * These twelve fields form a grid of taxLine0..2 by the suffixes Sz, Zk, Dn and Sp; unlike the
     * plain taxLine0..2 fields, none of them is parcelled.
     */
    private String taxLine0Sz;
    private String taxLine0Zk;
    private String taxLine0Dn;
    private String taxLine0Sp;
    private String taxLine1Sz;
    private String taxLine1Zk;
    private String taxLine1Dn;
    private String taxLine1Sp;
    private String taxLine2Sz;
    private String taxLine2Zk;
    private String taxLine2Dn;
    private String taxLine2Sp;
    /**
     * total is separate from taxTotal and from the four suffixed totals; no sum is computed
     * between them here, and it is not parcelled.
     */
    private String total;
    /**
     * deposit, withDraw and, further down, cashBack are plain Strings that are not parcelled.
     */
    private String deposit;
    private String withDraw;
    /**
     * numInvoice, numParag and dateParag are not parcelled.
     */
    private String numInvoice;
    private String numParag;
    private String dateParag;
    private String cashBack;
    /**
     * idKup and idKup2 are not parcelled.
     */
    private String idKup;
    private String idKup2;
    /**
     * linUzv00 to linUzv50 are 51 numbered fields, each with its own getter and setter and no
     * indexed access, so code that walks them must name each accessor; none is parcelled.
     */
    private String linUzv00;
    private String linUzv01;
    private String linUzv02;
    private String linUzv03;
    private String linUzv04;
    private String linUzv05;
    private String linUzv06;
    private String linUzv07;
    private String linUzv08;
    private String linUzv09;
    private String linUzv10;
    private String linUzv11;
    private String linUzv12;
    private String linUzv13;
    private String linUzv14;
    private String linUzv15;
    private String linUzv16;
    private String linUzv17;
    private String linUzv18;
    private String linUzv19;
    private String linUzv20;
    private String linUzv21;
    private String linUzv22;
    private String linUzv23;
    private String linUzv24;
    private String linUzv25;
    private String linUzv26;
    private String linUzv27;
    private String linUzv28;
    private String linUzv29;
    private String linUzv30;
    private String linUzv31;
    private String linUzv32;
    private String linUzv33;
    private String linUzv34;
    private String linUzv35;
    private String linUzv36;
    private String linUzv37;
    private String linUzv38;
    private String linUzv39;
    private String linUzv40;
    private String linUzv41;
    private String linUzv42;
    private String linUzv43;
    private String linUzv44;
    private String linUzv45;
    private String linUzv46;
    private String linUzv47;
    private String linUzv48;
    private String linUzv49;
    private String linUzv50;
    /**
     * uzvNadp is an int that defaults to 0 and is not parcelled.
     */
    private int uzvNadp;
    /**
     * The Bitmap is held by reference as given and is not written to the parcel, so a copy read
     * back has no image.
     */
    private Bitmap imgUzv;
    /**
     * plHotov, plKarta, plStrav, plIne and plPouk are five Strings, none of them parcelled.
     */
    private String plHotov;
    private String plKarta;
    private String plStrav;
    private String plIne;
    private String plPouk;

    /**
     * Leaves every reference field null and every int 0; ModelsFactoryImpl.getPaymentData returns
     * objects built this way.
     */
    public PaymentData() {
    }

    /**
     * The accessors below store and return values as they are, with no null check, trimming or
     * copying, so a setter accepts null and its getter then returns null.
     */
    public String getTypeDoc() {
        return typeDoc;
    }

    public void setTypeDoc(String typeDoc) {
        this.typeDoc = typeDoc;
    }

    public String getNumberDoc() {
        return numberDoc;
    }

    public void setNumberDoc(String numberDoc) {
        this.numberDoc = numberDoc;
    }

    public String getRow1Head() {
        return row1Head;
    }

    public void setRow1Head(String row1Head) {
        this.row1Head = row1Head;
    }

    public String getRow2Head() {
        return row2Head;
    }

    public void setRow2Head(String row2Head) {
        this.row2Head = row2Head;
    }

    public String getRow3Head() {
        return row3Head;
    }

    public void setRow3Head(String row3Head) {
        this.row3Head = row3Head;
    }

    public String getRow4Head() {
        return row4Head;
    }

    public void setRow4Head(String row4Head) {
        this.row4Head = row4Head;
    }

    public String getRow5Head() {
        return row5Head;
    }

    public void setRow5Head(String row5Head) {
        this.row5Head = row5Head;
    }

    public String getRow6Head() {
        return row6Head;
    }

    public void setRow6Head(String row6Head) {
        this.row6Head = row6Head;
    }

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public String getCmpHeadquarter() {
        return cmpHeadquarter;
    }

    public void setCmpHeadquarter(String cmpHeadquarter) {
        this.cmpHeadquarter = cmpHeadquarter;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getCmpVatNumber() {
        return cmpVatNumber;
    }

    public void setCmpVatNumber(String cmpVatNumber) {
        this.cmpVatNumber = cmpVatNumber;
    }

    /**
     * Returns 0 both when typeDph was never set and when the object came from a parcel.
     */
    public int getTypeDph() {
        return typeDph;
    }

    public void setTypeDph(int typeDph) {
        this.typeDph = typeDph;
    }

    public String getCmpTaxNumber() {
        return cmpTaxNumber;
    }

    public void setCmpTaxNumber(String cmpTaxNumber) {
        this.cmpTaxNumber = cmpTaxNumber;
    }

    public String getCmpIcoNumber() {
        return cmpIcoNumber;
    }

    public void setCmpIcoNumber(String cmpIcoNumber) {
        this.cmpIcoNumber = cmpIcoNumber;
    }

    public String getDkpNumber() {
        return dkpNumber;
    }

    public void setDkpNumber(String dkpNumber) {
        this.dkpNumber = dkpNumber;
    }

    public String getDkpNumber2() {
        return dkpNumber2;
    }

    public void setDkpNumber2(String dkpNumber2) {
        this.dkpNumber2 = dkpNumber2;
    }

    public String getOkpNumber() {
        return okpNumber;
    }

    public void setOkpNumber(String okpNumber) {
        this.okpNumber = okpNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getIdKod() {
        return idKod;
    }

    public void setIdKod(String idKod) {
        this.idKod = idKod;
    }

    public String getIdKod2() {
        return idKod2;
    }

    public void setIdKod2(String idKod2) {
        this.idKod2 = idKod2;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getVatHeader() {
        return vatHeader;
    }

    public void setVatHeader(String vatHeader) {
        this.vatHeader = vatHeader;
    }

    public String getTaxLine0() {
        return taxLine0;
    }

    public void setTaxLine0(String taxLine0) {
        this.taxLine0 = taxLine0;
    }

    public String getTaxLine1() {
        return taxLine1;
    }

    public void setTaxLine1(String taxLine1) {
        this.taxLine1 = taxLine1;
    }

    public String getTaxLine2() {
        return taxLine2;
    }

    public void setTaxLine2(String taxLine2) {
        this.taxLine2 = taxLine2;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    /**
     * Returns the same list object that was passed to setProdItem, or null if none was.
     */
    public List<ProductItem> getProdItem() {
        return prodItem;
    }

    /**
     * Keeps the caller's list itself rather than a copy; replacing it drops the earlier reference.
     */
    public void setProdItem(List<ProductItem> prodItem) {
        this.prodItem = prodItem;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Returns 0 by default; the accessors read it as an int, not as a flag type.
     */
    public int getIsQrCode() {
        return isQrCode;
    }

    public void setIsQrCode(int isQrCode) {
        this.isQrCode = isQrCode;
    }

    public String getMfCode() {
        return mfCode;
    }

    public void setMfCode(String mfCode) {
        this.mfCode = mfCode;
    }

    public String getTotalSz() {
        return totalSz;
    }

    public void setTotalSz(String totalSz) {
        this.totalSz = totalSz;
    }

    public String getTotalZk() {
        return totalZk;
    }

    public void setTotalZk(String totalZk) {
        this.totalZk = totalZk;
    }

    public String getTotalDn() {
        return totalDn;
    }

    public void setTotalDn(String totalDn) {
        this.totalDn = totalDn;
    }

    public String getTotalSp() {
        return totalSp;
    }

    public void setTotalSp(String totalSp) {
        this.totalSp = totalSp;
    }

    public String getTaxLine0Sz() {
        return taxLine0Sz;
    }

    public void setTaxLine0Sz(String taxLine0Sz) {
        this.taxLine0Sz = taxLine0Sz;
    }

    public String getTaxLine0Zk() {
        return taxLine0Zk;
    }

    public void setTaxLine0Zk(String taxLine0Zk) {
        this.taxLine0Zk = taxLine0Zk;
    }

    public String getTaxLine0Dn() {
        return taxLine0Dn;
    }

    public void setTaxLine0Dn(String taxLine0Dn) {
        this.taxLine0Dn = taxLine0Dn;
    }

    public String getTaxLine0Sp() {
        return taxLine0Sp;
    }

    public void setTaxLine0Sp(String taxLine0Sp) {
        this.taxLine0Sp = taxLine0Sp;
    }

    public String getTaxLine1Sz() {
        return taxLine1Sz;
    }

    public void setTaxLine1Sz(String taxLine1Sz) {
        this.taxLine1Sz = taxLine1Sz;
    }

    public String getTaxLine1Zk() {
        return taxLine1Zk;
    }

    public void setTaxLine1Zk(String taxLine1Zk) {
        this.taxLine1Zk = taxLine1Zk;
    }

    public String getTaxLine1Dn() {
        return taxLine1Dn;
    }

    public void setTaxLine1Dn(String taxLine1Dn) {
        this.taxLine1Dn = taxLine1Dn;
    }

    public String getTaxLine1Sp() {
        return taxLine1Sp;
    }

    public void setTaxLine1Sp(String taxLine1Sp) {
        this.taxLine1Sp = taxLine1Sp;
    }

    public String getTaxLine2Sz() {
        return taxLine2Sz;
    }

    public void setTaxLine2Sz(String taxLine2Sz) {
        this.taxLine2Sz = taxLine2Sz;
    }

    public String getTaxLine2Zk() {
        return taxLine2Zk;
    }

    public void setTaxLine2Zk(String taxLine2Zk) {
        this.taxLine2Zk = taxLine2Zk;
    }

    public String getTaxLine2Dn() {
        return taxLine2Dn;
    }

    public void setTaxLine2Dn(String taxLine2Dn) {
        this.taxLine2Dn = taxLine2Dn;
    }

    public String getTaxLine2Sp() {
        return taxLine2Sp;
    }

    public void setTaxLine2Sp(String taxLine2Sp) {
        this.taxLine2Sp = taxLine2Sp;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getWithDraw() {
        return withDraw;
    }

    public void setWithDraw(String withDraw) {
        this.withDraw = withDraw;
    }

    public String getNumInvoice() {
        return numInvoice;
    }

    public void setNumInvoice(String numInvoice) {
        this.numInvoice = numInvoice;
    }

    public String getNumParag() {
        return numParag;
    }

    public void setNumParag(String numParag) {
        this.numParag = numParag;
    }

    public String getDateParag() {
        return dateParag;
    }

    public void setDateParag(String dateParag) {
        this.dateParag = dateParag;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public String getIdKup() {
        return idKup;
    }

    public void setIdKup(String idKup) {
        this.idKup = idKup;
    }

    public String getIdKup2() {
        return idKup2;
    }

    public void setIdKup2(String idKup2) {
        this.idKup2 = idKup2;
    }

    /**
     * The linUzv accessors repeat one pattern from 00 to 50, with two-digit numbering on both
     * fields and methods.
     */
    public String getLinUzv00() {
        return linUzv00;
    }

    public void setLinUzv00(String linUzv00) {
        this.linUzv00 = linUzv00;
    }

    public String getLinUzv01() {
        return linUzv01;
    }

    public void setLinUzv01(String linUzv01) {
        this.linUzv01 = linUzv01;
    }

    public String getLinUzv02() {
        return linUzv02;
    }

    public void setLinUzv02(String linUzv02) {
        this.linUzv02 = linUzv02;
    }

    public String getLinUzv03() {
        return linUzv03;
    }

    public void setLinUzv03(String linUzv03) {
        this.linUzv03 = linUzv03;
    }

    public String getLinUzv04() {
        return linUzv04;
    }

    public void setLinUzv04(String linUzv04) {
        this.linUzv04 = linUzv04;
    }

    public String getLinUzv05() {
        return linUzv05;
    }

    public void setLinUzv05(String linUzv05) {
        this.linUzv05 = linUzv05;
    }

    public String getLinUzv06() {
        return linUzv06;
    }

    public void setLinUzv06(String linUzv06) {
        this.linUzv06 = linUzv06;
    }

    public String getLinUzv07() {
        return linUzv07;
    }

    public void setLinUzv07(String linUzv07) {
        this.linUzv07 = linUzv07;
    }

    public String getLinUzv08() {
        return linUzv08;
    }

    public void setLinUzv08(String linUzv08) {
        this.linUzv08 = linUzv08;
    }

    public String getLinUzv09() {
        return linUzv09;
    }

    public void setLinUzv09(String linUzv09) {
        this.linUzv09 = linUzv09;
    }

    public String getLinUzv10() {
        return linUzv10;
    }

    public void setLinUzv10(String linUzv10) {
        this.linUzv10 = linUzv10;
    }

    public String getLinUzv11() {
        return linUzv11;
    }

    public void setLinUzv11(String linUzv11) {
        this.linUzv11 = linUzv11;
    }

    public String getLinUzv12() {
        return linUzv12;
    }

    public void setLinUzv12(String linUzv12) {
        this.linUzv12 = linUzv12;
    }

    public String getLinUzv13() {
        return linUzv13;
    }

    public void setLinUzv13(String linUzv13) {
        this.linUzv13 = linUzv13;
    }

    public String getLinUzv14() {
        return linUzv14;
    }

    public void setLinUzv14(String linUzv14) {
        this.linUzv14 = linUzv14;
    }

    public String getLinUzv15() {
        return linUzv15;
    }

    public void setLinUzv15(String linUzv15) {
        this.linUzv15 = linUzv15;
    }

    public String getLinUzv16() {
        return linUzv16;
    }

    public void setLinUzv16(String linUzv16) {
        this.linUzv16 = linUzv16;
    }

    public String getLinUzv17() {
        return linUzv17;
    }

    public void setLinUzv17(String linUzv17) {
        this.linUzv17 = linUzv17;
    }

    public String getLinUzv18() {
        return linUzv18;
    }

    public void setLinUzv18(String linUzv18) {
        this.linUzv18 = linUzv18;
    }

    public String getLinUzv19() {
        return linUzv19;
    }

    public void setLinUzv19(String linUzv19) {
        this.linUzv19 = linUzv19;
    }

    public String getLinUzv20() {
        return linUzv20;
    }

    public void setLinUzv20(String linUzv20) {
        this.linUzv20 = linUzv20;
    }

    public String getLinUzv21() {
        return linUzv21;
    }

    public void setLinUzv21(String linUzv21) {
        this.linUzv21 = linUzv21;
    }

    public String getLinUzv22() {
        return linUzv22;
    }

    public void setLinUzv22(String linUzv22) {
        this.linUzv22 = linUzv22;
    }

    public String getLinUzv23() {
        return linUzv23;
    }

    public void setLinUzv23(String linUzv23) {
        this.linUzv23 = linUzv23;
    }

    public String getLinUzv24() {
        return linUzv24;
    }

    public void setLinUzv24(String linUzv24) {
        this.linUzv24 = linUzv24;
    }

    public String getLinUzv25() {
        return linUzv25;
    }

    public void setLinUzv25(String linUzv25) {
        this.linUzv25 = linUzv25;
    }

    public String getLinUzv26() {
        return linUzv26;
    }

    public void setLinUzv26(String linUzv26) {
        this.linUzv26 = linUzv26;
    }

    public String getLinUzv27() {
        return linUzv27;
    }

    public void setLinUzv27(String linUzv27) {
        this.linUzv27 = linUzv27;
    }

    public String getLinUzv28() {
        return linUzv28;
    }

    public void setLinUzv28(String linUzv28) {
        this.linUzv28 = linUzv28;
    }

    public String getLinUzv29() {
        return linUzv29;
    }

    public void setLinUzv29(String linUzv29) {
        this.linUzv29 = linUzv29;
    }

    public String getLinUzv30() {
        return linUzv30;
    }

    public void setLinUzv30(String linUzv30) {
        this.linUzv30 = linUzv30;
    }

    public String getLinUzv31() {
        return linUzv31;
    }

    public void setLinUzv31(String linUzv31) {
        this.linUzv31 = linUzv31;
    }

    public String getLinUzv32() {
        return linUzv32;
    }

    public void setLinUzv32(String linUzv32) {
        this.linUzv32 = linUzv32;
    }

    public String getLinUzv33() {
        return linUzv33;
    }

    public void setLinUzv33(String linUzv33) {
        this.linUzv33 = linUzv33;
    }

    public String getLinUzv34() {
        return linUzv34;
    }

    public void setLinUzv34(String linUzv34) {
        this.linUzv34 = linUzv34;
    }

    public String getLinUzv35() {
        return linUzv35;
    }

    public void setLinUzv35(String linUzv35) {
        this.linUzv35 = linUzv35;
    }

    public String getLinUzv36() {
        return linUzv36;
    }

    public void setLinUzv36(String linUzv36) {
        this.linUzv36 = linUzv36;
    }

    public String getLinUzv37() {
        return linUzv37;
    }

    public void setLinUzv37(String linUzv37) {
        this.linUzv37 = linUzv37;
    }

    public String getLinUzv38() {
        return linUzv38;
    }

    public void setLinUzv38(String linUzv38) {
        this.linUzv38 = linUzv38;
    }

    public String getLinUzv39() {
        return linUzv39;
    }

    public void setLinUzv39(String linUzv39) {
        this.linUzv39 = linUzv39;
    }

    public String getLinUzv40() {
        return linUzv40;
    }

    public void setLinUzv40(String linUzv40) {
        this.linUzv40 = linUzv40;
    }

    public String getLinUzv41() {
        return linUzv41;
    }

    public void setLinUzv41(String linUzv41) {
        this.linUzv41 = linUzv41;
    }

    public String getLinUzv42() {
        return linUzv42;
    }

    public void setLinUzv42(String linUzv42) {
        this.linUzv42 = linUzv42;
    }

    public String getLinUzv43() {
        return linUzv43;
    }

    public void setLinUzv43(String linUzv43) {
        this.linUzv43 = linUzv43;
    }

    public String getLinUzv44() {
        return linUzv44;
    }

    public void setLinUzv44(String linUzv44) {
        this.linUzv44 = linUzv44;
    }

    public String getLinUzv45() {
        return linUzv45;
    }

    public void setLinUzv45(String linUzv45) {
        this.linUzv45 = linUzv45;
    }

    public String getLinUzv46() {
        return linUzv46;
    }

    public void setLinUzv46(String linUzv46) {
        this.linUzv46 = linUzv46;
    }

    public String getLinUzv47() {
        return linUzv47;
    }

    public void setLinUzv47(String linUzv47) {
        this.linUzv47 = linUzv47;
    }

    public String getLinUzv48() {
        return linUzv48;
    }

    public void setLinUzv48(String linUzv48) {
        this.linUzv48 = linUzv48;
    }

    public String getLinUzv49() {
        return linUzv49;
    }

    public void setLinUzv49(String linUzv49) {
        this.linUzv49 = linUzv49;
    }

    /**
     * getLinUzv50 is the last of the series; there is no 51st field.
     */
    public String getLinUzv50() {
        return linUzv50;
    }

    public void setLinUzv50(String linUzv50) {
        this.linUzv50 = linUzv50;
    }

    public int getUzvNadp() {
        return uzvNadp;
    }

    public void setUzvNadp(int uzvNadp) {
        this.uzvNadp = uzvNadp;
    }

    /**
     * Returns the stored Bitmap object itself, so drawing on or recycling it affects this object
     * too.
     */
    public Bitmap getImgUzv() {
        return imgUzv;
    }

    public void setImgUzv(Bitmap imgUzv) {
        this.imgUzv = imgUzv;
    }

    public String getPlHotov() {
        return plHotov;
    }

    public void setPlHotov(String plHotov) {
        this.plHotov = plHotov;
    }

    public String getPlKarta() {
        return plKarta;
    }

    public void setPlKarta(String plKarta) {
        this.plKarta = plKarta;
    }

    public String getPlStrav() {
        return plStrav;
    }

    public void setPlStrav(String plStrav) {
        this.plStrav = plStrav;
    }

    public String getPlIne() {
        return plIne;
    }

    public void setPlIne(String plIne) {
        this.plIne = plIne;
    }

    public String getPlPouk() {
        return plPouk;
    }

    public void setPlPouk(String plPouk) {
        this.plPouk = plPouk;
    }

    /**
     * The cardNumber accessors come last in the class, but cardNumber is one of the parcelled
     * fields.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written to the parcel and none of them is a file
        // descriptor.
        return 0;
    }

    // Only a subset of the fields is written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here must line up one-for-one with a readString in PaymentData(Parcel):
        // adding, removing or reordering a line on one side only shifts every later value into the
        // wrong field. writeString also accepts null, which reads back as null.
        dest.writeString(numberDoc);
        dest.writeString(cmpName);
        dest.writeString(cmpHeadquarter);
        dest.writeString(officeType);
        dest.writeString(officeAddress);
        dest.writeString(cmpVatNumber);
        dest.writeString(dkpNumber);
        // dateTime is the eighth value; the reading constructor takes its eighth string as
        // dateTime too.
        dest.writeString(dateTime);
        dest.writeString(vat);
        dest.writeString(vatHeader);
        dest.writeString(taxLine0);
        dest.writeString(taxLine1);
        dest.writeString(taxLine2);
        dest.writeString(taxTotal);
        // cardNumber is the fifteenth and last value; a new field appended here must also be read
        // after cardNumber.
        dest.writeString(cardNumber);
    }

    /**
     * Android finds the Parcel reader through this public static final field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the 15 strings in writing order.
            return new PaymentData(source);
        }

        @Override
        public PaymentData[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new PaymentData[size];
        }
    };

    /**
     * Reads the same 15 strings in the same order they were written. Every field not listed stays
     * at its default, so for example typeDph reads 0 and prodItem, imgUzv and all linUzv fields
     * are null on the rebuilt object.
     */
    protected PaymentData(Parcel in) {
        // First read matches the first write, numberDoc.
        numberDoc = in.readString();
        cmpName = in.readString();
        cmpHeadquarter = in.readString();
        officeType = in.readString();
        officeAddress = in.readString();
        cmpVatNumber = in.readString();
        dkpNumber = in.readString();
        dateTime = in.readString();
        // vat is the ninth string, matching its position in writeToParcel.
        vat = in.readString();
        vatHeader = in.readString();
        taxLine0 = in.readString();
        taxLine1 = in.readString();
        taxLine2 = in.readString();
        taxTotal = in.readString();
        // Last read, matching cardNumber as the last write; nothing more is read after it.
        cardNumber = in.readString();
    }
}
