/*
 * Base class for print jobs. Subclasses implement printDocument, using translateIntoTempFile to
 * copy the job's data to disk and prepareForPrint to open the printer port and check its status.
 * prepareForPrint leaves the port open even when it returns false, so the caller has to close it.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import android.printservice.PrintDocument;

import com.nortalia.vrp.printservice.escposdriver.comms.CommunicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class PrintController
{

    /**
     * Copies the data of a PrintDocument into a temp File on disk.
     *
     * @param document PrintDocument.
     * @return File on disk.
     * @throws IOException
     */
    protected File translateIntoTempFile(PrintDocument document) throws IOException {
        // The copy runs in 1024-byte chunks until read returns -1. Both streams are closed in
        // finally blocks, so a failed copy does not leave them open.
        FileInputStream inputStream = new FileInputStream(document.getData().getFileDescriptor());
        File temporary;

        try {
            temporary = File.createTempFile("tmp", "pdf");

            FileOutputStream outputStream = new FileOutputStream(temporary);

            try {
                byte[] buffer = new byte[1024];
                int size;

                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }

        return temporary;
    }

    protected boolean prepareForPrint(EscPosPrintUtils printer) throws CommunicationException {
        System.out.println("commence print");
        printer.openPort();

        int status = printer.getStatus();

        // getStatus yields 0, ERROR, COVER_OPEN or NO_PAPER, so only 0 reaches initPrinter and
        // returns true.
        if(status == EscPosPrintUtils.ERROR)
            return false;

        if(status == EscPosPrintUtils.COVER_OPEN || status == EscPosPrintUtils.NO_PAPER) {
            return false;
        }

        System.out.println("printer status: OK");

        printer.initPrinter();

        return true;
    }

    public abstract Boolean printDocument(PrintDocument document);
}
