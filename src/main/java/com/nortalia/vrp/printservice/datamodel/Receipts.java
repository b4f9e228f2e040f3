/*
 * Holds one record of eleven plain fields, with a getter and setter for each. None of the
 * accessors check or convert values.
 */
package com.nortalia.vrp.printservice.datamodel;

public class Receipts {
    /**
     * The only public field, so it can also be read and written directly, bypassing the accessors.
     */
    public int cpl;
    /**
     * The numeric fields mno, ced and hdd are primitive doubles that default to 0.0; acti is a
     * boxed Boolean and stays null until set.
     */
    double mno;
    String cat;
    String mer;
    String dph;
    double ced;
    String nal;
    double hdd;
    Boolean acti;
    String nat;
    String pid;

    public int getCpl() {
        return cpl;
    }

    public void setCpl(int cpl) {
        this.cpl = cpl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getNal() {
        return nal;
    }

    public void setNal(String nal) {
        this.nal = nal;
    }

    public double getCed() {
        return ced;
    }

    public void setCed(double ced) {
        this.ced = ced;
    }

    public String getDph() {
        return dph;
    }

    public void setDph(String dph) {
        this.dph = dph;
    }

    public String getMer() {
        return mer;
    }

    public void setMer(String mer) {
        this.mer = mer;
    }



    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public double getMno() {
        return mno;
    }

    public void setMno(double mno) {
        this.mno = mno;
    }

    public double getHdd() {
        return hdd;
    }

    public void setHdd(double hdd) {
        this.hdd = hdd;
    }

    public Boolean getActi() {
        return acti;
    }

    public void setActi(Boolean acti) {
        this.acti = acti;
    }
}
