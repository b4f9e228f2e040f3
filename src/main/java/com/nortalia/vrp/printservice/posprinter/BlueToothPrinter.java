/*
 * Prints fiscal receipts and two kinds of closing report on a Bluetooth printer by sending UTF-8
 * text, plus QR code command bytes for some receipts. sendDataToPrinter reads the document type
 * code and calls one of three print methods. Each print method reads the printer address stored
 * under "btaddress" in the default shared preferences, opens an RFCOMM socket, builds the whole
 * printout as one string from PaymentData getters, writes it and closes the socket in a finally
 * block. The socket field is the state shared between the print methods and closeSocket. Any
 * failure after the device lookup is logged and rethrown as a RuntimeException.
 */
package com.nortalia.vrp.printservice.posprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.nortalia.vrp.printservice.escposdriver.comms.CommunicationException;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.UUID;

/**
 * Implements PosPrinter over a classic Bluetooth serial link. The printout text is built in
 * memory, and nothing goes to the printer until the socket is connected.
 */
public class BlueToothPrinter implements PosPrinter {

    private Context mContext;
    /**
     * Holds the socket of the print in progress. Each print method assigns it before connecting,
     * and closeSocket closes whatever socket was last assigned here.
     */
    private BluetoothSocket mBluetoothSocket;
    /**
     * Read on every print for the printer's MAC address under the key "btaddress". The default is
     * an empty string when nothing has been saved.
     */
    SharedPreferences mPreferences;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    /**
     * The standard Serial Port Profile UUID, used to open an RFCOMM channel to the printer's
     * serial service.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The context is kept only to obtain the default shared preferences. The Bluetooth adapter and
     * device are looked up later, on each print.
     */
    public BlueToothPrinter(Context context) {
        this.mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);

    }

    /**
     * Routes a document by its type code: "41" goes to printIntUzav, "42" to printPrhUzav, and any
     * other code to printDocument. getTypeDoc must not return null, or the equals calls throw.
     */
    @Override
    public void sendDataToPrinter(PaymentData pdata) {


            // Logs the whole payload, serialised with Gson, at debug level before anything is
            // printed.
            Log.d("Http Logand ", "json " + new Gson().toJson(pdata));


        if (pdata.getTypeDoc().equals("41") || pdata.getTypeDoc().equals("42") ){
                if (pdata.getTypeDoc().equals("41")){
                    printIntUzav(pdata);
                }
                if (pdata.getTypeDoc().equals("42")) {
                    printPrhUzav(pdata);

                }
            }else{
                    printDocument(pdata);
            }
        }

    /**
     * Converts the int to four big-endian bytes, prints each one to standard output through
     * UnicodeFormatter.byteToHex, and returns only the last, lowest-order byte. For example, 300
     * becomes 00 00 01 2C, and 0x2C (44) is returned.
     */
    public static byte intToByteArray( int value)
    {
        byte[] b = ByteBuffer.allocate(4).putInt(value).array();

        for (int i = 0; i < b.length; i++)
        {
            System.out.println("Selva  ["+i+""+ UnicodeFormatter.byteToHex(b[i]));
        }

        return b[3];
    }

    /**
     * Prints the closing report for type "42". The text is laid out as a header, turnover, an
     * optional VAT share block, a payment breakdown and a document count section. Where each value
     * sits in the PaymentData line fields depends on getUzvNadp, getTypeDph and one text check, so
     * every section picks its indexes separately.
     */
    public void printPrhUzav(PaymentData pdata){
        // The adapter and device lookups run outside the try block. An exception from
        // getRemoteDevice, for example for an empty or malformed address, reaches the caller
        // directly, without the logging and wrapping below.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String address = mPreferences.getString("btaddress","");
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        OutputStream os;
        try {

            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connecting, because a running discovery slows down or
            // disrupts an RFCOMM connection attempt.
            mBluetoothAdapter.cancelDiscovery();
            // connect blocks until the link is up or fails. A failure throws IOException, which
            // the catch block wraps.
            mBluetoothSocket.connect();
            os = mBluetoothSocket.getOutputStream();
            String BILL = "";

            os.write(new byte[]{});
            os.write(new byte[]{});
            os.write("".getBytes("UTF-8"));

            BILL = "";

            BILL = BILL +pdata.getLinUzv00()+"\n";
            BILL = BILL +pdata.getLinUzv01()+"\n";
            BILL = BILL +pdata.getLinUzv02()+"\n";
            BILL = BILL +pdata.getLinUzv03()+"\n";
            BILL = BILL +pdata.getLinUzv04()+"\n";
            BILL = BILL +pdata.getLinUzv05()+"\n";

            if (pdata.getUzvNadp()>6){
                BILL = BILL +pdata.getLinUzv06()+"\n";
            }

            if (pdata.getUzvNadp()>7) {
                BILL = BILL + pdata.getLinUzv07()+"\n";
            }

            if (pdata.getUzvNadp()>8) {
                BILL = BILL + pdata.getLinUzv08()+"\n";
            }

            BILL = BILL +"";


            String BILL_obrat = "";
            String BILL_zobrat = "";
            String BILL_stavhot = "";


            BILL_obrat = pdata.getLinUzv10();
            BILL_zobrat = pdata.getLinUzv11();
            BILL_stavhot = pdata.getLinUzv12();


            if ( pdata.getUzvNadp() == 7){

                BILL_obrat =  pdata.getLinUzv11() ;
                BILL_zobrat =  pdata.getLinUzv12();
                BILL_stavhot =  pdata.getLinUzv13() ;
            }

            if ( pdata.getUzvNadp() == 8){

                BILL_obrat =  pdata.getLinUzv12() ;
                BILL_zobrat =  pdata.getLinUzv13();
                BILL_stavhot =  pdata.getLinUzv14() ;
            }


            BILL = BILL + "Obrat:           "+BILL_obrat+"\n";
            BILL = BILL + "Záporný obrat:   "+BILL_zobrat+"\n";
            BILL = BILL + "Stav hotovosti:  "+BILL_stavhot+"\n";


            // The VAT share block is printed only when getTypeDph is 1. It holds the three rate
            // lines from parseTaxLine and a trailing total line.
            if (pdata.getTypeDph() == 1) {

                String taxp_21 = "";

                String BILL_Podiel21 = "";
                String BILL_Podiel15 = "";
                String BILL_Podiel5 = "";

                BILL_Podiel21 = pdata.getLinUzv15();
                BILL_Podiel15 = pdata.getLinUzv16();
                BILL_Podiel5 = pdata.getLinUzv17();

                taxp_21 = pdata.getLinUzv18();


                // Only the seven-header-line layout moves these tax indexes, here from 15 to 18 to
                // 16 to 19.
                if ( pdata.getUzvNadp() == 7){

                    BILL_Podiel21 =  pdata.getLinUzv16();
                    BILL_Podiel15 =  pdata.getLinUzv17();
                    BILL_Podiel5 =  pdata.getLinUzv18();

                    taxp_21 =  pdata.getLinUzv19();

                }

                BILL = BILL + "";

                // parseTaxLine returns an empty string for input it cannot split into three
                // pieces, so a missing share prints as an empty line, not as an error.
                String ps21 = parseTaxLine(BILL_Podiel21);
                String ps15 = parseTaxLine(BILL_Podiel15);
                String ps5 = parseTaxLine(BILL_Podiel5);

                BILL = BILL + ps21+"\n";
                BILL = BILL + ps15+"\n";
                BILL = BILL + ps5+"\n";
                BILL = BILL + taxp_21+"\n";


            }


            String BILL_Hot = "";
            String BILL_cStat = "";
            String BILL_pStat = "";
            String BILL_bStat = "";
            String BILL_Pout = "";

            BILL_Hot = pdata.getLinUzv37();
            BILL_cStat = pdata.getLinUzv32();
            BILL_pStat = pdata.getLinUzv33();
            BILL_bStat = pdata.getLinUzv36();
            BILL_Pout = pdata.getLinUzv30();

            if (pdata.getTypeDph() == 1) {
                BILL_Hot = pdata.getLinUzv42();
                BILL_cStat = pdata.getLinUzv41();
                BILL_pStat = pdata.getLinUzv38();
                BILL_bStat = pdata.getLinUzv37();
                BILL_Pout = pdata.getLinUzv35();
            }


            if (pdata.getLinUzv37().equals("Hotovosť:")) {

                BILL_Hot = pdata.getLinUzv30();
                BILL_cStat = pdata.getLinUzv39();
                BILL_pStat = pdata.getLinUzv32();
                BILL_bStat = pdata.getLinUzv36();
                BILL_Pout = "";
            }

            // This step is checked last, so with seven header lines these indexes win even when
            // getTypeDph is 1.
            if (pdata.getUzvNadp() == 7) {
                BILL_Hot = pdata.getLinUzv38();
                BILL_cStat = pdata.getLinUzv33();
                BILL_pStat = pdata.getLinUzv34();
                BILL_bStat = pdata.getLinUzv37();
                BILL_Pout = pdata.getLinUzv31();
            }



            BILL = BILL + "";
            BILL = BILL + "Rozpis platidiel   Celkom\n";
            BILL = BILL + "Hotovosť:          " + BILL_Hot + "\n";
            BILL = BILL + "Platobné karty:    " + BILL_pStat + "\n";
            BILL = BILL + "Stravné poukážky:  " + BILL_cStat + "\n";
            BILL = BILL + "Poukážky:          " + BILL_bStat + "\n";
            // BILL_Pout is printed without a label of its own, so the line text itself carries any
            // caption.
            BILL = BILL + "" + BILL_Pout + "\n";
            // The currency line is fixed at zero in this report. printIntUzav fills the same line
            // from the data instead.
            BILL = BILL + "Valuty:            0,00 €\n";


            String BILL_PCisl ="";
            String BILL_Vklad = "";
            String BILL_Vyber ="";
            String BILL_NPDok ="";
            String BILL_ADoc ="";
            String BILL_Pvrat ="";
            String BILL_Vzal ="";
            String BILL_PObal ="";
            String BILL_Opr ="";
            String BILL_OBal ="";
            String BILL_OCena ="";

            // Document counts are selected in the same way: defaults first, then the VAT layout
            // moves most indexes up by five, then the seven-header-line layout overrides both.
            BILL_PCisl =pdata.getLinUzv22();
            BILL_Vklad =pdata.getLinUzv23();
            BILL_Vyber =pdata.getLinUzv24();
            BILL_NPDok =pdata.getLinUzv25();
            BILL_ADoc =pdata.getLinUzv26();
            BILL_Pvrat =pdata.getLinUzv27();
            BILL_Vzal =pdata.getLinUzv28();
            BILL_PObal =pdata.getLinUzv29();
            BILL_Opr =pdata.getLinUzv44();
            // In this report the deduction and exchange values are always empty strings, so their
            // lines print only a label or nothing.
            BILL_OBal = "";
            BILL_OCena = "";

            if (pdata.getTypeDph() == 1) {
                BILL_PCisl =pdata.getLinUzv27();
                BILL_Vklad =pdata.getLinUzv28();
                BILL_Vyber =pdata.getLinUzv29();
                BILL_NPDok =pdata.getLinUzv30();
                BILL_ADoc =pdata.getLinUzv31();
                BILL_Pvrat =pdata.getLinUzv32();
                BILL_Vzal =pdata.getLinUzv33();
                BILL_PObal =pdata.getLinUzv34();
                BILL_Opr =pdata.getLinUzv49();
                BILL_OBal = "";
                BILL_OCena = "";
            }

            if ( pdata.getUzvNadp() == 7){

                BILL_PCisl =pdata.getLinUzv23();
                BILL_Vklad =pdata.getLinUzv24();
                BILL_Vyber =pdata.getLinUzv25();
                BILL_NPDok =pdata.getLinUzv26();
                BILL_ADoc =pdata.getLinUzv27();
                BILL_Pvrat =pdata.getLinUzv28();
                BILL_Vzal =pdata.getLinUzv29();
                BILL_PObal =pdata.getLinUzv30();
                BILL_Opr =pdata.getLinUzv45();
                BILL_OBal = "";
                BILL_OCena = "";
            }

            // Values are trimmed because the labels below already supply the padding to line them
            // up in a column.
            BILL_PCisl=BILL_PCisl.trim();
            BILL_Vklad=BILL_Vklad.trim();
            BILL_Vyber=BILL_Vyber.trim();
            BILL_NPDok=BILL_NPDok.trim();
            BILL_ADoc=BILL_ADoc.trim();
            BILL_Pvrat=BILL_Pvrat.trim();
            BILL_Vzal=BILL_Vzal.trim();
            BILL_PObal=BILL_PObal.trim();
            // The word "Oprava" is removed because the printed label already contains it. For
            // example, "Oprava   12,50" becomes "12,50".
            BILL_Opr=BILL_Opr.replaceAll("Oprava","").trim();

            BILL_OBal = BILL_OBal.replaceAll("","").replaceAll("záloha","").trim();
            BILL_OCena = BILL_OCena.replaceAll("Výmena","").replaceAll("","").trim();

            BILL = BILL + "";
            BILL = BILL + "Pokladničné doklady " + BILL_PCisl + "\n";
            BILL = BILL + "Vklad               " + BILL_Vklad + "\n";
            BILL = BILL + "Výber               " + BILL_Vyber + "\n";
            BILL = BILL + "Neplatný doklad     " + BILL_NPDok + "\n";
            // The ADoc value is printed without a label, because its source line carries its own
            // caption.
            BILL = BILL + BILL_ADoc + "\n";
            BILL = BILL + "Prijatá záloha      " + BILL_Pvrat + "\n";
            BILL = BILL + "Vrátenie tovaru     " + BILL_Vzal + "\n";
            BILL = BILL + "Vrátené obaly       " + BILL_PObal + "\n";
            BILL = BILL + "Oprava              " + BILL_Opr + "\n";
            BILL = BILL + "Odpočítaná záloha   " + BILL_OBal + "\n";
            BILL = BILL + "" + BILL_OCena + "\n";


            // Four newlines end every printout in all three print methods, which pushes the last
            // text out past the print head.
            BILL = BILL + "\n"+"\n"+"\n"+"\n";

            os.write(new byte[]{});
            // The text is encoded as UTF-8, so Slovak accented characters go out as multi-byte
            // sequences.
            os.write(BILL.getBytes("UTF-8"));




        } catch (Exception e) {
            // Every exception in the connection and write steps is logged under the tag "Main" and
            // rethrown unchecked, so the caller learns the print failed.
            Log.e("Main", "", e);
            throw new RuntimeException(e);
        } finally {
            // The socket is closed on both success and failure. After a failed connect,
            // closeSocket still closes the socket object that was created.
            closeSocket();
        }
    }

    /**
     * Prints the closing report for type "42"'s counterpart, type "41". It follows the same layout
     * as printPrhUzav, but the third turnover line is labelled "Kumulovaný obrat", the currency
     * line and the deduction and exchange values come from the data, and the payment indexes
     * differ.
     */
    public void printIntUzav(PaymentData pdata){
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String address = mPreferences.getString("btaddress","");
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        OutputStream os;
        try {


            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            os = mBluetoothSocket.getOutputStream();
            String BILL = "";

            os.write(new byte[]{});
            os.write(new byte[]{});
            os.write("".getBytes("UTF-8"));

            BILL = "";


            BILL = BILL +pdata.getLinUzv00()+"\n";
            BILL = BILL +pdata.getLinUzv01()+"\n";
            BILL = BILL +pdata.getLinUzv02()+"\n";
            BILL = BILL +pdata.getLinUzv03()+"\n";
            BILL = BILL +pdata.getLinUzv04()+"\n";
            BILL = BILL +pdata.getLinUzv05()+"\n";


            if (pdata.getUzvNadp()>6){
                BILL = BILL +pdata.getLinUzv06()+"\n";
            }

            if (pdata.getUzvNadp()>7) {
                BILL = BILL + pdata.getLinUzv07()+"\n";
            }

            if (pdata.getUzvNadp()>8) {
                BILL = BILL + pdata.getLinUzv08()+"\n";
            }

            BILL = BILL +"";

            String BILL_obrat = "";
            String BILL_zobrat = "";
            String BILL_stavhot = "";

            BILL_obrat = pdata.getLinUzv10();
            BILL_zobrat = pdata.getLinUzv11();
            BILL_stavhot = pdata.getLinUzv12();




            // The same index shift as in printPrhUzav: seven header lines move turnover by one
            // slot, eight by two.
            if ( pdata.getUzvNadp() == 7){

                BILL_obrat =  pdata.getLinUzv11() ;
                BILL_zobrat =  pdata.getLinUzv12();
                BILL_stavhot =  pdata.getLinUzv13() ;
            }

            if ( pdata.getUzvNadp() == 8){

                BILL_obrat =  pdata.getLinUzv12() ;
                BILL_zobrat =  pdata.getLinUzv13();
                BILL_stavhot =  pdata.getLinUzv14() ;
            }


            BILL = BILL + "Obrat:           "+BILL_obrat+"\n";
            BILL = BILL + "Záporný obrat:   "+BILL_zobrat+"\n";
            BILL = BILL + "Kumulovaný obrat "+BILL_stavhot+"\n";

            if (pdata.getTypeDph() == 1) {

                String taxp_21 = "";

                String BILL_Podiel21 = "";
                String BILL_Podiel15 = "";
                String BILL_Podiel5 = "";

                BILL_Podiel21 = pdata.getLinUzv15();
                BILL_Podiel15 = pdata.getLinUzv16();
                BILL_Podiel5 = pdata.getLinUzv17();

                taxp_21 = pdata.getLinUzv18();

                // Only seven header lines move the tax share indexes, from 15 to 18 to 16 to 19.
                if ( pdata.getUzvNadp() == 7){

                    BILL_Podiel21 =  pdata.getLinUzv16();
                    BILL_Podiel15 =  pdata.getLinUzv17();
                    BILL_Podiel5 =  pdata.getLinUzv18();

                    taxp_21 =  pdata.getLinUzv19();

                }


                BILL = BILL + "";
                String ps21 = parseTaxLine(BILL_Podiel21);
                String ps15 = parseTaxLine(BILL_Podiel15);
                String ps5 = parseTaxLine(BILL_Podiel5);

                BILL = BILL + ps21+"\n";
                BILL = BILL + ps15+"\n";
                BILL = BILL + ps5+"\n";
                BILL = BILL + taxp_21+"\n";

            }



            String BILL_Hot = "" ;
            String BILL_cStat = "" ;
            String BILL_pStat = "" ;
            String BILL_bStat = "" ;
            String BILL_Pout = "" ;
            String BILL_CV = "" ;


            BILL_Hot = pdata.getLinUzv31() ;
            BILL_cStat = pdata.getLinUzv36() ;
            BILL_pStat = pdata.getLinUzv33() ;
            BILL_bStat = pdata.getLinUzv32() ;
            BILL_Pout = pdata.getLinUzv38() ;
            BILL_CV = "" ;

            if (pdata.getTypeDph() == 1) {
                BILL_Hot = pdata.getLinUzv36();
                BILL_cStat = pdata.getLinUzv41();
                BILL_pStat = pdata.getLinUzv38();
                BILL_bStat = pdata.getLinUzv37();
                BILL_Pout = pdata.getLinUzv43();

            }


            if ( pdata.getLinUzv31().equals("Hotovosť:")){
                BILL_Hot = pdata.getLinUzv38() ;
                BILL_cStat = pdata.getLinUzv39();
                BILL_pStat = pdata.getLinUzv40() ;
                BILL_bStat = pdata.getLinUzv41() ;
                BILL_Pout = pdata.getLinUzv42() ;
                BILL_CV = pdata.getLinUzv43();
            }

            // The seven-header-line layout is applied last and overrides both steps above. It
            // clears the currency value again.
            if ( pdata.getUzvNadp() == 7){

                BILL_Hot =  pdata.getLinUzv32() ;
                BILL_cStat =  pdata.getLinUzv37();
                BILL_pStat =  pdata.getLinUzv34() ;
                BILL_bStat =  pdata.getLinUzv33() ;
                BILL_Pout =  pdata.getLinUzv39() ;
                BILL_CV =  "";
            }






            // BILL_Pout has surrounding whitespace trimmed, because it is printed as a line of its
            // own with no label.
            BILL_Pout = BILL_Pout.replaceAll("","").trim();
            BILL = BILL + "";
            BILL = BILL + "Rozpis platidiel   Celkom\n";
            BILL = BILL + "Hotovosť:          "+BILL_Hot+"\n";
            BILL = BILL + "Platobné karty:    "+BILL_cStat+"\n";
            BILL = BILL + "Stravné poukážky:  "+BILL_pStat+"\n";
            BILL = BILL + "Poukážky:          "+BILL_bStat+"\n";
            BILL = BILL + ""+BILL_Pout+"\n";
            BILL = BILL + "Valuty:            "+BILL_CV+"\n";


            String BILL_PCisl ="";
            String BILL_Vklad = "";
            String BILL_Vyber ="";
            String BILL_NPDok ="";
            String BILL_ADoc ="";
            String BILL_Pvrat ="";
            String BILL_Vzal ="";
            String BILL_PObal ="";
            String BILL_Opr ="";
            String BILL_OBal ="";
            String BILL_OCena ="";

            BILL_PCisl =pdata.getLinUzv22();
            BILL_Vklad =pdata.getLinUzv23();
            BILL_Vyber =pdata.getLinUzv24();
            BILL_NPDok =pdata.getLinUzv25();
            BILL_ADoc =pdata.getLinUzv26();
            BILL_Pvrat =pdata.getLinUzv27();
            BILL_Vzal =pdata.getLinUzv28();
            BILL_PObal =pdata.getLinUzv29();
            BILL_Opr =pdata.getLinUzv42();
            BILL_OBal =pdata.getLinUzv43();
            BILL_OCena =pdata.getLinUzv44();

            if (pdata.getTypeDph() == 1) {

                BILL_PCisl =pdata.getLinUzv27();
                BILL_Vklad =pdata.getLinUzv28();
                BILL_Vyber =pdata.getLinUzv29();
                BILL_NPDok =pdata.getLinUzv30();
                BILL_ADoc =pdata.getLinUzv31();
                BILL_Pvrat =pdata.getLinUzv32();
                BILL_Vzal =pdata.getLinUzv33();
                BILL_PObal =pdata.getLinUzv34();
                BILL_Opr =pdata.getLinUzv47();
                BILL_OBal =pdata.getLinUzv48();
                BILL_OCena =pdata.getLinUzv49();

            }

            if ( pdata.getLinUzv31().equals("Hotovosť:")){

                BILL_PCisl =pdata.getLinUzv22();
                BILL_Vklad =pdata.getLinUzv23();
                BILL_Vyber =pdata.getLinUzv24();
                BILL_NPDok =pdata.getLinUzv25();
                BILL_ADoc =pdata.getLinUzv26();
                BILL_Pvrat =pdata.getLinUzv27();
                BILL_Vzal =pdata.getLinUzv28();
                BILL_PObal =pdata.getLinUzv29();
                BILL_Opr =pdata.getLinUzv44();
                BILL_OBal =pdata.getLinUzv45();
                BILL_OCena =pdata.getLinUzv46();

            }

            if ( pdata.getUzvNadp() == 7){

                BILL_PCisl =pdata.getLinUzv23();
                BILL_Vklad =pdata.getLinUzv24();
                BILL_Vyber =pdata.getLinUzv25();
                BILL_NPDok =pdata.getLinUzv26();
                BILL_ADoc =pdata.getLinUzv27();
                BILL_Pvrat =pdata.getLinUzv28();
                BILL_Vzal =pdata.getLinUzv29();
                BILL_PObal =pdata.getLinUzv30();
                BILL_Opr =pdata.getLinUzv43();
                BILL_OBal =pdata.getLinUzv44();
                BILL_OCena =pdata.getLinUzv45();
            }


            // The caption words are removed so that only the amount follows the printed label. For
            // example, "záloha 5,00" becomes "5,00".
            BILL_Opr=BILL_Opr.replaceAll("Oprava","").trim();
            BILL_OBal=BILL_OBal.replaceAll("","").replaceAll("záloha","").trim();
            BILL_OCena=BILL_OCena.replaceAll("Výmena","").replaceAll("","").trim();
            BILL_Opr=BILL_Opr.replaceAll("Oprava","").trim();

            BILL = BILL + "";
            BILL = BILL + "Pokladničné doklady " + BILL_PCisl + "\n";
            BILL = BILL + "Vklad               " + BILL_Vklad + "\n";
            BILL = BILL + "Výber               " + BILL_Vyber + "\n";
            BILL = BILL + "Neplatný doklad     " + BILL_NPDok + "\n";
            BILL = BILL + BILL_ADoc+"\n";
            BILL = BILL + "Prijatá záloha      " + BILL_Pvrat + "\n";
            BILL = BILL + "Vrátenie tovaru     " + BILL_Vzal + "\n";
            BILL = BILL + "Vrátené obaly       " + BILL_PObal + "\n";
            BILL = BILL + "Oprava              " + BILL_Opr + "\n";
            BILL = BILL + "Odpočítaná záloha   " + BILL_OBal + "\n";
            BILL = BILL + ""+BILL_OCena + "\n";


            BILL = BILL + "\n"+"\n"+"\n"+"\n";

            os.write(new byte[]{});
            os.write(BILL.getBytes("UTF-8"));




        } catch (Exception e) {
            Log.e("Main", "", e);
            throw new RuntimeException(e);
        } finally {
            closeSocket();
        }
    }

    /**
     * Prints a sales receipt or other document for any type code other than "41" and "42". In
     * order it prints an optional QR code, the document number, the shop header, identification
     * numbers, items and payments for types "0" and "3", a VAT summary, a deposit, withdrawal or
     * invoice line by type, and the customer ID. PaymentData getters used with equals must return
     * non-null strings, and an empty string means the value is absent.
     */
    public void printDocument(PaymentData pdata){
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String address = mPreferences.getString("btaddress","");
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        OutputStream os;
        try {


            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            os = mBluetoothSocket.getOutputStream();
            String BILL = "";

            os.write(new byte[]{});

            // No QR code is printed when the document has no ID code, or for types "1", "2" and
            // "3".
            if (pdata.getIdKod().equals("")||pdata.getTypeDoc().equals("1")|| pdata.getTypeDoc().equals("2")|| pdata.getTypeDoc().equals("3")) {
                // skip printing QRcode
            }else {
                String qrcode = pdata.getIdKod();
                os.write(new byte[]{});
                // The QR command bytes are copied to the stream one byte at a time until the
                // ByteArrayInputStream reports none left. The caption line follows, so it prints
                // below the code.
                byte[] bytet = qrCode(qrcode);
                DataInputStream dstream = new DataInputStream(new ByteArrayInputStream(bytet));

                while (dstream.available() != 0) {
                    os.write(dstream.readByte());
                }
                BILL = "";
                BILL = BILL+"\n";
                BILL = BILL+"OVERTE DOKLAD POMOCOU QR KÓDU\n";
                os.write(BILL.getBytes("UTF-8"));
            }

            // The document number is written on its own, before the text buffer is built, with a
            // blank line above it.
            os.write(("\n"+ pdata.getNumberDoc()+"\n").getBytes("UTF-8"));

            BILL = "";

            if(pdata.getTypeDoc().equals("3")){
                BILL = BILL +""+""+"\n";
            }
            BILL = BILL +pdata.getRow1Head()+"\n";
            BILL = BILL +pdata.getRow2Head()+"\n";

            if(pdata.getTypeDoc().equals("3")) {
                BILL = BILL + "";
            }
            BILL = BILL +pdata.getRow3Head()+"\n";
            BILL = BILL +pdata.getRow4Head()+"\n";

            if(pdata.getTypeDoc().equals("3")) {
                BILL = BILL + "";
            }

            // The fifth and sixth header rows, the VAT number and the second DKP number are
            // optional and are skipped when empty. The other header rows always print, even when
            // empty.
            if (!pdata.getRow5Head().equals("")) {
                BILL = BILL +pdata.getRow5Head()+"\n";
            }

            if (!pdata.getRow6Head().equals("")) {
                BILL = BILL +pdata.getRow6Head()+"\n";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }
            }

            BILL = BILL +pdata.getCmpTaxNumber()+"\n";

            if (!pdata.getCmpVatNumber().equals("")){
                BILL = BILL +pdata.getCmpVatNumber()+"\n";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }
            }

            BILL = BILL +pdata.getCmpIcoNumber()+"\n";
            if(pdata.getTypeDoc().equals("3")) {
                BILL = BILL + "";
            }
            BILL = BILL +pdata.getDkpNumber()+"\n";

            if (!pdata.getDkpNumber2().equals("")) {
                BILL = BILL + pdata.getDkpNumber2()+"\n";
            }
            BILL = BILL +pdata.getDateTime()+"\n";
            if(pdata.getTypeDoc().equals("3")) {
                BILL = BILL + "";
            }
            // The ID block is printed only when there is an ID code. The "ID dokladu:" caption
            // appears only when getIdKod2 is empty, and the OKP number follows the ID.
            if (!pdata.getIdKod().equals("")) {
                if (pdata.getIdKod2().equals("")) {
                    BILL = BILL + "ID dokladu:\n";
                }
                BILL = BILL +pdata.getIdKod()+"\n";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }
                BILL = BILL +pdata.getOkpNumber()+"\n";
            }

            // A paragon reference adds three lines: its number, a fixed caption and its date.
            if (!pdata.getNumParag().equals("")) {
                BILL = BILL +pdata.getNumParag()+"\n";
                BILL = BILL +"Dátum a čas vystavenia paragónu\n";
                BILL = BILL +pdata.getDateParag()+"\n";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }
            }
            BILL = BILL +"";

            //polozky
            if(pdata.getTypeDoc().equals("0")||pdata.getTypeDoc().equals("3")){

                // Each item prints its description and value. Its second and third descriptions
                // print only when they are non-empty. An empty item list prints nothing here.
                for (int i=0;i<pdata.getProdItem().size();i++){
                    if(pdata.getTypeDoc().equals("3")) {
                        BILL = BILL + "";
                    }
                    //polozka
                    BILL = BILL +pdata.getProdItem().get(i).getProdDesc()+"\n";
                    BILL = BILL +pdata.getProdItem().get(i).getProdValue()+"\n";
                    if (!pdata.getProdItem().get(i).getProdDesc2().equals("")) {
                        BILL = BILL + pdata.getProdItem().get(i).getProdDesc2()+"\n";
                    }

                    if (!pdata.getProdItem().get(i).getProdDesc3().equals("")) {
                        BILL = BILL + pdata.getProdItem().get(i).getProdDesc3()+"\n";
                        if(pdata.getTypeDoc().equals("3")) {
                            BILL = BILL + "";
                        }
                    }
                }
            }

            // For types "0" and "3" the total always prints, followed by each non-empty cash-back
            // and payment method line, in a fixed order.
            if(pdata.getTypeDoc().equals("0")||pdata.getTypeDoc().equals("3")){
                BILL = BILL + "";
                BILL = BILL +pdata.getTotal()+"\n";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }

                if (!pdata.getCashBack().equals("")){
                    BILL = BILL +pdata.getCashBack()+"\n";
                }

                if (!pdata.getPlHotov().equals("")) {
                    BILL = BILL +pdata.getPlHotov()+"\n";
                }

                if (!pdata.getPlKarta().equals("")) {
                    BILL = BILL +pdata.getPlKarta()+"\n";
                }

                if (!pdata.getPlStrav().equals("")) {
                    BILL = BILL +pdata.getPlStrav()+"\n";
                }

                if (!pdata.getPlPouk().equals("")) {
                    BILL = BILL +pdata.getPlPouk()+"\n";
                }

                if (!pdata.getPlIne().equals("")) {
                    BILL = BILL +pdata.getPlIne()+"\n";
                }

                BILL = BILL +"";
            }

            // The VAT summary depends only on getTypeDph being 1, not on the document type. Empty
            // tax lines are skipped, but the tax total always prints.
            if(pdata.getTypeDph()==1){
                BILL = BILL +"DPH rekapitulácia"+"\n";
                BILL = BILL +"";
                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }

                if (!pdata.getTaxLine0().equals("")) {
                    BILL = BILL +pdata.getTaxLine0()+"\n";
                }

                if (!pdata.getTaxLine1().equals("")) {
                    BILL = BILL +pdata.getTaxLine1()+"\n";
                }

                if (!pdata.getTaxLine2().equals("")) {
                    BILL = BILL +pdata.getTaxLine2()+"\n";
                }

                BILL = BILL +pdata.getTaxTotal()+"\n";

                if(pdata.getTypeDoc().equals("3")) {
                    BILL = BILL + "";
                }

            }

            // Types "1" and "2" print only the deposit or the withdrawal amount after the header.
            // They have no items, totals or QR code.
            if(pdata.getTypeDoc().equals("1")){
                //pokladnicny vklad
                BILL = BILL +pdata.getDeposit()+"\n";
                BILL = BILL +"";
            }

            if(pdata.getTypeDoc().equals("2")){
                //pokladnicny vyber
                BILL = BILL +pdata.getWithDraw()+"\n";
                BILL = BILL +"";
            }

            // Type "4" prints the invoice number and the total, without the item list.
            if(pdata.getTypeDoc().equals("4")){
                //proforma faktura
                BILL = BILL +pdata.getNumInvoice()+"\n";
                BILL = BILL +"";
                BILL = BILL +pdata.getTotal()+"\n";
                BILL = BILL +"";
            }

            // The customer ID is printed last, for any document type, when it is present.
            if (!pdata.getIdKup().equals("")){
                BILL = BILL +"";
                BILL = BILL +pdata.getIdKup()+"\n";
            }

            if(pdata.getTypeDoc().equals("3")) {
                BILL = BILL + "";
            }

            BILL = BILL + "\n"+"\n"+"\n"+"\n";

            os.write(new byte[]{});
            os.write(BILL.getBytes("UTF-8"));




        } catch (Exception e) {
            Log.e("Main", "", e);
            throw new RuntimeException(e);
        } finally {
            closeSocket();
        }
    }

    /**
     * Closes the socket held in the field, if one was ever created. A failure to close is only
     * logged, so it never hides an exception from the print method's try block.
     */
    private void closeSocket() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            Log.e("Main", "", e);
        }
    }

    /**
     * Splits the text with split("") and returns piece 0, a space, piece 2 and then piece 1. Any
     * exception, such as a null argument or input yielding fewer than three pieces (an empty
     * string yields one), makes it return an empty string instead of throwing.
     */
    private String parseTaxLine( String sText )
            throws CommunicationException
    {
        try
        {
            String[] vals = new String[ 3 ];
            String[] chars = sText.split("");
            vals[0] = chars[0];
            vals[1] = chars[1];
            vals[2] = chars[2];
            return vals[0] +" "+ vals[2] + vals[1];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    // Builds the printer command sequence that stores and prints the given QR code content.
    public static byte[] qrCode(String content) {
        // The keys array fixes the order of the parts, because iterating over a HashMap gives no
        // defined order.
        HashMap<String, byte[]> map = new HashMap<>();
        String[] keys = new String[]{"model", "size", "error", "store", "content", "print"};
        int length = content.length();
        map.put("model", new byte[]{29, 40, 107, 4, 0, 49, 65, 50, 0});
        map.put("size", new byte[]{29, 40, 107, 3, 0, 49, 67, 6});
        map.put("error", new byte[]{29, 40, 107, 3, 0, 49, 69, 49});
        // The two length bytes hold length plus 3, low byte first, then high byte. For example, 20
        // characters give 23 and 0, and 300 characters give 303, which is 47 and 1. The length is
        // counted in characters of content.
        map.put("store", new byte[]{29, 40, 107, (byte)((length + 3) % 256), (byte)((length + 3) / 256), 49, 80, 48});
        byte[] contentBytes = content.getBytes();
        map.put("content", contentBytes);
        // The fixed parts are 9, 8, 8, 8 and 8 bytes, 41 in all, so 33 plus the content bytes plus
        // 8 exactly fits them. For example, 10 content bytes give a 51-byte result.
        int size = 33 + contentBytes.length;
        map.put("print", new byte[]{29, 40, 107, 3, 0, 49, 81, 48});
        byte[] result = new byte[size + 8];
        int offset = 0;

        // The parts are copied back to back, and offset advances by each part's length, so the
        // last copy ends exactly at the end of the array.
        for (String key : keys) {
            byte[] part = map.get(key);
            int partLength = part.length;
            System.arraycopy(part, 0, result, offset, partLength);
            offset += partLength;
        }

        return result;
    }



}
