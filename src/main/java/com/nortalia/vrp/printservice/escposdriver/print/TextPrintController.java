/*
 * Turns a PDF print job into a filled PaymentData object and sends it to a POS printer.
 * printDocument copies the job to a temporary file and parses it with PdfBox. printReceiptText
 * then reads the extracted text once, line by line, sorting each line with regular expressions and
 * using local flags to choose which fields later lines fill. Product items are built across
 * several lines and collected in listProductItem. For closing-report types "41" and "42", page
 * images of a stored report PDF are rendered and saved before the data goes to the printer. pdata
 * and the item list are fields reused for every job, so jobs handled at the same time would
 * overwrite each other's values.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentInfo;
import android.printservice.PrintDocument;
import android.util.Base64;
import android.util.Log;

import com.nortalia.vrp.printservice.escposdriver.comms.BluetoothSerialPort;
import com.nortalia.vrp.printservice.escposdriver.comms.CommunicationException;
import com.nortalia.vrp.printservice.escposdriver.comms.SerialPort;
import com.nortalia.vrp.printservice.posprinter.BlueToothPrinter;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.posprinter.ModelsFactoryImpl;
import com.nortalia.vrp.printservice.posprinter.PaymentData;
import com.nortalia.vrp.printservice.posprinter.PosPrinter;
import com.nortalia.vrp.printservice.posprinter.ProductItem;
import com.tom_roush.pdfbox.cos.COSDocument;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.io.RandomAccessBufferedFileInputStream;
import com.tom_roush.pdfbox.pdfparser.PDFParser;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Extracts the receipt text of a PDF print job into payment data and hands it to the Bluetooth printer.
 */
public class TextPrintController extends PrintController {
    
  /**
   * Width that parseTaxLine and parseTaxTotal use to right-align their last column. It is public,
   * static and not final, so a change affects every instance. For example, a last value of
   * "12,00€" (6 chars) is placed after padding to 25, giving a 31-char row.
   */
  public static int printCharPerLine = 31;  
  BluetoothSerialPort port;
  private PosPrinter posPrinter;
  /**
   * Supplies the one PaymentData used for all jobs and a new ProductItem each time a product
   * description starts.
   */
  private ModelsFactory models = new ModelsFactoryImpl();
  /**
   * Every parse result lands in this object. It is fetched once in the constructor and then
   * refilled for each job rather than replaced.
   */
  private PaymentData pdata;
  /**
   * Product item being built. It is created on the first description line and completed by the
   * next item price line. It starts null, so an item price line must follow at least one
   * description line.
   */
  private ProductItem pitem;
  /**
   * Items of the current job, appended in the order of their price lines. They are passed to pdata
   * when the receipt total line is reached.
   */
  List<ProductItem> listProductItem = new ArrayList<ProductItem>();

    /**
     * Only the context is used here: it builds the Bluetooth printer, and pdata is fetched once
     * for the life of the controller.
     */
    public TextPrintController(SerialPort port, Context context) {
        this.pdata = models.getPaymentData();
        this.posPrinter = new BlueToothPrinter(context);
    }

    /**
     * Returns false for non-document content, for any failure while reading or parsing the PDF,
     * and for any exception during extraction, image saving or sending. It returns true only after
     * sendToPrinter returns normally.
     */
    @Override
    public Boolean printDocument(PrintDocument document) {
        PDDocument pdf;
        // getContentType returns an int, so != compares values. Only CONTENT_TYPE_DOCUMENT is
        // accepted; photo or unknown content is rejected before any file is written.
        if (document.getInfo().getContentType() != PrintDocumentInfo.CONTENT_TYPE_DOCUMENT) {
            return false;
        }

        File file = null;
        try {
            // The base class copies the job data to a file so PdfBox can read it through a
            // random-access stream.
            file = translateIntoTempFile(document);
            RandomAccessBufferedFileInputStream randomAccess = new RandomAccessBufferedFileInputStream(file);
            PDFParser parser = new PDFParser(randomAccess);
            try {
                // Only NoClassDefFoundError is caught here, so the job goes on with whatever
                // document the parser has built. Any other failure reaches the outer catch, which
                // returns false.
                parser.parse();
                
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                
            }
            COSDocument document2 = parser.getDocument();
            // The PDDocument wraps both the parsed COSDocument and the stream; the finally block
            // below closes it on every later path.
            pdf = new PDDocument(document2, randomAccess);
            // The temporary file is removed as soon as parsing is done. The catch below removes it
            // instead if anything fails first.
            file.delete();
        } catch (Throwable e) {
            e.printStackTrace();
            if (file != null && file.exists()) file.delete();
            return false;
        }

        try {
            // This must run first because it sets the document type that the closing-report check
            // below reads.
            printReceiptText(pdf);
            // For closing reports (type codes 41 and 42), the pages of the stored report PDF are
            // also rendered to images before printing.
            if(pdata.getTypeDoc().equals("41") || pdata.getTypeDoc().equals("42")){
                // Old images are deleted first, so a one-page report does not leave an earlier
                // report's second page behind.
                String path1 = Environment.getExternalStorageDirectory().toString() + "/uzav1.jpg";
                File fileUzv1 = new File(path1);
                if(fileUzv1.exists()){
                    fileUzv1.delete();    
                }
                String path2 = Environment.getExternalStorageDirectory().toString() + "/uzav2.jpg";
                File fileUzv2 = new File(path2);                
                if(fileUzv2.exists()){
                    fileUzv2.delete();                    
                }                
               
                System.out.println("Logand uzavierky get Bitmap");
                // The pages rendered here come from this file in external storage, not from the
                // print job. If the file is missing or unreadable, pdfToBitmap returns an empty
                // list and nothing is saved.
                String path = Environment.getExternalStorageDirectory().toString() + "/VRP_uzavierka.pdf";
                File savedPdfFile = new File(path); 
                ArrayList<Bitmap> bmps = pdfToBitmap(savedPdfFile);
                int sizebmps = bmps.size();
                
                System.out.println("Logand sizebmps " + sizebmps);
                // With no stored report, or none rendered, no image is saved.
                if(sizebmps > 0 && bmps.get(0) != null){ 
                    Bitmap serviceBitmap = bmps.get(0);             
                    // The scale is fixed at 400×1000 whatever the page's aspect ratio, so the
                    // image may be stretched or squashed.
                    serviceBitmap = Bitmap.createScaledBitmap(serviceBitmap, 400, 1000, true); 
                    saveBitmapToFile(serviceBitmap, 1);
                }

                // A second image is saved only when exactly two pages were rendered. With three or
                // more pages, only the first is saved.
                if(sizebmps == 2 ){
                    Bitmap serviceBitmap = bmps.get(1);             
                    serviceBitmap = Bitmap.createScaledBitmap(serviceBitmap, 400, 1000, true); 
                    saveBitmapToFile(serviceBitmap, 2);
                }
                
            }
            // Sends the filled pdata. An exception thrown here is caught below and the job returns
            // false.
            sendToPrinter(this.pdata);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // closeQuietly suppresses close errors, so they cannot change the result already
            // chosen.
            IOUtils.closeQuietly(pdf);
        }
        return true;
    }

