/*
 * Prints a PDF print job on a Bluetooth ESC/POS printer as raster images. The job data is copied
 * to a temp file, and prepareForPrint opens the port and checks the printer status. Each page is
 * then rendered to a bitmap and sent through EscPosPrintUtils, followed by feed lines and a cut.
 * Content that is not a document, and any exception, give false, and the port is closed in finally
 * on every path after the content check.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentInfo;
import android.printservice.PrintDocument;

import com.nortalia.vrp.printservice.escposdriver.comms.BluetoothSerialPort;

import java.io.File;

public class BitmapPrintController extends PrintController{
    private EscPosPrintUtils printer;
    BluetoothSerialPort port;

    public BitmapPrintController(BluetoothSerialPort port, Context context) {
        // Charset ASCII with id 0 makes printText strip accents, and initPrinter skips the
        // code-table command.
        this.printer = new EscPosPrintUtils(port, "ASCII", 0);
        this.port = port;
    }

    @Override
    public Boolean printDocument(PrintDocument document) {
        PrintDocumentInfo info = document.getInfo();

        if (info.getContentType() == PrintDocumentInfo.CONTENT_TYPE_DOCUMENT) {
            try {
                File tempFile = this.translateIntoTempFile(document);

                if (this.prepareForPrint(printer) == false)
                    return false;

                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(fileDescriptor);

                int pageCount = renderer.getPageCount();

                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);

                    // scaled to fit 3000x4000 with its proportions kept
                    float scale = Math.min(3000f / page.getWidth(), 4000f / page.getHeight());
                    // A US Letter page of 612 by 792 points gives scale min(4.90, 5.05) = 4.90 and
                    // a 3000 by 3882 bitmap, which printBitmap later scales to 384 by 496 dots.
                    Bitmap bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * scale),
                            Math.round(page.getHeight() * scale), Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                    page.close();

                    printer.printBitmap(bitmap, 0);
                }
                // also closes fileDescriptor
                renderer.close();

                this.printer.printText("\n\n\n");
                this.printer.cut();
                this.printer.closePort();

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                this.printer.closePort();
            }
        }else return false;
    }

}