    /**
     * Thin wrapper; the printer object decides how the payment data is laid out and sent.
     */
    private void sendToPrinter(PaymentData pdata) {
        posPrinter.sendDataToPrinter(pdata); 
        
    }

    /**
     * Extracts the text of every page, splits it into lines and resets the shared fields. Each
     * line is then tested against the patterns in a fixed else-if order, and the first match wins.
     * Only lines that match no pattern reach the positional and description handling at the end.
     * Throws IOException from text extraction.
     */
    private void printReceiptText(PDDocument pdf) throws CommunicationException, IOException {
        // Compile regular expression
        Pattern pattern1 = Pattern.compile(".*NIČNÝ DOKLAD Č\\. \\d{4}");
        Pattern pattern1_1 = Pattern.compile(".*VKLAD Č\\. \\d{4}");
        // The dot matches any single character in that position.
        Pattern pattern1_2 = Pattern.compile(".*V.BER Č\\. \\d{4}");
        Pattern pattern2 = Pattern.compile(".*NEPLATNÝ DOKLAD Č\\. \\d{4}");
        Pattern pattern2_1 = Pattern.compile(".*ÚHRADA FAKTÚRY Č\\. \\d{4}");
        Pattern pattern3 = Pattern.compile("INTERVALOVÁ UZÁVIERKA");
        Pattern pattern4 = Pattern.compile("PREHĽADOVÁ UZÁVIERKA");
        Pattern pattern6 = Pattern.compile(".*DIČ:.*");
        Pattern pattern7 = Pattern.compile(".*IČ DPH:.*");
        Pattern pattern8 = Pattern.compile(".*IČO:.*");
        Pattern pattern9 = Pattern.compile(".*Kód pokladnice:.*");
        // Because find() is not anchored, this matches "999" anywhere in a line, not only at its
        // start.
        Pattern pattern10 = Pattern.compile("999.*");
        // Matches a date and time in the form d.mm.yyyy h:mm anywhere in the line; a one-digit day
        // or hour is allowed.
        Pattern pattern11 = Pattern.compile(".*\\d{1,2}\\.\\d{2}\\.\\d{4} \\d{1,2}:\\d{2}.*");
        // Needs a count followed by "×", "," or "x" and a space, then an amount with four decimals
        // and euro sign, and then one with two decimals.
        Pattern pattern12 = Pattern.compile(".*\\d+[×,x] .*\\d+,\\d{4} €.*\\d+,\\d{2} €.*");
        Pattern pattern13 = Pattern.compile(".*SPOLU.*\\d+,\\d{2}.*");        
        Pattern pattern14 = Pattern.compile(".*Hotovos.*\\d+,\\d{2}.*");  
        Pattern pattern14_1 = Pattern.compile(".*Platobná kart.*\\d+,\\d{2}.*");   
        Pattern pattern14_2 = Pattern.compile(".*Stravné poukážk.*\\d+,\\d{2}.*");  
        // Very broad, since any line with "In" and an amount matches. It is tested after most
        // other branches, so those take their lines first.
        Pattern pattern14_3 = Pattern.compile(".*In.*\\d+,\\d{2}.*");  
        Pattern pattern14_4 = Pattern.compile(".*Poukážk.*\\d+,\\d{2}.*");        
        Pattern pattern15_0 = Pattern.compile(".*DPH REKAPITUL.CIA.*");
        Pattern pattern15 = Pattern.compile("SADZBA BEZ DPH DPH CELKOM"); 
        // Rows with three euro amounts. Item lines and "SPOLU" lines are caught by earlier
        // branches, so this mainly sees VAT breakdown rows.
        Pattern pattern15_1 = Pattern.compile(".*\\d+,\\d{2} €.*\\d+,\\d{2} €.*\\d+,\\d{2} €.*");        
        Pattern pattern15_2 = Pattern.compile(".*Vrátiť.*");
        Pattern pattern16 = Pattern.compile(".*ID dokladu:.*");
        // Every line this matches also matches pattern16, so the pattern16 branch excludes it
        // explicitly.
        Pattern pattern17 = Pattern.compile(".*ID dokladu: V-.*");  
        Pattern pattern18 = Pattern.compile(".*OKP:.*");
        Pattern pattern19 = Pattern.compile("OVERTE DOKLAD POMOCOU QR KÓDU");
        Pattern pattern20 = Pattern.compile(".*SUMA VKLADU.*");  //pre doklad VKLAD       
        Pattern pattern21 = Pattern.compile(".*SUMA VÝBERU.*");  //pre doklad VÝBER
        Pattern pattern22 = Pattern.compile(".*Číslo faktúry:.*");  //pre ÚHRADA FAKTÚRY
        Pattern pattern23 = Pattern.compile(".*Číslo paragónu:.*");
        Pattern pattern24 = Pattern.compile(".*NEPLATNÝ DOKLAD.*");  //pre NEPLATNÝ DOKLAD
        Pattern pattern25 = Pattern.compile(".*IDENTIFIKÁTOR KUPUJÚCEHO.*");                            
        // Create a PDFTextStripper instance and extract the text from the PDF
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(1);
        // Covers every page, so a receipt split over several pages is read as one list of lines.
        stripper.setEndPage(pdf.getNumberOfPages());
        String text = stripper.getText(pdf);       
        
        // Handles both "\n" and "\r\n" line ends.
        String[] lines = text.split("\\r?\\n");
        // Clears the fields and items a previous job may have set on the shared pdata.
        listProductItem.clear();
        // Fields such as company name, tax and ICO numbers, document number, date, total and the
        // stored report lines are not reset. A job without those lines keeps the previous job's
        // values.
        pdata.setRow1Head("");
        pdata.setRow2Head("");
        pdata.setRow3Head("");
        pdata.setRow4Head("");
        pdata.setRow5Head("");
        pdata.setRow6Head("");
        pdata.setDkpNumber2("");
        pdata.setIdKod("");
        pdata.setIdKod2("");
        pdata.setOkpNumber("");
        pdata.setVat("");
        pdata.setVatHeader("");
        pdata.setCmpVatNumber("");        
        pdata.setTypeDph(0);
        pdata.setTypeDoc("0");
        pdata.setIsQrCode(0);
        pdata.setTaxLine0("");
        pdata.setTaxLine1("");
        pdata.setTaxLine2("");        
        pdata.setDeposit("");
        pdata.setWithDraw(""); 
        pdata.setNumInvoice("");
        pdata.setNumParag("");
        pdata.setCashBack("");
        pdata.setPlHotov("");
        pdata.setPlKarta("");
        pdata.setPlStrav("");
        pdata.setPlIne(""); 
        pdata.setPlPouk(""); 
        pdata.setIdKup("");
        // Set by the buyer identifier heading. From then on the company DIČ, IČ DPH and IČO
        // patterns no longer match, so the buyer's numbers cannot overwrite the seller's.
        boolean boolIdKup = false;
        // lines are kept for the closing report until a document header is found
        boolean boolUzv = true;
        // Only the first header line sets the document number and type; later matching lines fall
        // through to other branches.
        boolean boolFound = false;
        // Only the first date line becomes DateTime. A later date becomes DateParag only after a
        // paragón number line.
        boolean boolDate = true;
        // Set by the paragón number line so that the next date line is read as the paragón date.
        boolean boolDateParag = false;
        int typeDph = 0;
        // Set by the VAT breakdown heading. From then on "SPOLU" lines become the tax total
        // instead of the receipt total.
        boolean boolVatTotal = false;
        // 0 receipt, 1 deposit, 2 withdrawal, 3 invalid document, 4 invoice payment
        int docType = 0;
        // True from the document header until the first date line. Header rows are taken by line
        // index only during that span.
        boolean boolHead = false;
        // Turns description capture on or off. A date or OKP line turns it on; ID lines and the
        // VAT heading turn it off.
        boolean boolItemDesc = false;
        // 1 after "ID dokladu:", 2 after "ID dokladu: V-"
        int idKodLine = 0;
        // which description line of the current product comes next
        int descLine = 0;
        for (int i = 0; i < lines.length; i++) {    
            
            Log.d("LogandFull lines " + i + " ", lines[i]);
            if(i == 0 && boolUzv) { pdata.setLinUzv00(lines[i]); } 
            if(i == 1 && boolUzv) { pdata.setLinUzv01(lines[i]); } 
            if(i == 2 && boolUzv) { pdata.setLinUzv02(lines[i]); } 
            if(i == 3 && boolUzv) { pdata.setLinUzv03(lines[i]); } 
            if(i == 4 && boolUzv) { pdata.setLinUzv04(lines[i]); } 
            if(i == 5 && boolUzv) { pdata.setLinUzv05(lines[i]); } 
            if(i == 6 && boolUzv) { pdata.setLinUzv06(lines[i]); } 
            if(i == 7 && boolUzv) { pdata.setLinUzv07(lines[i]); } 
            if(i == 8 && boolUzv) { pdata.setLinUzv08(lines[i]); } 
            if(i == 9 && boolUzv) { pdata.setLinUzv09(lines[i]); }
            if(i == 10 && boolUzv) { pdata.setLinUzv10(lines[i]); } 
            if(i == 11 && boolUzv) { pdata.setLinUzv11(lines[i]); } 
            if(i == 12 && boolUzv) { pdata.setLinUzv12(lines[i]); } 
            if(i == 13 && boolUzv) { pdata.setLinUzv13(lines[i]); } 
            if(i == 14 && boolUzv) { pdata.setLinUzv14(lines[i]); } 
            if(i == 15 && boolUzv) { pdata.setLinUzv15(lines[i]); }  
            if(i == 16 && boolUzv) { pdata.setLinUzv16(lines[i]); } 
            if(i == 17 && boolUzv) { pdata.setLinUzv17(lines[i]); } 
            if(i == 18 && boolUzv) { pdata.setLinUzv18(lines[i]); } 
            if(i == 19 && boolUzv) { pdata.setLinUzv19(lines[i]); } 
            if(i == 20 && boolUzv) { pdata.setLinUzv20(lines[i]); } 
            if(i == 21 && boolUzv) { pdata.setLinUzv21(lines[i]); }  
            if(i == 22 && boolUzv) { pdata.setLinUzv22(lines[i]); } 
            if(i == 23 && boolUzv) { pdata.setLinUzv23(lines[i]); } 
            if(i == 24 && boolUzv) { pdata.setLinUzv24(lines[i]); } 
            if(i == 25 && boolUzv) { pdata.setLinUzv25(lines[i]); } 
            if(i == 26 && boolUzv) { pdata.setLinUzv26(lines[i]); } 
            if(i == 27 && boolUzv) { pdata.setLinUzv27(lines[i]); }
            if(i == 28 && boolUzv) { pdata.setLinUzv28(lines[i]); } 
            if(i == 29 && boolUzv) { pdata.setLinUzv29(lines[i]); } 
            if(i == 30 && boolUzv) { pdata.setLinUzv30(lines[i]); } 
            if(i == 31 && boolUzv) { pdata.setLinUzv31(lines[i]); } 
            if(i == 32 && boolUzv) { pdata.setLinUzv32(lines[i]); } 
            if(i == 33 && boolUzv) { pdata.setLinUzv33(lines[i]); }  
            if(i == 34 && boolUzv) { pdata.setLinUzv34(lines[i]); } 
            if(i == 35 && boolUzv) { pdata.setLinUzv35(lines[i]); } 
            if(i == 36 && boolUzv) { pdata.setLinUzv36(lines[i]); } 
            if(i == 37 && boolUzv) { pdata.setLinUzv37(lines[i]); } 
            if(i == 38 && boolUzv) { pdata.setLinUzv38(lines[i]); } 
            if(i == 39 && boolUzv) { pdata.setLinUzv39(lines[i]); }  
            if(i == 40 && boolUzv) { pdata.setLinUzv40(lines[i]); } 
            if(i == 41 && boolUzv) { pdata.setLinUzv41(lines[i]); } 
            if(i == 42 && boolUzv) { pdata.setLinUzv42(lines[i]); } 
            if(i == 43 && boolUzv) { pdata.setLinUzv43(lines[i]); } 
            if(i == 44 && boolUzv) { pdata.setLinUzv44(lines[i]); } 
            if(i == 45 && boolUzv) { pdata.setLinUzv45(lines[i]); }
            if(i == 46 && boolUzv) { pdata.setLinUzv46(lines[i]); } 
            if(i == 47 && boolUzv) { pdata.setLinUzv47(lines[i]); } 
            if(i == 48 && boolUzv) { pdata.setLinUzv48(lines[i]); } 
            if(i == 49 && boolUzv) { pdata.setLinUzv49(lines[i]); } 
            if(i == 50 && boolUzv) { pdata.setLinUzv50(lines[i]); }

            // These two checks stand apart from the else-if chain, so the same line still goes
            // through the chain below. A later document header resets the type to 0 to 4.
            if(pattern3.matcher(lines[i]).find()){
                pdata.setTypeDoc("41");
                pdata.setUzvNadp(i);
            }
            if(pattern4.matcher(lines[i]).find()){
                pdata.setTypeDoc("42");
                pdata.setUzvNadp(i);
            }
            // The order of this chain matters. A line matching several patterns, for example a
            // header that also contains a date, is handled only by the first branch.
            if (pattern1.matcher(lines[i]).find() && boolFound == false) {
                Log.d("header ln"+i+" ",lines[i]); 
                // Document headers of type 0 also have page markers removed; the other header
                // types keep the line as it is.
                pdata.setNumberDoc(removePagging(lines[i]));
                pdata.setTypeDoc("0");
                boolUzv = false;
                boolHead = true;
                boolFound = true;
            } else if (pattern1_1.matcher(lines[i]).find() && boolFound == false){
                Log.d("headervkl ln"+i+" ",lines[i]); 
                pdata.setNumberDoc(lines[i]);
                pdata.setTypeDoc("1");
                boolUzv = false;
                boolHead = true;
                boolFound = true;
                docType = 1;
            } else if (pattern1_2.matcher(lines[i]).find() && boolFound == false){
                Log.d("headervzp ln"+i+" ",lines[i]); 
                pdata.setNumberDoc(lines[i]);
                pdata.setTypeDoc("2");
                boolUzv = false;
                boolHead = true;
                boolFound = true;
                docType = 2;
            } else if (pattern2.matcher(lines[i]).find() && boolFound == false){
                Log.d("headernep ln"+i+" ",lines[i]); 
                // Splits at each space that follows one of the letters N, E, P, L, A, T or Ý, and
                // keeps the second piece. For "NEPLATNÝ DOKLAD Č. 0001" the pieces are "NEPLATNÝ"
                // and "DOKLAD Č. 0001", so the result is "NEPLATNÝ DOKLAD Č. 0001".
                String [] docReplace = lines[i].split("(?<=[NEPLATNÝ]) ");
                pdata.setNumberDoc("NEPLATNÝ " +docReplace[1]);               
                pdata.setTypeDoc("3");
                boolUzv = false;
                boolHead = true;
                boolFound = true;
                docType = 3;
            } else if (pattern2_1.matcher(lines[i]).find() && boolFound == false){
                Log.d("headerinv ln"+i+" ",lines[i]); 
                pdata.setNumberDoc(lines[i]);                
                pdata.setTypeDoc("4");
                boolUzv = false;
                boolHead = true;
                boolFound = true;
                docType = 4;
            } else if (pattern6.matcher(lines[i]).find() && boolIdKup == false){
                Log.d("dicnum ln"+i+" ",lines[i]); 
                pdata.setCmpTaxNumber(lines[i]);                
            }else if (pattern7.matcher(lines[i]).find() && boolIdKup == false){
                Log.d("cmpvatnum ln"+i+" ",lines[i]); 
                pdata.setCmpVatNumber(lines[i]); 
                // A VAT number switches item lines to the format read by parseItemLine; without
                // one, parseItemLineNoVat is used.
                pdata.setTypeDph(1);   
                typeDph = 1;         
            } else if (pattern8.matcher(lines[i]).find() && boolIdKup == false){
                Log.d("Logand iconum ln"+i+" ",lines[i]); 
                pdata.setCmpIcoNumber(lines[i]);
            } else if (pattern9.matcher(lines[i]).find()){
                Log.d("Logand kodDkp ln"+i+" ",lines[i]); 
                pdata.setDkpNumber(lines[i]); 
            } else if (pattern10.matcher(lines[i]).find()){
                Log.d("Logand kodDkp2 ln"+i+" ",lines[i]); 
                pdata.setDkpNumber2(lines[i]); 
            } else if (pattern11.matcher(lines[i]).find() && boolDate == true){
                Log.d("Logand date ln"+i+" ",lines[i]); 
                pdata.setDateTime(lines[i]);
                boolHead = false;
                boolDate = false;
                descLine = 1;
                boolItemDesc = true;
            } else if (pattern11.matcher(lines[i]).find() && boolDateParag == true){
                Log.d("Logand date ln"+i+" ",lines[i]); 
                pdata.setDateParag(lines[i]);
                boolDateParag = false;
                boolHead = false;
                descLine = 1;
                boolItemDesc = true;
            } else if (pattern16.matcher(lines[i]).find() && !pattern17.matcher(lines[i]).find()){
                Log.d("Logand idkod ln"+i+" ",lines[i]); 
                boolItemDesc = false;
                idKodLine = 1;
            } else if (pattern17.matcher(lines[i]).find()){
                Log.d("Logand idkod2 ln"+i+" ",lines[i]); 
                // "V-" IDs carry the value on the same line. idKodLine 2 only makes the next
                // unmatched line clear the marker without storing anything.
                pdata.setIdKod(parseIdKodNoVat(lines[i]));   
                pdata.setIdKod2(parseIdKodNoVat(lines[i]));                 
                boolItemDesc = false;
                idKodLine = 2;
            } else if (pattern18.matcher(lines[i]).find()){
                Log.d("Logand okpkod ln"+i+" ",lines[i]); 
                pdata.setOkpNumber(lines[i]);
                // After the OKP line, description capture resumes.
                boolItemDesc = true;
            } else if (pattern19.matcher(lines[i]).find()){
                Log.d("Logand overKod ln"+i+" ",lines[i]); 
            } else if (pattern12.matcher(lines[i]).find()) {
                Log.d("Logand itemLine ln"+i+" ", lines[i]);
                if(typeDph == 1){
                    pitem.setProdValue(parseItemLine(lines[i]));
                    listProductItem.add(pitem);                
                } else {
                    pitem.setProdValue(parseItemLineNoVat(lines[i]));
                    listProductItem.add(pitem);  
                }
                descLine = 1;
            } else if (pattern20.matcher(lines[i]).find()) {
                 Log.d("Logand sumdeposit ln"+i+" ", lines[i]);
                 pdata.setDeposit(lines[i]);
            } else if (pattern21.matcher(lines[i]).find()) {
                 Log.d("Logand sumwith ln"+i+" ", lines[i]);
                 pdata.setWithDraw(lines[i]);
            } else if (pattern22.matcher(lines[i]).find()) {
                Log.d("Logand numInv ln"+i+" ", lines[i]);
                pdata.setNumInvoice(lines[i]);
            } else if (pattern23.matcher(lines[i]).find()) {
               Log.d("Logand numParag ln"+i+" ", lines[i]);
               pdata.setNumParag(lines[i]);
               boolDateParag = true;
            } else if (pattern13.matcher(lines[i]).find()) {
                Log.d("Logand total ln"+i+" ", lines[i]);
               // Before the VAT heading, "SPOLU" is the receipt total and hands over the items
               // collected so far. After it, the line is reformatted as the tax total.
               if(boolVatTotal == false) {
               pdata.setTotal(lines[i]);
               pdata.setProdItem(listProductItem);
               }
               if(boolVatTotal == true) {                
               pdata.setTaxTotal(parseTaxTotal(lines[i]));
               }
            } else if (pattern15_0.matcher(lines[i]).find()) {
                Log.d("Logand vat ln"+i+" ", lines[i]);
                pdata.setVat(lines[i]);
                boolItemDesc = false;
                boolVatTotal = true;
            } else if (pattern15.matcher(lines[i]).find()) {
                Log.d("Logand VatHeader ln"+i+" ", lines[i]);
                pdata.setVatHeader(lines[i]);
            } else if (pattern15_1.matcher(lines[i]).find()) {
                Log.d("Logand taxLine ln"+i+" ", lines[i]);
                String taxLine = parseTaxLine(lines[i]);
                String [] taxL = taxLine.split("(?<=[%]) ");
                if(!taxL[0].trim().equals("10%") && !taxL[0].trim().equals("20%")){
                    pdata.setTaxLine0(taxLine);
                }
                if((taxL[0].trim().equals("10%"))){
                    pdata.setTaxLine1(taxLine);
                } 
                if((taxL[0].trim().equals("20%"))){                
                    pdata.setTaxLine2(taxLine);
                }
                
            }  else if (pattern15_2.matcher(lines[i]).find()) {
            Log.d("Logand cashBack ln"+i+" ", lines[i]);
            pdata.setCashBack(lines[i]);
            }  else if (pattern24.matcher(lines[i]).find()) {
                Log.d("Logand neplText ln"+i+" ", lines[i]);
            }  else if (pattern14.matcher(lines[i]).find()) {
                Log.d("Logand plat hotov ln"+i+" ", lines[i]);
                pdata.setPlHotov(lines[i]);
            }  else if (pattern14_1.matcher(lines[i]).find()) {
                Log.d("Logand plat karta ln"+i+" ", lines[i]);
                pdata.setPlKarta(lines[i]);
            }  else if (pattern14_2.matcher(lines[i]).find()) {
                Log.d("Logand plat strav ln"+i+" ", lines[i]);
                pdata.setPlStrav(lines[i]);
            }  else if (pattern14_3.matcher(lines[i]).find()) {
                Log.d("Logand plat ine ln"+i+" ", lines[i]);
                pdata.setPlIne(lines[i]);
            }  else if (pattern14_4.matcher(lines[i]).find()) {
                Log.d("Logand plat pouk ln"+i+" ", lines[i]);
                pdata.setPlPouk(lines[i]);
            }  else if (pattern25.matcher(lines[i]).find()) {
                Log.d("Logand idkup ln"+i+" ", lines[i]);
                boolIdKup = true;
            }  else {
            // Documents of types 0, 1, 2 and 4 share one header layout; invalid documents use
            // different line positions in the block below.
            if (docType == 0 || docType == 1 || docType == 2 || docType == 333 || docType == 4) {
            // Header rows come from absolute line indexes 1 to 6, and only while boolHead is still
            // true.
            if(i == 1 && boolHead) { 
            pdata.setCmpName(lines[i]);  
            pdata.setRow1Head(lines[i]);
            }
            if(i == 2 && boolHead) { 
            pdata.setCmpHeadquarter(lines[i]);  
            pdata.setRow2Head(lines[i]);
            }
            if(i == 3 && boolHead) {
            pdata.setOfficeType(lines[i]); 
            pdata.setRow3Head(lines[i]);
            }
            if(i == 4 && boolHead) {
            pdata.setOfficeAddress(lines[i]); 
            pdata.setRow4Head(lines[i]);
            }
            if(i == 5 && boolHead) {                
            pdata.setRow5Head(lines[i]);
            }
            if(i == 6 && boolHead) {
            pdata.setRow6Head(lines[i]);
            }
            // Stores the value line that follows a plain "ID dokladu:" label, then clears the
            // marker so only one line is taken.
            if(idKodLine == 1) {
                pdata.setIdKod(lines[i]);
                idKodLine = 0;
            }
            if(idKodLine == 2) {
                idKodLine = 0;
            }
            // These checks run from descLine 4 down to 1, so one line moves the counter at most
            // one step. In ascending order a single line would fill every description slot. At 5,
            // further lines are ignored until a price line resets the counter.
            if(boolItemDesc && descLine == 4) {
                pitem.setProdDesc4(lines[i]);
                descLine = 5;
            }
            if(boolItemDesc && descLine == 3) {
                pitem.setProdDesc3(lines[i]);
                descLine = 4;
            }
            if(boolItemDesc && descLine == 2) {
                pitem.setProdDesc2(lines[i]);
                descLine = 3;
            }
            // Each new product starts with empty extra descriptions, so short items never carry
            // over text from the previous one.
            if(boolItemDesc && descLine == 1) {
                pitem = models.getProductItem();
                pitem.setProdDesc(lines[i]);
                pitem.setProdDesc2("");
                pitem.setProdDesc3("");
                pitem.setProdDesc4("");
                descLine = 2;
            }
            // After the buyer heading, each unmatched line overwrites IdKup, so the last such line
            // wins.
            if(boolIdKup){
                pdata.setIdKup(lines[i]);
            }
            }
            if (docType == 3) {
            if(i == 2 && boolHead) { 
            pdata.setCmpName(lines[i]);  
            pdata.setRow1Head(lines[i]);
            }
            if(i == 3 && boolHead) { 
            pdata.setCmpHeadquarter(lines[i]);  
            pdata.setRow2Head(lines[i]);
            }
            if(i == 5 && boolHead) {
            pdata.setOfficeType(lines[i]); 
            pdata.setRow3Head(lines[i]);
            }
            if(i == 6 && boolHead) {
            pdata.setOfficeAddress(lines[i]); 
            pdata.setRow4Head(lines[i]);
            }
            if(i == 8 && boolHead) {
            pdata.setOfficeType(lines[i]); 
            pdata.setRow5Head(lines[i]);
            }
            if(i == 9 && boolHead) {
            pdata.setOfficeAddress(lines[i]); 
            pdata.setRow6Head(lines[i]);
            }
            if(idKodLine == 1) {
                pdata.setIdKod(lines[i]);
                idKodLine = 0;
            }
            if(idKodLine == 2) {
                idKodLine = 0;
            }
            // The invalid-document label is kept out of the extra description slots.
            if(boolItemDesc && descLine == 4 && !lines[i].trim().equals("NEPLATNÝ DOKLAD")) {
                pitem.setProdDesc4(lines[i]);
                descLine = 5;
            }
            if(boolItemDesc && descLine == 3 && !lines[i].trim().equals("NEPLATNÝ DOKLAD")) {
                pitem.setProdDesc3(lines[i]);
                descLine = 4;
            }
            if(boolItemDesc && descLine == 2 && !lines[i].trim().equals("NEPLATNÝ DOKLAD")) {
                pitem.setProdDesc2(lines[i]);
                descLine = 3;
            }
            if(boolItemDesc && descLine == 1) {
                pitem = models.getProductItem();
                pitem.setProdDesc(lines[i]);
                pitem.setProdDesc2("");
                pitem.setProdDesc3("");
                pitem.setProdDesc4("");
                descLine = 2;
            }
            }
            Log.d("Logand else ln"+i+" ", lines[i]);
            }
                
        }
    }
    
    /**
     * Each image found by PdfImageStripper is PNG-encoded to Base64 and stored as the QR code, so
     * with several images the last one wins. An image also sets the QR flag to 1.
     */
    private void printReceiptImages(PDDocument pdf) throws CommunicationException, IOException {
        PdfImageStripper stripper = new PdfImageStripper();
        int qrCodeCount = 0;
        
        for (PDImage image : stripper.stripImages(pdf)) {
            int maxWidth = 200;
            
            int defaultFactor = image.getHeight() / image.getImage().getHeight();            
            int factor = 1;
            if(image.getWidth() < maxWidth){
                factor = (maxWidth / image.getWidth() + 1);    
            }
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = image.getImage();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageBytes = stream.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);      
            pdata.setQrCode(encodedImage);
            pdata.setIsQrCode(1);
            
            Log.d("Logand PDImage"+ qrCodeCount,encodedImage);
            qrCodeCount++;
            
        }
    }
    
    /**
     * Splits at the first "×" or "x" followed by a space, then before a two-digit rate or "OSL",
     * then after that rate. "Tea 2x 1,5000 € 10% 3,00 €" gives "Tea 2x1,5000 €", padded to 17
     * chars; then "10%" ending at column 21; then "3,00 €" ending at column 30. Any split that
     * yields too few pieces throws and returns "".
     */
    private String parseItemLine(String line) throws CommunicationException {
                try {
                String[] itDesc = line.split("(?<=[×x]) ");                            
                String prodDesc = itDesc[0].trim();
                String[] pDesc = itDesc[1].split("(?=\\d{2}%)|(?=OSL)");
                String tax = pDesc[0].trim();
                String[] priceUnitTax = pDesc[1].split("(?<=%)|(?<=OSL)");
                String unitPrice = priceUnitTax[0].trim();
                String totalPrice = priceUnitTax[1].trim();           
                
                String strTmp = prodDesc + tax; 
                String strRes2 = padString(strTmp, 17); 
                String strRes3 = padString(strRes2, 21 - unitPrice.length()) + unitPrice;
                String strRes4 = padString(strRes3, 30 - totalPrice.length()) + totalPrice;
                return strRes4;
            } catch (Exception e){
                return "";
            }     
       }   
        
        /**
         * For "Tea 2x 1,5000 € 3,00 €", the part after "2x " splits before each " €", giving
         * "1,5000", " € 3,00" and " €". The result is "Tea 2x1,5000 €" padded to 20, then "3,00 €"
         * ending at column 30. Missing pieces return "".
         */
        private String parseItemLineNoVat(String line) throws CommunicationException {
        try {
            String[] items = line.split("(?<=[×x]) ");
            String description = items[0].trim();

            String[] itemDetails = items[1].split("(?= €)");
            String unitPrice = itemDetails[0].trim() + " €";

            // Takes the text after the first euro sign and its space in the second piece, which is
            // the amount before the next " €".
            String totalPrice = itemDetails[1].split("(?<=€ )")[1].trim() + " €";

            String paddedDescription = padString(description + unitPrice, 20);
            String totalLine = padString(paddedDescription, 30 - totalPrice.length()) + totalPrice;
        
        Log.d("Logand newLine", totalLine);
        return totalLine;
        } catch (Exception e){
            
           Log.d("Logand newLine exc", e.getMessage());
           return "";
        }
        }   
        
        /**
         * Euro signs are joined to their amounts first, so a space then separates the columns.
         * "20% 10,00 € 2,00 € 12,00 €" becomes "20%" padded so "10,00€" ends at column 14, "2,00€"
         * ends at column 22 and "12,00€" ends at column 31.
         */
        private String parseTaxLine(String line) throws CommunicationException {        
        try {            
            line = line.replace(" €", "€");
            String[] itDesc = line.split("(?<=[%]) ");                            
            String vat = itDesc[0];
            String[] taxCol = itDesc[1].split("(?<=[€]) ");
            String vatSum = taxCol[0];
            String vatItem = taxCol[1];
            String vatValue = taxCol[2];
                
                String strRes2 = padString(vat, 14 - vatSum.length());
                strRes2 = strRes2 + vatSum;
                String strRes3 = padString(strRes2, 22 - vatItem.length()) + vatItem;
                String strRes4 = padString(strRes3, printCharPerLine - vatValue.length()) + vatValue;
            return strRes4;
            } catch (Exception e){
                return "";
            }     
       }   
        
        /**
         * The label is the text up to the first space that follows an O, L or U, as after "SPOLU".
         * It is replaced by "Spolu", and the three amounts get the same column ends as in
         * parseTaxLine.
         */
        private String parseTaxTotal(String line) throws CommunicationException {   
            
        try {
            
            line = line.replace(" €", "€");
            String[] itDesc = line.split("(?<=[OLU]) ");
            String[] taxCol = itDesc[1].split("(?<=[€]) ");
            String vatSum = taxCol[0];
            String vatItem = taxCol[1];
            String vatValue = taxCol[2];
                
                String strTmp = "Spolu";
                String strRes2 = padString(strTmp, 14 - vatSum.length());
                strRes2 = strRes2 + vatSum;
                String strRes3 = padString(strRes2, 22 - vatItem.length()) + vatItem;

                String strRes4 = padString(strRes3, printCharPerLine - vatValue.length()) + vatValue;
            return strRes4;
            } catch (Exception e){
                return "";
            }     
       }    
        
        /**
         * Removes the label and keeps the rest, for example a value starting with "V-", as the ID
         * text.
         */
        private String parseIdKodNoVat(String idline) throws CommunicationException {   
            try {
            idline = idline.replace("ID dokladu: ", "");
            Log.d("Logand newIdLine", idline);
            return idline; 
            } catch (Exception e){            
                Log.d("Logand newIdLine exc", e.getMessage());             
                return "";
            }
       }     
    
        /**
         * Right-pads with spaces to spaceCount characters and never shortens. For example, "ab"
         * with 5 gives "ab" plus three spaces, and a count at or below the length, including a
         * negative one, returns the string as it is.
         */
        private String padString(String s, int spaceCount) {
        if(s.length() >= spaceCount) {
        return s;
        }   
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        for(int i=s.length();i < spaceCount;i++) {
        sb.append(' ');
        }
        return sb.toString();
    }
    
    /**
     * Removes the page markers 1/2 to 1/5 wherever they occur, including inside other numbers.
     * Spaces around them are left in place.
     */
    private String removePagging(String doc){
	 String docNew = doc.replace("1/2","");
	 docNew = docNew.replace("1/3","");
     docNew = docNew.replace("1/4","");
	 docNew = docNew.replace("1/5","");
     return docNew;
 }
    
    /**
     * Renders each page at four times its size in points; an A4 page of 595×842 becomes 2380×3368
     * pixels, about 32 MB at four bytes per pixel. On any exception it logs and returns the pages
     * rendered so far, which may be none.
     */
    private ArrayList<Bitmap> pdfToBitmap(File pdfFile)
    {
        ArrayList<Bitmap> bmps = new ArrayList<Bitmap>();
        
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)); 
            int pageCount = renderer.getPageCount();          
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);           
                Bitmap bmp = Bitmap.createBitmap(page.getWidth() * 4, page.getHeight() * 4, Bitmap.Config.ARGB_8888);
                page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);                
                bmps.add(bmp);
                // Each page is closed before the next is opened, since PdfRenderer allows only one
                // open page at a time.
                page.close();
            }
            renderer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bmps;       
    }
    
    /**
     * Page 1 goes to uzav1.jpg and any other number to uzav2.jpg. The data is PNG-compressed, and
     * the quality value does not affect lossless PNG. Errors are only logged, so printDocument
     * goes on to send the data.
     */
    public void saveBitmapToFile(Bitmap bmp, int page) {
    try {
        OutputStream fos = null;
        if(page == 1){
            fos = new FileOutputStream("/sdcard/uzav1.jpg");  
        } else {
            fos = new FileOutputStream("/sdcard/uzav2.jpg");  
        }        
        
        bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
        fos.close();
    } catch (Exception e) {
        Log.e("error", Log.getStackTraceString(e));
    }
}
}
